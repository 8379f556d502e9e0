/*
 * Lists editable remark rows backed by a list of E_SpringData, each row with a title field, a data
 * field and a delete icon. Edits and delete taps are not written into the list. Instead they are
 * reported with the row position to the OnRemarkListener set through setListener, which must be
 * set before the user acts on a row. The adapter also remembers the most recently created holder,
 * so getWindowToken2 can return the window token of that holder's data field.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_SpringData;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.view.MyEditTextOverLength;

import java.util.List;

public class RemarkInputAdapter extends RecyclerView.Adapter<RemarkInputAdapter.RemarkViewHolder> {
    public List<E_SpringData> items;
    public OnRemarkListener listener;
    public Context context;
    public RemarkViewHolder holder;

    public RemarkInputAdapter(Context context, List<E_SpringData> items) {
        this.items = items;
        this.context = context;
    }

    public IBinder getWindowToken2() {
        if(holder!=null){
            // Returns null until onCreateViewHolder has run at least once. After that it returns
            // the token of the newest holder's data field, not that of any chosen row.
            return holder.getDataEdit().getWindowToken();
        }else{
            return null;
        }
    }

    public class RemarkViewHolder extends RecyclerView.ViewHolder {

        public MyEditTextOverLength titleEdit;
        public MyEditTextOverLength dataEdit;
        public ImageView deleteButton;

        public RemarkViewHolder(@NonNull View itemView) {
            super(itemView);
            titleEdit = itemView.findViewById(R.id.ad_remark_edt_title);
            dataEdit = itemView.findViewById(R.id.ad_remark_edt_data);
            deleteButton = itemView.findViewById(R.id.ad_remark_img_delete);
        }

        public MyEditTextOverLength getTitleEdit() {
            return titleEdit;
        }

        public MyEditTextOverLength getDataEdit() {
            return dataEdit;
        }

        public ImageView getDeleteButton() {
            return deleteButton;
        }
    }

    public void setListener(OnRemarkListener listener) {
        this.listener = listener;
    }

    @Override
    public RemarkViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View holder = LayoutInflater.from(context).inflate(R.layout.ad_remark_input,
                null,
                false);
        holder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        RemarkViewHolder remarkViewHolder = new RemarkViewHolder(holder);
        this.holder = remarkViewHolder;

        return remarkViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RemarkViewHolder holder, int position) {
        //不回收
        holder.setIsRecyclable(false);
        // The holder is marked non-recyclable just above, so the RecyclerView does not reuse it
        // for other positions.
        E_SpringData data = items.get(position);
        //显示文字数据
        if (PublicTools.isNull(data.getName())) {
            // With no name, the hint depends on the position. Positions 1, 2 and 3 get fixed hints
            // and the others get a numbered title, so position 0 shows 备注标题1 and position 4 shows
            // 备注标题5.
            if (position == 1) {
                holder.getTitleEdit().setHint("车牌号");
            } else if (position == 2) {
                holder.getTitleEdit().setHint("联系电话");
            } else if (position == 3) {
                holder.getTitleEdit().setHint("联系人");
            } else {
                holder.getTitleEdit().setHint("备注标题" + (position + 1));
            }
        } else {
            holder.getTitleEdit().setText(data.getName());
        }
        // The stored content is set before this bind's watchers are attached, so filling the field
        // does not trigger the watchers added below.
        holder.getDataEdit().setText(data.getContent());
        holder.getDataEdit().setCanInput(true, 0, 0);

        holder.getDeleteButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time. The list itself is not changed here.
                listener.OnDelete(position);
            }
        });
        //通知修改
        holder.getTitleEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke sends the whole current title text, not just the changed part.
                listener.OnChangeName(position, holder.getTitleEdit().getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        holder.getDataEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The data field works the same way: each change sends its full text with the row
                // position.
                listener.OnChangeData(position, holder.getDataEdit().getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Receives row events by position. OnChangeName and OnChangeData carry the field's full
     * current text.
     */
    public interface OnRemarkListener {
        void OnDelete(int position);

        void OnChangeData(int position, String s);

        void OnChangeName(int position, String s);
    }

}
