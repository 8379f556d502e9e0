/*
 * Lists pledge entries in a RecyclerView. Each row shows name, price and weight, and four flags
 * fixed at construction decide whether it also shows a selection drawable, an update icon and an
 * open checkbox with a remaining count. Toggling the open checkbox writes the new state to the
 * database, copies it onto the entity, then re-runs updateCheckState to refresh the row.
 * updateCheckState also mirrors each entity into the shared AppState.getPledgeInfos() map by name
 * and calls D_Book.closePledgeConfig for entries that are not open. Taps on a row or its name go
 * to OnClicked in select mode, otherwise to OnClickUpdate when the update icon is shown.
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
import com.dravovia.notepad.utils.sqlite.dao.D_Book;
import com.dravovia.notepad.utils.sqlite.dao.D_PledgeInfo;

import java.util.List;

public class PledgeSettingAdapter2 extends RecyclerView.Adapter<PledgeSettingAdapter2.PledgeSettingViewHolder> {

    public Context context;
    public List<E_PledgeInfo> pledges;
    public PledgeActionListener listener;
    public boolean showOpen;       //用于记录是否显示开启功能
    public boolean selectMode;     //用于选择模式
    public boolean showUpdateIcon;     //显示更新按钮
    public boolean isReturnMode;       //是否为还框界面

    public void setListener(PledgeActionListener listener) {
        this.listener = listener;
    }

    /**
     * The four flags are set only here, so switching a mode needs a new adapter.
     */
    public PledgeSettingAdapter2(Context mContext, List<E_PledgeInfo> pledges, boolean showOpen, boolean selectMode, boolean showUpdateIcon, boolean isReturnMode) {
        this.pledges = pledges;
        this.context = mContext;
        this.showOpen = showOpen;
        this.selectMode = selectMode;
        this.showUpdateIcon = showUpdateIcon;
        this.isReturnMode = isReturnMode;
    }

    @Override
    public PledgeSettingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.ad_pledge_setting2, null, false);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(p);
        return new PledgeSettingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PledgeSettingViewHolder pledgeSettingViewHolder, final int i) {
        final E_PledgeInfo entity = pledges.get(i);
        //显示NAME
        pledgeSettingViewHolder.getNameCheckBox().setText(PublicTools.notNull(entity.getName()));
        //显示价格
        if ("无框".equals(entity.getName())) {
            pledgeSettingViewHolder.getPriceView().setText("-");
        } else {
            pledgeSettingViewHolder.getPriceView().setText(PublicTools.formatPrice(entity.getPrice()) + "元");
        }
        //显示重量
        if (entity.getWeight() == 0) {
            pledgeSettingViewHolder.getWeightView().setText("-");
        } else {
            pledgeSettingViewHolder.getWeightView().setText(PublicTools.formatDoubleAsLength(entity.getWeight()));
        }
        //选择模式下加载图片
        if (selectMode) {
            Drawable drawableRight_nomal = context.getResources().getDrawable(R.drawable.setting_checked_selector);
            pledgeSettingViewHolder.getNameCheckBox().setCompoundDrawablesWithIntrinsicBounds(drawableRight_nomal, null, null, null);
        } else {
            pledgeSettingViewHolder.getNameCheckBox().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (showUpdateIcon) {
            pledgeSettingViewHolder.getUpdateWeightIcon().setVisibility(View.VISIBLE);
        } else {
            pledgeSettingViewHolder.getUpdateWeightIcon().setVisibility(View.GONE);
        }
        //显示是否开框,并显示残框计数
        if (showOpen) {
            pledgeSettingViewHolder.getIsOpenLayout().setVisibility(View.VISIBLE);
            updateCheckState(entity, pledgeSettingViewHolder.getOpenCheckBox(), pledgeSettingViewHolder.getResidualView());
        } else {
            // Even with the open controls hidden, every entry except "无框" still goes through
            // updateCheckState, so its residual text is set and the shared map and
            // closePledgeConfig still run for it. The "无框" entry skips this and is never added to
            // the map.
            pledgeSettingViewHolder.getIsOpenLayout().setVisibility(View.GONE);
            //如果为无框，显示“-”并改变颜色
            if ("无框".equals(entity.getName())) {
                pledgeSettingViewHolder.getResidualView().setText("-");
                if (entity.getIsChecked() == 1) {
                    pledgeSettingViewHolder.getResidualView().setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
                } else {
                    if (selectMode) {
                        pledgeSettingViewHolder.getResidualView().setTextColor(context.getResources().getColor(R.color.colorGray_tv));
                    } else {
                        pledgeSettingViewHolder.getResidualView().setTextColor(context.getResources().getColor(R.color.black));
                    }
                }
            } else {
                updateCheckState(entity, pledgeSettingViewHolder.getOpenCheckBox(), pledgeSettingViewHolder.getResidualView());
            }
        }

        if (showOpen) {
            // Removes the name checkbox's button drawable only in showOpen mode.
            pledgeSettingViewHolder.getNameCheckBox().setButtonDrawable(null);
        }


        //如果被选中，将框名改为蓝色
        if (entity.getIsChecked() == 1) {
            pledgeSettingViewHolder.getNameCheckBox().setChecked(true);
            pledgeSettingViewHolder.getNameCheckBox().setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
        } else {
            pledgeSettingViewHolder.getNameCheckBox().setChecked(false);
            if (selectMode) {
                pledgeSettingViewHolder.getNameCheckBox().setTextColor(context.getResources().getColor(R.color.colorGray_tv));
            } else {
                pledgeSettingViewHolder.getNameCheckBox().setTextColor(context.getResources().getColor(R.color.black));
            }
        }
        //价格、重量文字颜色改变
        updateTextColor(pledgeSettingViewHolder.getPriceView(), entity.getIsChecked());
        updateTextColor(pledgeSettingViewHolder.getWeightView(), entity.getIsChecked());


        pledgeSettingViewHolder.getOpenCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*更新数据库状态*/
                D_PledgeInfo.updateOpen(entity.getId(), pledgeSettingViewHolder.getOpenCheckBox().isChecked());
                entity.setIsOpen(pledgeSettingViewHolder.getOpenCheckBox().isChecked() ? 1 : 0);
                /*更新显示状态*/
                PledgeSettingAdapter2.this.updateCheckState(entity, pledgeSettingViewHolder.getOpenCheckBox(), pledgeSettingViewHolder.getResidualView());
            }
        });

        // selectMode takes precedence over showUpdateIcon. With neither flag set, tapping the name
        // does nothing. The row click below uses the same dispatch.
        pledgeSettingViewHolder.getNameCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (selectMode) {
                        listener.OnClicked(i);
                    } else if (showUpdateIcon) {
                        listener.OnClickUpdate(i);
                    }
                }
            }
        });

        pledgeSettingViewHolder.getUpdateWeightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is GONE unless showUpdateIcon is set, and this check repeats that
                // condition.
                if (listener != null && showUpdateIcon) {
                    listener.OnClickUpdate(i);
                }
            }
        });


        pledgeSettingViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (selectMode) {
                        listener.OnClicked(i);
                    } else if (showUpdateIcon) {
                        listener.OnClickUpdate(i);
                    }
                }

            }
        });

    }


    /**
     * Example: in return mode with number 10 and backNumber 3, the count is 10 - 3 = 7, shown as
     * "7个". Otherwise, with allNumber 50, number 10 and backNumber 3, it is (50 - 10) + 3 = 43. A
     * negative count is shown in red unless the entry is selected, and a closed entry shows a
     * dash.
     */
    public final void updateCheckState(E_PledgeInfo e, CheckBox checkBox, TextView textView) {
        int ResidueNumber;
        int numCount;
        // An existing map entry for the same name only gets its isOpen copied over; a new name
        // stores this entity object itself. Entries with the same name therefore share one map
        // entry.
        if (AppState.getPledgeInfos().containsKey(e.getName())) {
            AppState.getPledgeInfos().get(e.getName()).setIsOpen(e.getIsOpen());
        } else {
            AppState.getPledgeInfos().put(e.getName(), e);
        }

        if (e.getIsOpen() == 1) {
            checkBox.setChecked(true);
            if (isReturnMode) {
                ResidueNumber = e.getNumber() - e.getBackNumber();
            } else {
                numCount = e.getAllNumber() - e.getNumber();
                ResidueNumber = numCount + e.getBackNumber();
            }
            textView.setText(ResidueNumber + "个");
            //当框被选中
            if (e.getIsChecked() == 1) {
                textView.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            } else {
                if (ResidueNumber >= 0) {
                    if (selectMode) {
                        textView.setTextColor(context.getResources().getColor(R.color.colorGray_tv));
                    } else {
                        textView.setTextColor(context.getResources().getColor(R.color.black));
                    }
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.colorRedMoney));
                }
            }
        } else {
            checkBox.setChecked(false);
            textView.setText("-");
            if (e.getIsChecked() == 1) {
                textView.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            } else {
                if (selectMode) {
                    textView.setTextColor(context.getResources().getColor(R.color.colorGray_tv));
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.black));
                }
            }

            // Runs every time a closed entry is bound or toggled off, not only when its state
            // changes.
            D_Book.closePledgeConfig(e.getName());
        }
    }

    /**
     * An isChecked value of 1 means selected. Any other value falls through to the unselected
     * colours.
     */
    public final void updateTextColor(TextView textView, int isChecked) {
        if (isChecked == 1) {
            textView.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
        } else {
            if (selectMode) {
                textView.setTextColor(context.getResources().getColor(R.color.colorGray_tv));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.black));
            }
        }
    }

    @Override
    public int getItemCount() {
        return pledges.size();
    }

    public class PledgeSettingViewHolder extends RecyclerView.ViewHolder {

        public CheckBox nameCheckBox;
        public TextView priceView;
        public TextView weightView;
        public ImageView updateWeightIcon;
        public LinearLayout isOpenLayout;
        public CheckBox openCheckBox;
        public TextView residualView;

        public PledgeSettingViewHolder(View v) {
            super(v);

            this.nameCheckBox = (CheckBox) v.findViewById(R.id.ad_pledge_setting2_cb_name);
            this.priceView = (TextView) v.findViewById(R.id.ad_pledge_setting2_tv_price);
            this.weightView = (TextView) v.findViewById(R.id.ad_pledge_setting2_tv_weight);
            this.residualView = (TextView) v.findViewById(R.id.ad_pledge_setting2_tv_residual);
            this.openCheckBox = (CheckBox) v.findViewById(R.id.ad_pledge_setting2_cb_open);
            this.isOpenLayout = (LinearLayout) v.findViewById(R.id.ad_pledge_setting2_ll_isOpen);
            this.updateWeightIcon = (ImageView) v.findViewById(R.id.ad_pledge_setting2_img_updateWeight);
        }

        public CheckBox getNameCheckBox() {
            return nameCheckBox;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public TextView getWeightView() {
            return weightView;
        }

        public ImageView getUpdateWeightIcon() {
            return updateWeightIcon;
        }

        public LinearLayout getIsOpenLayout() {
            return isOpenLayout;
        }

        public CheckBox getOpenCheckBox() {
            return openCheckBox;
        }

        public TextView getResidualView() {
            return residualView;
        }
    }

    /**
     * Positions are those captured when the row was bound; OnClickUpdate fires only when the
     * update icon is enabled.
     */
    public interface PledgeActionListener {
        void OnClicked(int position);

        void OnClickUpdate(int position);
    }
}
