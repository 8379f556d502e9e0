/*
 * Draws a fixed sample chart: a smoothed, gradient-filled curve for one series and gradient bars
 * with oval caps for a second, over four dashed guides and left, right and bottom axes.
 * onSizeChanged stores the size, rebuilds both curve paths through calcData and sets the guide
 * spacing, so onDraw only replays the cached curve paths. The bars are rebuilt on every draw. Both
 * series share one vertical scale from yPercentHeight, so bars and curve are measured against the
 * same guides.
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
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.dravovia.notepad.R
import kotlin.math.ceil
import kotlin.math.max

class ChartV3 @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private val mPaint by lazy {
        Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            context?.let {
                color = ContextCompat.getColor(it, R.color.color_a6)
            }
            textAlign = Paint.Align.RIGHT
            textSize = 24f
        }
    }

    private val mPath = Path()
    private val oPath = Path()
    private val linePath = Path()

    private val linePaint by lazy {
        Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.STROKE
            strokeWidth = 4f
            context?.let {
                color = ContextCompat.getColor(it, R.color.color_fc)
            }
        }
    }
    private val pathPaint by lazy {
        Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.FILL
        }
    }
    private val ovalPaint by lazy {
        Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.FILL
        }
    }
    private var width: Int = 0
    private var height: Int = 0
    private val data = arrayListOf(20, 70, 140, 110, 30, 50)
    private val overData = arrayListOf(40, 50, 110, 90, 70, 30)
    /**
     * Set to a fifth of the height in onSizeChanged, so the four guides sit at 1/5 to 4/5 of the
     * height from the bottom.
     */
    private var lineSpace = 0F

    //计算曲线数据
    private fun calcData() {
        // Cleared first because onSizeChanged can run again and would otherwise append a second
        // curve.
        mPath.reset()
        linePath.reset()
        val dataLength = data.size

        // Each value gets an equal column: with width 600 and six values, xUnit is 100 and xStart
        // 50, so points fall at 50, 150 … 550, centred in their columns.
        val xUnit = width / dataLength.toFloat()
        //以50px为最小单位
        val yUnit = height / (yPercentHeight() * 50f)
        //规定数据在图表里的左右位置
        val xStart = xUnit / 2f

        var prePoint = PointF(0f, 0f)
        //起点
        mPath.moveTo(xStart, height.toFloat())
        // mPath starts on the baseline below the first point so it can enclose the area under the
        // curve; linePath carries only the curve for the stroke.
        data.forEachIndexed { index, intValue ->
            val yPosition = height - intValue * yUnit
            val xPosition = xStart + index * xUnit
            if (index == 0) {
                mPath.lineTo(xPosition, yPosition)
                linePath.moveTo(xPosition, yPosition)
            } else {
                // Both control points sit at the horizontal midpoint, one at the previous height
                // and one at the current, giving an S-shaped segment that is flat at every data
                // point; from (50, y0) to (150, y1) the controls are (100, y0) and (100, y1).
                val middle = (prePoint.x + xPosition) / 2f
                val cp0 = PointF().apply {
                    x = middle
                    y = prePoint.y
                }
                val cp1 = PointF().apply {
                    x = middle
                    y = yPosition
                }

                mPath.cubicTo(cp0.x, cp0.y, cp1.x, cp1.y, xPosition, yPosition)
                linePath.cubicTo(cp0.x, cp0.y, cp1.x, cp1.y, xPosition, yPosition)
            }
            prePoint = PointF(xPosition, yPosition)
        }
        // Dropping to the baseline under the last point and returning under the first closes the
        // region under the curve for the fill.
        mPath.lineTo(prePoint.x, height.toFloat())
        mPath.lineTo(xStart, height.toFloat())
        mPath.close()
        //颜色渐变
        context?.let {
            // The gradient spans from the largest value's height down to the baseline, so the fill
            // fades toward the bottom whatever the data.
            pathPaint.shader = LinearGradient(
                0f,
                height - data.max() * yUnit,
                0f,
                height.toFloat(),
                Color.parseColor("#99FC841E"),
                Color.parseColor("#00FC841E"),
                Shader.TileMode.CLAMP
            )
        }
    }

    /**
     * 绘制背景虚线
     */
    private fun drawDotLine(canvas: Canvas?) {
        // The width is cut into 80 slots and only the odd ones are drawn, giving 40 dashes with
        // equal gaps.
        val xUnit = width / 80.toFloat()
        for (line in 1..4) {
            val yPosition = height - line * lineSpace
            for (illLine in 0..80) {
                if (illLine % 2 != 0) {
                    canvas?.drawLine(
                        illLine * xUnit, yPosition,
                        (illLine + 1) * xUnit, yPosition, mPaint
                    )
                }
            }
        }
    }

    //绘制椭圆
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun drawOval(canvas: Canvas?) {
        // Column width comes from overData's own length, so bars share x positions with the curve
        // only while both lists have the same size.
        val dataLength = overData.size
        val xUnit = width / dataLength.toFloat()
        //以50px为最小单位
        val yUnit = height / (yPercentHeight() * 50f)

        val offsetHeight = 5f
        // Each bar is a quarter of its column wide, and its flat top sits offsetHeight (5px) above
        // the value's height.
        val offsetWidth = xUnit / 8f
        val xStart = xUnit / 2f
        overData.forEachIndexed { index, intValue ->
            val xPosition = xStart + index * xUnit
            // The path and shader are rebuilt per bar, so each bar's gradient runs from its own
            // top to the baseline.
            oPath.reset()
            context?.let {
                ovalPaint.shader = LinearGradient(
                    0f, height - intValue * yUnit + offsetHeight, 0f, height.toFloat(),
                    Color.parseColor("#999780FF"),
                    Color.parseColor("#069780FF"), Shader.TileMode.CLAMP
                )
            }

            oPath.moveTo(xPosition - offsetWidth, height - intValue * yUnit - offsetHeight)
            oPath.lineTo(xPosition + offsetWidth, height - intValue * yUnit - offsetHeight)
            oPath.lineTo(xPosition + offsetWidth, height.toFloat())
            oPath.lineTo(xPosition - offsetWidth, height.toFloat())
            oPath.close()
            // 添加一个椭圆
            oPath.addOval(
                xPosition - offsetWidth, height - intValue * yUnit + offsetHeight,
                xPosition + offsetWidth, height - intValue * yUnit - offsetHeight * 2,
                Path.Direction.CCW
            );
            canvas?.drawPath(oPath, ovalPaint);

        }
    }

    /**
     * 一屏多少格子
     */
    private fun yPercentHeight(): Float {
        // Adding 1 keeps the top value below the chart top: maxima 140 and 110 give ceil(141/50) =
        // 3 and ceil(111/50) = 3, so yUnit = height/150; a value of exactly 100 still yields 3
        // steps, not 2.
        val allLetters = data.map { (it + 1).toFloat() }
        val maxAllLetter = allLetters.max()
        val minHeight = ceil(maxAllLetter / 50)

        val allOvalLetters = overData.map { (it + 1).toFloat() }
        val maxAllOvalLetter = allOvalLetters.max()
        val overHeight = ceil(maxAllOvalLetter / 50)

        return max(minHeight, overHeight)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        //绘制虚线
        drawDotLine(canvas)
        //绘制坐标轴
        canvas?.drawLine(0f, 0f, 0f, height.toFloat(), mPaint)
        canvas?.drawLine(width.toFloat(), 0f, width.toFloat(), height.toFloat(), mPaint)
        canvas?.drawLine(0f, height.toFloat(), width.toFloat(), height.toFloat(), mPaint)
        //绘制椭圆柱
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            // Drawn before the fill and line, so the curve stays on top of the bars.
            drawOval(canvas)

        canvas?.drawPath(mPath, pathPaint)
        canvas?.drawPath(linePath, linePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
        calcData()
        lineSpace = h / 5f
    }
}
