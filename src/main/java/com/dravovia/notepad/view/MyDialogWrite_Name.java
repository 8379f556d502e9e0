/*
 * Shows a bottom dialog with a handwriting pad that suggests up to five names and returns the one
 * the user taps. show stores a caller's position and builds the dialog on first use through init,
 * and later calls only reshow it. Each write event on MyPaintView_2 sends all strokes to
 * HciCloudFuncHelper.recog and refills the shared list_discern that DiscernAdapter draws in a
 * five-column grid. A tap reports the stored position and the picked name to OnWriteReturnListener
 * and dismisses, and every dismissal clears the suggestions and calls onDismiss, so the listener
 * must be set before the dialog can close.
 */
package com.dravovia.notepad.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager;
import com.dravovia.notepad.entity.E_Discern;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.lingyun_word.HciCloudFuncHelper;
import com.dravovia.notepad.view.pen.MyPaintView_2;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.DiscernAdapter;
import unnamed.Layer;
import unnamed.Stroke2;

public class MyDialogWrite_Name {

    private Context context;
    private AlertDialog alertDialog;
    private Window window;

    private RecyclerView recycler_discern;
    private MyPaintView_2 paintView;
    private ImageView img_nextDiscern;
    private DiscernAdapter ad_discern;
    private MyNumberKeypad keypad;
    /**
     * Set back to 1 on each new recognition.
     */
    private int discern_page = 1;
    private OnWriteReturnListener onWriteReturnListener;
    private TextView tv_name, tv_money;

    /**
     * Full result of the latest recognition; only its first five entries reach the grid.
     */
    private List<String> listData;
    private List<E_Discern> list_discern;
    /**
     * Caller's slot from show(), returned with the picked name; distinct from the adapter index in
     * the click callback.
     */
    private int position;

    private void initRecycler_discern(RecyclerView recycler_discern) {

        list_discern = new ArrayList<>();
        recycler_discern.setLayoutManager(new WrapContentGridLayoutManager(context, 5));

        ad_discern = new DiscernAdapter(context, list_discern);
        ad_discern.setListener(new DiscernAdapter.DiscernClickListener() {
            @Override
            public void OnClickItem(int position) {

                onWriteReturnListener.OnWriteReturn(MyDialogWrite_Name.this.position, list_discern.get(position).getName());
                alertDialog.dismiss();
            }
        });
        recycler_discern.setAdapter(ad_discern);
    }

    public void init() {

        // With no activity init stops early and alertDialog stays null, so the next show() tries
        // init again.
        context = PublicTools.getActivity();
        if (context == null) {
            return;
        }
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        window = alertDialog.getWindow();

        // Shown before setContentView so the custom layout replaces the AlertDialog's own.
        alertDialog.show();
        //修改样式
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //设置Window的布局
        window.setContentView(R.layout.dialog_write_product_name);
        //设置Window的显示位置
        window.setGravity(Gravity.BOTTOM);
        //设置Window的动画效果
        window.setWindowAnimations(R.style.dialogStyleBottom);
        //设置WindowManager的参数
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Zero decor padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
        window.setBackgroundDrawable(null);

        paintView = window.findViewById(R.id.dialog_write_product_name_paintView);
        recycler_discern = window.findViewById(R.id.dialog_write_product_name_recycler_discern);
        img_nextDiscern = window.findViewById(R.id.dialog_write_product_img_nextDiscern);

        initRecycler_discern(recycler_discern);

        paintView.setEndTime(AppState.dialogOverTime);
        paintView.setOnWrite(new MyPaintView_2.WriteListener() {
            @Override
            public void write(List<Stroke2> strokes, int type, Stroke2 stroke, float strokeLength, float startX) {

                // Every write event recognizes the whole stroke list again and replaces the
                // suggestions rather than appending.
                List<String> listData1 = HciCloudFuncHelper.recog(strokes);
                Log.d("ssss", "write: "+listData1.toString());

                discern_page = 1;
                list_discern.clear();
                listData = listData1;
                // At most five entries are kept: eight results show the first five.
                for (int i = 0; i < listData.size() && i < 5; i++) {

                    E_Discern discern = new E_Discern();
                    discern.setName(listData.get(i));
                    list_discern.add(discern);
                }
                ad_discern.notifyDataSetChanged();
            }

            @Override
            public void writeOver(Layer layer, float strokeLength, float startX, float startY, float upX, float upY) {

            }
        });

        // Runs for every dismissal, including the one after a tap, so a reopened dialog starts
        // with an empty grid.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                list_discern.clear();
                ad_discern.notifyDataSetChanged();
                onWriteReturnListener.onDismiss();
            }
        });
    }

    /**
     * False before the first init, after init stopped for lack of an activity, and while hidden.
     */
    public boolean isShow() {

        if (alertDialog != null && alertDialog.isShowing()) {

            return true;
        } else {

            return false;
        }
    }

    public void setOnWriteReturnListener(OnWriteReturnListener onWriteReturnListener) {
        this.onWriteReturnListener = onWriteReturnListener;
    }

    public void show(int position) {

        // Stored before showing so a later tap reports the position of the latest call.
        this.position = position;
        if (alertDialog == null) {

            init();
        } else {

            alertDialog.show();
        }

    }

    public interface OnWriteReturnListener {

        void OnWriteReturn(int position, String name);

        void onDismiss();
    }
}
