/*
 * Builds a dialog that lays out a debtor's bill as a printable page, then turns that page into a
 * bitmap. The constructor does the whole job in order: it creates and shows the dialog, sets the
 * window content and width, binds the views in initView, fills the RecyclerView with the bill's
 * details through getData, and fills the header, time, totals and contacts through setData. After
 * the dialog is shown, a posted task draws the laid-out root into the shared bitmap field and
 * hides the root, so the image view shows the snapshot instead. The confirm button hands the bill
 * and that bitmap to the registered OnSelectListener and closes the dialog; cancel only closes it.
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
import com.dravovia.notepad.entity.E_DebtDetail2;
import com.dravovia.notepad.utils.DisplayUtils;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_DebtorCount2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.AppState;
import unnamed.BluetoothPrintHelper;
import unnamed.DebtDetailViewHolder;
import unnamed.DebtorRecord;
import unnamed.TimeViewHolder;

/**
 * The class acts as the adapter's view-holder factory, so the adapter calls getViewHolder here for
 * each view type it needs.
 */
public class DialogDebtPrintView implements IViewHolderFactory {
    /**
     * The record being shown. setData writes the first detail's create time back into it, so the
     * caller's object is changed.
     */
    private DebtorRecord bill;
    private Dialog dialog;
    private Activity context;
    private ImageView outimage;
    private TextView dialog_bill_print_item_count;
    private TextView dialog_bill_print_address;
    private TextView dialog_bill_print_company_name;
    private TextView dialog_bill_print_username;
    private ImageView dialog_bill_print_logo;
    private LinearLayout dialog_bill_print_bottom_default;
    private ImageView dialog_bill_print_pay;
    private LinearLayout dialog_bill_print_bottom_logo;
    private LinearLayout dialog_bill_print_this_delt_linear;

    private TextView dialog_bill_print_tip1;
    private TextView dialog_bill_print_tip2;
    private TextView dialog_bill_print_tip3;
    private TextView dialog_bill_print_tip4;
    private TextView dialog_bill_print_tip5;
    private TextView dialog_bill_print_tip6;
    private TextView dialog_bill_print_tip_pay;
    private TextView dialog_bill_print_contact;
    private TextView dialog_bill_print_other;

    private TextView dialog_bill_print_this_delt;
    private LinearLayout dialog_bill_print_bottom_pay;
    private TextView dialog_bill_print_zhis_total;

    private TextView dialog_bill_print_time;
    private TextView dialog_bill_print_time_lable;
    private TextView delt_time;

    private LinearLayout dialog_bill_print_root;
    private A_WriteViewPager a_WriteViewPager;

    private TextView kehu;
    private TextView yinfu;
    private TextView yinhuan;
    private TextView xiaqian;

    private TextView heji;
    private TextView zongqian;

    private RecyclerView mRecyclerView;
    private CustomMultiTypeAdapter mAdapter;

    /**
     * Snapshot of the rendered page. It stays null until the posted capture task runs after the
     * dialog is shown, and toDisplay passes on whatever it holds at that moment.
     */
    private  Bitmap bitmap;

    private int mPage = 0;

    /**
     * Distinct flag values for adapter items. getViewHolder maps VIEW_TYPE_TEXT to a
     * TimeViewHolder and every other value, RECORD included, to a DebtDetailViewHolder; getData
     * adds only RECORD items.
     */
    private final int VIEW_TYPE_TEXT = 0x0100;
    private final int VIEW_TYPE_IAMGE = 0x0200;
    private final int VIEW_TYPE_TEXT_IMAGE = 0x0400;
    private final int VIEW_TYPE_RECORD = 0x0800;

    /**
     * When PublicTools.getActivity() returns null the constructor stops here, so no dialog is
     * built and every view field stays null.
     */
    public DialogDebtPrintView(DebtorRecord bill) {
        this.context = PublicTools.getActivity();
        this.bill = bill;
        if (context == null) {
            return;
        }

        // a_WriteViewPager is set only when the current activity is that type; it is the context
        // given to the layout manager and the adapter below.
        if (context instanceof A_WriteViewPager) {
            a_WriteViewPager = (A_WriteViewPager) context;
        }

        // The content view is set on the window after show(), because AlertDialog installs its own
        // layout when first shown and a later setContentView replaces it.
        dialog = new AlertDialog.Builder(context).create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
            }
        });
        // The capture is posted to the root view so it runs after the root has been laid out;
        // before layout its width and height are zero, and Bitmap.createBitmap rejects zero sizes.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                dialog_bill_print_root.post(() -> {
                    captureBitmap();
                });
            }

            // Draws the root onto a white-filled ARGB_8888 bitmap of the root's own pixel size,
            // hides the root and shows the bitmap in outimage, scaled to the window width.
            private void captureBitmap() {
                // 创建一个空的Bitmap对象
                bitmap = Bitmap.createBitmap(dialog_bill_print_root.getWidth(), dialog_bill_print_root.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE); // 填充背景（如果需要的话）
                dialog_bill_print_root.draw(canvas);
                // INVISIBLE keeps the root's space in the layout, unlike GONE, so the dialog does
                // not collapse around the image shown beneath it.
                dialog_bill_print_root.setVisibility(View.INVISIBLE);
                // 显示图片（可选）
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) outimage.getLayoutParams();
                // The image is 76% of AppState.getScreenWidth(), the same width the window gets
                // below. Its height keeps the bitmap's aspect ratio: page 1000 gives width 760,
                // and a 500x800 bitmap then gives height 760*800/500 = 1216. Multiplying before
                // dividing keeps integer truncation to the last step.
                int pageWidth = AppState.getScreenWidth();
                linearParams.width = pageWidth * 76/100;
                linearParams.height = (linearParams.width * bitmap.getHeight()) / bitmap.getWidth();
                outimage.setLayoutParams(linearParams);
                outimage.setImageBitmap(bitmap);
            }
        });
        dialog.show();








        // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets views in the dialog take
        // focus and the soft keyboard. The transparent background is then replaced by the rounded
        // white shape.
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCanceledOnTouchOutside(false);
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        window.setContentView(R.layout.dialog_debt_print_view);

        window.setGravity(Gravity.CENTER); // 设置对话框在屏幕中间显示

        WindowManager.LayoutParams lp = window.getAttributes();

        // The window is 76% of the screen width and wraps its content in height; a 1080-pixel
        // screen gives 1080*76/100 = 820 pixels, the same width the snapshot image is given.
        int pageWidth = AppState.getScreenWidth();
        lp.width = pageWidth * 76/100;
        Log.d("dddd","lp.width="+lp.width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Changes to the attributes object take effect only once they are passed back through
        // setAttributes.
        window.setAttributes(lp); // 将布局参数应用到窗口


        // initView must run before getData and setData, because both write into the views it
        // binds.
        initView(window);

        mRecyclerView = window.findViewById(R.id.recycleview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(a_WriteViewPager));
        mAdapter = new CustomMultiTypeAdapter(a_WriteViewPager);
        mAdapter.setViewHolderFactory(this);
        mRecyclerView.setAdapter(mAdapter);
        // With nested scrolling off and the height later set to the full scroll range, the list
        // shows every row inside the page rather than scrolling, so all rows end up in the
        // captured bitmap.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.post(() -> {
            adjustRecyclerHeight();
        });


        // getData runs before setData because setData reads mAdapter.getItemCount() for the count
        // label.
        getData(true);

        setData();

        // With Bluetooth printing enabled the confirm button is relabelled as share; the click
        // action below is the same in both cases.
        if(BluetoothPrintHelper.isEnabled()) {
            Button button = (Button) window.findViewById(R.id.dialog_bill_setting_btn_sure);
            button.setText("分享");
        }
        window.findViewById(R.id.dialog_bill_setting_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDisplay();

            }
        });

        window.findViewById(R.id.dialog_bill_setting_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sets the RecyclerView's height to computeVerticalScrollRange(), the total height of its
     * laid-out content, so it stops being a scrolling viewport. The cast requires the view's
     * parent to be a LinearLayout.
     */
    private void adjustRecyclerHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                mRecyclerView.getLayoutParams();
        params.height = mRecyclerView.computeVerticalScrollRange();
        mRecyclerView.setLayoutParams(params);
    }

    /**
     * Binds every view from the dialog window, then picks which bottom section to show and whether
     * to show the extra-info line, based on the user's bill settings.
     */
    private void initView(Window window) {
        outimage = window.findViewById(R.id.outimage);

        dialog_bill_print_bottom_default = (LinearLayout) window.findViewById(R.id.dialog_bill_print_bottom_default);

        dialog_bill_print_item_count = (TextView) window.findViewById(R.id.dialog_bill_print_item_count);
        dialog_bill_print_root = (LinearLayout) window.findViewById(R.id.dialog_bill_print_root);
        dialog_bill_print_address = (TextView) window.findViewById(R.id.dialog_bill_print_address);
        dialog_bill_print_company_name = (TextView) window.findViewById(R.id.dialog_bill_print_company_name);
        dialog_bill_print_username = (TextView) window.findViewById(R.id.dialog_bill_print_username);
        dialog_bill_print_time = (TextView) window.findViewById(R.id.dialog_bill_print_time);
        dialog_bill_print_zhis_total = (TextView) window.findViewById(R.id.dialog_bill_print_zhis_total);
        dialog_bill_print_contact = (TextView) window.findViewById(R.id.dialog_bill_print_contact);
        dialog_bill_print_this_delt = (TextView) window.findViewById(R.id.dialog_bill_print_this_delt);
        dialog_bill_print_this_delt_linear = (LinearLayout) window.findViewById(R.id.dialog_bill_print_this_delt_linear);
        dialog_bill_print_bottom_pay = (LinearLayout) window.findViewById(R.id.dialog_bill_print_bottom_pay);
        dialog_bill_print_bottom_logo = (LinearLayout) window.findViewById(R.id.dialog_bill_print_bottom_logo);
        dialog_bill_print_pay = (ImageView) window.findViewById(R.id.dialog_bill_print_pay);
        dialog_bill_print_logo = (ImageView) window.findViewById(R.id.dialog_bill_print_logo);

        dialog_bill_print_time_lable = (TextView) window.findViewById(R.id.dialog_bill_print_time_lable);
        dialog_bill_print_other = (TextView) window.findViewById(R.id.dialog_bill_print_other);

        kehu = (TextView) window.findViewById(R.id.kehu);
        yinfu = (TextView) window.findViewById(R.id.yinfu);
        yinhuan = (TextView) window.findViewById(R.id.yihuan);
        xiaqian = (TextView) window.findViewById(R.id.xiaqian);

        delt_time = (TextView) window.findViewById(R.id.delt_time);
        heji = (TextView) window.findViewById(R.id.heji);
        zongqian = (TextView) window.findViewById(R.id.zongqian);

        dialog_bill_print_tip1 = (TextView) window.findViewById(R.id.dialog_bill_print_tip1);
        dialog_bill_print_tip2 = (TextView) window.findViewById(R.id.dialog_bill_print_tip2);
        dialog_bill_print_tip3 = (TextView) window.findViewById(R.id.dialog_bill_print_tip3);
        dialog_bill_print_tip4 = (TextView) window.findViewById(R.id.dialog_bill_print_tip4);
        dialog_bill_print_tip5 = (TextView) window.findViewById(R.id.dialog_bill_print_tip5);
        dialog_bill_print_tip6 = (TextView) window.findViewById(R.id.dialog_bill_print_tip6);
        dialog_bill_print_tip_pay = (TextView) window.findViewById(R.id.dialog_bill_print_tip_pay);

        // isShowPayCode 0 shows only the logo section and 1 only the default section. Any other
        // value shows the pay-code section when isBindPayCode is 1 and the default section
        // otherwise, so exactly one section is visible in every case.
        if(AppState.getUserData().getBillSetting().getIsShowPayCode()==0){
            dialog_bill_print_bottom_pay.setVisibility(View.GONE);
            dialog_bill_print_bottom_default.setVisibility(View.GONE);
            dialog_bill_print_bottom_logo.setVisibility(View.VISIBLE);
        }else if(AppState.getUserData().getBillSetting().getIsShowPayCode()==1){
            dialog_bill_print_bottom_default.setVisibility(View.VISIBLE);
            dialog_bill_print_bottom_pay.setVisibility(View.GONE);
            dialog_bill_print_bottom_logo.setVisibility(View.GONE);
        }else{
            if(AppState.getUserData().getBillSetting().getIsBindPayCode()==1){
                dialog_bill_print_bottom_pay.setVisibility(View.VISIBLE);
                dialog_bill_print_bottom_logo.setVisibility(View.GONE);
                dialog_bill_print_bottom_default.setVisibility(View.GONE);

                // 设置二维码
                Glide.with(context).load(AppState.getUserData().getBillSetting().getPayCodeImagePath()).into(dialog_bill_print_pay);
            }else{
                dialog_bill_print_bottom_default.setVisibility(View.VISIBLE);
                dialog_bill_print_bottom_pay.setVisibility(View.GONE);
                dialog_bill_print_bottom_logo.setVisibility(View.GONE);
            }
        }

        // The extra-info line is hidden when the setting is null or empty; otherwise the text is
        // prefixed with its label.
        if(AppState.getUserData().getBillSetting().getOtherInfo()==null||AppState.getUserData().getBillSetting().getOtherInfo().isEmpty()){
            dialog_bill_print_other.setVisibility(View.GONE);
        }else{
            dialog_bill_print_other.setVisibility(View.VISIBLE);
            dialog_bill_print_other.setText("其他:"+AppState.getUserData().getBillSetting().getOtherInfo());
        }

    }

    /**
     * Fills the header, time, running debt, total, item count and contacts. With a null bill
     * nothing is filled and the layout's values stay.
     */
    private void setData() {
        if (bill == null) {
            return;
        }

        dialog_bill_print_address.setText(bill.getAddress());
        dialog_bill_print_company_name.setText(bill.getStallName());
        dialog_bill_print_username.setText(bill.getCustomerName());
        int i = 0;
        // Only the first detail's create time is copied into the time. With no details the time
        // keeps whatever it held.
        for (E_DebtDetail2 e_debtDetail2 : bill.getDetails()) {
            if (i == 0) {
                bill.setTime(e_debtDetail2.getCreateTime());
            }
            i++;
        }

        // With no bill setting the raw time is shown. Otherwise isShowPrintTime == 0 shows the
        // bill's time as the open time, and any other value shows the current time as the print
        // time.
        if(AppState.getUserData().getBillSetting().isNull()){
            dialog_bill_print_time.setText(bill.getTime());
        }else {
            if(AppState.getUserData().getBillSetting().getIsShowPrintTime()==0) {
                // The time is parsed and then formatted with the same pattern, which re-emits it
                // in zero-padded form and drops any text after the minutes. If parsing fails, the
                // exception is caught and both the time text and its label keep their layout
                // values.
                try {
                    // 创建用于解析的 SimpleDateFormat 对象
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                    // 将字符串解析为 Date 对象
                    Date date = inputFormat.parse(bill.getTime());

                    // 创建用于格式化的 SimpleDateFormat 对象
                    SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                    // 将 Date 对象格式化为字符串
                    String formattedDate = outputFormat.format(date);

                    dialog_bill_print_time.setText(formattedDate);
                    dialog_bill_print_time_lable.setText("开单时间");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // 获取当前时间
                Date now = new Date();

                // 创建用于格式化的 SimpleDateFormat 对象
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                // The label is set before the time is formatted, so it shows print time even if
                // formatting fails.
                dialog_bill_print_time_lable.setText("打印时间");
                try {
                    // 将 Date 对象格式化为字符串
                    String formattedDate = outputFormat.format(now);

                    // 输出结果
                    dialog_bill_print_time.setText(formattedDate);
                    System.out.println("当前时间: " + formattedDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Looks up the customer's debt records by name. Results arrive in the listener, and every
        // view change is posted through runOnUiThread.
        D_DebtorCount2 d = new D_DebtorCount2(bill.getCustomerName(), 0L, 0L, true);
        d.setOnOkListener(new D_DebtorCount2.OnOkListener() {
            @Override
            public void onOk(Map<Long, E_Debt> map) {
                // The map values are gathered in the map's key order, and only the first one is
                // used below.
                List<E_Debt> data = new ArrayList<>();
                for (Long id : map.keySet()) {
                    data.add(map.get(id));
                }

                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data.size() > 0) {
                            // rr is the first record's debt minus its repaid amount, and the text
                            // reads previous+this=total. For debt 500, repaid 200 and bill money
                            // 120, rr is 300 and the numbers shown are 180, 120 and 300 before
                            // formatting.
                            double rr = data.get(0).getDebt_money() - data.get(0).getBack_money();
                            dialog_bill_print_this_delt.setText(PublicTools.formatDoubleAsLength(rr - bill.getMoney()) + "+" + PublicTools.formatDoubleAsLength(bill.getMoney()) + "=" + PublicTools.formatDoubleAsLength(rr));
                        } else {
                            // With no records, only this bill's money is shown.
                            dialog_bill_print_this_delt.setText("" + PublicTools.formatDoubleAsLength(bill.getMoney()));
                        }
                    }
                });
            }
        });
        d.start(new ArrayList<>());
        // The total is set at once and does not wait for the debt lookup's callback.
        dialog_bill_print_zhis_total.setText(PublicTools.formatDoubleAsLength(bill.getMoney()));
        dialog_bill_print_item_count.setText("已选" + mAdapter.getItemCount() + "单");
        // Contacts appear only when the list has more than one entry. Only entries with isAppend
        // false are joined: the first after the label and the rest comma-separated, each name
        // followed directly by its phone. If every entry is appended, the line stays visible but
        // empty.
        if (AppState.getUserData().getContactList().size() > 1) {
            StringBuilder builder = new StringBuilder();
            int index = 0;
            for (E_Contact e_contact : AppState.getUserData().getContactList()) {
                if (e_contact.isAppend() == false) {
                    if (index == 0) {
                        builder.append("联系人:");
                        builder.append(e_contact.getName());
                        builder.append(e_contact.getPhone());
                    } else {
                        builder.append(",");
                        builder.append(e_contact.getName());
                        builder.append(e_contact.getPhone());
                    }
                    index += 1;
                }
            }
            dialog_bill_print_contact.setText(builder.toString());
            dialog_bill_print_contact.setVisibility(View.VISIBLE);
        } else {
            dialog_bill_print_contact.setVisibility(View.GONE);
        }
    }

    /**
     * Converts fixed dp sizes to pixels for this screen's density and applies them in pixel units
     * to each text view; a second group of px-to-dp conversions is only logged.
     */
    private void setFontSize() {
        // The pxNN names do not give the sizes; the dp argument does, so px16 holds 24 dp in
        // pixels and px18 holds 39 dp.
        int px16 = DisplayUtils.dpToPx(context, 24);
        int px18 = DisplayUtils.dpToPx(context, 39);
        int px19 = DisplayUtils.dpToPx(context, 27);
        int px20 = DisplayUtils.dpToPx(context, 29);
        int px22 = DisplayUtils.dpToPx(context, 33);
        int px26 = DisplayUtils.dpToPx(context, 36);
        int px30= DisplayUtils.dpToPx(context, 30);

        Log.d("dddd","px16="+px16);
        Log.d("dddd","px18="+px19);
        Log.d("dddd","px19="+px20);
        Log.d("dddd","px20="+px30);
        Log.d("dddd","px22="+px22);
        Log.d("dddd","px26="+px18);

        dialog_bill_print_address.setTextSize(TypedValue.COMPLEX_UNIT_PX, px16);

        dialog_bill_print_company_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, px18);
        dialog_bill_print_username.setTextSize(TypedValue.COMPLEX_UNIT_PX, px22);

        dialog_bill_print_time_lable.setTextSize(TypedValue.COMPLEX_UNIT_PX, px16);
        dialog_bill_print_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, px16);

        kehu.setTextSize(TypedValue.COMPLEX_UNIT_PX, px16);
        yinfu.setTextSize(TypedValue.COMPLEX_UNIT_PX, px16);
        yinhuan.setTextSize(TypedValue.COMPLEX_UNIT_PX, px16);
        xiaqian.setTextSize(TypedValue.COMPLEX_UNIT_PX, px16);

        delt_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, px16);
        heji.setTextSize(TypedValue.COMPLEX_UNIT_PX, px22);

        dialog_bill_print_item_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, px20);
        dialog_bill_print_zhis_total.setTextSize(TypedValue.COMPLEX_UNIT_PX, px18);
        zongqian.setTextSize(TypedValue.COMPLEX_UNIT_PX, px22);
        dialog_bill_print_this_delt.setTextSize(TypedValue.COMPLEX_UNIT_PX, px22);

        dialog_bill_print_contact.setTextSize(TypedValue.COMPLEX_UNIT_PX, px20);
        dialog_bill_print_other.setTextSize(TypedValue.COMPLEX_UNIT_PX, px20);

        dialog_bill_print_this_delt.setTextSize(TypedValue.COMPLEX_UNIT_PX, px22);

        dialog_bill_print_tip1.setTextSize(TypedValue.COMPLEX_UNIT_PX, px30);
        dialog_bill_print_tip2.setTextSize(TypedValue.COMPLEX_UNIT_PX, px30);
        dialog_bill_print_tip3.setTextSize(TypedValue.COMPLEX_UNIT_PX, px30);
        dialog_bill_print_tip4.setTextSize(TypedValue.COMPLEX_UNIT_PX, px30);
        dialog_bill_print_tip5.setTextSize(TypedValue.COMPLEX_UNIT_PX, px30);
        dialog_bill_print_tip6.setTextSize(TypedValue.COMPLEX_UNIT_PX, px30);

        dialog_bill_print_tip_pay.setTextSize(TypedValue.COMPLEX_UNIT_PX, px26);











        // These px-to-dp results go only to the log and are applied to no view.
        int px28 = DisplayUtils.pxToDp(context, 28);
        int px32 = DisplayUtils.pxToDp(context, 32);
        int px36 = DisplayUtils.pxToDp(context, 36);
        int px38 = DisplayUtils.pxToDp(context, 38);
        int px40 = DisplayUtils.pxToDp(context, 40);
        int px44 = DisplayUtils.pxToDp(context, 44);
        int px48 = DisplayUtils.pxToDp(context, 48);
        int px52 = DisplayUtils.pxToDp(context, 52);

        Log.d("dddd","t28="+px28);
        Log.d("dddd","t32="+px32);
        Log.d("dddd","t36="+px36);
        Log.d("dddd","t38="+px38);
        Log.d("dddd","t40="+px40);
        Log.d("dddd","t44="+px44);
        Log.d("dddd","t48="+px48);
        Log.d("dddd","t52="+px52);

    }

    /**
     * Resets mPage to 1 and adds all of the bill's details as RECORD items. With refresh true the
     * adapter is cleared first and the list scrolls to the top; with false the details are
     * appended again after the existing items.
     */
    public void getData(boolean refresh) {
        mPage = 1;
        if (refresh) {
            mAdapter.clear();
        }
        mAdapter.addAll(bill.getDetails(), VIEW_TYPE_RECORD);
        if (refresh) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public <V extends BaseViewHolder> V getViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_TEXT:
                return (V) new TimeViewHolder(parent);
            case VIEW_TYPE_RECORD:
            default:
                return (V) new DebtDetailViewHolder(parent);
        }
    }


    /**
     * Optional receiver for the confirm action; with none set, confirming only closes the dialog.
     */
    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Always reports true together with the bill and the current bitmap, then dismisses the dialog
     * whether or not a listener is set.
     */
    public void toDisplay() {
        if (onSelectListener != null) {
            onSelectListener.onSelect(true, bill,bitmap);
        }
        dialog.dismiss();
    }

    /**
     * Receives the shown record and its page snapshot when the user confirms.
     */
    public interface OnSelectListener {
        void onSelect(boolean result, DebtorRecord record,Bitmap bitmap);
    }
}
