/*
 * Shows a dialog that either creates a new book or edits the one passed to the constructor, where
 * null means create. The constructor builds the window, the cover grid, the address pickers and
 * the one- or two-column layout choice, then wires the buttons. In create mode the dialog has two
 * steps tracked by createStatus: name and cover first, then settings; onSureClick advances or
 * submits, and cancel steps back. submit reads the shared state (checkedIndex, singleLine, the
 * radio buttons and address text), then either updates the existing book or inserts a new row. It
 * then calls onSelectListener and dismisses.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager;
import com.dravovia.notepad.entity.E_Book;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.SoftKeyHelper;
import com.dravovia.notepad.utils.keyboard.KeyboardUtilKt;
import com.dravovia.notepad.utils.sqlite.dao.D_Book;
import com.dravovia.notepad.utils.sqlite.dao.D_WorkUpdateLog;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_Book;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.BaseRecyclerAdapter;
import unnamed.CommonViewHolder;
import unnamed.DialogBookClickListener;
import unnamed.SpacingDecoration;

public class DialogBookNew {
    private final Activity context;
    private Dialog alertDialog;
    /**
     * Step of the create flow: 0 while the name and cover view is shown, 1 once the settings view
     * replaces it; only read when isNewCreate is true.
     */
    private int createStatus;
    private BaseRecyclerAdapter<E_Book> ad_book;
    private List<E_Book> list_book;
    private MyEditTextOverLength edt_name;
    /**
     * Starts from the user's saved default (getNewBookLine, 0 meaning two-line). An edited book's
     * own setting replaces it, and tapping the layout containers changes it. A new book is saved
     * with this value, which also becomes the next default.
     */
    private boolean singleLine = false;
    private E_Book e_book;
    /**
     * Index into list_book of the chosen cover. In create mode it keeps the int default 0, which
     * matches item 0 being pre-checked in initRecycler; in edit mode it is -1 when no cover
     * matches.
     */
    private int checkedIndex;
    private TextView tv_address;
    private TextView tv_address_modify;
    private RadioButton cb_self, cb_self_modify, cb_agency_modify;
    private OnSelectListener onSelectListener;
private TextView writeModeTv;
    private boolean isNewCreate;

    /**
     * Returns early with no dialog when there is no current activity, leaving every view field
     * null.
     */
    public DialogBookNew(E_Book e_book) {
        context = PublicTools.getActivity();
        if (context == null) {
            return;
        }
        if(AppState.userData.getNewBookLine() == 0){
            singleLine = false;
        }else {
            singleLine = true;
        }
        if (e_book == null) {
            this.isNewCreate = true;
        } else {
            this.isNewCreate = false;
        }
        this.e_book = e_book;
        alertDialog = new AlertDialog.Builder(context).create();
        // The AlertDialog is shown first so it installs its own layout before setContentView
        // below; content set earlier would be replaced when the dialog shows.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing these two flags lets the EditText in the AlertDialog take focus and bring up
        // the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
        window.setContentView(R.layout.dialog_create_book);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // For a 1080x2400 screen: width 756, height 1200 when creating and 1560 when editing,
        // where the extra settings rows are visible.
        layoutParams.width = AppState.getScreenWidth() * 70 / 100;
        layoutParams.height = AppState.getScreenHeight() * (isNewCreate ? 50 : 65) / 100;
        window.setAttributes(layoutParams);

        edt_name = (MyEditTextOverLength) window.findViewById(R.id.dialog_create_book_edt_name);
        edt_name.setMaxLength(8);

        TextView tv_nameNumber = (TextView) window.findViewById(R.id.dialog_create_book__tv_nameNumber2);
        edt_name.setOnTextChangedListener(() -> {
            // Shows the current length against the cap of 8, e.g. "3/8".
            tv_nameNumber.setText(edt_name.length() + "/8");
        });


        RecyclerView recycler_book = (RecyclerView) window.findViewById(R.id.dialog_create_book_recycler);
        initRecycler(recycler_book);

        // This must run after initRecycler, which creates list_book. If no cover matches the
        // book's face, every item stays unchecked and checkedIndex stays -1, so saving keeps the
        // book's own cover.
        if (e_book != null) {
            edt_name.setText(e_book.getName());
            // Matching compares the face resource name strings, so the edited book's face must use
            // the same naming as initRecycler to be found.
            checkedIndex = -1;
            for (int index = 0; index < list_book.size(); index++) {
                E_Book bean = list_book.get(index);
                if (bean.getBookFace().equals(e_book.getBookFace())) {
                    bean.setIsChecked(1);
                    checkedIndex = index;
                } else {
                    bean.setIsChecked(0);
                }
            }
            ad_book.notifyDataSetChanged();
        }

        tv_address = (TextView) window.findViewById(R.id.dialog_page_setting_tv_address);
        setAddressListener(tv_address);
        tv_address_modify = (TextView) window.findViewById(R.id.dialog_page_setting_tv_address_modify);
        setAddressListener(tv_address_modify);

        TextView tv_title = (TextView) window.findViewById(R.id.dialog_title);
        TextView tv_hint = window.findViewById(R.id.dialog_hint);
        // Only fills the hint; it stays hidden until the create flow reaches the settings step.
        builderHint(tv_hint);

        LinearLayoutCompat llLayoutName = window.findViewById(R.id.name_container);
        LinearLayoutCompat llLayoutInfo = window.findViewById(R.id.info_container);
        LinearLayoutCompat llLayoutInfoTwo = window.findViewById(R.id.two_column_container);
        LinearLayoutCompat llLayoutInfoOne = window.findViewById(R.id.single_column_container);

        LinearLayout setting_address_container = window.findViewById(R.id.modify_setting_address_container);
        LinearLayout setting_mode_container = window.findViewById(R.id.modify_setting_mode_container);
        LinearLayout setting_write_mode_container = window.findViewById(R.id.modify_setting_write_mode_container);

        cb_self = (RadioButton) window.findViewById(R.id.dialog_page_setting_rb_self);
        cb_self_modify = (RadioButton) window.findViewById(R.id.dialog_page_setting_rb_self_modify);
        cb_agency_modify = (RadioButton) window.findViewById(R.id.dialog_page_setting_rb_agency_modify);
        writeModeTv = window.findViewById(R.id.dialog_page_setting_mode_tv);

        // Edit mode shows the address, mode and write-mode rows filled from the book. The book's
        // getSingleLine overrides the default taken from user data.
        if (!isNewCreate) {
            setting_address_container.setVisibility(View.VISIBLE);
            setting_mode_container.setVisibility(View.VISIBLE);
            setting_write_mode_container.setVisibility(View.VISIBLE);

            tv_address_modify.setText(e_book.getGoodsAddress());
            // Mode 0 checks the self option and 1 the agency option; any other value leaves both
            // unchecked.
            cb_self_modify.setChecked(e_book.getMode() == 0);
            cb_agency_modify.setChecked(e_book.getMode() == 1);
            // Shows "single-row table" when getSingleLine is 1, otherwise "double-row table".
            writeModeTv.setText(e_book.getSingleLine() == 1 ? "单行表格"   : "双行表格");

            if (e_book.getSingleLine() == 1) {
                singleLine = true;
            } else {
                singleLine = false;
            }
        }

        // Highlights whichever layout container matches the starting singleLine value.
        if (singleLine) {
            selector(llLayoutInfoOne, true);
        } else {
            selector(llLayoutInfoTwo, true);
        }

        // The two containers act as a pair: each tap sets singleLine and flips both selected
        // states so only one shows as chosen.
        llLayoutInfoTwo.setOnClickListener(view -> {
            singleLine = false;
            selector(llLayoutInfoTwo, true);
            selector(llLayoutInfoOne, false);
        });

        llLayoutInfoOne.setOnClickListener(view -> {
            singleLine = true;
            selector(llLayoutInfoTwo, false);
            selector(llLayoutInfoOne, true);
        });

        Button btn_cancel = (Button) window.findViewById(R.id.dialog_create_book_btn_cancel);
        View btn_sure = window.findViewById(R.id.dialog_create_book_btn_sure);

        // The confirm listener is given this dialog plus the views and window that onSureClick
        // needs to switch steps.
        btn_sure.setOnClickListener(new DialogBookClickListener(this,tv_title,tv_hint,llLayoutName,llLayoutInfo,btn_cancel,layoutParams,window) );
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In create step 1, cancel goes back to step 0: hint hidden, name view restored,
                // button relabelled "cancel", title "choose cover" and height back to 50%.
                // Anywhere else it closes the dialog.
                if (isNewCreate) {
                    if (createStatus == 1) {
                        createStatus = 0;
                        tv_hint.setVisibility(View.GONE);
                        llLayoutName.setVisibility(View.VISIBLE);
                        llLayoutInfo.setVisibility(View.GONE);
                        btn_cancel.setText("取消");
                        tv_title.setText("选择封皮");
                        layoutParams.height = AppState.getScreenHeight() * 50 / 100;
                        window.setAttributes(layoutParams);
                    } else {
                        alertDialog.dismiss();
                    }
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        edt_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action calls submit directly, whatever step the create flow
                // is on. Returning false lets the default editor handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submit();
                }
                return false;
            }
        });

        if (isNewCreate) {
            // Create mode only: the keyboard is requested 500 ms later, once the dialog is on
            // screen.
            edt_name.postDelayed(() -> showKeyboard(), 500);
        }
    }

    /**
     * In "每个账本最高可创建500篇记账页" characters 9 to 12 are "500", which is drawn 1.1x larger in #FF5733.
     */
    private void builderHint(TextView tv_hint) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("每个账本最高可创建500篇记账页");
        spannableStringBuilder.setSpan(new RelativeSizeSpan(1.1f), 9, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5733")), 9, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_hint.setText(spannableStringBuilder);
    }

    /**
     * Builds eight covers named ic_book_0 to ic_book_7 for write pattern 0, otherwise ic_book_k0
     * to ic_book_k7, with item 0 pre-checked. It shows them in a three-column grid spaced by 20.
     * It must run before anything reads list_book or ad_book.
     */
    private void initRecycler(RecyclerView recycler_book) {
        list_book = new ArrayList<>();
        if (AppState.getUserData().getWritePattern() == 0) {
            for (int i = 0; i < 8; i++) {
                E_Book bean = new E_Book();
                if (i == 0) {
                    bean.setIsChecked(1);
                }
                bean.setBookFace("ic_book_" + i);
                list_book.add(bean);
            }
        } else {
            for (int i = 0; i < 8; i++) {
                E_Book bean = new E_Book();
                if (i == 0) {
                    bean.setIsChecked(1);
                }
                bean.setBookFace("ic_book_k" + i);
                list_book.add(bean);
            }
        }

        ad_book = new BaseRecyclerAdapter<E_Book>(context, list_book, R.layout.ad_book) {
            @Override
            public void convert(CommonViewHolder holder, E_Book bean, int position) {
                // Both branches use the same padding; only the background differs, with a shade
                // behind the checked cover.
                if (bean.getIsChecked() == 1) {
                    holder.getView(R.id.ad_book_ll_main).setPadding(15, 15, 15, 15);
                    holder.getView(R.id.ad_book_ll_main).setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_book_shade));
                } else {
                    holder.getView(R.id.ad_book_ll_main).setPadding(15, 15, 15, 15);
                    holder.getView(R.id.ad_book_ll_main).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bg_null));
                }

                MyBookFace img_bookFace = (MyBookFace) holder.getView(R.id.ad_book_img_bookFace);
                // Turns the face name into a mipmap id; 0 means no such resource and the image is
                // not set.
                int mipmap = PublicTools.getMipmap(context, bean.getBookFace());
                if (mipmap != 0) {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), mipmap);
                    img_bookFace.setImageBitmap(bitmap);
                }
                TextView tv_time = (TextView) holder.getView(R.id.ad_book_tv_time);
                tv_time.setVisibility(View.GONE);
            }
        };
        recycler_book.setLayoutManager(new WrapContentGridLayoutManager(context, 3));
        recycler_book.addItemDecoration(new SpacingDecoration(20));
        recycler_book.setAdapter(ad_book);

        ad_book.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Single selection: the tapped item is checked and every other item unchecked.
                // checkedIndex then records it for submit.
                for (int i = 0; i < list_book.size(); i++) {
                    if (position == i) {
                        list_book.get(i).setIsChecked(1);
                    } else {
                        list_book.get(i).setIsChecked(0);
                    }
                }
                ad_book.notifyDataSetChanged();
                checkedIndex = position;
            }
        });
    }

    private void showKeyboard() {
        KeyboardUtilKt.showKeyBoard(edt_name);
    }

    /**
     * Sets the container's selected state to select; a container with no children is left
     * unchanged.
     */
    private void selector(LinearLayoutCompat linearLayout, boolean select) {
        int sum = linearLayout.getChildCount();
        if (sum > 0) {
            for (int i = 0; i < sum; i++) {
                linearLayout.setSelected(select);
            }
        }
    }

    /**
     * Opens the address picker preset from the text, which is read as "province/city/district".
     * With fewer parts, the missing ones stay empty because the index exception is ignored; e.g.
     * "A/B" gives p "A", c "B", q "". The picked values are written back joined by "/".
     */
    private void setAddressListener(TextView tv_address) {
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String p = "";
                String c = "";
                String q = "";
                String address = tv_address.getText().toString();
                String[] addressAll = address.split("/");
                try {
                    p = addressAll[0];
                    c = addressAll[1];
                    q = addressAll[2];
                } catch (Exception e) {
                }

                MyDialogSelectAddress myDialogSelectAddress = new MyDialogSelectAddress(context, p, c, q);
                myDialogSelectAddress.setOnSelectListener(new MyDialogSelectAddress.OnSelectListener() {
                    @Override
                    public void onSelect(String province, String city, String qu) {
                        tv_address.setText(province + "/" + city + "/" + qu);
                    }
                });
                myDialogSelectAddress.show(tv_address);
            }
        });
    }

    /**
     * Rejects an empty or all-whitespace name. Edit mode saves the name with single quotes
     * removed, plus address, mode and the cover if one matched, then updates the row. Create mode
     * inserts a new row with the raw name text and makes the layout choice the user's new default.
     * Either path ends by notifying the listener and closing.
     */
    private void submit() {
        if (edt_name.length() == 0) {
            MyToast.showToast("请输入账本名称", 0);
            return;
        }
        if (edt_name.getText().toString().trim().equals("")) {
            MyToast.showToast("请输入账本名称", 0);
            return;
        }
        // Quotes are stripped only for the edit path; the create path reads edt_name again without
        // this step.
        String bookName = edt_name.getText().toString().replace("'", "");
        String oldBookName = "";
        if (e_book != null) {
            if (!PublicTools.isNull(e_book.getName())) {
                // Holds the name from before setName below, so the comparison after the update can
                // detect a rename.
                oldBookName = new String(e_book.getName());
            }
        }

        if (e_book != null) {
            e_book.setName(bookName);
            Logs.d("赋值后的bookName:" + oldBookName);

            String address = tv_address_modify.getText().toString();
            e_book.setGoodsAddress(TextUtils.isEmpty(address) ? "" : address);
            // Self checked stores mode 0; anything else, including neither checked, stores 1.
            e_book.setMode(cb_self_modify.isChecked() ? 0 : 1);
            if (checkedIndex >= 0) {
                e_book.setBookFace(list_book.get(checkedIndex).getBookFace());
            }
            D_Book.update(e_book);
            // The update log is rewritten only on a rename, on a background thread so the dialog
            // closes without waiting.
            if (!oldBookName.equals(e_book.getName())) {
                //修改本地Log
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        D_WorkUpdateLog.update(e_book.getId());
                    }
                }).start();
            }
        } else {
            SqlE_Book bean = new SqlE_Book();
            // Relies on checkedIndex being a valid index, which create mode keeps since it starts
            // at 0 and only item clicks change it.
            bean.setBook_face(list_book.get(checkedIndex).getBookFace());
            bean.setCreate_time(PublicTools.getDateTime());
            bean.setName(edt_name.getText().toString());
            bean.setPattern(AppState.getUserData().getWritePattern());
            String address = tv_address.getText().toString();
            bean.setGoods_address(TextUtils.isEmpty(address) ? "" : address);
            bean.setSingle_line(singleLine ? 1 : 0);
            bean.setMode(cb_self.isChecked() ? 0 : 1);
            // An insert failure is logged and the dialog stays open without running the remaining
            // steps.
            try {
                D_Book.insert(bean);
            }catch (Exception e){
                e.printStackTrace();
                Logs.d("ssss"+e.toString());
                return;
            }

            // Tells other screens to reload their book data.
            AppState.needsReload = true;
            if (singleLine) {
                AppState.userData.setNewBookLine(1);
            } else {
                AppState.userData.setNewBookLine(0);
            }
            // Persists the layout choice so the next new-book dialog starts with the same one.
            AppState.saveUserData();
        }
        // Called with no null check, so setOnSelectListener must be called before either save path
        // can finish.
        onSelectListener.onSelect();
        alertDialog.dismiss();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * In create step 0 it checks the name, hides the keyboard and switches to the settings view at
     * wrap-content height, setting createStatus to 1. In create step 1, and always in edit mode,
     * it calls submit.
     */
    public void onSureClick(TextView tv_title, TextView tv_hint, LinearLayoutCompat llLayoutName, LinearLayoutCompat llLayoutInfo, Button btn_cancel, WindowManager.LayoutParams layoutParams, Window window, View view) {
        if (isNewCreate) {//新建
            if (createStatus == 0) {//类型1
                if (edt_name.length() == 0 || edt_name.getText().toString().trim().equals("")) {
                    MyToast.showToast("请输入账本名称", 0);
                    return;
                }
                tv_title.setText("账本设置");
                //关闭键盘
                SoftKeyHelper.hideSoftKeyBoardDialog(context, edt_name.getWindowToken());
                createStatus = 1;

                tv_hint.setVisibility(View.VISIBLE);
                llLayoutName.setVisibility(View.GONE);
                llLayoutInfo.setVisibility(View.VISIBLE);
                btn_cancel.setText("上一步");
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            } else {//类型2
                submit();
            }
        } else {//编辑
            submit();
        }
    }

    public interface OnSelectListener {
         void onSelect();
    }
}
