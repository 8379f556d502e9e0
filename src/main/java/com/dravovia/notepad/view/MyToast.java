/*
 * Shows a toast with a custom layout holding a message, an optional text colour and an icon chosen
 * by type. Each showToast overload returns without showing anything when PublicTools.isNull flags
 * the content. Otherwise it cancels the toast kept from the previous call, then builds and shows a
 * new one on the main thread, posting to MainHandler when called from another thread. The static
 * fields hold only the latest toast and its views, and they are rebuilt on every call.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.R;
import com.dravovia.notepad.utils.MainHandler;
import com.dravovia.notepad.utils.PublicTools;

public class MyToast {

    /**
     * Last toast shown, kept so the next call can cancel it.
     */
    private static Toast toast;
    private static ImageView img_type;
    private static TextView tv_content;
    private static View view;


    private static void initView(String content, int type,int color) {
        Context context = MyApplication.getContext();
        toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
        view = View.inflate(context, R.layout.view_toast, null);
        tv_content = view.findViewById(R.id.view_toast_tv_content);
        img_type = view.findViewById(R.id.view_toast_img_type);
        // Overrides the long duration given to makeText, so every toast is short.
        toast.setDuration(Toast.LENGTH_SHORT);
        tv_content.setText(content);
        // color is a resource id; 0 keeps the colour set in the layout.
        if (color != 0)
            tv_content.setTextColor(context.getResources().getColor(color));
        // Replaces the default makeText view with the inflated layout.
        toast.setView(view);

        // Type 0 shows the losing icon and 1 the win icon; 2 and every other type show no icon,
        // as cleared here.
        img_type.setImageDrawable(null);
        switch (type) {
            case 0:
                img_type.setImageResource(R.mipmap.ic_toast_losing);
                break;
            case 1:
                img_type.setImageResource(R.mipmap.ic_toast_win);
                break;
        }
        toast.show();
    }

    /**
     * 不同类型短消息提示
     *
     * @param content 提示内容
     * @param type    0 lose    1 right   2 空
     */

    public static void showToast(final String content, final int type, final int color) {

        if (PublicTools.isNull(content))
            return;
        if (toast != null) {
            // Cancels on the calling thread before any posting, so the old toast is dismissed even
            // while the new one waits on the main thread.
            toast.cancel();
        }
        // The toast is built directly only when the current thread's looper is the main one;
        // otherwise the work is posted.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            initView(content, type,color);
        } else {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    initView(content, type,color);
                }
            });
        }
    }

    /**
     * Same as the three-argument form, but with colour 0, which keeps the layout colour.
     */
    public static void showToast(final String content, final int type) {

        if (PublicTools.isNull(content))
            return;
        if (toast != null) {
            toast.cancel();
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            initView(content, type,0);
        } else {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    initView(content, type,0);
                }
            });
        }
    }

    /**
     * Uses type 2, which shows no icon, and colour 0.
     */
    public static void showToast(final String content) {

        if (PublicTools.isNull(content))
            return;
        if (toast != null) {
            toast.cancel();
        }

        if (Looper.getMainLooper() == Looper.myLooper()) {
            initView(content, 2,0);
        } else {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    initView(content, 2,0);
                }
            });
        }
    }
}
