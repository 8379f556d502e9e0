/*
 * Shows E_PledgeInfo entries as rows of the ad_pledge_setting2 layout, each with three figures
 * derived from the entry's counts. Those figures are colored by the checked state and their sign.
 * Three flags fixed in the constructor shape every row. selectable adds a check drawable and sends
 * name clicks to OnClicked. updatable shows the update image and sends its clicks, and name clicks
 * when not selectable, to OnClickUpdate. showOpen shows the open layout. No click reaches anything
 * until setListener supplies a listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_PledgeInfo;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

public class PledgeSettingAdapter extends RecyclerView.Adapter<PledgeSettingAdapter.PledgeSettingHolder> {

    private List<E_PledgeInfo> pledges;
    private boolean selectable;
    private boolean updatable;
    private boolean showOpen;
    private Context mContext;
    @Override
    public PledgeSettingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.ad_pledge_setting2,null,false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
         return new PledgeSettingHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull PledgeSettingHolder holder, int position) {
        E_PledgeInfo pledge=pledges.get(position);
        holder.nameCheckBox.setText(PublicTools.notNull(pledge.getName()));
        // The field named for price shows getAllNumber passed through formatPrice.
        holder.priceText.setText(PublicTools.formatPrice(pledge.getAllNumber()));
        // Outstanding is number minus backNumber, and the residual below is allNumber minus
        // outstanding; e.g. all 10, number 6, back 2 gives outstanding 4 and residual 6.
        holder.weightText.setText(PublicTools.formatDoubleAsLength(pledge.getNumber()-pledge.getBackNumber()));
        holder.residualText.setText(PublicTools.formatDoubleAsLength(
                pledge.getAllNumber()-(pledge.getNumber()-pledge.getBackNumber())));
        // The same two figures drive the colors, so a negative outstanding or residual turns red
        // unless the entry is checked.
        changeColorByChecked(holder.weightText,pledge.getIsChecked(),pledge.getNumber()-pledge.getBackNumber());
        changeColorByChecked(holder.residualText,pledge.getIsChecked(),pledge.getAllNumber()
                -(pledge.getNumber()-pledge.getBackNumber()));
        // Both branches set the drawable because a reused holder may still carry the other state.
        if(selectable){
            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.setting_checked_selector);
            holder.nameCheckBox.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        }else{
            holder.nameCheckBox.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }

        if(updatable){
            holder.updateImage.setVisibility(View.VISIBLE);
        }else{
            holder.updateImage.setVisibility(View.GONE);
        }

        if(showOpen){
            holder.openLayout.setVisibility(View.VISIBLE);
        }else{
            holder.openLayout.setVisibility(View.GONE);
        }
        // When selectable, a name click selects; otherwise, when updatable, it requests an update.
        // When neither flag is set, the click does nothing.
        holder.nameCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    if(selectable){
                        listener.OnClicked(position);
                    }else if(updatable){
                        listener.OnClickUpdate(position);
                    }
                }
            }
        });
        holder.updateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is hidden when not updatable, but the flag is checked here as well
                // before calling the listener.
                if(listener!=null&&updatable){
                    listener.OnClickUpdate(position);
                }
            }
        });
    }
    /**
     * A checked entry (isChecked 1) is blue-green whatever the number. Otherwise a negative number
     * is red and any other is black; e.g. unchecked with -2 gives red.
     */
    private void changeColorByChecked(TextView textView,int isChecked,int number){
        if(isChecked==1){
            textView.setTextColor(mContext.getResources().getColor(R.color.colorBlueGreen));
        }else {
            if(number<0){
                textView.setTextColor(mContext.getResources().getColor(R.color.colorRedMoney));
            }else{
                textView.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }
    }
    @Override
    public int getItemCount() {
        return pledges.size();
    }
    /**
     * As an inner class, the holder reads the adapter's mContext to set black text at creation;
     * onBindViewHolder later recolors the weight and residual fields.
     */
    public class PledgeSettingHolder extends RecyclerView.ViewHolder{
        private CheckBox nameCheckBox;
        private TextView priceText;
        private TextView weightText;
        private TextView residualText;
        private ImageView updateImage;
        private LinearLayout openLayout;

        public PledgeSettingHolder(View itemView) {
            super(itemView);
            nameCheckBox = itemView.findViewById(R.id.ad_pledge_setting2_cb_name);
            priceText = itemView.findViewById(R.id.ad_pledge_setting2_tv_price);
            weightText=itemView.findViewById(R.id.ad_pledge_setting2_tv_weight);
            residualText=itemView.findViewById(R.id.ad_pledge_setting2_tv_residual);
            CheckBox openCheckBox = itemView.findViewById(R.id.ad_pledge_setting2_cb_open);
            openLayout = itemView.findViewById(R.id.ad_pledge_setting2_ll_isOpen);
            updateImage=itemView.findViewById(R.id.ad_pledge_setting2_img_updateWeight);

            //改变颜色
            nameCheckBox.setTextColor(mContext.getResources().getColor(R.color.black));
            priceText.setTextColor(mContext.getResources().getColor(R.color.black));
            weightText.setTextColor(mContext.getResources().getColor(R.color.black));
            residualText.setTextColor(mContext.getResources().getColor(R.color.black));

        }
    }

    /**
     * Argument order matters: open sets showOpen, checked sets selectable, and updatable sets
     * updatable.
     */
    public PledgeSettingAdapter(Context mContext, List<E_PledgeInfo> list, boolean open, boolean checked, boolean updatable) {
        this.pledges=list;
        this.mContext=mContext;
        this.showOpen=open;
        this.selectable=checked;
        this.updatable = updatable;
    }
    private OnPledgeSettingListener listener;
    public void setListener(OnPledgeSettingListener listener){
        this.listener=listener;
    }
    /**
     * Both callbacks receive the adapter position of the row.
     */
    public interface OnPledgeSettingListener{
        void OnClicked(int position);
        void OnClickUpdate(int position);
    }
}
