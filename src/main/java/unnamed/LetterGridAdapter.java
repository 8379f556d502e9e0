/*
 * Supplies a grid with one text cell per E_ABC entry and reuses inflated cells through a
 * ViewHolder stored as the view tag. Each bind colors the cell black or gray by the entry's show
 * flag. It picks a text size from the number of entries and attaches fresh click and touch
 * listeners for that position. A click hands the entry's show flag and letter to the
 * OnSelectListener, with an empty string as the third argument. The touch listener tints the cell
 * while it is pressed and puts back the flag color when the press ends.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_ABC;
import com.dravovia.notepad.view.PopupAbc;

import java.util.List;

public class LetterGridAdapter extends BaseAdapter {
    public Context context;
    /**
     * Backing list read on every bind and click, so changes to it show up after the grid is
     * refreshed.
     */
    public List<E_ABC> letters;
    /**
     * May be null, in which case clicks do nothing.
     */
    public PopupAbc.OnSelectListener listener;


    public LetterGridAdapter(Context context, List<E_ABC> letters, PopupAbc.OnSelectListener listener) {
        this.context = context;
        this.letters = letters;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return letters.size();
    }

    @Override
    public Object getItem(int position) {
        return letters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each item's id is just its position, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_grid_item, parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.item_textView);
            // Saved in pixels once at inflation so a recycled cell that was set to 24 can return
            // to the layout's own size.
            holder.defaultTextSize = holder.textView.getTextSize();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(letters.get(position).getLetter());
        if (letters.get(position).getShow()) {
            holder.textView.setTextColor(Color.BLACK);
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorGray_tv5));
        }
        // Fewer than 7 entries get the larger size 24, in scaled units; otherwise the saved pixel
        // size is restored explicitly, because a recycled cell may still carry 24 from an earlier
        // bind.
        if (letters.size() < 7) {
            holder.textView.setTextSize(24);
        } else {
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
        }

        // The 全部 entry is always enlarged, whatever the list size.
        if (letters.get(position).getLetter().equals("全部")) {
            holder.textView.setTextSize(24);
        }

        // Listeners are replaced on every bind, so a recycled cell reports the position it
        // currently shows, not the one it was first created for.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(letters.get(position).getShow(), letters.get(position).getLetter(), "");
                }
            }
        });

        // Highlight while pressed, restore the normal color on release or cancel
        holder.textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down, move and any other action keep the press tint; returning false leaves the
                // event unconsumed, so the click listener still fires on release.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (letters.get(position).getShow()) {
                        holder.textView.setTextColor(Color.BLACK);
                    } else {
                        holder.textView.setTextColor(context.getResources().getColor(R.color.colorGray_tv5));
                    }
                } else {
                    holder.textView.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
                }
                return false;
            }
        });
        return convertView;
    }

    /**
     * Cached per inflated cell so findViewById and the default size lookup run only once per cell.
     */
    public static class ViewHolder {
        public TextView textView;
        public float defaultTextSize;
    }

}
