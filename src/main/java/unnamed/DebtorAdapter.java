/*
 * Shows E_PledgeUser entries in a RecyclerView with a name, a shortage count and amount line, and
 * a letter header. The header appears only on the first row whose upper-cased sort letter matches,
 * so the groups come out right only when debtors is ordered by sort letter. Single selection is
 * stored in the entries themselves through isChecked. A tap marks the tapped entry 1 and every
 * other entry 0, notifies the listener, then rebinds all rows. Each bind then paints the checked
 * row with the highlight colours and arrow and every other row with the defaults.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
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
import com.dravovia.notepad.entity.pledge.E_PledgeUser;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

public class DebtorAdapter extends RecyclerView.Adapter<DebtorAdapter.DebtorViewHolder>{
	public OnItemClickListener listener;
	public List<E_PledgeUser> debtors;
	public Context context;
	
	public interface OnItemClickListener {
		/**
		 * 单击选中某一项时调用
		 */
		void OnClickItem(int position);
	}
	
	public DebtorAdapter(Context context, List<E_PledgeUser> debtors) {
		this.debtors = debtors;
		this.context = context;
	}

	public int getCount(){
		return  debtors.size();
	}
	/**
	 * 根据列表的当前位置获取分类的首字母的ASCII值
	 */
	public int getSortLetter(int position){
		// Throws when getSortLetters is empty, since charAt(0) needs at least one character.
		return debtors.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据首字母的ASCII值获取排序数据集合中第一个首字母相同的位置
	 */

	public int positionForLetter(int sortLetter){
		// Linear scan from the top that compares the upper-cased first character. It returns -1
		// when nothing matches, and it runs once per bound row.
		for(int i = 0; i < getCount(); i++){
			if(debtors.get(i).getSortLetters().toUpperCase().charAt(0) == sortLetter){
				return i;
			}
		}
		return -1;
	}

	@Override
    public DebtorAdapter.DebtorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
	    View view=inflater.inflate(R.layout.ad_debtor_name,null,false);
	    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		return new DebtorViewHolder(view);
    }

	@Override
    public void onBindViewHolder(@NonNull DebtorViewHolder holder, int position) {
		// 设置当前位置数据源
		E_PledgeUser bean = debtors.get(position);
		holder.getNameText().setText(bean.getName()); //设置姓名
		// Negative counts get both the count and the amount wrapped in a red font tag;
		// Html.fromHtml below renders either form.
		String phoneName = "差框: "+bean.getNumber()+"个/"+PublicTools.formatDoubleAsLength(bean.getMoney())+"元";
		if(bean.getNumber()<0){
			phoneName = "差框: <font color='#ff5733'>"+bean.getNumber()+"</font>个/"+"<font color='#ff5733'>"+PublicTools.formatDoubleAsLength(bean.getMoney())+"</font>元";
		}
		holder.getDebtText().setText(Html.fromHtml(phoneName));
		//根据position获取首字母的char ascii值
		int section = getSortLetter(position);

		//如果当前位置等于该分类首字母的char的value
		if (position == positionForLetter(section)){
			//可见
			holder.getLetterText().setVisibility(View.VISIBLE);
		} else {
			//不可见
			holder.getLetterText().setVisibility(View.GONE);
		}
		// The letter is set even when its view is hidden, so a recycled row always holds this
		// entry's letter.
		holder.getLetterText().setText(bean.getSortLetters());   //设置字母索引值
		// The handler captures the position from this bind.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 设置点击颜色事件
				for (int i=0;i<debtors.size();i++){
					// Clearing every other entry keeps at most one entry checked.
					if (i==position){
						debtors.get(i).setIsChecked(1);
					}else {
						debtors.get(i).setIsChecked(0);
					}
				}
				// Called before the refresh, and without a null check, so setListener must be
				// called before any tap.
				listener.OnClickItem(position);
				// A full refresh is needed because the previously checked row must also be redrawn
				// in the default colours.
				notifyDataSetChanged();
			}
		});

		// Colours start as the unselected set, and the checked branch overrides all three. Every
		// bind sets them, so a recycled row never keeps another row's selection look.
		int camera1 = context.getResources().getColor(R.color.colorWhite);// 默認顏色

		int tmptv= context.getResources().getColor(R.color.colorBlack_tv); // 字體顏色
		int tmptvTwo = context.getResources().getColor(R.color.colorGray_tv); // 字體顏色
		if (bean.getIsChecked() == 1) {
			tmptv = context.getResources().getColor(R.color.colorWhite); // 字體顏色
			tmptvTwo = context.getResources().getColor(R.color.colorWhite);
			camera1 = context.getResources().getColor(R.color.colorBlueGreen); // 選中顏色
			holder.getArrowImage().setVisibility(View.VISIBLE);
		} else {
			holder.getArrowImage().setVisibility(View.GONE);
		}
		holder.getNameText().setTextColor(tmptv);
		holder.getPhoneText().setTextColor(tmptv);
		holder.getDebtText().setTextColor(tmptvTwo);

		holder.getMainLayout().setBackgroundColor(camera1);
		// The share image is hidden on every row.
		holder.getShareImage().setVisibility( View.GONE);
	}

	@Override
	public int getItemCount() {
		return debtors.size();
	}

	public class DebtorViewHolder extends RecyclerView.ViewHolder {
		public TextView nameText;//姓名
		public TextView phoneText;//手机号码
		public TextView debtText;//欠款金额

		public TextView letterText;//拼音字母索引
		public ConstraintLayout mainLayout;// 主框
		public ImageView arrowImage;//箭头
		public ImageView shareImage;

		public DebtorViewHolder(View itemView) {
			super(itemView);
			nameText = itemView.findViewById(R.id.ad_debtor_tv_name);
			phoneText = itemView.findViewById(R.id.ad_debtor_tv_phone);
			debtText = itemView.findViewById(R.id.ad_debtor_tv_debtMoney);

			letterText = itemView.findViewById(R.id.ad_debtor_tv_letter);
			mainLayout = itemView.findViewById(R.id.ad_debtor_cl_main);
			arrowImage = itemView.findViewById(R.id.ad_debtor_name_img_arrows);
			shareImage = itemView.findViewById(R.id.ad_debtor_img_share);
		}

		TextView getNameText(){
			return nameText;
		}
		TextView getDebtText(){
			return debtText;
		}
		TextView getLetterText(){
			return letterText;
		}

		ImageView getArrowImage(){
			return arrowImage;
		}
		TextView getPhoneText(){
			return phoneText;
		}
		ConstraintLayout getMainLayout(){
			return mainLayout;
		}

		ImageView getShareImage() {
			return shareImage;
		}
	}

	public void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}
}
