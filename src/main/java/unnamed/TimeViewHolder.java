/*
 * Holds a String row in the print_time layout: onInitializeView looks up the text view, and
 * setData writes the string into it, so the lookup must run first. A click is only logged.
 */
package unnamed;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.dravovia.notepad.R;

public class TimeViewHolder extends BaseViewHolder<String> {
    private TextView timeText;
    public TimeViewHolder(ViewGroup parent) {
        super(parent, R.layout.print_time);
    }
    @Override
    public void onItemViewClick(String s) {
        Log.i("TextViewHolder","onItemViewClick");
    }
    @Override
    public void setData(String s) {
        super.setData(s);
        timeText.setText(s);
    }
    @Override
    public void onInitializeView() {
        super.onInitializeView();
        timeText=(TextView) findViewById(R.id.print_time);
    }
}
