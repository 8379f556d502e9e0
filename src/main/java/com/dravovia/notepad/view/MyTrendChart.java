/*
 * Draws a combined bar and line chart: each item gets a bar from its bar value and a dot on a
 * polyline from its line value, both scaled against one maximum computed in setData. onMeasure
 * stores the view size and a column width of one twelfth of the usable width. onDraw uses that
 * width to place items, and countTouchItem uses it to map a touch back to an item. A touch down
 * marks that item checked and redraws it with a larger dot and value labels. Until setData runs
 * the list is empty, so only the axes and legend appear.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_TrendChart;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图与折线图组合
 * textColor    文字颜色
 * lineColor    线条颜色
 * barColor     柱状图颜色
 * barName      柱状图名称
 * lineName     线图名称
 */
public class MyTrendChart extends View
{
    private Paint paintBar;     //笔刷柱状图
    private Paint paintLine;    //笔刷线图
    private Paint paintLineBg;    //笔刷线图刻度
    private Paint paintText;    //笔刷文字
    private Paint paintText2;    //笔刷上面文字

    private List<E_TrendChart> list;
    /**
     * Layout unit: the left axis is at 2*margin and the bottom axis at height-margin, and a value
     * equal to maxData reaches y = 2*margin; e.g. height 330 maps values onto y 300 up to 60.
     */
    private int margin = 30;     //刻度与边界的间距
    private int number = 0;

    private int canvasWidth;     //画布宽度
    private int canvasHight;     //画布高度
    private Context context;
    /**
     * Column width, (width - 3*margin)/12; e.g. width 1110 gives 85 px per item.
     */
    private double itemX;
    private double itemY;
    private int maxData = 0;     //数据中的最大值

    private String barName = "";     //柱状图名称
    private String lineName = "";    //线状图名称

    private int textColor;          //画笔的颜色
    private int lineBgColor;          //画笔的颜色
    private int lineColor;          //画笔的颜色
    private int barColor;          //画笔的颜色
    /**
     * Step between the six left-axis labels, 0 to 5 steps; 0 means no labels are drawn.
     */
    public int scaleLabel;

    public MyTrendChart(Context context)
    {
        super(context);
        init(context);
    }

    public MyTrendChart(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public MyTrendChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //根据点击位置计算选中的项
    private int countTouchItem(int x, int y)
    {
        // Column under x, measured from the left axis; e.g. itemX 85 and x 250 give (250-60)/85 =
        // 2. The cast truncates toward zero, so a touch up to one column left of the axis also
        // yields 0. Only the item at that index ends up checked, and an index outside the list
        // unchecks all.
        int i = (int) ((x - margin * 2) / itemX);
        for (int index = 0; index < list.size(); index++)
        {
            if (index == i) list.get(index).setIsChecked(1);
            else list.get(index).setIsChecked(0);
        }
        requestLayout();
        invalidate();
        return i;
    }

    //绘制顶部说明文字
    private void drawTopText(Canvas canvas)
    {
        // The legend height comes from the bounds of a sample string in paintText2, so the markers
        // line up with the names drawn on that baseline.
        Rect rect = getTextRect(paintText2, "销量");
        int height = rect.bottom - rect.top;                        //字的高度
        int left = rect.right - rect.left;                          //字的宽度
        // The bar marker is a 20 px block ending 10 px before the first name at a quarter of the
        // width; the line marker, a radius 6 dot, sits before the second name at three quarters.
        canvas.drawRect(canvasWidth / 2 / 2 - 30, 0, canvasWidth / 2 / 2 - 10, height, paintBar);          //顶部第一个图形
        canvas.drawCircle(canvasWidth / 4 * 3 - 30 + 4, height / 2, 6, paintLine);    //顶部第二个图形

        canvas.drawText(barName, canvasWidth / 2 / 2, height, paintText2);   //顶部第一个名称
        canvas.drawText(lineName, canvasWidth / 4 * 3, height, paintText2);   //顶部第二个名称
    }

    //初始化
    private void init(Context context)
    {
        this.context = context;
        // Colours are filled only while still 0; the constructors call this first, so the resource
        // colours become the defaults that setColor later replaces.
        if (textColor == 0) textColor = getResources().getColor(R.color.colorGray_tv);
        if (lineColor == 0) lineColor = getResources().getColor(R.color.colorRed);
        if (barColor == 0) barColor = getResources().getColor(R.color.colorBlue);
        if (lineBgColor == 0) lineBgColor = getResources().getColor(R.color.colorGray_tv);

        if (list == null) list = new ArrayList<>();

        //图中文字的画笔
        paintText = new Paint();
        paintText.setColor(textColor);
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));  //设置加粗
        paintText.setAntiAlias(true);
        paintText.setTextSize(context.getResources().getDimension(R.dimen.sp_12));       //设置字体大小

        //顶部文字及刻度文字的画笔
        paintText2 = new Paint();
        paintText2.setColor(textColor);
        paintText2.setTextAlign(Paint.Align.LEFT);
        paintText2.setAntiAlias(true);
        paintText2.setTextSize(context.getResources().getDimension(R.dimen.sp_12));       //设置字体大小

        //画笔
        paintLine = new Paint();
        paintLine.setColor(lineColor);
        paintLine.setStyle(Paint.Style.FILL);
        paintLine.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));  //设置加粗
        paintLine.setAntiAlias(true);
        paintLine.setStrokeJoin(Paint.Join.ROUND);

        //画笔背景线
        paintLineBg = new Paint();
        paintLineBg.setColor(lineBgColor);
        paintLineBg.setStyle(Paint.Style.FILL);
        paintLineBg.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));  //设置加粗
        paintLineBg.setAntiAlias(true);
        paintLineBg.setStrokeJoin(Paint.Join.ROUND);

        //画笔的柱状图
        paintBar = new Paint();
        paintBar.setColor(barColor);
        paintBar.setStyle(Paint.Style.FILL);
        paintBar.setTypeface(Typeface.DEFAULT_BOLD);
        paintBar.setAntiAlias(true);
        paintBar.setStrokeJoin(Paint.Join.ROUND);
    }

    //获取字体的长和宽
    public Rect getTextRect(Paint paint, String text)
    {
        Rect rect = new Rect();
        //设置封装文字的矩形的大小
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Y of the previous dot; while it is 0, as for the first item, no segment is drawn.
        int startY = 0;         //两点绘制直线的定点
        for (int i = 0; i < list.size(); i++)
        {
            E_TrendChart e_trendChart = list.get(i);


            // Linear map of value/maxData onto the plot range; e.g. height 330, value 1800 and
            // maxData 3600 give 300 - 240*0.5 = 180.
            int bottom = (int) ((canvasHight - margin) - (canvasHight - margin * 3) * ((double) e_trendChart.getBarData() / (double) maxData));
            // The bar fills the middle half of its column; e.g. itemX 85 and i 2 give left 191+60
            // = 251 and right 251+42 = 293.
            int centerX = (int) (i * itemX + itemX / 4);        //计算左边的距离
            centerX += margin * 2;                              //实际距离加上间距
            int right = centerX + (int) (itemX / 2);            //右边界的坐标
            int top = canvasHight - margin;                     //上边界的坐标
            canvas.drawRect(centerX, bottom, right, top, paintBar);         //绘制柱状图

            int y = (int) ((canvasHight - margin) - (canvasHight - margin * 3) * ((double) e_trendChart.getLineData() / (double) maxData));
            // left1 equals the previous item's right1, and right1 is this column's centre, so each
            // segment joins the previous dot to this one.
            int left1 = (int) (i * itemX - itemX / 2);
            left1 += margin * 2;         //实际距离加上间距
            int right1 = (int) (i * itemX + itemX / 2);
            right1 += margin * 2;         //实际距离加上间距
            if (startY != 0) canvas.drawLine(left1, startY, right1, y, paintLine);

            int radius = 6;
            // A checked item gets a larger dot, its line value labelled with ¥ to the upper right
            // and its bar value labelled with kg above the bar.
            if (e_trendChart.getIsChecked() == 1)
            {
                radius = 10;
                canvas.drawText("¥" + e_trendChart.getLineData(), right1 + 20, y - 20, paintText);   //提示文字
                canvas.drawText(e_trendChart.getBarData() + "kg", right1 - 20, bottom - 20, paintText);   //提示文字
            }
            canvas.drawCircle(right1, y, radius, paintLine);

            canvas.drawText(e_trendChart.getMonth() + "月", right1, canvasHight - 5, paintText);
            startY = y;
        }

        //绘制底边直线
        canvas.drawLine(margin * 2, canvasHight - margin, canvasWidth - margin, canvasHight - margin, paintLineBg);     //绘制横线
        //绘制左边直线
        canvas.drawLine(margin * 2, margin, margin * 2, canvasHight - margin, paintLineBg);                         //绘制竖线

        if (scaleLabel != 0)
        {
            //绘制左边的刻度
            Rect rect = getTextRect(paintText2, "3654");
            // A quarter of the width of a four-digit sample serves as the width per digit, so each
            // label ends about 14 px left of the axis whatever its length.
            int width = rect.right - rect.left;
            width = width / 4;
            for (int i = 0; i <= 5; i++)
            {
                // Labels use the same y mapping as the data; e.g. step 720 and maxData 3654 put
                // the top label, 3600, just below the top of the range.
                int bottom = (int) ((canvasHight - margin) - (canvasHight - margin * 3) * ((double) (scaleLabel * i) / (double) maxData));
                canvas.drawText("" + scaleLabel * i, margin * 2 - (("" + scaleLabel * i).length() * width) - 14, bottom, paintText2);
            }
        }

        drawTopText(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //获取画布的宽度及高度
        canvasHight = getMeasuredHeight();              //当前视图的高度
        canvasWidth = getMeasuredWidth();               //当前视图的宽度
        itemY = (float) (canvasHight - margin * 3) / 100f;
        itemX = (float) (canvasWidth - margin * 3) / 12f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_DOWN:
                // Only a down selects; returning true keeps the rest of each gesture coming to
                // this view.
                countTouchItem((int) event.getX(), (int) event.getY());
                break;
        }
        return true;
    }

    public void setColor(int textColor, int lineColor, int barColor)
    {
        this.textColor = textColor;
        this.lineColor = lineColor;
        this.barColor = barColor;
        //初始化划线
        paintBar.setColor(barColor);
        paintLine.setColor(lineColor);
        paintText.setColor(textColor);

        requestLayout();
        invalidate();
    }

    /*设置使用的数据*/
    public void setData(List<E_TrendChart> list, String barName, String lineName)
    {
        this.list = list;
        this.barName = barName;
        this.lineName = lineName;
        maxData = 0;
        for (int i = 0; i < list.size(); i++)
        {
            E_TrendChart e_trendChart = list.get(i);
            if (maxData < e_trendChart.getLineData()) maxData = e_trendChart.getLineData();    //获取最大值
            if (maxData < e_trendChart.getBarData()) maxData = e_trendChart.getBarData();     //获取最大值
        }
        // Keeps the y mapping in onDraw from dividing by zero when every value is 0.
        if (maxData == 0) maxData = 100;                            //线形为零

        //根据最大值保留前两位有效数字，再分成5份作为刻度间隔
        int len = ("" + maxData).length();
        int num = (int) Math.pow(10, len - 2);
        // This keeps the first two digits and splits the result into 5 steps. For example, 3654
        // gives num 100, then 3600, then scaleLabel 720. For a one-digit maximum, num is 0, and
        // scaleLabel is reset to 0 so no scale labels are drawn.
        if (maxData > 0 && num > 0)
        {
            // Integer division keeps 5*scaleLabel at or below maxData; in the all-zero case
            // maxData 100 gives num 10 and a step of 20, so labels run 0 to 100.
            scaleLabel = (maxData / num * num) / 5;
        }
        else
        {
            scaleLabel = 0;
        }

        requestLayout();
        invalidate();
    }
}
