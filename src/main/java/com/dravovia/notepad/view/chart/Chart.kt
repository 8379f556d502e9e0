/*
 * Draws a line chart with a gradient-filled area under a polyline of data, over horizontal grid
 * lines labelled from yArr and x labels from xArr. onSizeChanged stores the view size and derives
 * the grid spacing, so it has to run before onDraw gives a sensible picture. onDraw draws the grid
 * first and the filled path second, so the fill sits on top. With more than ten xArr entries the
 * content is wider than the view: onTouchEvent drags it with scrollBy, and after release a
 * Scroller, stepped in computeScroll, pulls it back inside its bounds.
 */
package com.dravovia.notepad.view.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller

import androidx.core.content.ContextCompat

import com.dravovia.notepad.R

import kotlin.math.abs

/**
 * 可横向滑动的折线图
 */
class Chart(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Runs the snap-back animation started in onTouchEvent.
     */
    private val mScroller by lazy { Scroller(context) }
    private var mTouchSlop = ViewConfiguration.get(context).scaledPagingTouchSlop
    private var mXMove = 0F
    /**
     * Raw x of the previous touch event; each move scrolls by the difference from it.
     */
    private var mXLastMove = 0F
    private var mXDown = 0F

    /**
     * While the Scroller is running, this applies its current offset and invalidates, which
     * triggers another draw and another call until the animation ends.
     */
    override fun computeScroll() {
        if (mScroller.computeScrollOffset()) {
            this.scrollTo(mScroller.currX, mScroller.currY)
            invalidate()
        }
    }
    private var width: Int = 0
    private var height: Int = 0
    private val lineSize = 5F // 几条横线，Y轴有lineSize-1个区间,包含0-max之间
    private val leftMargin = 80F
    private val topMargin = 40F
    private val rightMargin = 40F
    private val bottomMargin = 65F
    /**
     * Set in onSizeChanged: a height of 505 gives (505 - 40 - 65) / 4 = 100.
     */
    private var lineSpace = 0F // Y轴之间像素间距
    private val mPaint by lazy {
        val paint = Paint()
        paint.flags = Paint.ANTI_ALIAS_FLAG
        context?.let {
            paint.color = ContextCompat.getColor(it, R.color.color_a6)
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
            paint.color = ContextCompat.getColor(it, R.color.colorBlue)
        }
        paint
    }
    private val pathPaint by lazy {
        val paint = Paint()
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.style = Paint.Style.FILL
        paint
    }
    /**
     * Drawing reads data at each xArr index, so it needs at least as many entries as xArr.
     */
    private var data = arrayListOf(40, 60, 30, 85, 45, 70, 68, 185, 170,75,150)
    /**
     * Each entry labels one grid line from the bottom up, and the last one sets the vertical scale
     * of the plotted values.
     */
    private var yArr = arrayListOf(0, 50, 100, 150, 200)
    private var xArr = arrayListOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11)

    private fun drawLine(canvas: Canvas) {
        this.mPaint.textAlign = Paint.Align.RIGHT
        val xSpace = getXSpace()
        // 画Y轴
        for (i in 0 until lineSize.toInt()) {
            // Line i sits i intervals above the bottom margin, so i = 0 is the baseline.
            val startY = (height - bottomMargin - (i * lineSpace))
            // When scrolling is enabled the lines run to the content width, e.g. 11 * 97.8 - 40 ≈
            // 1036 px on a 1000 px view.
            canvas.drawLine(
                leftMargin,
                startY,
                if (outOfRangeScreen()) data.size * xSpace - rightMargin else width - rightMargin,
                startY,
                mPaint
            )
            val fontMetrics = mPaint.fontMetrics
            fontMetrics?.let {
                val baseLine = (it.descent - it.ascent) / 2 - it.bottom
                canvas.drawText(
                    "${yArr[i]}",
                    leftMargin - 8,
                    startY + baseLine,
                    mPaint
                )
            }
        }
        //竖轴
        canvas.drawLine(
            leftMargin,
            height - bottomMargin,
            leftMargin,
            height - bottomMargin - (lineSize - 1) * lineSpace,
            mPaint
        )

        mPaint.textAlign = Paint.Align.CENTER
        xArr.forEachIndexed { index, item ->
            val fontMetrics = mPaint.fontMetrics
            val baseLine = fontMetrics.descent - fontMetrics.ascent
            // Each label is centred under its point, one text height plus 8 px below the baseline.
            canvas.drawText(item.toString(), leftMargin + xSpace * index, height - bottomMargin + baseLine + 8, mPaint)
        }

    }

    /**
     * Both paths use the same points; mPath also starts and ends on the baseline, so closing it
     * encloses the area under the line.
     */
    private fun drawPath(canvas: Canvas) {
        mPath.reset()
        linePath.reset()

        // Pixels per value unit: a height of 505 and a top label of 200 give 400 / 200 = 2, so a
        // value of 85 lands 170 px above the baseline.
        val widthHeight = (height - topMargin - bottomMargin) / yArr.last()
        val xSpace = getXSpace()
        mPath.moveTo(leftMargin, height - bottomMargin)

        // The gradient spans from the largest value down to the baseline; an empty list falls back
        // to 0.
        val max = data.maxOrNull() ?: 0
        context?.let {
            pathPaint.shader = LinearGradient(
                0F, height - bottomMargin - max * widthHeight, 0F, height - bottomMargin,
                ContextCompat.getColor(it, R.color.colorBlue),
                ContextCompat.getColor(it, R.color.colorBlueGreen),
                Shader.TileMode.CLAMP
            )
        }
        xArr.forEachIndexed { index, _ ->
            val startX = leftMargin + xSpace * index
            val y = height - bottomMargin - data[index] * widthHeight
            if (index == 0)
                linePath.moveTo(startX, y)
            else
                linePath.lineTo(startX, y)
            mPath.lineTo(startX, y)
            if(index == xArr.size - 1)
                mPath.lineTo(startX, height - bottomMargin)
        }
        mPath.close()
        canvas.drawPath(mPath, pathPaint)
        canvas.drawPath(linePath,linePaint)
    }

    /**
     * With 11 points on a 1000 px view, count is 9 and spacing is (1000 - 80 - 40) / 9 ≈ 97.8 px,
     * so the last point lies off screen.
     */
    private fun getXSpace(): Float {
        // 有效分成xArr.size - 1份，超过一屏幕时分成9份
        val count = if (outOfRangeScreen()) 9 else xArr.size - 1
        return (width - leftMargin - rightMargin) / count
    }

    private fun outOfRangeScreen(): Boolean {
        // 超过一屏幕
        return xArr.size > 10
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            drawLine(it)
            drawPath(it)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
        lineSpace = (height - topMargin - bottomMargin) / (lineSize - 1)
    }

    /**
     * DOWN returns true so the rest of the gesture is delivered here; the other actions fall
     * through to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {

                    mXDown = it.rawX
                    mXLastMove = mXDown
                    return true
                }
                MotionEvent.ACTION_MOVE -> {

                    mXMove = it.rawX
                    scrollBy((mXLastMove - mXMove).toInt(), 0)
                    mXLastMove = mXMove
                }
                MotionEvent.ACTION_UP -> {
                    // A negative scrollX means the content was dragged past its left edge, so it
                    // is animated back to 0.
                    if (scrollX < 0) {
                        mScroller.startScroll(scrollX, 0, abs(scrollX), 0)
                        invalidate()
                    } else if (outOfRangeScreen()) {
                        // Largest allowed offset, e.g. 97.8 * 11 - 1000 ≈ 76 px; beyond it the
                        // Scroller moves back by the negative difference.
                        val rightBoundary = getXSpace() * xArr.size - width
                        if (scrollX > rightBoundary) {
                            mScroller.startScroll(scrollX, 0, (rightBoundary - scrollX).toInt(), 0)
                            invalidate()
                        }
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
