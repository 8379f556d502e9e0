/*
 * Shows a right-aligned dialog with the sales figures for one stock item, optionally limited to
 * one page, plus a list of its sale records. init stores the arguments, configures the window and
 * binds the views. It then runs getData, which loads the record list through getDetail and then
 * the totals, and getStockBase, which loads the name, unit and remaining stock. Changing the
 * checkbox or the time range re-runs getData, and scrolling to the bottom re-runs getDetail.
 * Tapping a record asks for confirmation, stores that page and row, then either calls OnIntentItem
 * or opens the write activity for that page.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.A_WriteViewPager;
import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;
import com.dravovia.notepad.entity.E_PageData;
import com.dravovia.notepad.entity.E_Stock;
import com.dravovia.notepad.entity.E_StockCount2;
import com.dravovia.notepad.entity.E_StockCount3;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.NetWorkUtils;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Page;
import com.dravovia.notepad.utils.sqlite.dao.D_Stock;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_StockCount;
import com.dravovia.notepad.view.workdialog.BaseWorkDialog;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.SpacingDecoration;
import unnamed.StockCountAdapter;

public class DialogStockCount extends BaseWorkDialog {

    private Activity context;
    private long pageId;
    private long stockId;
    private boolean inAccount;//为true时回调OnIntentItem，否则跳转记账页面

    private TextView stockName;
    private TextView tv_stockUnit;
    private TextView tv_stockInventory;
    private TextView tv_sellNumber;
    private TextView tv_money;
    private TextView tv_cattyPrice;
    private TextView tv_packPrice;
    private TextView tv_additional;
    private TextView tv_pledge;
    private TextView tv_time;
    private TextView tv_orderNumber;
    private CheckBox cb_showTick;

    private Dialog alertDialog;
    private OnClickListener onClickListener;

    private int showIndex = 0;
    /**
     * startTime and endTime stay null until a range is picked in the time picker, so the first
     * detail query runs with null bounds.
     */
    private String startTime;
    private String endTime;
    private String units;
    private int unitsToWeight;

    private StockCountAdapter adStockCount;
    /**
     * The adapter holds this same list instance; getDetail clears and refills it in place rather
     * than assigning a new list.
     */
    private List<E_StockCount2> stockDetails;

    private MyDialogLoad dialogLoad;

    public DialogStockCount(long pageId, long stockId, String units, int unitsToWeight, boolean inAccount) {
        init(pageId, stockId, units, unitsToWeight, inAccount);
    }

    // 无pageId
    public DialogStockCount(long stockId, String units, int unitsToWeight, boolean inAccount) {
        // Zero is passed through as the pageId to every query this dialog runs.
        long pageId = 0;
        init(pageId, stockId, units, unitsToWeight, inAccount);
    }

    public void init(long pageId, long stockId, String units, int unitsToWeight, boolean inAccount) {
        this.stockId = stockId;
        this.inAccount = inAccount;
        this.pageId = pageId;
        this.unitsToWeight = unitsToWeight;
        this.units = units;
        context = PublicTools.getActivity();
        // When no activity is available init stops here, leaving the dialog and every view null;
        // isShowing then reports false.
        if (context == null)
            return;

        alertDialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window is configured, and the findViewById calls below
        // only work after setContentView has supplied the layout.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);//允许获取焦点
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//允许弹出输入法

        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        window.setContentView(R.layout.dialog_stock_count);
        window.setGravity(Gravity.RIGHT);
        window.setWindowAnimations(R.style.dialogStyleRight);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window sits at the right edge, 88 px down, at 70% of screen width and full screen
        // height; for example, a 1080 x 2340 screen gives a 756 x 2340 window.
        layoutParams.y = 88;
        layoutParams.width = AppState.getScreenWidth() * 70 / 100;
        layoutParams.height = AppState.getScreenHeight() * 100 / 100;
        window.setAttributes(layoutParams);

        stockName = window.findViewById(R.id.dialog_stock_count_tv_stockName);
        tv_stockUnit = window.findViewById(R.id.dialog_stock_count_tv_stockUnit);
        tv_stockInventory = window.findViewById(R.id.dialog_stock_count_tv_stockInventory);
        tv_sellNumber = window.findViewById(R.id.dialog_stock_count_tv_sellNumber);
        tv_money = window.findViewById(R.id.dialog_stock_count_tv_money);
        tv_cattyPrice = window.findViewById(R.id.dialog_stock_count_tv_cattyPrice);
        tv_packPrice = window.findViewById(R.id.dialog_stock_count_tv_packPrice);
        tv_additional = window.findViewById(R.id.dialog_stock_count_tv_additional);
        tv_pledge = window.findViewById(R.id.dialog_stock_count_tv_pledge);
        tv_time = window.findViewById(R.id.dialog_stock_count_tv_time);
        tv_orderNumber = window.findViewById(R.id.dialog_stock_count_tv_orderNumber);
        cb_showTick = window.findViewById(R.id.dialog_stock_count_cb_showTick);
        // Its checked state is read by getDetail as the third query argument, so each toggle
        // recolors the text and reloads with the new filter.
        cb_showTick.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cb_showTick.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            } else {
                cb_showTick.setTextColor(context.getResources().getColor(R.color.colorGray_tv5));
            }
            getData();
        });

        tv_time.setOnClickListener((view) -> {
            new MyDialogTimeQuantumPicker().setOnSelectListener(new MyDialogTimeQuantumPicker.OnSelectListener() {
                @Override
                public void onSelect(String startTime, String endTime, Long selectTimeStamp, String selectTimeString) {
                    DialogStockCount.this.startTime = startTime;
                    DialogStockCount.this.endTime = endTime;
                    // The picker's own label is shown when it has one; otherwise the text is
                    // "start 至 end".
                    if (TextUtils.isEmpty(selectTimeString)) {
                        tv_time.setText(startTime + " 至 " + endTime);
                    } else {
                        tv_time.setText(selectTimeString);
                    }
                    getData();
                }
            });
        });

        // Order matters here: getData calls getDetail, which uses stockDetails and adStockCount,
        // and both of those are created only in initRecycler.
        recyclerView = (HeaderRecyclerView) window.findViewById(R.id.dialog_stock_count_recycler);
        initRecycler();
        getData();
        getStockBase();
    }

    /**
     * The two queries run independently, so the list and the totals may update in either order.
     * The totals call passes true and null bounds whatever the checkbox state or the picked range,
     * so only the list follows those filters.
     */
    private void getData() {
        getDetail();
        new D_StockCount().getCount(pageId, stockId, true, null, null, new BaseObserver<E_StockCount3>() {
            @Override
            public void onNext(E_StockCount3 e_stockCount3) {
                super.onNext(e_stockCount3);
                // Each figure shows "-" when the value it depends on is zero, and the averages
                // below also skip the division when the divisor is zero.
                if (e_stockCount3.getWeight() == 0 && e_stockCount3.getPackNumber() == 0) {
                    tv_sellNumber.setText(Html.fromHtml(getHtml("总销量:", "-")));
                } else {
                    // The sales text is the weight plus units (斤 when units is empty), followed by
                    // "/N件" only when the pack count is non-zero; for example, weight 12 with 3
                    // packs gives the weight, 斤, then /3件.
                    String pNumber = e_stockCount3.getPackNumber() == 0 ? "" : "/" + PublicTools.formatDoubleAsLength(e_stockCount3.getPackNumber()) + "件";
                    tv_sellNumber.setText(Html.fromHtml(getHtml("总销量:", PublicTools.formatDoubleAsLength(e_stockCount3.getWeight()) + (PublicTools.isNull(units) ? "斤" : units) + pNumber)));
                }
                if (e_stockCount3.getMoney() == 0) {
                    tv_money.setText(Html.fromHtml(getHtml("总货款:", "-")));
                } else {
                    tv_money.setText(Html.fromHtml(getHtml("总货款:", PublicTools.formatDoubleAsLength(e_stockCount3.getMoney()) + "元")));
                }
                if (e_stockCount3.getMoney() == 0 || e_stockCount3.getWeight() == 0) {
                    tv_cattyPrice.setText(Html.fromHtml(getHtml("卖出均价:", "-")));
                } else {
                    // The price per unit is money divided by weight; for example, 100 yuan over 25
                    // gives 4 元/斤 when units is empty.
                    tv_cattyPrice.setText(Html.fromHtml(getHtml("卖出均价:", PublicTools.formatDoubleAsLength(e_stockCount3.getMoney() / e_stockCount3.getWeight()) + "元/" + (!PublicTools.isNull(units) ? units : "斤"))));
                }
                if (e_stockCount3.getMoney() == 0 || e_stockCount3.getPackNumber() == 0) {
                    tv_packPrice.setText(Html.fromHtml(getHtml("件数均价:", "-")));
                } else {
                    // The price per pack is money divided by pack count; for example, 90 yuan over
                    // 3 packs gives 30 元/件.
                    double d = e_stockCount3.getMoney() / e_stockCount3.getPackNumber();
                    tv_packPrice.setText(Html.fromHtml(getHtml("件数均价:", PublicTools.formatDoubleAsLength(d) + "元/件")));
                }
                if (e_stockCount3.getAdditionalMoney() == 0) {
                    tv_additional.setText(Html.fromHtml(getHtml("附加费:", "-")));
                } else {
                    tv_additional.setText(Html.fromHtml(getHtml("附加费:", PublicTools.formatDoubleAsLength(e_stockCount3.getAdditionalMoney()) + "元")));
                }
                if (e_stockCount3.getPledgeNumber() == 0) {
                    tv_pledge.setText(Html.fromHtml(getHtml("押框:", "-")));
                } else {
                    // The pledge text shows the count, then the money, for example 2个/10元.
                    tv_pledge.setText(Html.fromHtml(getHtml("押框:", e_stockCount3.getPledgeNumber() + "个/" + PublicTools.formatDoubleAsLength(e_stockCount3.getPledgeMoney()) + "元")));
                }
                String s1 = "<small>共</small>" + "<font color='#383838'>" + e_stockCount3.getOrderNumber() + "</font>" + "<small>单</small>";
                tv_orderNumber.setText(Html.fromHtml(s1));
            }
        });
    }

    private void getDetail() {
        // Unlike the totals, this query uses the checkbox and the picked time bounds. Each result
        // replaces the whole list, so calling it again refreshes the list rather than appending to
        // it.
        new D_StockCount().getDetail(pageId, stockId, cb_showTick.isChecked(), startTime, endTime, new BaseObserver<List<E_StockCount2>>() {
            @Override
            public void onNext(List<E_StockCount2> e_stockCount2s) {
                super.onNext(e_stockCount2s);
                stockDetails.clear();
                stockDetails.addAll(e_stockCount2s);
                adStockCount.updateLastVisiblePosition();
            }
        });
    }

    /**
     * The label and the value are joined by a full-width space, and the value is wrapped in a
     * #383838 font tag for Html.fromHtml.
     */
    private String getHtml(String name, String value) {
        return name + "　" + "<font color='#383838'>" + value + "</font>";
    }

    private void getStockBase() {
        D_Stock.selectStockInventory(pageId, stockId, new BaseObserver<E_Stock>() {
            @Override
            public void onNext(E_Stock e_stock) {
                super.onNext(e_stock);
                stockName.setText(e_stock.getName2());
                // The unit label is hidden when the stock has no unit or uses 斤; otherwise it
                // shows the unit, a dot, and units_to_weight.
                if (PublicTools.isNull(e_stock.getUnits()) || e_stock.getUnits().equals("斤")) {
                    tv_stockUnit.setVisibility(View.GONE);
                } else {
                    tv_stockUnit.setVisibility(View.VISIBLE);
                    tv_stockUnit.setText(e_stock.getUnits() + "." + e_stock.getUnits_to_weight());
                }
                // Remaining stock is the total taken in minus the total sold; for example, 50 in
                // and 60 sold gives -10, which is shown in orange through HTML. The unit suffix
                // comes from this dialog's units field, not from e_stock.
                double number = e_stock.getAllNumber() - e_stock.getSellNumber();
                if (number < 0) {
                    String s1 = "库存:  <font color='#ff6e1a'>" + PublicTools.formatDoubleAsLength(number) + (!PublicTools.isNull(units) ? units : "斤") + "</font>";
                    tv_stockInventory.setText(Html.fromHtml(s1));
                } else {
                    tv_stockInventory.setText("库存: " + PublicTools.formatDoubleAsLength(number) + (!PublicTools.isNull(units) ? units : "斤"));
                }

            }
        });
    }

    private void initRecycler() {
        stockDetails = new ArrayList<>();
        adStockCount = new StockCountAdapter(context, (ArrayList<E_StockCount2>) stockDetails);
        adStockCount.setUnit(units, unitsToWeight);
        adStockCount.setListener(new StockCountAdapter.StockCountListener() {
            @Override
            public void OnClickItem(long bookId, long pageId, int pageIndex) {
                new MyDialogHint("操作提示", "是否跳转到对应记账位置").setOnSelectListener(new MyDialogHint.OnSelectListener() {
                    @Override
                    public void onSelect(boolean isSlect) {
                        if (isSlect) {
                            // Before leaving, the chosen page and row are stored both as the
                            // checked entry and as the page's scroll index.
                            AppState.getAccountChecked().setChecked(pageId, pageIndex);
                            D_Page.updateScrollIndex(pageId, pageIndex);
                            // The inAccount branch calls onClickListener with no null check, so
                            // setOnClickListener must have been called first; this branch also
                            // dismisses the dialog. The other branch loads the page's book data
                            // and starts A_WriteViewPager, and leaves the dialog open.
                            if (inAccount) {
                                onClickListener.OnIntentItem();
                                alertDialog.dismiss();
                            } else {
                                D_Page.selectPageInfo(pageId, new BaseObserver<E_PageData>() {
                                    @Override
                                    public void onNext(@NonNull E_PageData e_pageData) {
                                        super.onNext(e_pageData);
                                        Intent intent = new Intent(context, A_WriteViewPager.class);
                                        intent.putExtra("book_id", e_pageData.getBook_id());
                                        intent.putExtra("book_name", e_pageData.getBook_name());
                                        intent.putExtra("page_id", e_pageData.getId());
                                        intent.putExtra("close_double_back_finish", true);
                                        context.startActivity(intent);
                                        context.overridePendingTransition(R.anim.anim_acitivty_in, R.anim.anim_acitivty_out);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            @Override
            public void refreshOver() {
                // This closes the loading dialog only when one exists.
                if (dialogLoad != null) {
                    dialogLoad.dismiss();
                }
            }
        });
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(context);
        recyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        adStockCount.setLayoutManager(wrapContentLinearLayoutManager);
        int spacingInPixels = 1;
        SpacingDecoration spacingDecoration = new SpacingDecoration(6, spacingInPixels);
        recyclerView.addItemDecoration(spacingDecoration);
        recyclerView.setAdapter(adStockCount);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When dy is positive and the list cannot scroll down any further, the user has
                // reached the bottom while scrolling down; the list reloads then only if a network
                // connection is present.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    // 判断是否滚动到底部 + 网络判断
                    Logs.d("滚动到底部");
                    if (NetWorkUtils.isNetworkConnected(context)) {
                        getDetail();
                    }
                }
            }
        });
    }

    public boolean isShowing() {
        if (alertDialog != null) {
            return alertDialog.isShowing();
        }
        return false;
    }

    public interface OnClickListener {
        void OnIntentItem();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
