/*
 * Shows the payment screen for an existing bill order or for a product not yet ordered, and sends
 * the pay tap to balance payment, Alipay, WeChat Pay or a bank-transfer copy of the payee details.
 * onCreate reads the order, product, account and bill extras and derives recordType. initView then
 * hides the pay modes that recordType does not allow, and setValue computes and shows the amount.
 * Without an order code, onClick submits an order first; it calls toPay only for an order with a
 * code and a price above 0. A broadcast with ACTION_PAY_SUCCES closes the screen with RESULT_OK.
 */
package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.ac.upgrade.AlipayTask;
import com.lorbedor.ac.upgrade.LoadingTask;
import com.lorbedor.ac.upgrade.WeixinPayTask;
import com.lorbedor.model.json.AccountInfo;
import com.lorbedor.model.json.AppBill;
import com.lorbedor.model.json.Bill;
import com.lorbedor.model.json.BillOrder;
import com.lorbedor.model.json.MDAccount;
import com.lorbedor.model.json.Product;
import com.lorbedor.util.AppUtil;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.NumberFormatUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.view.SwitchButton;

/**
 * 账单支付
 */
public class BillPaymentActivity extends BaseActivity
{
	/**
	 * Action that PaymentSuccessReceiver listens for; the receiver is registered in onCreate and
	 * removed in onDestroy, so the broadcast is handled only while this activity exists.
	 */
	public static final String ACTION_PAY_SUCCES = "com.lorbedor.BillPaymentActivity.paysucces";
	
	Product						product;			// 产品
	String						recordType;		// 记录类型
	AccountInfo					accountInfo;		// 账户信息
	/**
	 * Filled from the "orderInfo" extra; when its ordercode is non-empty, setValue and onClick
	 * treat the screen as paying this order instead of the product.
	 */
	BillOrder						billOrder;		// 账单订单
	AppBill						appBill;
	Bill							bill;
	TextView						title0middle_tv;	// 标题
	TextView						tv_toPay, tv_payMoney, tv_balance;
	TextView						billPay_tv_userName, billPay_tv_account, billPay_tv_bank;
	EditText						billPayment_tv_inputPwd;
	RadioGroup					rg_payMode;		// 支付方式
	/**
	 * Payee bank details; while null, a bank-transfer tap starts a load through
	 * BankTransferCallback instead of copying, and copyAccountInfo does nothing.
	 */
	MDAccount						mdAccount;		// 明道账户
	View							ll_balance;		// 我的余额
	View							progressView;
	SwitchButton					billPay_sb_help;
	View							billPay_rl_help;
	View							billPay_rl_info;
	PaymentSuccessReceiver		broadcastReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill_payment);
		
		// A failing cast of an extra is caught below, leaving that field and the ones after it
		// null while the screen still initialises.
		try
		{
			product = (Product) getIntent().getSerializableExtra("product");
			recordType = getIntent().getStringExtra("recordType");
			accountInfo = (AccountInfo) getIntent().getSerializableExtra("accountInfo");
			billOrder = (BillOrder) getIntent().getSerializableExtra("orderInfo");
			appBill = (AppBill) getIntent().getSerializableExtra("appBill");
			bill = (Bill) getIntent().getSerializableExtra("bill");
			// The recordType extra is overridden here: an app bill maps DebitType "1" to "5" and
			// any other value to "6", and a plain bill uses its own recordType as text; appBill
			// wins when both are present.
			if (appBill != null)
			{
				recordType = "1".equals(appBill.DebitType) ? "5" : "6";
			}
			else if (bill != null)
			{
				recordType = bill.recordType + "";
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// initView must run before setValue, which reads the checked pay mode and the views that
		// initView looks up.
		initView();
		setValue();
		
		broadcastReceiver = new PaymentSuccessReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_PAY_SUCCES);
		registerReceiver(broadcastReceiver, intentFilter);
		
		// Starts a background load whose result goes to PaymentInitCallback, with progressView as
		// the loading indicator.
		new LoadingTask(context, progressView, new PaymentInitCallback(this)).execute(new String[0]);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		unregisterReceiver(broadcastReceiver);
	}
	
	/**
	 * PaymentSuccessReceiver
	 * @description 支付成功
	 */
	class PaymentSuccessReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (ACTION_PAY_SUCCES.equals(intent.getAction()))
			{
				// The caller sees RESULT_OK; BuyIncrePackageActivity, for example, finishes itself
				// on that result for request code 101.
				BillPaymentActivity.this.setResult(RESULT_OK);
				finish();
			}
		}
	}
	
	/**
	 * initView
	 * @description 初始化view
	 */
	private void initView()
	{
		progressView = findViewById(R.id.home_progress);
		
		findViewById(R.id.global_title0left_iv).setVisibility(View.GONE);
		TextView leftButtonTV = (TextView) findViewById(R.id.leftButtonTV);
		leftButtonTV.setVisibility(View.VISIBLE);
		leftButtonTV.setText(R.string.quxiao);
		leftButtonTV.setOnClickListener(this);
		findViewById(R.id.global_title0radiogroup_rg).setVisibility(View.GONE);
		title0middle_tv = (TextView) findViewById(R.id.global_title0middle_tv);
		title0middle_tv.setVisibility(View.VISIBLE);
		title0middle_tv.setText(R.string.zhangdanzhifu);
		findViewById(R.id.global_title0right_iv).setVisibility(View.GONE);
		
		ll_balance = findViewById(R.id.billPay_ll_balance);
		ll_balance.setVisibility(View.GONE);
		
		billPay_rl_help = findViewById(R.id.billPay_rl_help);
		billPay_rl_info = findViewById(R.id.billPay_rl_info);
		billPay_rl_help.setVisibility(View.GONE);
		billPay_rl_info.setVisibility(View.GONE);
		
		tv_toPay = (TextView) findViewById(R.id.billPay_tv_toPay);
		tv_toPay.setOnClickListener(this);
		tv_toPay.setText(R.string.querenzhifu);
		
		rg_payMode = (RadioGroup) findViewById(R.id.billPay_rg_payMode);
		rg_payMode.setOnCheckedChangeListener(new PayModeChangeListener(this));
		// The balance mode is checked by default; the recordType "2" branch below moves the check
		// to Alipay.
		rg_payMode.check(R.id.billPay_rb_mingdaopay);
		tv_payMoney = (TextView) findViewById(R.id.billPayment_tv_payMoney);
		tv_balance = (TextView) findViewById(R.id.billPay_tv_balance);
		billPayment_tv_inputPwd = (EditText) findViewById(R.id.billPayment_tv_inputPwd);
		
		billPay_sb_help = (SwitchButton) findViewById(R.id.billPay_sb_help);
		billPay_tv_userName = (TextView) findViewById(R.id.billPay_tv_userName);
		billPay_tv_account = (TextView) findViewById(R.id.billPay_tv_account);
		billPay_tv_bank = (TextView) findViewById(R.id.billPay_tv_bank);
		
		// 充值：隐藏明道支付，默认选中支付宝
		if ("2".equals(recordType))
		{
			findViewById(R.id.billPay_rb_mingdaopayDevider).setVisibility(View.GONE);
			findViewById(R.id.billPay_rb_mingdaopay).setVisibility(View.GONE);
			rg_payMode.check(R.id.billPay_rb_alipay);
		}
		// 应用账单只能使用明道支付
		else if ("5".equals(recordType) || "6".equals(recordType))
		{
			findViewById(R.id.billPay_rb_alipayDevider).setVisibility(View.GONE);
			findViewById(R.id.billPay_rb_alipay).setVisibility(View.GONE);
			findViewById(R.id.billPay_rb_weixinPaymentDevider).setVisibility(View.GONE);
			findViewById(R.id.billPay_rb_weixinPayment).setVisibility(View.GONE);
			findViewById(R.id.billPay_rb_bankTransferDevider).setVisibility(View.GONE);
			findViewById(R.id.billPay_rb_bankTransfer).setVisibility(View.GONE);
		}
	}
	
	/**
	 * setValue
	 * @description 设置值
	 */
	final void setValue()
	{
		// payNum stays 0 when there is neither an order with a code nor a product, so 0 is shown
		// as the amount.
		double payNum = 0;
		billPay_rl_help.setVisibility(View.VISIBLE);
		// An order with a code takes priority over the product; its price is shown as is and the
		// help row is hidden.
		if (billOrder != null && !TextUtils.isEmpty(billOrder.ordercode))
		{
			billPay_rl_help.setVisibility(View.GONE);
			payNum = billOrder.price;
			switch (rg_payMode.getCheckedRadioButtonId())
			{
				case R.id.billPay_rb_mingdaopay:// 明道支付
					tv_toPay.setText(R.string.querenzhifu);
					// When the price is above the balance, the pay button is made unclickable and
					// the tip is shown; for example, a price of 120 against a balance of 100
					// disables it.
					if (billOrder != null && billOrder.price > accountInfo.balance)
					{
						findViewById(R.id.billPay_tv_toPay).setClickable(false);
						findViewById(R.id.billPay_tv_tip).setVisibility(View.VISIBLE);
					}
					break;
				case R.id.billPay_rb_bankTransfer:// 银行转账
					tv_toPay.setText(R.string.fuzhixinxi);
					break;
				default:
					tv_toPay.setText(R.string.to_pay);
					break;
			}
		}
		else if (product != null)// 订单为空，按产品计算金额
		{
			// 购买用户包
			if ("4".equals(recordType))
			{
				payNum = product.DefaultPrice;
			}
			// 按产品数量购买
			else
			{
				if (!TextUtils.isEmpty(product.ProductID) && product.ProductCount >= 0)
				{
					// A count of 0 is raised to 1 and written back to the product, so onClick's
					// ProductCount > 0 check later passes. For example, count 0 at price 30 gives
					// 30, and count 3 gives 90. A negative count leaves payNum at 0.
					if (product.ProductCount == 0)
					{
						product.ProductCount = 1;
					}
					payNum = product.ProductCount * product.DefaultPrice;
				}
			}
			tv_toPay.setText(R.string.tijiaodingdan);
			switch (rg_payMode.getCheckedRadioButtonId())
			{
				case R.id.billPay_rb_mingdaopay:// 明道支付
					tv_toPay.setText(R.string.querenzhifu);
					if (payNum > accountInfo.balance)
					{
						findViewById(R.id.billPay_tv_toPay).setClickable(false);
						findViewById(R.id.billPay_tv_tip).setVisibility(View.VISIBLE);
					}
					break;
				case R.id.billPay_rb_bankTransfer:// 银行转账
					tv_toPay.setText(R.string.fuzhixinxi);
					break;
				default:
					tv_toPay.setText(R.string.to_pay);
					break;
			}
		}
		
		// accountInfo is read here without a null check, so it must be present even when there is
		// no order or product.
		tv_payMoney.setText(NumberFormatUtil.getFormat().format(payNum));
		tv_balance.setText(NumberFormatUtil.getFormat().format(accountInfo.balance));
	}
	
	@Override
	public void onClick(View view)
	{
		super.onClick(view);
		switch (view.getId())
		{
			case R.id.billPay_tv_toPay:
				billPayment_tv_inputPwd.clearFocus();
				// Bank transfer: while the payee details are missing, a load starts and this tap
				// ends. With the details loaded and a payable order, they are copied and the tap
				// ends without calling toPay.
				if (rg_payMode.getCheckedRadioButtonId() == R.id.billPay_rb_bankTransfer)// 检测银行转账有没有获取收款方信息
				{
					if (mdAccount == null)
					{
						new LoadingTask(context, progressView, new BankTransferCallback(BillPaymentActivity.this)).executeTask(new String[0]);
						return;
					}
					else
					{
						if (billOrder != null && !TextUtils.isEmpty(billOrder.ordercode) && billOrder.price > 0)
						{
							copyAccountInfo();
							DialogUtil.showToast(context, R.string.fuzhichenggong);
							return;
						}
					}
				}
				// 检测输入框密码
				else if (rg_payMode.getCheckedRadioButtonId() == R.id.billPay_rb_mingdaopay)
				{
					// For balance payment, an empty password stops the tap before any order is
					// submitted or paid.
					if (TextUtils.isEmpty(billPayment_tv_inputPwd.getText().toString()))
					{
						billPayment_tv_inputPwd.requestFocus();
						DialogUtil.showToast(context, R.string.qingshurumima);
						return;
					}
				}
				
				// A payable order (code present, price above 0) is paid directly; otherwise an
				// order is first submitted through OrderSubmitTask, with the help switch sent as
				// "1" or "0".
				if (billOrder != null && !TextUtils.isEmpty(billOrder.ordercode) && billOrder.price > 0)
				{
					toPay();
				}
				else
				{
					if (product != null)
					{
						// 购买用户包
						if ("4".equals(recordType))
						{
							// A user-package purchase sends recordType, the help flag and
							// DefaultQuantity, and PriceSubmitCallback receives the result.
							new OrderSubmitTask(context, new PriceSubmitCallback(this)).executeTask(new String[]{recordType, billPay_sb_help.isChecked() ? "1" : "0", "" + product.DefaultQuantity});
						}
						// 按产品数量购买
						else
						{
							// setValue has already raised a count of 0 to 1, so only a negative
							// count reaches here without submitting, and it shows no message.
							if (!TextUtils.isEmpty(product.ProductID) && product.ProductCount > 0)
							{
								new OrderSubmitTask(context, new ProductSubmitCallback(this)).executeTask(new String[]{recordType, billPay_sb_help.isChecked() ? "1" : "0", product.ProductID, String.valueOf(product.ProductCount)});
							}
						}
					}
					else
					{
						DialogUtil.showToast(context, R.string.meiyoukezhifudingdan);
					}
				}
				break;
			case R.id.leftButtonTV:
				finish();
				break;
		}
	}
	
	/**
	 * toPay
	 * @description 支付
	 */
	final void toPay()
	{
		// 明道支付
		if (rg_payMode.getCheckedRadioButtonId() == R.id.billPay_rb_mingdaopay)
		{
			// The empty-password check is repeated here, so toPay never sends an empty password to
			// PayTask.
			String banlancePwd = billPayment_tv_inputPwd.getText().toString();
			if (TextUtils.isEmpty(banlancePwd))
			{
				billPayment_tv_inputPwd.requestFocus();
				DialogUtil.showToast(context, R.string.qingshurumima);
			}
			else
			{
				// Sends orderId, password and recordType; LorbedorPayCallback receives the result.
				new PayTask(context, new LorbedorPayCallback(this)).executeTask(new String[]{billOrder.orderId, banlancePwd, recordType});
			}
		}
		// 支付宝
		else if (rg_payMode.getCheckedRadioButtonId() == R.id.billPay_rb_alipay)
		{
			// The subject depends on recordType: "2" and "4" get their own strings and every other
			// type uses the bill-payment title; the same text is passed twice to AlipayTask.
			String subject = "";
			if ("2".equals(recordType))
			{
				subject = ResourceUtil.getString(context, R.string.mingdaochongzhi);
			}
			else if ("4".equals(recordType))
			{
				subject = ResourceUtil.getString(context, R.string.goumaiyonghubao);
			}
			else
			{
				subject = ResourceUtil.getString(context, R.string.zhangdanzhifu);
			}
			new AlipayTask(context, billOrder.ordercode, subject, subject, billOrder.price, "").pay();
		}
		// 微信支付
		else if (rg_payMode.getCheckedRadioButtonId() == R.id.billPay_rb_weixinPayment)
		{
			String subject = "";
			if ("2".equals(recordType))
			{
				subject = ResourceUtil.getString(context, R.string.mingdaochongzhi);
			}
			else if ("4".equals(recordType))
			{
				subject = ResourceUtil.getString(context, R.string.goumaiyonghubao);
			}
			else
			{
				subject = ResourceUtil.getString(context, R.string.zhangdanzhifu);
			}
			// WeChat Pay gets the order code, the price and a subject chosen the same way as for
			// Alipay.
			new WeixinPayTask(context, billOrder.ordercode, billOrder.price, subject).execute(new String[0]);
		}
		// 银行转账
		else if (rg_payMode.getCheckedRadioButtonId() == R.id.billPay_rb_bankTransfer)
		{
			copyAccountInfo();
			DialogUtil.showToastText(context, ResourceUtil.getString(context, R.string.transfe_payment_hint));
		}
	}
	
	private void copyAccountInfo()
	{
		// Builds lines from the app name, payee name, account, opening bank and order price, then
		// puts them on the clipboard. Any exception while building or copying is swallowed, so no
		// copy happens and no message is shown.
		if (mdAccount != null)
		{
			try
			{
				String content = ResourceUtil.getString(context, R.string.app_name) + ResourceUtil.getString(context, R.string.the_receivable_account_information_colon) + "\n"
						+ ResourceUtil.getString(context, R.string.user_name_colon) + mdAccount.companyName + ";\n"
						+ ResourceUtil.getString(context, R.string.number_of_a_bank_account_colon) + mdAccount.account + ";\n"
						+ ResourceUtil.getString(context, R.string.bank_account) + mdAccount.openAccount + ";\n"
						+ ResourceUtil.getString(context, R.string.total_price_colon) + NumberFormatUtil.getFormat().format(billOrder.price);
				AppUtil.copyToClipboard(context, content);
			}
			catch (Exception e)
			{
			}
		}
	}
	
}
