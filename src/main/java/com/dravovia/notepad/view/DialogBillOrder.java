/*
 * A bottom-anchored, non-modal dialog that summarises pending orders and turns them into a
 * printable receipt. setData fills the order count, sales total and buyer from a map of records,
 * and the buyer icon lets the user replace the buyer by name. The print button builds a StockBill
 * from the user profile, or from the bill setting's overrides, and passes it to the listener.
 * buyer, buyerId and writeNumber are shared by setData, clear, show, the buyer picker and the
 * dismiss handler. show creates the window lazily through init, and a listener must be set before
 * printing or dismissing because it is called without a null check.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.activity.A_BillHistory;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.dao.D_DebtDetail;
import com.dravovia.notepad.utils.sqlite.dao.D_Debtor;
import com.dravovia.notepad.utils.sqlite.entity.SqlE_DebtDetail;

import java.util.Map;

import unnamed.AccountRecord;
import unnamed.AppState;
import unnamed.StockBill;

public class DialogBillOrder {
	//是否显示欠债总金额
	private CheckBox cb_showDebtMoney;
	//销售总金额
	private TextView tv_saleMoney;
	//欠债人名称
	private TextView tv_buyerName;
	//欠债人名称
	private ImageView iv_buyerName;
	//点单总数
	private TextView tv_orderNumber;
	//小票控制
	private TextView tv_billSetting;
	//历史小票
	private TextView tv_billHistory;
	//欠债人Id
	private long buyerId;
	// 欠债人
	private String buyer;

	private Dialog dialog;
	private Activity context;
	/**
	 * Order count from the last setData (or 0 after clear); printing is refused while it is 0.
	 */
	private int writeNumber = 0;

	/**
	 * Needs init to have run, since the text views are used without null checks.
	 */
	public void clear() {
		writeNumber = 0;
		tv_orderNumber.setText("0单");
		tv_saleMoney.setText("0元");
		buyer = null;
		tv_buyerName.setText("");
	}

	public void init() {
		// With no current activity, nothing is built and dialog stays null, so the next show calls
		// init again.
		context = PublicTools.getActivity();
		if (context == null) {
			return;
		}
		dialog = new AlertDialog.Builder(context, R.style.no_back_dialog).create();
		// The dialog is shown before its window is configured, so the content view set below
		// replaces AlertDialog's default content.
		dialog.show();
		Window window = dialog.getWindow();
		//背景透明
		window.setBackgroundDrawableResource(android.R.color.transparent);
		// Clearing both focus flags and forcing the soft input visible lets the keyboard appear
		// for this window.
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		window.setContentView(R.layout.dialog_bill_order);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogStyleBottom);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Removing the decor padding lets the MATCH_PARENT width reach both screen edges.
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setAttributes(lp);
		// Assigning flags replaces them instead of adding to them; FLAG_NOT_TOUCH_MODAL passes
		// touches outside the dialog to the activity behind it.
		lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		window.setAttributes(lp);
		//设置边框透明度 0-1
		window.setDimAmount(0f);

		tv_orderNumber = window.findViewById(R.id.dialog_bill_order_tv_orderNumber);
		iv_buyerName = window.findViewById(R.id.dialog_bill_order_iv_buyerName);
		tv_saleMoney = window.findViewById(R.id.dialog_bill_order_tv_saleMoney);
		cb_showDebtMoney = window.findViewById(R.id.dialog_bill_order_cb_showDebtMoney);
		tv_billSetting = window.findViewById(R.id.dialog_bill_order_tv_billSetting);
		tv_billHistory = window.findViewById(R.id.dialog_bill_order_tv_billHistory);
		tv_buyerName = window.findViewById(R.id.dialog_bill_order_tv_buyerName);
		// Shows a buyer stored by show before the views existed.
		if (!PublicTools.isNull(buyer)) {
			tv_buyerName.setText(buyer);
		}

		Logs.d("init: "+JsonEntity.toJson(AppState.getUserData().getBillSetting()));
		iv_buyerName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogInputDebtor debtor = new DialogInputDebtor();
				debtor.setOnSelectListener(new DialogInputDebtor.OnSureListener() {
					@Override
					public void OnSure(String name) {
						// The picked name also yields its id, which the print step uses to look up
						// the debt.
						buyer = name;
						buyerId = D_Debtor.getId(name);
						tv_buyerName.setText(buyer);
					}

					@Override
					public void onDismiss() {

					}
				});
				debtor.show(tv_buyerName.getText().toString());
			}
		});

		tv_billHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, A_BillHistory.class));
			}
		});


		tv_billSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//小票控制
				DialogBillSetting dialog = new DialogBillSetting();
				dialog.setOnSelectListener(new DialogBillSetting.OnSelectListener() {
					@Override
					public void onSelect() {
					}

					@Override
					public void onDismiss() {

					}
				});
			}
		});


		//打印和外出
		window.findViewById(R.id.dialog_bill_order_btn_printer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (writeNumber == 0) {
					MyToast.showToast("订单数为0");
				} else {
					// Receipt fields are reused for other data: category holds the nickname, code
					// the phone, unit the market, and title the stop name.
					StockBill receipt = new StockBill();
					String doorName = AppState.getUserData().getGateName();
					// For example, market "East" and gate number "12" give "East12".
					String marketName = AppState.getUserData().getMarketName() + AppState.getUserData().getGateNumber();
					String tel = AppState.getUserData().getPhone();
					String nickName = AppState.getUserData().getNickName();
					// A non-empty bill setting replaces all four profile values at once; otherwise
					// the profile values stay.
					if (!AppState.getUserData().getBillSetting().isNull()) {
						Logs.d("单独设置:" + AppState.getUserData().getPhone());
						nickName = AppState.getUserData().getBillSetting().getUserName();
						tel = AppState.getUserData().getBillSetting().getPhone();
						marketName = AppState.getUserData().getBillSetting().getAddress();
						doorName = AppState.getUserData().getBillSetting().getStopName();
					} else {
						Logs.d("没有单独设置:" + AppState.getUserData().getPhone());
					}
					receipt.setCategory(nickName);
					receipt.setCode(tel);
					receipt.setUnit(marketName);
					receipt.setTitle(doorName);
					// The receipt number is the table id followed by a random number and is stored
					// in the time field.
					String no = AppState.getUserData().getTableId() + PublicTools.getRandomNumber();
					receipt.setTime(no);
					// The remark carries the buyer text as currently shown, which may have been
					// edited through the picker.
					receipt.setRemark(tv_buyerName.getText().toString());
					receipt.setNote(PublicTools.getDateTime());
					// No debt is found for buyerId 0 (no buyer), and the remark is then left out.
					SqlE_DebtDetail debtDetail = D_DebtDetail.selectDebt(buyerId);
					receipt.setDate(debtDetail == null ? null : debtDetail.getRemark());
					// count is used as a flag: 1 asks for the debt total to be shown, 0 hides it.
					if (cb_showDebtMoney.isChecked()) {
						receipt.setCount(1);
					} else {
						receipt.setCount(0);
					}
					onSelectListener.onPrinter(receipt);
				}
			}
		});
		window.findViewById(R.id.dialog_bill_order_btn_out).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Clearing the buyer on dismiss means the next show displays only the buyer passed to it.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				Log.d("ssss", "onDismiss: 触发");
				buyer = null;
				tv_buyerName.setText("");
				onSelectListener.onDismiss();
			}
		});
	}

	public boolean isShowing() {
		if (dialog != null && dialog.isShowing()) {
			return true;
		}
		return false;
	}

	/**
	 * Does nothing before init. For example, two records with expense sums 30 and 12.5 and remarks
	 * "" and "A" give "2单", a total of 42.5, and buyer "A" with that record's lastModified as
	 * buyerId.
	 */
	public void setData(Map<Long, AccountRecord> billMap) {
		if (tv_orderNumber == null || tv_saleMoney == null) {
			return;
		}
		double money = 0;
		// These locals shadow the fields and are only copied back after the loop.
		String buyer = null;
		long buyerId = 0;
		for (Long time : billMap.keySet()) {
			AccountRecord accountRecord = billMap.get(time);
			double remaining = accountRecord.getRemaining();
			money = money + accountRecord.getExpenseSum();
			// Only the first record with a non-empty remark sets the buyer; later remarks are
			// ignored, and map order decides which is first.
			if (PublicTools.isNull(buyer)&&!PublicTools.isNull(accountRecord.getRemark())) {
				buyer = accountRecord.getRemark();
				buyerId = accountRecord.getLastModified();
			}
		}
		writeNumber = billMap.size();
		tv_orderNumber.setText(billMap.size() + "单");
		tv_saleMoney.setText(PublicTools.formatDoubleAsLength(money) + "元");
		this.buyer = buyer;
		this.buyerId = buyerId;
		tv_buyerName.setText(PublicTools.notNull(buyer));
	}

	/**
	 * Requires a created dialog; calling it before show has built one fails on null.
	 */
	public void setDismiss(){
		dialog.dismiss();
	}

	public interface OnSelectListener {
		void onPrinter(StockBill receipt);

		void onDismiss();
	}

	private OnSelectListener onSelectListener;

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	/**
	 * The buyer is stored first so that init, on the first call, can display it.
	 */
	public void show(String buyer) {
		this.buyer = buyer;
		if (this.dialog == null) {
			init();
		} else {
			tv_buyerName.setText(PublicTools.notNull(buyer));
			dialog.show();
		}
		// The debt checkbox is unchecked on every show; it is still null if init returned without
		// an activity.
		if (cb_showDebtMoney != null) {
			cb_showDebtMoney.setChecked(false);
		}

	}
}
