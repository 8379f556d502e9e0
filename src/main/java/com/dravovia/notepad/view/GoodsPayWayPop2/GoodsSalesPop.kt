/*
 * Shows a popup card with sales details for one stock item, placed next to a given anchor view.
 * The constructor sets up the window once: it closes on outside touch, takes focus, has a shadow
 * on newer platforms, uses a transparent background and inflates its layout. showPop then fills
 * the labels, measures the content and shows the window beside the anchor.
 */
package com.dravovia.notepad.view.GoodsPayWayPop2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatTextView

import com.dravovia.notepad.R
import com.dravovia.notepad.entity.E_Stock

@Deprecated("暂时不需要显示")
class GoodsSalesPop(@SuppressLint("StaticFieldLeak") val context: Context) : PopupWindow(context) {

    init {
        isOutsideTouchable = true
        isFocusable = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            elevation = 15.0f
        }
        // A non-null background lets the outside-touch setting dismiss the window on older
        // platforms, and colour 0 is fully transparent.
        setBackgroundDrawable(ColorDrawable(0))
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_goods_sales, null)
    }

    @SuppressLint("SetTextI18n")
    fun showPop(view: View, eStock: E_Stock) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        //  获取需要在其上方显示的控件的高度
        val heightView: Int = view.measuredHeight
        //  获取自身的长宽高
        val contentView = contentView
        contentView.findViewById<AppCompatTextView>(R.id.pop_sales_goods_tv).text = "商品：${eStock.name}"
        contentView.findViewById<AppCompatTextView>(R.id.pop_sales_format_tv).text = "规格：200元/袋"
        contentView.findViewById<AppCompatTextView>(R.id.pop_sales_frame_tv).text = "大框：15元/个"
        contentView.findViewById<AppCompatTextView>(R.id.pop_sales_sell_tv).text = "卖出：19825袋"
        contentView.findViewById<AppCompatTextView>(R.id.pop_sales_stock_tv).text = "库存：19825袋"
        contentView.findViewById<AppCompatTextView>(R.id.pop_sales_avg_price_tv).text = "均价：128元/斤"
        contentView.findViewById<AppCompatTextView>(R.id.pop_sales_payment_tv).text = "货款：25690元"
        contentView.findViewById<AppCompatTextView>(R.id.pop_sales_tv_additional).text = "附加费：25690元"
        contentView.findViewById<AppCompatTextView>(R.id.pop_sales_tv_pledge).text = "压框：10个50元"
        // Measuring before the window is shown gives the content width that the offset below
        // needs.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val widthPop = contentView.measuredWidth
        if (!isShowing) {
            // The x offset moves the window left by its own width minus 40, and the y offset lifts
            // it by the anchor's height. For example, with a 300 px wide card and a 100 px anchor,
            // the offsets are (-260, -100). If the window is already showing, only the labels are
            // refreshed.
            showAsDropDown(view, -widthPop + 40, -heightView)
        }
    }
}
