/*
 * Shows debtors in a RecyclerView sorted by sort letters. Each row shows the name, phone, amount
 * still owed, share state, overdue colouring and a warning icon. The mode field controls whether a
 * letter header appears and whether overdue days are shown. A click marks exactly one debt checked
 * across the shared list, reports the position to the registered listener and redraws every row,
 * so the highlight moves to the new row.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_Debt;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

public class DebtorNameAdapter extends RecyclerView.Adapter<DebtorNameAdapter.DebtorViewHolder> {
    public List<E_Debt> debts;
    public Context context;
    public OnItemClickListener listener;

    /**
     * Mode 0 shows a letter header on the first row of each letter group, any other mode hides all
     * headers, and mode 2 also appends the day count to the owed amount.
     */
    public int mode = 0;

    public DebtorNameAdapter(Context context, List<E_Debt> debts) {
        this.debts = debts;
        this.context = context;
    }

    public static List getDebts(DebtorNameAdapter adapter) {
        return adapter.debts;
    }

    public static OnItemClickListener getListener(DebtorNameAdapter adapter) {
        return adapter.listener;
    }

    public int getDebtCount() {
        return debts.size();
    }

    /**
     * Returns the index of the first debt whose upper-cased first sort character equals letter, or
     * -1 if none does. Example: sort letters A, A, B with letter 'B' gives 2. Each debt's sort
     * letters must be non-empty, since charAt(0) throws otherwise.
     */
    public int getPositionForLetter(int letter) {
        for (int i = 0; i < getDebtCount(); i++) {
            String sortStr = debts.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == letter) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the raw first sort character as an int, without upper-casing, so it can be passed to
     * getPositionForLetter.
     */
    public int getLetterForPosition(int position) {
        return debts.get(position).getSortLetters().charAt(0);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final @NonNull DebtorViewHolder holder, int position) {

        E_Debt debt = debts.get(position);

        // Share icon is shown only when isShare is 1; a checked row gets the ic_share_false
        // bitmap, and an unchecked one gets ic_share_true.
        if (debt.getIsShare() == 1) {
            DebtorViewHolder.getShareView(holder).setVisibility(View.VISIBLE);
            if (debt.getIsChecked() == 1) {
                DebtorViewHolder.getShareView(holder).setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_share_false));
            } else {
                DebtorViewHolder.getShareView(holder).setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_share_true));
            }
        } else {
            DebtorViewHolder.getShareView(holder).setVisibility(View.GONE);
        }

        DebtorViewHolder.getNameView(holder).setText(debt.getName());
        double debt_money = debt.getDebt_money();
        double back_money = debt.getBack_money();
        double owe_money;
        // Example: debt_money 500 and back_money 200 give owe_money 300. This amount feeds both
        // the money text and the warning check below.
        owe_money = debt_money - back_money;//下欠金额


        DebtorViewHolder.getPhoneView(holder).setText(PublicTools.notNull(debt.getPhone()));

        DebtorViewHolder.getLetterView(holder).setText(debt.getSortLetters());
        int section = getLetterForPosition(position);
        if (mode == 0) {
            DebtorViewHolder.getLetterView(holder).setVisibility(View.VISIBLE);
        }


        // After the following steps, the header is visible only on the row where its letter first
        // occurs, and only in mode 0. Example: with letters A, A, B, rows 0 and 2 show headers.
        if (position == getPositionForLetter(section)) {
            DebtorViewHolder.getLetterView(holder).setVisibility(View.VISIBLE);
        } else {
            DebtorViewHolder.getLetterView(holder).setVisibility(View.GONE);
        }

        if (mode != 0) {
            DebtorViewHolder.getLetterView(holder).setVisibility(View.GONE);
        }

        // The listener is read from the adapter at click time, so setOnItemClickListener must have
        // been called before any click. getAdapterPosition is used rather than the bound position,
        // so the clicked item is the right one even after the list shifts. notifyDataSetChanged
        // redraws every row because the previously checked row must also lose its highlight.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < getDebts(DebtorNameAdapter.this).size(); i++) {
                    if (i == holder.getAdapterPosition()) {
                        ((E_Debt) getDebts(DebtorNameAdapter.this).get(i)).setIsChecked(1);
                    } else {
                        ((E_Debt) getDebts(DebtorNameAdapter.this).get(i)).setIsChecked(0);
                    }
                }

                getListener(DebtorNameAdapter.this).OnClickItem(holder.getAdapterPosition());
                notifyDataSetChanged();
            }
        });

        int debt_number= debt.getEarliestDebtDiffTime();
        int debt_overstep= debt.getEarliestDebtType();
        int text_weight = context.getResources().getColor(R.color.colorWhite);
        int text_color = context.getResources().getColor(R.color.colorBlack_tv);
        int text_black = context.getResources().getColor(R.color.colorGray_tv);
        // Overdue type 1 or 2 recolours the name, phone and money text, with a different colour
        // for each type; other values keep the default black and gray.
        if (debt_overstep == 1) {
            text_color = context.getResources().getColor(R.color.color_fb9);
            text_black = text_color;

        } else if (debt_overstep == 2) {
            text_color = context.getResources().getColor(R.color.color_f57);
            text_black = text_color;

        }




        // Example: an owed amount of 300 and 5 days on an overdue row reads as the formatted
        // amount followed by "(5天)"; rows that are not overdue, outside mode 2, show the amount
        // only.
        if(mode==2||debt_overstep>0){
            DebtorViewHolder.getDebtMoneyView(holder).setText("下欠:" + PublicTools.formatDoubleAsLength(owe_money)+"元"+"("+debt_number +"天)");
        }else{
            DebtorViewHolder.getDebtMoneyView(holder).setText("下欠:" + PublicTools.formatDoubleAsLength(owe_money)+"元");
        }





        // The checked state overrides the overdue colours set above: white text on a blue-green
        // background, plus the arrow. Unchecked rows keep a white background.
        if (debt.getIsChecked() == 1) {
            text_weight = context.getResources().getColor(R.color.colorBlueGreen);
            text_color = context.getResources().getColor(R.color.colorWhite);
            text_black = context.getResources().getColor(R.color.colorWhite);
            DebtorViewHolder.getArrowsView(holder).setVisibility(View.VISIBLE);
        } else {
            DebtorViewHolder.getArrowsView(holder).setVisibility(View.GONE);
        }

        DebtorViewHolder.getNameView(holder).setTextColor(text_color);
        DebtorViewHolder.getPhoneView(holder).setTextColor(text_color);
        DebtorViewHolder.getDebtMoneyView(holder).setTextColor(text_black);
        DebtorViewHolder.getMainLayout(holder).setBackgroundColor(text_weight);


        double warnMoney = debt.getWarnMoney();

        // A warnMoney of 0 turns the warning off. Otherwise the icon appears once the owed amount
        // reaches the threshold. Example: warnMoney 1000 with 1200 owed shows it, and 900 owed
        // hides it.
        if (warnMoney == 0) {
            DebtorViewHolder.getWarningView(holder).setVisibility(View.GONE);
        } else {

            if (owe_money >= warnMoney) {
                DebtorViewHolder.getWarningView(holder).setVisibility(View.VISIBLE);
            } else {
                DebtorViewHolder.getWarningView(holder).setVisibility(View.GONE);

            }
        }


    }


    @NonNull
    @Override
    public DebtorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with no parent drops the layout's root layout attributes, so full-width,
        // wrap-content params are set explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.ad_debtor_name, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DebtorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return debts.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void OnClickItem(int position);
    }


    /**
     * Looks up the row's views once per holder, so rebinding a recycled row does no further
     * findViewById calls.
     */
    public static class DebtorViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, letterView, phoneView, debtMoneyView;
        public ConstraintLayout mainLayout;
        public ImageView arrowsView, shareView;

        public ImageView warningView;

        public DebtorViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.ad_debtor_tv_name);
            phoneView = itemView.findViewById(R.id.ad_debtor_tv_phone);
            debtMoneyView = itemView.findViewById(R.id.ad_debtor_tv_debtMoney);
            letterView = itemView.findViewById(R.id.ad_debtor_tv_letter);
            mainLayout = itemView.findViewById(R.id.ad_debtor_cl_main);
            arrowsView = itemView.findViewById(R.id.ad_debtor_name_img_arrows);
            warningView = itemView.findViewById(R.id.debtor_warning_money_iv);
            shareView = itemView.findViewById(R.id.ad_debtor_img_share);


        }

        public static ImageView getShareView(DebtorViewHolder holder) {
            return holder.shareView;
        }

        public static TextView getNameView(DebtorViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getPhoneView(DebtorViewHolder holder) {
            return holder.phoneView;
        }

        public static TextView getLetterView(DebtorViewHolder holder) {
            return holder.letterView;
        }

        public static TextView getDebtMoneyView(DebtorViewHolder holder) {
            return holder.debtMoneyView;
        }

        public static ImageView getArrowsView(DebtorViewHolder holder) {
            return holder.arrowsView;
        }

        public static ConstraintLayout getMainLayout(DebtorViewHolder holder) {
            return holder.mainLayout;
        }

        public static ImageView getWarningView(DebtorViewHolder holder) {
            return holder.warningView;
        }


    }
}
