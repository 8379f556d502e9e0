/*
 * Draws a smooth filled curve of data across the whole view, with no margins or labels, plus lines
 * along the left and bottom edges. calcData builds the paths and the gradient, and it runs only
 * from onSizeChanged. onDraw just replays what calcData built.
 */
package com.dravovia.notepad.view.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.dravovia.notepad.R

import kotlin.math.ceil

/**
 * 平滑曲线图
 */
class ChartV2(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private var width: Int = 0
    private var height: Int = 0
    private val mPaint by lazy {
        val paint = Paint()
        paint.flags = Paint.ANTI_ALIAS_FLAG
        context?.let {
            paint.color = ContextCompat.getColor(it, R.color.color62)
        }
        paint.textAlign = Paint.Align.RIGHT
        paint.textSize = 24F
        paint
    }
    private val mPath = Path()
    private val linePath = Path()
    private val linePaint by lazy {
        val paint = Paint()
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 4F
        context?.let {
            paint.color = ContextCompat.getColor(it, R.color.colorGreen2)
        }
        paint
    }
    private val pathPaint by lazy {
        val paint = Paint()
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.style = Paint.Style.FILL
        paint
    }
    private val data = arrayListOf(40, 30, 80, 30, 20, 100, 120, 90, 110, 150, 140, 200, 150, 155, 110)

    private fun calcData() {
        mPath.reset()
        linePath.reset()
        mPath.moveTo(0F, height.toFloat())
        var lastX: Float = 0f
        var lastY: Float = 0f
        // Points span the full width, so the first sits on the left edge and the last on the right
        // edge.
        val xSpace = width.toFloat() / (data.size - 1)
        val maxY = data.maxOf { it + 1 }
        // Y轴按50一个区间向上取整
        val sections = ceil(maxY/50F).toInt()
        // Pixels per value unit; a 500 px tall view gives 500 / 250 = 2.
        val heightSpace = height.toFloat() / (sections * 50F)
        data.forEachIndexed { index, i ->


            val controlX: Float
            val controlX2: Float
            val controlY2: Float

            var nextX: Float
            var nextY: Float
            nextX = index * xSpace
            nextY = height - i * heightSpace
            if (index == 0) {
                linePath.moveTo(nextX, nextY)
                // mPath starts at the bottom-left corner, so this edge joins that corner to the
                // first point.
                mPath.lineTo(nextX, nextY)

            } else {
                //控制点的X值
                controlX = (lastX + nextX) / 2
                controlX2 = controlX
                controlY2 = nextY
                val bezier = PointF()
                val bezier1 = PointF()
                bezier.x = controlX
                bezier.y = lastY
                bezier1.x = controlX2
                bezier1.y = controlY2
                // The same control points as linePath, so the fill follows the stroked curve
                // exactly.
                mPath.cubicTo(bezier.x, bezier.y, controlX, nextY, nextX, nextY)
                linePath.cubicTo(bezier.x, bezier.y, bezier1.x, bezier1.y, nextX, nextY)

            }
            lastX = nextX
            lastY = nextY
        }
        // Drops from the last point to the bottom edge and returns to the start, so closing
        // encloses the area under the curve.
        mPath.lineTo(lastX, height.toFloat())
        mPath.lineTo(0F, height.toFloat())
        mPath.close()

        context?.let {
            // The fill fades vertically between the two ARGB colours, from the height of the
            // largest value down to the bottom edge.
            pathPaint.shader = LinearGradient(
                0F,
                height.toFloat() - data.maxOf { it } * heightSpace,
                0F,
                height.toFloat(),
                Color.parseColor("#9962EB6D"),
                Color.parseColor("#0062EB6D"),
                Shader.TileMode.CLAMP
            )
        }
    }

    /**
     * The fill is drawn before the stroke, so the curve stays visible on top.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            it.drawLine(0F, 0F, 0F, height.toFloat(), mPaint)
        }
        canvas?.let {
            it.drawLine(0F, height.toFloat(), width.toFloat(), height.toFloat(), mPaint)
        }
        canvas?.let {
            it.drawPath(mPath, pathPaint)
        }
        canvas?.drawPath(linePath, linePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
        calcData()
    }
}
