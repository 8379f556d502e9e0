/*
 * Draws a donut chart of percentages derived from the values given to data, labelling each slice
 * with its rounded percentage on the ring. Setting data normalises and stores whole percentages
 * and requests a redraw. onSizeChanged fixes the ring's rectangle and radius. onDraw paints a full
 * ring in the last palette colour, then lays the non-zero slices over it, with each slice's colour
 * chosen by its position in the list.
 */
package com.dravovia.notepad.view.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dravovia.notepad.R
import kotlin.math.cos
import kotlin.math.round
import kotlin.math.sin

class RingChart @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private val mPaint by lazy {
        Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            color = Color.parseColor("#FFFFFF")
            textAlign = Paint.Align.RIGHT
            style = Paint.Style.STROKE
            // The ring is this stroke drawn along rectF; half its width, 40px, lies outside the
            // rectangle, within the 50px inset.
            strokeWidth = 80f
        }
    }
    private val textPaint by lazy {
        TextPaint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            context?.let {
                color = ContextCompat.getColor(it, R.color.color0b)
            }
            textAlign = Paint.Align.CENTER
            textSize = 30f
            isFakeBoldText = true
        }
    }
    private val rectF by lazy { RectF() }
    private val colors by lazy {
        context?.let {
            arrayListOf(
                ContextCompat.getColor(it, R.color.colorGreen2),
                ContextCompat.getColor(it, R.color.color_crash),
                ContextCompat.getColor(it, R.color.color_zfb),
                ContextCompat.getColor(it, R.color.color_bank),
                ContextCompat.getColor(it, R.color.color_other)
            )
        }
    }

    private var width: Int = 0
    private var height: Int = 0
    private var centerX: Float = 0f
    private var centerY: Float = 0f

    /**
     * 圆环所在的位置,半径
     */
    private var radius = 0f

    private var _data = mutableListOf(0, 0, 0, 0, 0)

    //占的百分比
    var data: List<Double>
        get() = _data.map { it * 1.0 }.toMutableList()
        set(value) {
            // Values are divided by their sum and rounded: [1, 1, 2] becomes 25, 25, 50. The
            // getter returns these percentages, not the values set.
            val total = run {
                var temp = 0.0
                value.forEach { temp += it }
                temp
            }
            _data = value.map { round(it / total * 100).toInt() }.toMutableList()
            postInvalidate()
        }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.run {
            //计算出文字需要偏移的大小
            val fontMetrics = textPaint.fontMetrics
            // Shifts the baseline so each label is centred vertically on its anchor point.
            val baseOffsetY = (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.bottom

            context?.let {
                textPaint.color = ContextCompat.getColor(it, R.color.colorWhite)
            }
            // Angles left uncovered, such as 3 degrees when [1, 1, 1] rounds to 33 each, show this
            // last colour.
            colors?.let { mPaint.color = it.last() }
            drawArc(rectF, 0f, 360f, false, mPaint)
            // 绘制每个数据的饼图
            var swinoffset = 0f
            // Zero slices are skipped without advancing swinoffset, so the following slices close
            // up; angle 0 points right and sweeps run clockwise on screen.
            _data.forEachIndexed { index, value ->
                if (value != 0) {
                    //绘制扇形对应的颜色
                    colors?.let { mPaint.color = it[index] }
                    //计算出当前数据对应的扫过角度
                    val targetProgress = 360 * value / 100f
                    //传入画笔,圆环矩形,传入角度画圆环
                    drawArc(rectF, swinoffset, targetProgress, false, mPaint)
                    //获取圆中心角度的文字中心点
                    val itemO = ((swinoffset + targetProgress / 2) * 3.14f / 180f).toDouble()
                    // The label sits at the slice's middle angle on radius, the centre line of the
                    // stroke; a slice from 0 to 90 degrees is labelled at 45 degrees.
                    val xOffset = centerX + radius * cos(itemO).toFloat()
                    val yOffset = centerY + radius * sin(itemO).toFloat() + baseOffsetY
                    //绘制出文字
                    drawText("${_data[index]}%", xOffset, yOffset, textPaint)
                    swinoffset += targetProgress
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
        centerX = w / 2.toFloat()
        centerY = h / 2.toFloat()
        rectF.left = 50f
        rectF.top = 50f
        rectF.right = width - rectF.left
        rectF.bottom = height - rectF.top
        // 圆的半径
        radius = rectF.width() / 2
    }

}
