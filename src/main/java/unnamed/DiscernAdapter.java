/*
 * RecyclerView adapter that shows each E_Discern name in an ad_discern row, with the name passed
 * through PublicTools.notNull. A tap makes the tapped row the single checked entry of the shared
 * list and then reports its position to the DiscernClickListener. The checked flags are data only,
 * because binding here never reads them.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_Discern;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

public class DiscernAdapter extends RecyclerView.Adapter<DiscernAdapter.DiscernHolder>{

    public List<E_Discern> discerns;
    public Context context;

    public DiscernAdapter(Context context, List<E_Discern> discerns) {
        this.discerns = discerns;
        this.context = context;
    }

    public class DiscernHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public DiscernHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.ad_discern_tv_name);
        }

        public TextView getNameView() {
            return nameView;
        }
    }
    @Override
    public DiscernHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.ad_discern,null,false);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DiscernHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscernHolder holder, final int position) {
        final E_Discern discern = discerns.get(position);
        holder.getNameView().setText(PublicTools.notNull(discern.getName()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loop changes only the list entries, setting isChecked to 1 at the tapped
                // position and 0 at every other one; rows on screen look the same, so the
                // listener's owner reads the choice back from the list.
                for(int i=0; i<discerns.size(); i++){
                    if(i == position){
                        discerns.get(i).setIsChecked(1);
                    }else{
                        discerns.get(i).setIsChecked(0);
                    }
                }
                // listener is read when the click happens, so setListener must have been called
                // first; a null listener throws a NullPointerException after the flags have
                // already been updated.
                listener.OnClickItem(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return discerns.size();
    }


    public interface DiscernClickListener{
        public void OnClickItem(int position);
    }

    public void setListener(DiscernClickListener listener) {
        this.listener = listener;
    }
    public DiscernClickListener listener;
}
