/*
 * Grid adapter for a letter picker. Each cell shows an E_ABC's letter, in black when getShow is
 * true and in gray otherwise. A tap reports the item's show flag and letter to the dialog's
 * OnSelectListener. Cells reuse inflated views through a LetterViewHolder kept in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_ABC;
import com.dravovia.notepad.view.DialogABC;

import java.util.List;

public class LetterFilterAdapter extends BaseAdapter {
    public Context context;
    public List<E_ABC> list;
    public DialogABC.OnSelectListener listener;

    public LetterFilterAdapter(Context context, List<E_ABC> list, DialogABC.OnSelectListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // list must not be null here; its size is read directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LetterViewHolder holder = null;
        View view = null;
        // Only a new cell is inflated and gets its TextView cached in the tag; a recycled cell
        // gets its holder back from the tag instead.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_grid_item, parent, false);
            holder = new LetterViewHolder();
            holder.textView = view.findViewById(R.id.item_textView);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (LetterViewHolder) view.getTag();
        }

        holder.textView.setText(list.get(position).getLetter());
        if (list.get(position).getShow()) {
            holder.textView.setTextColor(Color.BLACK);
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorGray_tv5));
        }

        // Text is enlarged to 24 when there are fewer than 7 items, and always for the "全部" entry.
        if (list.size() < 7) {
            holder.textView.setTextSize(24);
        }
        if (list.get(position).getLetter().equals("全部")) {
            holder.textView.setTextSize(24);
        }

        // The click listener is replaced on each bind so it refers to this position. A tap on a
        // gray letter is still reported, with false as the show flag.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(list.get(position).getShow(), list.get(position).getLetter());
                }
            }
        });
        return view;
    }


    public static class LetterViewHolder {
        public TextView textView;
    }
}
