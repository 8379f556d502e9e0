/*
 * Shows a list of E_PageSelect entries, each row giving the book name followed by the page number
 * formatted by getThreeDigitNumber, plus the creation time. Rows whose isClick is true show the
 * select image and green text; the others hide the image and use gray. A tap only reports the
 * row's position to PageSelectListener, and the adapter never changes isClick itself, so whoever
 * handles the callback must update the entries and refresh the list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_PageSelect;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

public class PageSelectAdapter extends RecyclerView.Adapter<PageSelectAdapter.PageSelectViewHolder> {

    /**
     * The constructor stores the caller's list itself, so changes to it show after the adapter is
     * notified.
     */
    public List<E_PageSelect> page_selects;
    public Context context;

    public PageSelectListener listener;

    public interface PageSelectListener {
        void OnChange(int position);
    }

    public PageSelectAdapter(Context context, List<E_PageSelect> page_selects) {
        this.page_selects = page_selects;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(@NonNull PageSelectViewHolder holder, final int position) {
        // Marks the holder as not recyclable, so RecyclerView keeps it out of its reuse pool while
        // the flag stays false.
        holder.setIsRecyclable(false);
        E_PageSelect page_select = page_selects.get(position);
        holder.nameView.setText(PublicTools.notNull(page_select.getBook_name()) + PublicTools.getThreeDigitNumber(page_select.getPage_number()));
        holder.timeView.setText(PublicTools.notNull(page_select.getCreate_time()));
        if (page_select.isClick()) {
            holder.selectImage.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.colorGreen2));
            holder.timeView.setTextColor(context.getResources().getColor(R.color.colorGreen2));
        } else {
            // INVISIBLE rather than GONE keeps the image's space in unselected rows.
            holder.selectImage.setVisibility(View.INVISIBLE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.colorGray_tv));
            holder.timeView.setTextColor(context.getResources().getColor(R.color.colorGray_tv2));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position given at bind time. setListener must be called before any
                // row is tapped, because the listener is called here without a null check.
                listener.OnChange(position);
            }
        });
    }

    @NonNull
    @Override
    public PageSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's root parameters are not applied; the next
        // line sets full width and wrapped height instead.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_page_select, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PageSelectViewHolder(view);
    }

    public void setListener(PageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return page_selects.size();
    }


    public class PageSelectViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView timeView;


        public ImageView selectImage;

        public PageSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.ad_page_select_tv_name);
            timeView = itemView.findViewById(R.id.ad_page_select_tv_time);
            selectImage = itemView.findViewById(R.id.ad_page_select_img_select);
        }

    }
}
