/*
 * Shows one bill, taken from either a Bill extra or an AppBill extra (Bill first when both are
 * present), and offers pay, question and close actions. initView decides which buttons and rows
 * are visible from the bill's status fields. onCreate then either fills the amount directly or
 * starts LoadOrderDetailTask, whose result builds the BillOrder the pay button needs, and may
 * start LoadBillDetailTask to show the question summary. Payment and question submission are
 * separate screens whose RESULT_OK updates the tip here. Closing runs CloseBillTask with
 * recordType 1 for a Bill or 2 for an AppBill.
 */
package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.AccountInfo;
import com.lorbedor.model.json.AppBill;
import com.lorbedor.model.json.Bill;
import com.lorbedor.model.json.BillOrder;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.NumberFormatUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class BillDetailsActivity extends BaseActivity {

	Bill bill;
	AppBill appBill;
    AccountInfo accountInfo;
	/**
	 * Set only by LoadOrderDetailTask; the pay button only shows a toast until it is non-null.
	 */
	BillOrder orderInfo;
	
	View progressBar;
	TextView tv_tip;
	TextView tv_toPay;
	TextView tv_queryBill;
	TextView tv_closeBill;
	TextView tv_question;
	TextView billDetails_tv_amount;
	View billDetails_ll_question;
	
	/* LoadBillDetailTask继承自BaseAsyncTask
	 * 并在onPreExecute/doInBackground/onPostExecute方法中实现业务逻辑
	 */
	class LoadBillDetailTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			return fetchBillDetail((String[]) params);
		}
		
		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object obj) {
			showBillDetail((AllResult<AppBill>) obj);
		}
		
		/**
		 * Both callers pass one id, which is sent as appBillingId; the response is parsed into a
		 * single AppBill object.
		 */
		protected AllResult<AppBill> fetchBillDetail(String... arg0) {
			
			Map<String, String> args = new HashMap<String, String>();
			args.put("access_token", AccountManager.getInstance(context).getAccessToken());
			args.put("format", "json");
			args.put("appBillingId", arg0[0]);

			String url = ResourceUtil.buildUrl("/mdprivate/appbilling/getAppBillingDetail", null);
			ApiDataUtilParams<AppBill> params = new ApiDataUtilParams<AppBill>(url, args, "GET_SSL", responseParser, true, AppBill.class);
			AllResult<AppBill> all = ApiDataUtil.requestObject(params);
			return all;
		}
		
		protected void showBillDetail(AllResult<AppBill> all) {
			super.onPostExecute(all);

			if(!checkError(context, all)){
				
				// Only the question summary is taken from the response; the rest of the screen is
				// filled from the intent extras. The question row starts INVISIBLE and is shown
				// only when the flag is "1".
				if (all != null && all.object != null) {
					// 从账单列表进入时appBill为空，使用bill的质疑标记
					String isQuery = appBill != null ? appBill.isQuery : bill.isQuery;
					if ("1".equals(isQuery)) {
						billDetails_ll_question.setVisibility(View.VISIBLE);
						tv_question.setText(all.object.BillingSummary);
					}
				}  else {
					DialogUtil.showToast(context, R.string.failed_to_load);
				}
			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isCancelled()) {
				return;
			}

			progressView = progressBar;
			progressBar.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 获取订单详情用于支付
	 */
	class LoadOrderDetailTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			return fetchOrderDetail((String[]) params);
		}
		
		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object obj) {
			showOrderDetail((Map<String, String>) obj);
		}
		
		/**
		 * Looks up the payment order by id and returns the response as a flat string map;
		 * ordercode and price are the keys read afterwards.
		 */
		protected Map<String, String> fetchOrderDetail(String... arg0) {
			
			Map<String, String> args = new HashMap<String, String>();
			args.put("access_token", AccountManager.getInstance(context).getAccessToken());
			args.put("format", "json");
			args.put("orderID", arg0[0]);
			String url = ResourceUtil.buildUrl("/mdprivate/appbilling/getOrderDetail", null);
			ApiDataUtilParams<String> params = new ApiDataUtilParams<String>(url, args, "GET_SSL", responseParser, false);
			return ApiDataUtil.requestMap(params);
		}
		
		protected void showOrderDetail(Map<String, String> map) {
			super.onPostExecute(map);

			if(!checkError(context, map)){
				
				// An empty or missing ordercode counts as a failed load.
				if (map != null && !TextUtils.isEmpty(map.get("ordercode"))) {
					
					try {
						orderInfo = new BillOrder();
						orderInfo.ordercode = map.get("ordercode");
						// A missing or non-numeric price throws here; the catch below swallows it
						// and the amount text is left unset.
						orderInfo.price = Double.parseDouble(map.get("price"));
						// Unlike the rest of the screen, the order id prefers the AppBill's
						// BillingID over the Bill's orderID.
						if(appBill != null){
							orderInfo.orderId = appBill.BillingID;
						}
						else if(bill != null){
							orderInfo.orderId = bill.orderID;
						}
						
						billDetails_tv_amount.setText(NumberFormatUtil.getInstance().format(orderInfo.price));
					} 
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				else {
					DialogUtil.showToast(context, R.string.failed_to_load);
				}
			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isCancelled()) {
				return;
			}

			progressView = progressBar;
			progressBar.setVisibility(View.VISIBLE);
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill_details);
		
		// Either extra may be absent; initView and the branches below check bill first, then
		// appBill.
		bill = (Bill)getIntent().getSerializableExtra("bill");
		appBill = (AppBill)getIntent().getSerializableExtra("appBill");
		accountInfo = (AccountInfo) getIntent().getSerializableExtra("accountInfo");
		// initView must run first because the branches below write billDetails_tv_amount, which
		// initView looks up.
		initView();
		if(bill != null){
			// Same unpaid condition as in initView. A non-zero price needs the order detail for
			// payment, so the shown amount then comes from the order's price, not the bill's.
			if (bill.status == 1 && bill.recordType >= 1 && bill.recordType <= 5) { // 未支付
				if (bill.price != 0) {
					new LoadOrderDetailTask().execute(new String[]{bill.orderID});
				}
				else{
					try{
						billDetails_tv_amount.setText(NumberFormatUtil.getInstance().format(bill.price));
					}
					catch(Exception e){
						e.printStackTrace();
					}
				}
			}
			else{
				try{
					billDetails_tv_amount.setText(NumberFormatUtil.getInstance().format(bill.price));
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
			// recordType 5 falls in both ranges, so an unpaid bill of that type starts both tasks.
			if (bill.recordType >= 5 && bill.recordType <= 7) { // 应用账单
				new LoadBillDetailTask().execute(new String[]{bill.orderID});
			} 
		}
		else if(appBill != null){
			// An unpaid debit-type app bill fetches the order detail only when BillingAmount is
			// exactly "0". Every other amount is parsed and shown here, and orderInfo then stays
			// null.
			if ("1".equals(appBill.Status) && "1".equals(appBill.DebitType)) {
				if("0".equals(appBill.BillingAmount)){
					new LoadOrderDetailTask().execute(new String[]{appBill.BillingID});
				}
				else{
					try{
						// An empty amount is shown as 0; a non-numeric one is caught and leaves
						// the amount blank.
						if(TextUtils.isEmpty(appBill.BillingAmount)){
							appBill.BillingAmount = "0";
						}
						double price = Double.parseDouble(appBill.BillingAmount);
						billDetails_tv_amount.setText(NumberFormatUtil.getInstance().format(price));
					}
					catch(Exception e){
						e.printStackTrace();
					}
				}
			}
			else{
				try{
					if(TextUtils.isEmpty(appBill.BillingAmount)){
						appBill.BillingAmount = "0";
					}
					double price = Double.parseDouble(appBill.BillingAmount);
					billDetails_tv_amount.setText(NumberFormatUtil.getInstance().format(price));
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
			// Every AppBill loads the bill detail; a Bill needs recordType 5 to 7 for that.
			new LoadBillDetailTask().execute(new String[]{appBill.BillingID});
		}
	}
	
	private void initView() {

		progressBar = findViewById(R.id.billDetails_progress_in);
		findViewById(R.id.global_title0left_iv).setOnClickListener(this);
		findViewById(R.id.global_title0right_iv).setVisibility(View.GONE);
		findViewById(R.id.global_title0radiogroup_rg).setVisibility(View.GONE);
		TextView title0middle_tv = (TextView) findViewById(R.id.global_title0middle_tv);
		title0middle_tv.setVisibility(View.VISIBLE);
		title0middle_tv.setText(R.string.zhangdanxiangqing);
		
		tv_tip = (TextView) findViewById(R.id.billDetails_tv_tip);
		// The tip and every action button start hidden and are revealed below only when the bill's
		// fields call for them.
		tv_tip.setVisibility(View.GONE);

		tv_toPay = (TextView) findViewById(R.id.billDetails_tv_toPay);
		tv_toPay.setOnClickListener(this);
		tv_toPay.setVisibility(View.GONE);
		
		tv_queryBill = (TextView) findViewById(R.id.billDetails_tv_queryBill);
		tv_queryBill.setOnClickListener(this);
		tv_queryBill.setVisibility(View.GONE);
		
		tv_closeBill = (TextView) findViewById(R.id.billDetails_tv_closeBill);
		tv_closeBill.setOnClickListener(this);
		tv_closeBill.setVisibility(View.GONE);
		// The tag tells onClick which progress message to show; it becomes "cancelOrder" for an
		// unpaid Bill.
		tv_closeBill.setTag("closeBill");
		
		if(bill != null){
			// Matches the condition under which onCreate starts LoadOrderDetailTask, so for a Bill
			// the pay button appears only when an order is being loaded.
			if (bill.status == 1 && bill.recordType >= 1 && bill.recordType <= 5 && bill.price != 0) { // 未支付且金额不为0时显示支付按钮
				tv_toPay.setVisibility(View.VISIBLE);
				tv_closeBill.setVisibility(View.VISIBLE);
				tv_closeBill.setText(R.string.quxiaodingdan);
				tv_closeBill.setTag("cancelOrder");
			}
			
			if ("1".equals(bill.isQuery)) {
				tv_queryBill.setVisibility(View.VISIBLE);
			}
			
			tv_tip.setVisibility(View.VISIBLE);
			int tipId = getBillStatus(bill.status);
			// -1 means a status outside 1 to 6; the tip is still shown, with whatever text the
			// layout gives it.
			if(tipId != -1){
				tv_tip.setText(tipId);
			}
		}
		else if(appBill != null){
			tv_closeBill.setVisibility(View.GONE);
			
			if ("1".equals(appBill.isQuery)) {
				tv_queryBill.setVisibility(View.VISIBLE);
			}
			
			// Here the close button keeps its default text and its "closeBill" tag.
			if ("1".equals(appBill.DebitType) && "1".equals(appBill.Status)) {
				tv_toPay.setVisibility(View.VISIBLE);
				tv_closeBill.setVisibility(View.VISIBLE);
			}
			
			if(!TextUtils.isEmpty(appBill.Status)){
				tv_tip.setVisibility(View.VISIBLE);
				try{
					// A non-numeric Status is caught and leaves the tip text unchanged.
					int tip = Integer.parseInt(appBill.Status);
					int tipId = getAppBillStatus(tip);
					if(tipId != -1){
						tv_tip.setText(tipId);
					}
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		
		TextView userNumTiView = (TextView) findViewById(R.id.billDetails_tv_userNumTi);
		TextView creatorView = (TextView) findViewById(R.id.billDetails_tv_creator);
		TextView createTimeView = (TextView) findViewById(R.id.billDetails_tv_createTime);
		TextView termOfPaymentView = (TextView) findViewById(R.id.billDetails_tv_termOfPayment);
		
		if(bill != null){
			// The title is the record type's label, a space, then the remark; for example,
			// recordType 2 shows R.string.chongzhi followed by the remark.
			userNumTiView.setText(ResourceUtil.getString(context, getTitle(bill.recordType)) + " " + bill.remark);
			creatorView.setText(bill.createUserName);
			createTimeView.setText(bill.createTime);
			termOfPaymentView.setVisibility(View.GONE);
			findViewById(R.id.billDetails_ll_termOfPayment).setVisibility(View.GONE);
		}
		else if(appBill != null){
			userNumTiView.setText(appBill.BillingTitle);
			creatorView.setText(appBill.CreateUserName);

			createTimeView.setText(appBill.CreateTime);
			termOfPaymentView.setVisibility(View.VISIBLE);
			termOfPaymentView.setText(appBill.BillingExpireDate);
			findViewById(R.id.billDetails_ll_termOfPayment).setVisibility(View.VISIBLE);
		}
		
		// Looked up last, but still before onCreate writes the amount and before any task result
		// uses these views.
		billDetails_tv_amount = (TextView) findViewById(R.id.billDetails_tv_amount);
		tv_question = (TextView) findViewById(R.id.billDetails_tv_question);
		billDetails_ll_question = findViewById(R.id.billDetails_ll_question);
		// INVISIBLE rather than GONE, so the row keeps its layout space until showBillDetail
		// reveals it.
		billDetails_ll_question.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Maps a Bill status of 1 to 6 to a tip string; any other value returns -1, which the caller
	 * treats as no text.
	 */
	private int getBillStatus(int status) {
		int id = -1;
		
		switch (status) {
		case 1: // 等待支付
			id = R.string.dengdaizhifu;
			break;
		case 2: // 交易成功
			id = R.string.jiaoyichenggong;
			break;
		case 3: // 交易失败
			id = R.string.jiaoyishibai;
			break;
		case 4: // 取消订单
			id = R.string.quxiaodingdan;
			break;
		case 5: // 订单过期
			id = R.string.dingdanguoqi;
			break;
		case 6: // 质疑中
			id = R.string.zhiyizhong;
			break;

		default:
			break;
		}
		
		return id;
	}
	
	/**
	 * Maps an AppBill status to a tip string. Statuses 0, 1, 2, 5, 6 and 7 have one; 3, 4 and any
	 * other value return -1.
	 */
	private int getAppBillStatus(int status) {
		int id = -1;
		
		switch (status) {
		case 0:
			id = R.string.yishanchu;
			break;
		case 1:
			id = R.string.yichuzhangweifukuan;
			break;
		case 2:
			id = R.string.yifukuan;
			break;
		case 5:
			id = R.string.yonghuzhiyiweifukuan;
			break;
		case 6:
			id = R.string.querenzhiyiweifukuan;
			break;
		case 7:
			id = R.string.chaoqiweifukuan;
			break;

		default:
			break;
		}
		return id;
	}
	
	/**
	 * Unlike the status maps, this never returns -1: unknown record types get the
	 * R.string.qitazhangdan label.
	 */
	private int getTitle(int recordType) {
		int id;
		
		switch (recordType) {
		case 1:
			id = R.string.duanxinfasong;
			break;
		case 2:
			id = R.string.chongzhi;
			break;
		case 3:
			id = R.string.shengjigaojimoshi;
			break;
		case 4:
			id = R.string.goumaiyonghubao;
			break;
		case 5: // 应用手动
			id = R.string.yingyongzhangdanshodong;
			break;
		case 6: // 应用自动
			id = R.string.yingyongzhangdanzidong;
			break;
		case 7: // 应用归还扣款
			id = R.string.yingyongzhangdanguihuankoukuan;
			break;
		default:
			id = R.string.qitazhangdan;
			break;
		}
		return id;
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.global_title0left_iv:
			finish();
			break;
		case R.id.billDetails_tv_queryBill:
			Intent intent = new Intent(context, SubmitQuestionActivity.class);
			if(bill != null){
				intent.putExtra("id", bill.orderID);
			}
			else if(appBill != null){
				intent.putExtra("id", appBill.BillingID);
			}
			// Request code 102 marks the question screen; its RESULT_OK hides this button in
			// onActivityResult.
			startActivityForResult(intent, 102);
			break;
		case R.id.billDetails_tv_toPay:
			// Needs both the loaded order and the account extra; without them a toast is shown
			// instead.
			if(orderInfo != null && accountInfo != null){
				Intent intent3 = new Intent(context, BillPaymentActivity.class);
				intent3.putExtra("orderInfo", orderInfo);
				if(appBill != null){
					intent3.putExtra("appBill", appBill);
				}
				else if(bill != null){
					intent3.putExtra("bill", bill);
				}
				intent3.putExtra("accountInfo", accountInfo);
				startActivityForResult(intent3, 101);
			}
			else{
				DialogUtil.showToast(context, R.string.zhengzaijiazaihuojiazaishibai);
			}
			break;
		case R.id.billDetails_tv_closeBill:
			// With neither bill nor appBill, the task still runs, with orderId "0" and recordType
			// 1.
			String orderId = "0";
			int recordType;
			if(bill != null){
				orderId = bill.orderID;
				recordType = 1;
			}
			else if(appBill != null){
				orderId = appBill.BillingID;
				recordType = 2;
			}
			else{
				recordType = 1;
			}
			// The progress message follows the tag set in initView: "cancelOrder" selects the
			// cancel-order text, and anything else the close-bill text.
			String text = ResourceUtil.getString(context, R.string.zhengzaiguanbizhangdanqingshaohou);
			if("cancelOrder".equals(tv_closeBill.getTag())){
				text = ResourceUtil.getString(context, R.string.zhengzaiquxiaodingdanqingshaohou);
			}
			new CloseBillTask(context, new CloseBillListener(this), recordType, text).start(orderId);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == 101){
			if(resultCode == RESULT_OK){
				tv_toPay.setVisibility(View.GONE);
				tv_tip.setVisibility(View.VISIBLE);
				tv_tip.setText(R.string.zhifuchenggong);
				// Sets this screen's own result to RESULT_OK, so the screen that opened it learns
				// of the payment when this one closes.
				setResult(RESULT_OK);
			}
		}
		else if(requestCode == 102){
			if(resultCode == RESULT_OK){
				// Hides the question button once a question is submitted, keeping its layout
				// space.
				tv_queryBill.setVisibility(View.INVISIBLE);
				tv_tip.setVisibility(View.VISIBLE);
				tv_tip.setText(R.string.zhiyizhong);
			}
		}
	}

	
}
