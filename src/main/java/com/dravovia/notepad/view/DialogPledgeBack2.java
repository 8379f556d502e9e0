/*
 * Shows a centred dialog for returning pledged items and optionally using their value to pay down
 * the debtor's outstanding debt. The constructor builds the window and wires the controls, then
 * loads the debt asynchronously; `setAllDebtMoney` recomputes the displayed amounts whenever the
 * debt or the checkbox changes. Confirming runs `debtDeduction`, which may open a `MyDialogHint`
 * whose answer reaches `commit` through `onConfirmResult` and `receiveFrameConfirmation`. On a
 * worker thread, `commit` matches the returned quantity against returnable pledge records and
 * saves return rows, posting the deduction to the server first when the checkbox is ticked.
 * `debtMoney`, `pledgeMoney`, `paySource` and the checkbox state are shared between these steps
 * and read at commit time.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_DebtBackInsert;
import com.dravovia.notepad.entity.pledge.E_PledgeBack;
import com.dravovia.notepad.entity.pledge.E_PledgeCountDetail;
import com.dravovia.notepad.entity.pull.E_PullDebtBack;
import com.dravovia.notepad.ext.SpannedExtKt;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtBack;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Pledge;
import com.dravovia.notepad.utils.sqlite.dao.D_PledgeBack;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtBack;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_PledgeBack;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;

public class DialogPledgeBack2
{
	/**
	 * Captured when the object is created; if it is null the constructor returns at once, so no
	 * view fields are assigned and nothing is shown.
	 */
	private Activity context = PublicTools.getActivity();;
	private OnSelectListener onSelectListener;
	private Dialog alertDialog;
	private TextView
			tv_money,
			tv_canMinusMoney,
			tv_needBackMoney,
			tv_allDebtMoney;

	private CheckBox cb_minusDebt;

	private LinearLayout
			ll_backMoney,
			ll_minusDebtMoney2;

	private E_PledgeCountDetail pledge;
	/**
	 * Total value of the items being returned, for example 3 items at 10.0 gives 30.0.
	 */
	private double pledgeMoney = 0;
	/**
	 * Stays 0 until the `selectDebtMoney` callback fills it, so clicking the checkbox before then
	 * reports that there is no debt.
	 */
	private double debtMoney;
	private long pageId,debtorId,debtId;
	/**
	 * Codes 0 to 4 are set by the radio buttons; the initial 1 is the same code the WeChat button
	 * sets.
	 */
	private int paySource = 1;
	
	public DialogPledgeBack2(final long pageId, final long debtorId, long debtId, boolean allowMinusDebt, E_PledgeCountDetail pledgeItem)
	{
		if(context == null){
			return;
		}
		this.pledge = pledgeItem;
		this.pageId = pageId;
		this.debtorId = debtorId;
		this.debtId = debtId;
		// Adds to the field's starting 0, so it equals inputNumber times price.
		pledgeMoney += (pledgeItem.getInputNumber() * pledgeItem.getPrice());
		// The dialog is shown before its content view is set, so the `findViewById` calls below
		// search the replaced window content.
		this.alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.show();

		Window window = alertDialog.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setBackgroundDrawableResource(R.drawable.shape_round6_white);
		window.setContentView(R.layout.dialog_pledge_back);
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams params = window.getAttributes();
		// Width is 70 percent of the screen, for example 1080 px gives 756 px.
		params.width = AppState.getScreenWidth()*70/100;

		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		alertDialog.getWindow().setAttributes(params);

		tv_money = (TextView) window.findViewById(R.id.dialog_pledge_back_tv_money);
		cb_minusDebt = (CheckBox) window.findViewById(R.id.dialog_pledge_back_cb_minusDebt);

		tv_canMinusMoney = (TextView) window.findViewById(R.id.dialog_pledge_back_tv_canMinusMoney);
		tv_needBackMoney = (TextView) window.findViewById(R.id.dialog_pledge_back_tv_needBackMoney);
		tv_allDebtMoney = (TextView) window.findViewById(R.id.dialog_pledge_back_tv_allDebtMoney);

		RadioGroup rg = (RadioGroup) window.findViewById(R.id.dialog_pledge_back_rg_pay);
		ll_backMoney = (LinearLayout) window.findViewById(R.id.dialog_pledge_back_ll_backMoney);
		LinearLayout ll_minusDebtMoney = (LinearLayout) window.findViewById(R.id.dialog_pledge_back_ll_minusDebtMoney);
		ll_minusDebtMoney2 = (LinearLayout)window.findViewById(R.id.dialog_pledge_back_ll_minusDebtMoney2);

		// When deduction is not allowed the checkbox is unticked and locked, so `commit` always
		// takes the local-only path.
		if(!allowMinusDebt){
			cb_minusDebt.setChecked(false);
			cb_minusDebt.setEnabled(false);
		}
		// Offline only unticks the box; it stays enabled, and the click handler below blocks
		// ticking it again.
		if(!AppState.networkConnect)
		{
			cb_minusDebt.setChecked(false);
		}
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				switch (checkedId) {
				case R.id.dialog_pledge_back_rb_other_pay:
					paySource = 0;
					break;
				case R.id.dialog_pledge_back_rb_wechat:
					paySource = 1;
					break;
				case R.id.dialog_pledge_back_rb_alipay:
					paySource = 2;
					break;
				case R.id.dialog_pledge_back_rb_bank:
					paySource = 3;
					break;
				case R.id.dialog_pledge_back_rb_cash:
					paySource = 4;
					break;
				default:
					break;
				}
			}
		});
		tv_money.setText(PublicTools.formatDoubleAsLength(pledgeMoney));
		cb_minusDebt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The zero-debt check comes before the network check, so a debtor with no debt
				// gets that message even when offline.
				if(debtMoney==0)
				{
					MyToast.showToast("该客户没有欠款");
					closeDeductDebt();
					return;
				}
				if(!AppState.networkConnect){
					closeDeductDebt();
					MyToast.showToast("离线状态无法抵扣欠款");
					return;
				}
				setAllDebtMoney();
			}
		});

		// With no debtor (id 0) the deduction views are collapsed and the remaining-debt text is
		// hidden; both branches keep the deduction row visible.
		if(debtorId == 0){
			closeDeductDebt();
			tv_allDebtMoney.setVisibility(View.GONE);
			ll_minusDebtMoney.setVisibility(View.VISIBLE);
		}else{
			ll_minusDebtMoney.setVisibility(View.VISIBLE);
		}
		window.findViewById(R.id.dialog_pledge_back_btn_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores rapid repeat taps so a single confirmation does not start two commits.
				if(PublicTools.isDoubleClick()){
					return;
				}
				debtDeduction();
			}
		});
		window.findViewById(R.id.dialog_pledge_back_btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		// On arrival, the deductible amount is shown as the smaller of debt and pledge value: debt
		// 20 and pledge 30 shows 20, while debt 50 shows 30.
		D_DebtDetail.selectDebtMoney(debtorId, new BaseObserver<Double>() {
			@Override
			public void onNext(@NonNull Double debtMoney) {
				super.onNext(debtMoney);
				Logs.d( "欠款金额:"+ debtMoney);
				DialogPledgeBack2.this.debtMoney = debtMoney;
				if(DialogPledgeBack2.this.debtMoney==0)
				{
					closeDeductDebt();
				}
				if(DialogPledgeBack2.this.debtMoney < DialogPledgeBack2.this.pledgeMoney){
					tv_canMinusMoney.setText(PublicTools.formatDoubleAsLength(DialogPledgeBack2.this.debtMoney));
				}else {
					tv_canMinusMoney.setText(PublicTools.formatDoubleAsLength(DialogPledgeBack2.this.pledgeMoney));
				}
				setAllDebtMoney();
			}
		});
	}

	/**
	 * Only a positive answer from the hint dialog proceeds; cancelling leaves this dialog open.
	 */
	private void onConfirmResult(boolean confirm){
			if(confirm){
				receiveFrameConfirmation();
			}
	}
	/**
	 * Unticks the box and hides the three deduction views; `showDeductDebt` reuses it for the
	 * unticked state.
	 */
	private void closeDeductDebt(){
		cb_minusDebt.setChecked(false);
		tv_allDebtMoney.setVisibility(View.GONE);
		ll_backMoney.setVisibility(View.GONE);
		ll_minusDebtMoney2.setVisibility(View.GONE);
	}
	
	/**
	 * All matching and database work runs on a new thread; UI updates go back through
	 * `runOnUiThread`.
	 */
	private void commit(){
		new Thread(new Runnable() {
			@Override
			public void run() {
		final List<E_PledgeBack> sqlPledgeBacks = new ArrayList<>();
		// With an input number of 0 the list stays empty and `backNumber` is 0, so the shortfall
		// branch below is skipped as well.
		if(pledge.getInputNumber() != 0){
			// Only ids above 1 are passed through; ids 0 and 1 both query with 0.
			if(debtorId > 1){
				sqlPledgeBacks.addAll(D_Pledge.selectCanBack(debtorId,pledge.getAccountId(),pledge.getName(),pledge.getPrice(),pledge.getInputNumber()));
			}else {
				sqlPledgeBacks.addAll(D_Pledge.selectCanBack(0,pledge.getAccountId(),pledge.getName(),pledge.getPrice(),pledge.getInputNumber()));
			}
		}
		int backNumber = 0;
		for (E_PledgeBack pledgeBack : sqlPledgeBacks) {
			backNumber+=pledgeBack.getNumber();
		}

		Logs.d( "dddd input:"+pledge.getInputNumber()+" backNumber:"+backNumber);

		// Any quantity not covered by existing pledge records becomes one return row without a
		// pledge link; for example, input 5 with matched 3 inserts a row for 2, and the pledge id
		// takes that row's id.
		if(backNumber<pledge.getInputNumber()){
			int remainNumber = pledge.getInputNumber() - backNumber;//剩余的没有找压框关联的数量
			SqlE_PledgeBack sqlPledgeBack = new SqlE_PledgeBack();
			sqlPledgeBack.setPay_source(paySource);
			sqlPledgeBack.setCreate_time(PublicTools.getDateTime());
			sqlPledgeBack.setNumber(remainNumber);
			sqlPledgeBack.setAccount_id(pledge.getAccountId());
			sqlPledgeBack.setName(pledge.getName());
			sqlPledgeBack.setPrice(pledge.getPrice());
			sqlPledgeBack.setPage_id(pageId);
			sqlPledgeBack.setDebtor_id(debtorId);
			sqlPledgeBack.setDebt_id(debtId);
			Logs.d( "dddd 压框不够扣 直接生成无关联压框的还框: "+debtorId);
			long sqlPledgeBack_id = D_PledgeBack.insert(sqlPledgeBack);
			pledge.setId(sqlPledgeBack_id);
		}
		
		// Reads back the deductible amount written by the debt callback, so it is the smaller of
		// debt and pledge value.
		final double backMoney = Double.valueOf(tv_canMinusMoney.getText().toString());
		// The server path runs only when the box is ticked and there is something to deduct;
		// otherwise the rows are saved locally at once.
		if(cb_minusDebt.isChecked()&&backMoney>0)//抵扣欠款
		{
			HttpRequest2 request = new HttpRequest2<E_DebtBackInsert>();
			request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<E_DebtBackInsert>() {
				@Override
				public void onReturn(final E_BaseResult2<E_DebtBackInsert> baseResult) {
					// On a non-200 code the message is shown and the matched pledge rows are not
					// saved, so the dialog stays open.
					if(baseResult.getCode() != 200)
					{
						MyToast.showToast(baseResult.getMessage());
						return;
					}else {
						// Moves the database writes for the successful response onto its own
						// thread.
						new Thread(new Runnable() {
							@Override
							public void run() {
								E_DebtBackInsert data = baseResult.getData();
								//保存记录
								List<SqlE_DebtBack> sqlDebtBacks = new ArrayList<>();
								for (E_PullDebtBack debtor_back : data.getDebtorBacks()) {
									SqlE_DebtBack debtBack = new SqlE_DebtBack();
									debtBack.setId(debtor_back.getId());
									debtBack.setDebt_id(debtor_back.getDebtId());
									debtBack.setAll_back_money(debtor_back.getAllBackMoney());
									debtBack.setBack_money(debtor_back.getBackMoney());
									debtBack.setBack_number(debtor_back.getBackNumber());
									debtBack.setCreate_time(debtor_back.getCreateTime());
									debtBack.setDebt_money(debtor_back.getDebtMoney());
									debtBack.setDebtor_id(debtor_back.getDebtorId());
									debtBack.setPage_id(pageId);
									sqlDebtBacks.add(debtBack);
								}
								// A failure here is only printed, so the pledge rows and debt
								// details below are still written.
								try {
									D_DebtBack.insert(sqlDebtBacks,0);
								} catch (Exception e) {
									e.printStackTrace();
								}
								setPledgeBack(sqlPledgeBacks);

								D_DebtBack.insert(data.getDebtorBacks());
								D_DebtDetail.update(data.getDebtorDetails());


								// The dismiss and the callback run on the main thread;
								// `onSelectListener` must already be set because it is called
								// without a check.
								context.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										MyToast.showToast("还款成功",1);
										alertDialog.dismiss();
										onSelectListener.onSelect(pledge);
									}
								});
							}
						}).start();
					}
				}
			});
			// Request body: the debtor, the amount to deduct and the current worker's id.
			Map<String, Object> memo = new HashMap<>();
			memo.put("debtorId",debtorId);
			memo.put("backMoney",backMoney);
			memo.put("workId", AppState.getUserData().getUserWorker().getWorkId());
			// The anonymous `TypeToken` subclass keeps the generic response type for Gson to
			// parse.
			Type type = new TypeToken<E_BaseResult2<E_DebtBackInsert>>(){}.getType();
			request.httpPost(memo, HttpUrl.setDebtBack,type);
		}else
		{
			setPledgeBack(sqlPledgeBacks);


			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MyToast.showToast("还框成功!");
					alertDialog.dismiss();
					onSelectListener.onSelect(pledge);
				}
			});
		}
			
			}
		}).start();
	}

	private void debtDeduction()
	{
		if(noNetCheck())
		{
			return;
		}
		if(cb_minusDebt.isChecked())
		{
			// The prompt amount is the pledge value unless the debt is smaller; the highlight
			// spans start at index 4 because four characters come before the amount.
			String money= PublicTools.formatDoubleAsLength(Math.abs(pledgeMoney));
			if(debtMoney<pledgeMoney) {
				money=PublicTools.formatDoubleAsLength(Math.abs(debtMoney));
			}
			SpannableString s = new SpannableString("是否抵扣"+money+"元欠款，收框后自动还款？");
			SpannedExtKt.foreground(s,context,R.color.color_f57,4,4+money.length());
			SpannedExtKt.relativeSize(s,1.4f,4,4+money.length());
			SpannedExtKt.bold(s,4,4+money.length());
			new MyDialogHint("提示",s).setOnSelectListener(new MyDialogHint.OnSelectListener() {
				@Override
				public void onSelect(final boolean confirm) {
						onConfirmResult(confirm);
				}
			});
		}
		else
		{
			commit();
		}
	}

	/**
	 * Returns true, and shows a message, only when deduction is ticked while offline; an unticked
	 * commit works offline.
	 */
	private boolean noNetCheck() {
		if(cb_minusDebt.isChecked()&&!AppState.networkConnect)
		{
			MyToast.showToast("还框失败，离线状态无法抵扣欠款");
			return true;
		}
		return false;
	}

	/**
	 * The network is checked again because it may have dropped while the hint dialog was open.
	 */
	private void receiveFrameConfirmation(){
		if(noNetCheck())
		{
			return;
		}
		commit();
	}
	
	/**
	 * Remaining debt after the return is the debt minus the pledge value, floored at 0 when
	 * ticked: debt 50 and pledge 30 gives 20, and debt 20 gives 0.
	 */
	private void setAllDebtMoney(){
		double canMinusMoney = debtMoney;
		//计算收框后赊欠金额
		if (cb_minusDebt.isChecked()){
			if(canMinusMoney>pledgeMoney)
				canMinusMoney-=pledgeMoney;
			else
				canMinusMoney = 0;
		}
		showDeductDebt();
		SpannableString span = new SpannableString("收框后赊欠:"+PublicTools.formatDoubleAsLength(canMinusMoney)+"元");
		// The styled range runs from index 6, after the six-character prefix, to just before the
		// trailing unit character, so only the number is enlarged.
		SpannedExtKt.relativeSize(span,1.6f,6,span.length()-1);
		SpannedExtKt.foreground(span,context,R.color.color_f57,6,span.length()-1);
		SpannedExtKt.bold(span,6,span.length()-1);
		tv_allDebtMoney.setText(span);


		// The amount still owed back to the customer is the pledge value minus the debt, floored
		// at 0: pledge 30 and debt 50 gives 0, and debt 20 gives 10.
		double needBackMoney = pledgeMoney;
		if(cb_minusDebt.isChecked())
		{
			double differenceMoney=pledgeMoney-debtMoney;
			needBackMoney = differenceMoney<0 ? 0 : differenceMoney;
		}
		tv_needBackMoney.setText(PublicTools.formatDoubleAsLength(needBackMoney));
	}
	
	/**
	 * Inserts one return row per matched pledge record, all sharing one timestamp, then marks each
	 * affected page with `setWriteRefresh(false)`.
	 */
	private void setPledgeBack(List<E_PledgeBack> sqlPledgeBacks) {
		//保存到backs表
		List<Long> pageIdList = new ArrayList<>();
		// The timestamp shared by all records in this batch.
		String createTime = PublicTools.getDateTime();
		// Each row records the same deduction, the smaller of pledge value and debt, and only when
		// the box is ticked.
		double debt_money = Math.abs(pledgeMoney);
        if(debtMoney < pledgeMoney){
            debt_money = Math.abs(debtMoney);
        }
		for (E_PledgeBack pledgeBack : sqlPledgeBacks) {
			SqlE_PledgeBack sqlPledgeBack = new SqlE_PledgeBack();
			sqlPledgeBack.setPay_source(paySource);
			sqlPledgeBack.setPledge_id(pledgeBack.getPledgeId());
			sqlPledgeBack.setCreate_time(createTime);
			sqlPledgeBack.setNumber(pledgeBack.getNumber());
			sqlPledgeBack.setDebt_deduction_money(cb_minusDebt.isChecked() ? debt_money : 0);
			sqlPledgeBack.setAccount_id(pledgeBack.getAccountId());
			sqlPledgeBack.setName(pledgeBack.getName());
			sqlPledgeBack.setPrice(pledgeBack.getPrice());
			sqlPledgeBack.setPage_id(pageId);

			sqlPledgeBack.setDebtor_id(pledgeBack.getDebtorId());
			sqlPledgeBack.setDebt_id(pledgeBack.getDebtId());

			Logs.d( "dddd 这里 1 :"+sqlPledgeBack.getAccount_id());

			long sqlPledgeBack_id = D_PledgeBack.insert(sqlPledgeBack);
			// Overwritten on each pass, so the pledge ends with the id of the last inserted row.
			pledge.setId(sqlPledgeBack_id);
			pageIdList.add(pledgeBack.getPageId());
		}

		for (Long pgId : pageIdList) {
			// A page id that appears more than once is simply updated again.
			AppState.getPageRefreshs().getPage(pgId).setWriteRefresh(false);;
		}
	}
	
	/**
	 * Shows the deduction views when ticked and otherwise collapses them through
	 * `closeDeductDebt`.
	 */
	private void showDeductDebt(){
        if(cb_minusDebt.isChecked()){
            tv_allDebtMoney.setVisibility(View.VISIBLE);
            ll_backMoney.setVisibility(View.VISIBLE);
            ll_minusDebtMoney2.setVisibility(View.VISIBLE);
        }else {
           closeDeductDebt();
        }
	}
	
	/**
	 * Must be called before the user confirms, because both success paths call the listener
	 * directly.
	 */
	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}
	
	/**
	 * Receives the pledge item after a successful return, with its id set to the last return row
	 * inserted.
	 */
	public interface OnSelectListener{
		void onSelect(E_PledgeCountDetail pledgeItem);
	}
	
}
