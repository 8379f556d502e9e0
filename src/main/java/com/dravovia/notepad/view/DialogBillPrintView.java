/*
 * Shows a stock bill as a receipt in a modal dialog, takes a picture of the finished receipt as a
 * bitmap, and passes the bill and that bitmap to a listener when the user confirms. The
 * constructor shows the dialog and sets its layout. Then initView binds the views, getData fills
 * the order list (this class builds the list's view holders), setData fills the header and totals,
 * and the pledge list is bound. After the dialog shows, a posted task draws the receipt root into
 * a white-backed bitmap, hides the root, and shows the bitmap scaled in outimage instead. Both
 * lists get a fixed height equal to their full content, so every row is drawn into that bitmap.
 * The customer's running debt is queried in the background and written back on the UI thread.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.CustomMultiTypeAdapter;
import cn.lemon.view.adapter.IViewHolderFactory;

import com.bumptech.glide.Glide;
import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.A_WriteViewPager;
import com.dravovia.notepad.entity.E_Contact;
import com.dravovia.notepad.entity.E_Debt;
import com.dravovia.notepad.entity.pledge.E_Pledge;
import com.dravovia.notepad.entity.pledge.E_PledgeCountDetail;
import com.dravovia.notepad.entity.pledge.E_PledgeCountTitle;
import com.dravovia.notepad.entity.pledge.E_PledgeUser;
import com.dravovia.notepad.utils.DisplayUtils;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_DebtorCount2;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_PledgeCount2;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_PledgeDetail2;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_PledgeUser;

import io.reactivex.annotations.NonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.AppState;
import unnamed.BillDetailViewHolder;
import unnamed.BluetoothPrintHelper;
import unnamed.PledgeAdapter;
import unnamed.PledgeSummary;
import unnamed.ReceiptFormatter;
import unnamed.StockBill;
import unnamed.TimeViewHolder;
import unnamed.AccountRecord;

/**
 * Serves as the IViewHolderFactory for the order list adapter and maps the VIEW_TYPE_* codes to
 * holder classes. The view fields are bound once in initView and then read by setData and by the
 * snapshot task.
 */
public class DialogBillPrintView implements IViewHolderFactory {
    private TextView dialog_bill_print_shoukuang_small;
    private TextView dialog_bill_print_shoukuang_count_small;
    private TextView dialog_bill_print_yakuang_small;
    private TextView dialog_bill_print_yakuang_count_small;
    private LinearLayout dialog_bill_print_shoukuang_lable_small;
    private LinearLayout dialog_bill_print_yakuang_lable_small;
    private TextView dialog_bill_print_delt;
    private TextView dialog_bill_print_delt_lable;
    private TextView dialog_bill_print_this_delt;
    private TextView dialog_bill_print_this_delt_lable;
    private TextView dialog_bill_print_yakuang;
    private TextView dialog_bill_print_yakuang_count;
    private TextView dialog_bill_print_shoukuang_count;
    private TextView dialog_bill_print_shoukuang;
    private TextView dialog_bill_print_zhis_total;
    private TextView dialog_bill_print_time_lable;
    private TextView dialog_bill_print_time;
    private TextView dialog_bill_print_username;
    private TextView dialog_bill_print_company_name;
    private TextView dialog_bill_print_address;
    private LinearLayout dialog_bill_print_root;
    /**
     * Picture of the receipt root, drawn by the task the show listener posts; it stays null until
     * that task has run.
     */
    private Bitmap bitmap;
    private LinearLayout dialog_bill_print_this_delt_linear;
    /**
     * Activity returned by PublicTools.getActivity(). It builds the dialog and adapters, and
     * setData uses it to get back onto the UI thread.
     */
    private Activity context;
    private Dialog dialog;
    /**
     * Set only when the current activity is an A_WriteViewPager; otherwise it stays null.
     */
    private A_WriteViewPager a_WriteViewPager;
    private RecyclerView mRecyclerView;
    private TextView dialog_bill_print_weight;
    private TextView dialog_bill_print_add_fee;
    private TextView dialog_bill_print_total_weight;
    private TextView dialog_bill_print_add_fee_lable;
    private TextView dialog_bill_print_total_count;
    private TextView dialog_bill_print_comment;
    private TextView dialog_bill_print_other;
    private TextView dialog_bill_print_contact;
    /**
     * Pledge list. The constructor binds it after setData and fixes its height in its own posted
     * task.
     */
    private RecyclerView recycleview_yakuang;
    private ImageView dialog_bill_print_logo;
    private LinearLayout dialog_bill_print_bottom_logo;
    private ImageView dialog_bill_print_pay;
    private LinearLayout dialog_bill_print_bottom_pay;
    private LinearLayout dialog_bill_print_bottom_default;
    /**
     * Holds the bitmap copy of the receipt once the live root has been hidden.
     */
    private ImageView outimage;
    private TextView goods_lable;
    private TextView number_lable;
    private TextView price_lable;
    private TextView xiaoji_lable;
    /**
     * Built on the bill's pledge helper list. setData sums that same list into the grand total.
     */
    private PledgeAdapter pledgeAdapter;
    private TextView huizong_lable;
    private TextView dialog_bill_print_tip1;
    private TextView dialog_bill_print_tip2;
    private TextView dialog_bill_print_tip3;
    private TextView dialog_bill_print_tip4;
    private TextView dialog_bill_print_tip5;
    private TextView dialog_bill_print_tip6;
    private TextView dialog_bill_print_tip_pay;
    private TextView weight_lable;
    /**
     * Gets the bill and the picture on confirm. It may stay null, in which case confirm only
     * dismisses the dialog.
     */
    private OnSelectListener onSelectListener;
    private TextView kehu;
    /**
     * Bill being shown. setData and getData read it, and both also write the first order's unit
     * into its note.
     */
    private StockBill bill;


    /**
     * Page counter for getData: a refresh sets it to 1, each later call adds 1, and reaching 3
     * shows the load-more error instead of adding rows.
     */
    private int mPage = 0;
    /**
     * View-type codes passed to the adapter and mapped back in getViewHolder. getData adds group
     * labels as TEXT rows and order records as RECORD rows.
     */
    private final int VIEW_TYPE_TEXT = 0x100;
    private final int VIEW_TYPE_IAMGE = 0x200;
    private final int VIEW_TYPE_TEXT_IMAGE = 0x400;
    private final int VIEW_TYPE_RECORD = 0x800;
    /**
     * Order list adapter; getViewHolder on this class creates its row holders.
     */
    private CustomMultiTypeAdapter mAdapter;


    /**
     * Builds and shows the dialog right away. If PublicTools.getActivity() returns null it returns
     * early and leaves the dialog and every view null, so isShowing then reports false.
     */
    public DialogBillPrintView(StockBill bill) {
        context = PublicTools.getActivity();
        this.bill = bill;
        if (context == null) {
            return;
        }
        if (context instanceof A_WriteViewPager) {
            a_WriteViewPager = (A_WriteViewPager) context;
        }
        dialog = new AlertDialog.Builder(context).create();
        // The listener is set before show() so that it fires for this first showing, which is when
        // the picture must be taken.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Posting delays the drawing until the root has been laid out, so getWidth and
                // getHeight give its measured size rather than 0.
                dialog_bill_print_root.post(() -> {
                    bitmap = Bitmap.createBitmap(dialog_bill_print_root.getWidth(), dialog_bill_print_root.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.WHITE);//必须要背景色打印出来才是白色底背景
                    dialog_bill_print_root.draw(canvas);
                    // Once drawn, the live root is hidden so only its bitmap copy stays visible in
                    // the dialog.
                    dialog_bill_print_root.setVisibility(View.GONE);
                    LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) outimage.getLayoutParams();
                    // The image is 76% of the screen width, and its height keeps the bitmap's
                    // aspect ratio. Example: a 600x900 bitmap on a 1000-pixel screen gives 760
                    // wide and 760*900/600 = 1140 high.
                    ll.width = AppState.getScreenWidth() * 76 / 100;
                    ll.height = ll.width * bitmap.getHeight() / bitmap.getWidth();
                    outimage.setLayoutParams(ll);
                    outimage.setImageBitmap(bitmap);

                });


            }
        });
        dialog.show();
        final Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing these two flags lets views inside the dialog take focus and use the soft
        // keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCanceledOnTouchOutside(false);
        // This rounded white shape replaces the transparent background set just above it.
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        window.setContentView(R.layout.dialog_bill_print_view);
        window.setGravity(Gravity.NO_GRAVITY);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Window width is 76% of AppState.getScreenWidth(), matching the preview image width set in
        // the show listener.
        lp.width = AppState.getScreenWidth() * 76 / 100;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // initView must run after setContentView, because it looks up every view in this layout.
        // It must also run before setData, which writes text into those views.
        initView(window);
        mRecyclerView = window.findViewById(R.id.recycleview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new CustomMultiTypeAdapter(context);
        mAdapter.setViewHolderFactory(this);
        mRecyclerView.setAdapter(mAdapter);
        // With nested scrolling off and the height later fixed to the full content, every row is
        // laid out and drawn into the picture instead of being scrolled out of view.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Posted so that computeVerticalScrollRange runs after the rows added by getData just
        // below have been laid out.
        mRecyclerView.post(() -> {
            adjustRecyclerHeight();//自动调节高度
        });
        // Must come after setAdapter, because getData clears and fills mAdapter and scrolls
        // mRecyclerView.
        getData(true);
        setData();

        recycleview_yakuang = window.findViewById(R.id.recycleview_yakuang);
        recycleview_yakuang.setLayoutManager(new LinearLayoutManager(context));
        // The pledge rows come directly from the bill's pledge helper list.
        pledgeAdapter = new PledgeAdapter(context, bill.getPledgeHelper().getList());
        recycleview_yakuang.setAdapter(pledgeAdapter);
        recycleview_yakuang.setNestedScrollingEnabled(false);
        recycleview_yakuang.post(() -> {
            adjustYakuangHeight();//自动调节高度
        });


        if (BluetoothPrintHelper.isEnabled()) {
            Button dialog_bill_setting_btn_sure = window.findViewById(R.id.dialog_bill_setting_btn_sure);
            // When BluetoothPrintHelper.isEnabled() is true only the button text changes; the
            // click still goes through the same onSelect callback.
            dialog_bill_setting_btn_sure.setText("分享");
        }

        // Confirm posts the callback to the root's queue and dismisses at once. The listener
        // therefore runs after dismiss() has been called, and it gets whatever bitmap the show
        // task stored.
        window.findViewById(R.id.dialog_bill_setting_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_bill_print_root.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onSelectListener != null) {
                            onSelectListener.onSelect(true, DialogBillPrintView.this.bill, bitmap);
                        }
                    }
                });
                dialog.dismiss();
            }
        });
        // Cancel only dismisses; the listener is not called.
        window.findViewById(R.id.dialog_bill_setting_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        Log.d("dddd", "lp.width=" + lp.width);
        Log.d("dddd", "lp.height=" + lp.height);
    }

    /**
     * Sets the list's layout height to its total content height in pixels (for example, 10 rows of
     * 48 px give 480), so nothing is clipped when the root is drawn. The cast needs the list's
     * parent to be a LinearLayout; any other parent throws ClassCastException.
     */
    private void adjustRecyclerHeight() {
        //动态调节高度
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        ll.height = mRecyclerView.computeVerticalScrollRange();//给RecyclerView设置固定高度，用于生成bitmap
        mRecyclerView.setLayoutParams(ll);
    }

    /**
     * Same height fix for the pledge list, run after its own adapter is bound.
     */
    private void adjustYakuangHeight() {
        //动态调节高度
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) recycleview_yakuang.getLayoutParams();
        ll.height = recycleview_yakuang.computeVerticalScrollRange();//给RecyclerView设置固定高度，用于生成bitmap
        recycleview_yakuang.setLayoutParams(ll);
    }

    //获取统计数据
    public List<E_PledgeCountTitle> list_countTitle;

    /**
     * Starts a D_PledgeCount2 query for the debtor between start and end (getDetail passes null
     * for both). The result is copied into list_countTitle when onNext fires, so a caller reading
     * the field right after this returns sees an empty list.
     */
    private void getCount(long debtorId, String start, String end) {
        list_countTitle = new ArrayList<>();

        new D_PledgeCount2(debtorId, start, end, new BaseObserver<List<E_PledgeCountTitle>>() {
            @Override
            public void onNext(List<E_PledgeCountTitle> list) {
                super.onNext(list);
                list_countTitle.clear();
                list_countTitle.addAll(list);

            }
        });
    }

    //根据客户名获取排序
    public List<E_PledgeUser> list_user;

    /**
     * Looks up pledge users by name. When at least two come back, it loads details for the debtor
     * of the entry at index 1; with zero or one result nothing more runs.
     */
    private void getDebtorName(String getDebtorname) {
        list_user = new ArrayList<>();
        D_PledgeUser d_user = new D_PledgeUser(getDebtorname, true);
        d_user.start(new BaseObserver<List<E_PledgeUser>>() {
            @Override
            public void onNext(@NonNull List<E_PledgeUser> list) {
                super.onNext(list);
                list_user.clear();
                list_user.addAll(list);
                if (list_user.size() > 1) {
                    long debtorId = list_user.get(1).getDebtorId();
                    getDetail(debtorId);

                }

            }
        });
    }

    //获取明细数据
    public List<E_PledgeCountDetail> list_countDetail;

    /**
     * Resets list_countDetail, starts the count query for the same debtor over all dates, then
     * starts the detail query. Each observer fills its own list when its result arrives.
     */
    private void getDetail(long debtorId) {
        list_countDetail = new ArrayList<>();

        getCount(debtorId, null, null);

        new D_PledgeDetail2(debtorId, new BaseObserver<List<E_PledgeCountDetail>>() {
            @Override
            public void onNext(List<E_PledgeCountDetail> list) {
                super.onNext(list);
                list_countDetail.clear();
                list_countDetail.addAll(list);
                if (list_countDetail.size() > 0) {
                    E_PledgeCountDetail model = list_countDetail.get(0);


                }

            }
        });
    }

    /**
     * Binds every view field from the dialog layout. It then sets visibility from the user's bill
     * settings and from the bill for the weight label, the debt rows, the footer and the "other"
     * line.
     */
    private void initView(final Window window) {
        outimage = window.findViewById(R.id.outimage);
        weight_lable = window.findViewById(R.id.weight_lable);
        dialog_bill_print_other = window.findViewById(R.id.dialog_bill_print_other);
        dialog_bill_print_time_lable = window.findViewById(R.id.dialog_bill_print_time_lable);
        dialog_bill_print_root = window.findViewById(R.id.dialog_bill_print_root);
        dialog_bill_print_address = window.findViewById(R.id.dialog_bill_print_address);
        dialog_bill_print_company_name = window.findViewById(R.id.dialog_bill_print_company_name);
        dialog_bill_print_username = window.findViewById(R.id.dialog_bill_print_username);
        dialog_bill_print_time = window.findViewById(R.id.dialog_bill_print_time);
        dialog_bill_print_total_count = window.findViewById(R.id.dialog_bill_print_total_count);
        dialog_bill_print_weight = window.findViewById(R.id.dialog_bill_print_weight);
        dialog_bill_print_total_weight = window.findViewById(R.id.dialog_bill_print_total_weight);
        dialog_bill_print_add_fee_lable = window.findViewById(R.id.dialog_bill_print_add_fee_lable);
        dialog_bill_print_add_fee = window.findViewById(R.id.dialog_bill_print_add_fee);
        dialog_bill_print_yakuang = window.findViewById(R.id.dialog_bill_print_yakuang);
        dialog_bill_print_yakuang_count = window.findViewById(R.id.dialog_bill_print_yakuang_count);
        dialog_bill_print_shoukuang = window.findViewById(R.id.dialog_bill_print_shoukuang);
        dialog_bill_print_shoukuang_count = window.findViewById(R.id.dialog_bill_print_shoukuang_count);
        dialog_bill_print_yakuang_small = window.findViewById(R.id.dialog_bill_print_yakuang_small);
        dialog_bill_print_yakuang_count_small = window.findViewById(R.id.dialog_bill_print_yakuang_count_small);
        dialog_bill_print_shoukuang_small = window.findViewById(R.id.dialog_bill_print_shoukuang_small);
        dialog_bill_print_shoukuang_count_small = window.findViewById(R.id.dialog_bill_print_shoukuang_count_small);
        dialog_bill_print_comment = window.findViewById(R.id.dialog_bill_print_comment);
        dialog_bill_print_zhis_total = window.findViewById(R.id.dialog_bill_print_zhis_total);
        dialog_bill_print_contact = window.findViewById(R.id.dialog_bill_print_contact);
        dialog_bill_print_delt = window.findViewById(R.id.dialog_bill_print_delt);
        dialog_bill_print_delt_lable = window.findViewById(R.id.dialog_bill_print_delt_lable);
        dialog_bill_print_this_delt = window.findViewById(R.id.dialog_bill_print_this_delt);
        dialog_bill_print_this_delt_lable = window.findViewById(R.id.dialog_bill_print_this_delt_lable);
        dialog_bill_print_this_delt_linear = window.findViewById(R.id.dialog_bill_print_this_delt_linear);
        dialog_bill_print_bottom_pay = window.findViewById(R.id.dialog_bill_print_bottom_pay);
        dialog_bill_print_bottom_logo = window.findViewById(R.id.dialog_bill_print_bottom_logo);
        dialog_bill_print_pay = window.findViewById(R.id.dialog_bill_print_pay);
        dialog_bill_print_logo = window.findViewById(R.id.dialog_bill_print_logo);
        dialog_bill_print_bottom_default = window.findViewById(R.id.dialog_bill_print_bottom_default);
        dialog_bill_print_shoukuang_lable_small = window.findViewById(R.id.dialog_bill_print_shoukuang_lable_small);
        dialog_bill_print_yakuang_lable_small = window.findViewById(R.id.dialog_bill_print_yakuang_lable_small);
        goods_lable = window.findViewById(R.id.goods_lable);
        number_lable = window.findViewById(R.id.number_lable);
        price_lable = window.findViewById(R.id.price_lable);
        xiaoji_lable = window.findViewById(R.id.xiaoji_lable);
        huizong_lable = window.findViewById(R.id.huizong_lable);
        dialog_bill_print_tip1 = window.findViewById(R.id.dialog_bill_print_tip1);
        dialog_bill_print_tip2 = window.findViewById(R.id.dialog_bill_print_tip2);
        dialog_bill_print_tip3 = window.findViewById(R.id.dialog_bill_print_tip3);
        dialog_bill_print_tip4 = window.findViewById(R.id.dialog_bill_print_tip4);
        dialog_bill_print_tip5 = window.findViewById(R.id.dialog_bill_print_tip5);
        dialog_bill_print_tip6 = window.findViewById(R.id.dialog_bill_print_tip6);
        dialog_bill_print_tip_pay = window.findViewById(R.id.dialog_bill_print_tip_pay);
        kehu = window.findViewById(R.id.kehu);

        // Setting 1 shows the weight column label. Any other value uses INVISIBLE rather than
        // GONE, so the label keeps its space and the header columns keep their positions.
        if (AppState.getUserData().getBillSetting().getIsCountShowDevide() == 1) {
            weight_lable.setVisibility(View.VISIBLE);
        } else {
            weight_lable.setVisibility(View.INVISIBLE);
        }
        // The debt rows show only when bill.getCount() is 1. The label shows the repaid part,
        // price minus money, whenever that is nonzero: price 100 and money 30 put 70 in the label
        // and 30 in the owed amount.
        if (bill.getCount() == 1) {
            dialog_bill_print_delt.setVisibility(View.VISIBLE);
            dialog_bill_print_delt_lable.setVisibility(View.VISIBLE);
            dialog_bill_print_this_delt_linear.setVisibility(View.VISIBLE);
            if (bill.getPrice() - bill.getMoney() == 0) {
                dialog_bill_print_delt_lable.setText("赊欠：");
            } else {
                dialog_bill_print_delt_lable.setText("(已还" + PublicTools.formatDoubleAsLength(bill.getPrice() - bill.getMoney()) + ")赊欠：");
            }
            dialog_bill_print_delt.setText(PublicTools.formatDoubleAsLength(bill.getMoney()));
        } else {
            dialog_bill_print_delt.setVisibility(View.GONE);
            dialog_bill_print_delt_lable.setVisibility(View.GONE);
            dialog_bill_print_this_delt_linear.setVisibility(View.GONE);
        }


        // Picks the footer. Pay-code setting 0 shows the logo footer and 1 the default footer. Any
        // other value shows the bound pay-code image (loaded by Glide) if isBindPayCode is 1, and
        // the default footer otherwise. Each branch leaves exactly one of the three footers
        // visible.
        if (AppState.getUserData().getBillSetting().getIsShowPayCode() == 0) {
            dialog_bill_print_bottom_pay.setVisibility(View.GONE);
            dialog_bill_print_bottom_default.setVisibility(View.GONE);
            dialog_bill_print_bottom_logo.setVisibility(View.VISIBLE);

        } else if (AppState.getUserData().getBillSetting().getIsShowPayCode() == 1) {
            dialog_bill_print_bottom_default.setVisibility(View.VISIBLE);
            dialog_bill_print_bottom_pay.setVisibility(View.GONE);
            dialog_bill_print_bottom_logo.setVisibility(View.GONE);

        } else if (AppState.getUserData().getBillSetting().getIsBindPayCode() == 1) {
            dialog_bill_print_bottom_pay.setVisibility(View.VISIBLE);
            dialog_bill_print_bottom_logo.setVisibility(View.GONE);
            dialog_bill_print_bottom_default.setVisibility(View.GONE);
            Glide.with(context).load(AppState.getUserData().getBillSetting().getPayCodeImagePath()).into(dialog_bill_print_pay);
        } else {
            dialog_bill_print_bottom_default.setVisibility(View.VISIBLE);
            dialog_bill_print_bottom_pay.setVisibility(View.GONE);
            dialog_bill_print_bottom_logo.setVisibility(View.GONE);

        }

        // The "other" line shows only when the setting text is non-null and non-empty, prefixed
        // with 其他:.
        if (AppState.getUserData().getBillSetting().getOtherInfo() != null && !AppState.getUserData().getBillSetting().getOtherInfo().isEmpty()) {
            dialog_bill_print_other.setVisibility(View.VISIBLE);
            dialog_bill_print_other.setText("其他:" + AppState.getUserData().getBillSetting().getOtherInfo());
        } else {
            dialog_bill_print_other.setVisibility(View.GONE);
        }


    }

    /**
     * Fills the header, totals, remark, contacts and time from the bill and the user settings. It
     * also starts the customer debt query, which fills the running-debt line later. Does nothing
     * when bill is null.
     */
    private void setData() {
        if (bill == null) {
            return;
        }

        ReceiptFormatter formatter = new ReceiptFormatter();
        formatter.formatReceipt(bill);
        bill = bill;

        // Queries debt totals by the bill's remark, the same value shown as the customer name.
        D_DebtorCount2 dd = new D_DebtorCount2(bill.getRemark(), 0, 0, true);

        dd.setOnOkListener(new D_DebtorCount2.OnOkListener() {
            @Override
            public void onOk(Map<Long, E_Debt> debt) {

                // Copies the map's values into a list; only the first value in the map's iteration
                // order is used below.
                List<E_Debt> oldRecord = new ArrayList<>();
                for (Long key : debt.keySet()) {
                    oldRecord.add(debt.get(key));
                }
                // The views are touched only inside runOnUiThread, because the listener's thread
                // is not guaranteed to be the UI thread.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (oldRecord.size() > 0) {
                            // Outstanding debt is debt_money minus back_money. The line reads
                            // previous + this bill = total: outstanding 150 and bill money 30 give
                            // 120+30=150. With no record, the line keeps its layout text.
                            double countOld = oldRecord.get(0).getDebt_money() - oldRecord.get(0).getBack_money();

                            dialog_bill_print_this_delt.setText(PublicTools.formatDoubleAsLength(countOld - bill.getMoney()) + "+" + PublicTools.formatDoubleAsLength(bill.getMoney()) + "=" + PublicTools.formatDoubleAsLength(countOld));
                        }


                    }
                });
            }
        });
        dd.start(new ArrayList<>());

        // Header: the unit goes in the address line, the title in the company line and the remark
        // in the customer line.
        dialog_bill_print_address.setText(bill.getUnit());
        dialog_bill_print_company_name.setText(bill.getTitle());
        dialog_bill_print_username.setText(bill.getRemark());

        // Running totals used when the count column is on. shoukuang is the piece count shown as
        // the total count, rec sums the balances of noted records, and totalWeight is the summed
        // weight.
        double totalWeight = 0;
        int i = 0;
        int rec = 0;
        int shoukuang = 0;

        if (AppState.getUserData().getBillSetting().getIsCountShowDevide() == 1) {
            for (AccountRecord r : bill.getOrders()) {
                if (!PublicTools.isNull(r.getNote()) && !r.getNote().equals("斤")) {
                    // Records whose note is set and is not "斤" count their budget as pieces, and
                    // their weight is per-piece weight times pieces. Each sum is cast to int, so
                    // fractions drop on every step: 2 + 1.5 gives 3.
                    shoukuang = (int) (shoukuang + r.getBudget());
                    rec = (int) (rec + r.getBalance());
                    totalWeight = totalWeight + r.getSortOrder() * r.getBudget();
                } else {
                    // Records with no note, or noted "斤", carry weight directly in budget; a
                    // nonzero balance (pieces) is added to the piece count.
                    totalWeight = totalWeight + r.getBudget();
                    if (r.getBalance() != 0) {
                        shoukuang = (int) (shoukuang + r.getBalance());
                    }
                }
                // The first record's unit is stored as the bill's note, which the time logic below
                // reads.
                if (i == 0) {
                    i++;
                    bill.setNote(r.getUnit());
                }

            }
            if (rec == 0) {
                dialog_bill_print_total_count.setText(PublicTools.formatDoubleAsLength(shoukuang));

            } else {
                dialog_bill_print_total_count.setText(PublicTools.formatDoubleAsLength(shoukuang));

            }

            dialog_bill_print_weight.setText(PublicTools.formatDoubleAsLength(totalWeight));


        } else {
            // With the count column setting off, both total fields are blank.
            dialog_bill_print_total_count.setText("");
            dialog_bill_print_weight.setText("");
        }
        // The total_weight field shows the additional money. The add_fee row shows the bill's
        // weight and is hidden when that weight is 0.
        dialog_bill_print_total_weight.setText("" + PublicTools.formatDoubleAsLength(bill.getAdditionalMoney()));
        if (bill.getWeight() == 0) {
            dialog_bill_print_add_fee.setVisibility(View.GONE);
            dialog_bill_print_add_fee_lable.setVisibility(View.GONE);
        } else {
            dialog_bill_print_add_fee.setText("" + PublicTools.formatDoubleAsLength(bill.getWeight()));
            dialog_bill_print_add_fee.setVisibility(View.VISIBLE);
            dialog_bill_print_add_fee_lable.setVisibility(View.VISIBLE);
        }

        // The remark line shows the bill's date field and is hidden when that field is null or
        // empty.
        if (bill.getDate() != null && !bill.getDate().isEmpty()) {
            dialog_bill_print_comment.setText("备注:" + PublicTools.notNull(bill.getDate()));
            dialog_bill_print_comment.setVisibility(View.VISIBLE);
        } else {
            dialog_bill_print_comment.setText("备注:" + PublicTools.notNull(bill.getDate()));
            dialog_bill_print_comment.setVisibility(View.GONE);
        }

        // Pledge total is the sum of (number minus back number) times price for each pledge: 5 out
        // and 2 back at price 10 add 50 - 20 = 30.
        double yaji = 0;
        for (E_Pledge p : bill.getPledgeHelper().getList()) {
            yaji = yaji + p.getNumber() * p.getPrice() - (p.getPledgeBackNumber() * p.getPrice());
        }

        // Grand total is additional money plus weight plus pledge total, e.g. 200 + 15 + 30 = 245.
        dialog_bill_print_zhis_total.setText(PublicTools.formatDoubleAsLength(bill.getAdditionalMoney() + bill.getWeight() + yaji));

        // The contact line appears only when there is more than one contact. Contacts marked
        // append are skipped. The first kept contact follows 联系人:, later ones are comma-separated,
        // and each has name and phone run together. If every contact is an append one, the line is
        // shown empty.
        if (AppState.getUserData().getContactList().size() > 1) {
            StringBuilder stringBuilder = new StringBuilder("");
            int contactCount = 0;
            for (E_Contact contact : AppState.getUserData().getContactList()) {
                if (contact.isAppend()) {
                    continue;
                }
                if (contactCount == 0) {
                    stringBuilder.append("联系人:");
                    stringBuilder.append(contact.getName());
                    stringBuilder.append(contact.getPhone());
                } else {
                    stringBuilder.append(",");
                    stringBuilder.append(contact.getName());
                    stringBuilder.append(contact.getPhone());

                }
                contactCount++;
            }
            dialog_bill_print_contact.setText(stringBuilder.toString());
            dialog_bill_print_contact.setVisibility(View.VISIBLE);

        } else {
            dialog_bill_print_contact.setVisibility(View.GONE);

        }


        // Sets the note again from the first order's unit, whatever the settings, so the time
        // branch below reads it. With no orders the note keeps its earlier value.
        int j = 0;
        for (AccountRecord r : bill.getOrders()) {
            if (j == 0) {
                bill.setNote(r.getUnit());
            }
            j++;
        }

        // Time line. With no bill setting, the note is shown as it is. Setting 0 parses the note
        // as yyyy-MM-dd HH:mm and shows it under 开单时间, leaving both texts unchanged if parsing
        // fails. Any other value shows the current time under 打印时间.
        if (AppState.getUserData().getBillSetting().isNull()) {
            dialog_bill_print_time.setText(bill.getNote());
        } else if (AppState.getUserData().getBillSetting().getIsShowPrintTime() == 0) {
            try {
                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // SimpleDateFormat.parse reads only as far as the pattern goes, so any extra text
                // after the minutes in the note is dropped from the shown time.
                Date billTime = dateFormatter.parse(bill.getNote());
                String formattedTime = dateFormatter.format(billTime);
                dialog_bill_print_time.setText(formattedTime);
                dialog_bill_print_time_lable.setText("开单时间");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Date currentDate = new Date();
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            dialog_bill_print_time_lable.setText("打印时间");

            try {

                String formattedTime = dateFormatter.format(currentDate);
                dialog_bill_print_time.setText(formattedTime);
                System.out.println("当前时间: " + formattedTime);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }

    /**
     * 调整字体大小
     */
    private void setFontSize() {
        // Converts fixed dp sizes to pixels with DisplayUtils and applies them with
        // COMPLEX_UNIT_PX, so each view gets exactly that pixel size. The variable names do not
        // give the dp value; for example, px16 holds 24 dp.
        int px16 = DisplayUtils.dpToPx(context, 24);
        int px18 = DisplayUtils.dpToPx(context, 39);
        int px19 = DisplayUtils.dpToPx(context, 27);
        int px20 = DisplayUtils.dpToPx(context, 29);
        int px22 = DisplayUtils.dpToPx(context, 33);
        int px24 = DisplayUtils.dpToPx(context, 36);
        int px20t = DisplayUtils.dpToPx(context, 30);
        Log.d("dddd", "px16=" + px16);
        Log.d("dddd", "px18=" + px19);
        Log.d("dddd", "px19=" + px20);
        Log.d("dddd", "px20=" + px20t);
        Log.d("dddd", "px22=" + px22);
        Log.d("dddd", "px24=" + px24);
        Log.d("dddd", "px26=" + px18);
        Log.d("dddd", "dp10=" + DisplayUtils.dpToPx(context, 10));
        Log.d("dddd", "dp20=" + DisplayUtils.dpToPx(context, 20));
        Log.d("dddd", "dp30=" + DisplayUtils.dpToPx(context, 30));
        // Header sizes: company name 39 dp, customer name 33 dp, address and time 24 dp.
        dialog_bill_print_address.setTextSize(TypedValue.COMPLEX_UNIT_PX, px16);
        dialog_bill_print_company_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, px18);
        dialog_bill_print_username.setTextSize(TypedValue.COMPLEX_UNIT_PX, px22);
        dialog_bill_print_time_lable.setTextSize(TypedValue.COMPLEX_UNIT_PX, px16);
        dialog_bill_print_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, px16);
        goods_lable.setTextSize(TypedValue.COMPLEX_UNIT_PX, px16);
        number_lable.setTextSize(TypedValue.COMPLEX_UNIT_PX, px16);
        price_lable.setTextSize(TypedValue.COMPLEX_UNIT_PX, px16);
        xiaoji_lable.setTextSize(TypedValue.COMPLEX_UNIT_PX, px16);
        // The summary label, totals and fee fields use 30 dp; the customer label uses 27 dp.
        huizong_lable.setTextSize(TypedValue.COMPLEX_UNIT_PX, px20t);
        kehu.setTextSize(TypedValue.COMPLEX_UNIT_PX, px19);
        dialog_bill_print_total_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, px20t);
        dialog_bill_print_weight.setTextSize(TypedValue.COMPLEX_UNIT_PX, px20t);
        dialog_bill_print_total_weight.setTextSize(TypedValue.COMPLEX_UNIT_PX, px20t);
        dialog_bill_print_add_fee_lable.setTextSize(TypedValue.COMPLEX_UNIT_PX, px20t);
        dialog_bill_print_add_fee.setTextSize(TypedValue.COMPLEX_UNIT_PX, px20t);
        dialog_bill_print_this_delt_lable.setTextSize(TypedValue.COMPLEX_UNIT_PX, px22);
        dialog_bill_print_this_delt.setTextSize(TypedValue.COMPLEX_UNIT_PX, px22);
        dialog_bill_print_contact.setTextSize(TypedValue.COMPLEX_UNIT_PX, px20);
        dialog_bill_print_other.setTextSize(TypedValue.COMPLEX_UNIT_PX, px20);
        // The six tips use 30 dp and the pay tip 36 dp.
        dialog_bill_print_tip1.setTextSize(TypedValue.COMPLEX_UNIT_PX, px20t);
        dialog_bill_print_tip2.setTextSize(TypedValue.COMPLEX_UNIT_PX, px20t);
        dialog_bill_print_tip3.setTextSize(TypedValue.COMPLEX_UNIT_PX, px20t);
        dialog_bill_print_tip4.setTextSize(TypedValue.COMPLEX_UNIT_PX, px20t);
        dialog_bill_print_tip5.setTextSize(TypedValue.COMPLEX_UNIT_PX, px20t);
        dialog_bill_print_tip6.setTextSize(TypedValue.COMPLEX_UNIT_PX, px20t);
        dialog_bill_print_tip_pay.setTextSize(TypedValue.COMPLEX_UNIT_PX, px24);

        int t28 = DisplayUtils.pxToDp(context, 28);
        int t32 = DisplayUtils.pxToDp(context, 32);
        int t36 = DisplayUtils.pxToDp(context, 36);
        int t38 = DisplayUtils.pxToDp(context, 38);
        int t40 = DisplayUtils.pxToDp(context, 40);
        int t44 = DisplayUtils.pxToDp(context, 44);
        int t48 = DisplayUtils.pxToDp(context, 48);
        int t52 = DisplayUtils.pxToDp(context, 52);
        Log.d("dddd", "t28=" + t28);
        Log.d("dddd", "t32=" + t32);
        Log.d("dddd", "t36=" + t36);
        Log.d("dddd", "t38=" + t38);
        Log.d("dddd", "t40=" + t40);
        Log.d("dddd", "t44=" + t44);
        Log.d("dddd", "t48=" + t48);
        Log.d("dddd", "t52=" + t52);
    }

    /**
     * TEXT gets a TimeViewHolder for group labels. RECORD and every other type, including
     * TEXT_IMAGE and IMAGE, whose cases only break, get a BillDetailViewHolder.
     */
    @Override
    public <V extends BaseViewHolder> V getViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_TEXT_IMAGE:

                break;
            case VIEW_TYPE_TEXT:
                return (V) new TimeViewHolder(parent);
            case VIEW_TYPE_IAMGE:

                break;
            case VIEW_TYPE_RECORD:
                return (V) new BillDetailViewHolder(parent);
            default:
                break;
        }
        return (V) new BillDetailViewHolder(parent);
    }

    /**
     * Fills the order list. printRank 0 adds the bill's orders as one flat run of record rows. Any
     * other value adds, for each summary in the bill's details, a label row followed by its item
     * rows, calling formatReceipt first when the details are null. A refresh clears the adapter
     * first and scrolls to the top.
     */
    public void getData(boolean refresh) {
        if (refresh) {
            mPage = 1;
        } else {
            mPage++;
        }

        // Reached on the second non-refresh call after a refresh (1, then 2, then 3). The
        // load-more error is shown and no rows are added.
        if (mPage == 3) {
            mAdapter.showLoadMoreError();
            return;
        }
        if (refresh) {
            mAdapter.clear();
        }

        if (AppState.getUserData().getPrintRank() == 0) {
            mAdapter.addAll(bill.getOrders(), VIEW_TYPE_RECORD);
        } else {
            if (bill.getDetails() == null) {
                ReceiptFormatter formatter = new ReceiptFormatter();
                formatter.formatReceipt(bill);
                bill = bill;
            }
            for (PledgeSummary p : bill.getDetails()) {
                mAdapter.add(p.getLabel(), VIEW_TYPE_TEXT);
                mAdapter.addAll(p.getItems(), VIEW_TYPE_RECORD);
            }
        }
        if (refresh) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Returns false when the constructor returned early without an activity, since the dialog was
     * then never created.
     */
    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * The confirm button passes true for succer; debt is the bill shown and bitmap is the receipt
     * picture.
     */
    public interface OnSelectListener {
        void onSelect(boolean succer, StockBill debt, Bitmap bitmap);
    }

    /**
     * Can be set after construction, because the listener is read only when confirm is clicked.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
