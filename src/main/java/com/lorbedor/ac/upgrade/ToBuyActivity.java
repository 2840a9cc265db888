/*
 * Lets the user choose a user count and a year term for a paid plan, shows the server's price
 * breakdown for that choice, and passes the choice to OrderFormActivity or, for counts over 1000,
 * to a sales contact request. On creation a ProductListTask loads the product list and the current
 * paid user count. calculateCount turns that count into a starting user count and the picker
 * entries, and a PriceLoadTask then fetches the price cart when the count is at most 1000. Only a
 * successful PriceLoadTask commits selectUserNum and selectYearNum and refills the products list
 * that ProductAdapter draws. Until then selectUserNum stays 0, which the click handlers treat as
 * not yet loaded.
 */
package com.lorbedor.ac.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Product;
import com.lorbedor.model.json.Product2;
import com.lorbedor.model.json.ProductCart;
import com.lorbedor.util.DensityUtils;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.NumberFormatUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ToBuyActivity  extends BaseActivity {
	
	ListView toBuy_nsl_price;
	
	private LinearLayout order_ll_orderInfo;
	
	private TextView toBuy_tv_nextStep;
	
	/**
	 * Holds the live activity from the end of onCreate until that same activity's onDestroy.
	 */
	public static ToBuyActivity instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_to_buy);
		initView();
		new ProductListTask().execute();
		instance = this;
	}
	
	@Override
	protected void onDestroy() {
		// Clears the field only if it still points at this activity, so destroying an older
		// activity does not wipe a newer one's entry.
		if(instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	private void initView(){
		tv_userNum = (TextView) findViewById(R.id.toBuy_tv_userNum);
		tv_yearNum = (TextView) findViewById(R.id.toBuy_tv_yearNum);
		tv_totalPrice = (TextView) findViewById(R.id.toBuy_tv_totalPrice);
		order_ll_orderInfo = (LinearLayout) findViewById(R.id.order_ll_orderInfo);
		toBuy_tv_nextStep = (TextView) findViewById(R.id.toBuy_tv_nextStep);
		
		findViewById(R.id.toBuy_rl_userNum).setOnClickListener(this);
		findViewById(R.id.toBuy_rl_yearNum).setOnClickListener(this);
		findViewById(R.id.toBuy_tv_lookPriceList).setOnClickListener(context);
		toBuy_tv_nextStep.setOnClickListener(context);
		ll_userNum = (LinearLayout) findViewById(R.id.toBuy_ll_userNum);
		findViewById(R.id.leftButton).setOnClickListener(this);
		tv_currentUserNum = (TextView) findViewById(R.id.toBuy_tv_currentUserNum);
		
		//价格
		toBuy_nsl_price = (ListView) findViewById(R.id.toBuy_nsl_price);
		// The adapter keeps the products list itself, so PriceLoadTask's clear and addAll followed
		// by notifyDataSetChanged redraws the rows.
		adapter = new ProductAdapter(context, products);
		toBuy_nsl_price.setAdapter(adapter);
	}
	
	/**
	 * true shows the order block and the user row and labels the button "next step"; false hides
	 * both and labels it "contact the sales". The next-step branch of onClick reads this
	 * visibility to choose its action.
	 */
	public void updateOrderInfoView(boolean isCanBuy){
		if(isCanBuy){
			order_ll_orderInfo.setVisibility(View.VISIBLE);
			ll_userNum.setVisibility(View.VISIBLE);
			toBuy_tv_nextStep.setText(ResourceUtil.getString(context, R.string.next_step));
		}else{
			order_ll_orderInfo.setVisibility(View.GONE);
			ll_userNum.setVisibility(View.GONE);
			toBuy_tv_nextStep.setText(ResourceUtil.getString(context, R.string.contact_the_sales));
		}
	}
	
	/**
	 * Clamps the count, rebuilds userNumbers and returns the starting count. For example, 0 or 20
	 * gives 20 and the entries 20, 25, … 500 plus the closing label.
	 */
	public int calculateCount(int count){
		//将人数限制在最小人数与1000之间，并向上取整到5的倍数，再生成下拉列表
		if(count <= minUserNum){
			updateOrderInfoView(true);
			count = minUserNum;
		}else if(count > 1000){
			// 大于1000联系销售
			updateOrderInfoView(false);
			// 1000 is above maxUserNum (500), so the loop below adds nothing and the picker holds
			// only the closing label.
			count = 1000;
		}else{
			updateOrderInfoView(true);
			//是否是5的倍数，不是就进一位
			int i1 = count % 5;
			if(i1 != 0){
				// For example, 23 gives 23 % 5 = 3, so the count becomes 23 + 2 = 25.
				count = count + (5 - i1);
			}
		}
		userNumbers.clear();
		
		// Steps by 5 up to maxUserNum inclusive. A start of 25 gives 25, 30, … 500, which is 96
		// entries.
		for(int i = count; i <= maxUserNum; i += 5){
			userNumbers.add(String.valueOf(i));
		}
		// Always appended last, formatted with maxUserNum, whatever path the clamp took.
		userNumbers.add(String.format(ResourceUtil.getString(context, R.string.more_than_a_thousand_people), maxUserNum));
		return count;
	}
	
	TextView tv_currentUserNum;
	
	TextView tv_totalPrice;
	
	TextView tv_userNum;
	
	TextView tv_yearNum;
	
	LinearLayout ll_userNum;
	
	//购买多少人
	int selectUserNum = 0;
	// 一年还是多年
	int selectYearNum = 1;
	
	/**
	 * Upper end of the picker entries and the value formatted into their closing label.
	 */
	int maxUserNum = 500;
	/**
	 * Any paid count at or below this starts the picker here.
	 */
	int minUserNum = 20;
	
	
	/**
	 * Product list from ProductListTask; while null, the price list screen is not opened.
	 */
	List<Product> data;
	/**
	 * Raw value of the response's fivePacket field, forwarded as is to PriceListActivity.
	 */
	String fivePacket;
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.leftButton:
			finish();
			break;
		case R.id.toBuy_tv_lookPriceList:
			if(data != null) {
				Intent intent = new Intent(context, PriceListActivity.class);
				// The cast selects the Serializable overload of putExtra.
				intent.putExtra("data", (ArrayList<Product>)data);
				intent.putExtra("fivePacket", fivePacket);
				intent.putExtra("maxUserNum", maxUserNum);
				startActivity(intent);
			} else {
				DialogUtil.showToast(context, R.string.not_yet_loaded_successfully);
			}
			break;
		case R.id.toBuy_rl_userNum:
			//选择多少人
			if(selectUserNum != 0) {
				//selectUserNum 几  ->   userNumbers  的index
				int currentIdx = userNumbers.indexOf("" + selectUserNum);
				// indexOf gives -1 when the committed count is not one of the listed strings.
				showUserNumsDialog(context, userNumbers, new UserNumPickListener(this), currentIdx);
			} else {
				DialogUtil.showToast(context, R.string.failed_to_load);
			}
			break;
		case R.id.toBuy_rl_yearNum:
			//选择多少年
			if(selectUserNum != 0){
				// The message comes from a YearNumHandler bound to this activity and is handed to
				// the year dialog's next-step listener.
				Message dingDanMessage = new YearNumHandler(this).obtainMessage();
				showYearNumsDialog(context, selectYearNum, dingDanMessage);
			} else {
				DialogUtil.showToast(context, R.string.not_yet_loaded_successfully);
			}
			break;
		// isShown is true only when the order block and all its ancestors are visible, which means
		// calculateCount last took a path at or below 1000.
		case R.id.toBuy_tv_nextStep:
			//接下来
			if(order_ll_orderInfo.isShown()){
				Intent intent = new Intent(context, OrderFormActivity.class);
				intent.putExtra("from", getClass().getSimpleName());
				// Both values are only above zero after a price load has succeeded.
				if(selectUserNum > 0 && selectYearNum > 0) {
					intent.putExtra("selectUserNum", selectUserNum);
					intent.putExtra("selectYearNum", selectYearNum);
					startActivity(intent);
				} else {
					DialogUtil.showToast(context, R.string.not_yet_loaded_successfully);
				}
			}else{
				//申请销售人员
				new ContactSalesTask(context, true).execute();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Opens a list dialog anchored to the bottom, 30dp smaller than the screen in both width and
	 * height, and returns it already shown.
	 */
	public Dialog showUserNumsDialog(Context context, ArrayList<String> userNumbers,
			AdapterView.OnItemClickListener listener, int selectIdx){
		int screenWidth = AccountManager.getInstance(context).getScreenWidth();
		int screenHeight = AccountManager.getInstance(context).getScreenHeight();
		int leftRightPadding = DensityUtils.dip2px(context, 30);
		
		Dialog dialog = new Dialog(context, R.style.MyDialogStyleBottom);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		wl.width = screenWidth - leftRightPadding;
		wl.height = screenHeight - leftRightPadding;
		wl.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		wl.screenBrightness = 0.2f;// 设置亮度 1为100% 0.1为10%
		wl.alpha = 0.9f;  // 透明度 
		wl.dimAmount = 0.0f; // 背景灰度
		window.setAttributes(wl);
		dialog.setCanceledOnTouchOutside(true);
		ListView userNumsListView = new ListView(context);
		userNumsListView.setBackgroundColor(0xFFFFFFFF);
		userNumsListView.setAdapter(new ArrayAdapter<String>(context, R.layout.listitem_textview, R.id.listitem_tv_name, userNumbers));
		// Item clicks go through UserNumItemClickListener, which receives the dialog and the
		// caller's listener.
		userNumsListView.setOnItemClickListener(new UserNumItemClickListener(this, dialog, listener));
		userNumsListView.setSelection(selectIdx);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				screenWidth - leftRightPadding,
				screenHeight - leftRightPadding);
		// Top and bottom margins use the same 30dp inset that is taken from the size.
		params.setMargins(0, leftRightPadding, 0, leftRightPadding);
		dialog.setContentView(userNumsListView, params);
		dialog.show();
		return dialog;
	}
	
	/**
	 * Static: it uses only its arguments. The year pick is sent back through dingDanMessage, not
	 * through a return value.
	 */
	public static Dialog showYearNumsDialog(final Context context, int selectYearNum, final Message dingDanMessage){
		int screenWidth = AccountManager.getInstance(context).getScreenWidth();
		
		Dialog dialog = new Dialog(context, R.style.MyDialogStyleBottom);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		wl.width = screenWidth - 20;
		wl.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		wl.screenBrightness = 0.2f;// 设置亮度 1为100% 0.1为10%
		wl.alpha = 1.0f;  // 透明度 
		wl.dimAmount = 0.0f; // 背景灰度
		window.setAttributes(wl);
		dialog.setCanceledOnTouchOutside(true);
		View dialogContent = LayoutInflater.from(context).inflate(R.layout.dialog_to0buy_select, null);
		RadioGroup radioGroup = (RadioGroup) dialogContent.findViewById(R.id.tobuy_rg_year);
		// Values other than 1, 2 or 3 leave no radio button checked.
		switch (selectYearNum) {
		case 1:
			RadioButton rb1 = (RadioButton)dialogContent.findViewById(R.id.tobuy_rg_oneYear);
			rb1.setChecked(true);
			break;
		case 2:
			RadioButton rb2 = (RadioButton)dialogContent.findViewById(R.id.tobuy_rg_twoYear);
			rb2.setChecked(true);
			break;
		case 3:
			RadioButton rb3 = (RadioButton)dialogContent.findViewById(R.id.tobuy_rg_threeYear);
			rb3.setChecked(true);
			break;
		}
		dialogContent.findViewById(R.id.tobuy_back_btn).setOnClickListener(new DialogDismissListener(dialog));
		// NextStepClickListener gets the radio group, the message and the dialog to act on the
		// checked year.
		dialogContent.findViewById(R.id.tobuy_nextStep_btn).setOnClickListener(new NextStepClickListener(radioGroup, dingDanMessage, dialog));
		dialog.setContentView(dialogContent,
				new RelativeLayout.LayoutParams(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT));
		dialog.show();
		return dialog;
	}
	
	
	// 套餐列表异步任务
	class ProductListTask extends BaseAsyncTask{
		/**
		 * The progress view found in onPreExecute. It is stored in progressView and also kept
		 * here.
		 */
		View flipper;

		@Override
		protected Object doInBackground(Object[] params) {
			return fetchData();
		}

		@Override
		protected void onPostExecute(Object result) {
			showData((AllResult) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!isCancelled()) {
				// Runs only if the task was not cancelled before start. It shows the shared
				// progress view and registers it in progressView.
				flipper = findViewById(R.id.home_progress);
				progressView = flipper;
				flipper.setVisibility(View.VISIBLE);
			}
		}
		
		/**
		 * Runs in doInBackground, off the UI thread. After the list request it parses the raw
		 * response again to read two top-level fields. A JSON error is printed, and the fields
		 * keep their earlier values.
		 */
		protected AllResult fetchData(String... params) {
			Map<String, String> apiParams = new HashMap<String, String>();
			apiParams.put("format", "json");
			AllResult all = ApiRequest.requestList(ResourceUtil.buildUrl("/mdprivate/company/getProductList", apiParams), new ProductListParser(this));
			if(all != null) {
				try {
					if(!TextUtils.isEmpty(all.jsonStr)) {
						JSONObject json = new JSONObject(all.jsonStr);
						// A missing key gives 0, which calculateCount raises to minUserNum.
						paidUsersCount = json.optInt("paidUsersCount", 0);
						fivePacket = json.optString("fivePacket");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return all;
		}

		/**
		 * Runs on the UI thread. super.onPostExecute is called first, then handleError decides
		 * whether the result is used. An empty list only shows a toast and leaves selectUserNum at
		 * 0.
		 */
		protected void showData(AllResult all) {
			super.onPostExecute(all);
			if(!handleError(context, all)){
				if(all.list != null && all.list.size() > 0) {
					data = all.list;
					int count = calculateCount(paidUsersCount);
					tv_currentUserNum.setText(ResourceUtil.getString(context, R.string.current_user_num)+paidUsersCount);
					// 1000人以内价格列表
					if(paidUsersCount <= 1000) {
						// Above 1000 no price load starts, so selectUserNum stays 0 and both
						// pickers show toasts instead of dialogs.
						new PriceLoadTask().execute(new String[]{String.valueOf(count), String.valueOf(selectYearNum)});
					}
				} else {
					DialogUtil.showToast(context, R.string.failed_to_load);
				}
			}
		}
		
	}
	
	/**
	 * Written by ProductListTask's background step and read in its UI-thread step.
	 */
	int paidUsersCount = 0;
	
	/**
	 * Rebuilt in place by calculateCount and handed to each user-count dialog.
	 */
	final ArrayList<String> userNumbers = new ArrayList<String>();
	ProductAdapter adapter ;
	/**
	 * The same list is shared with ProductAdapter. Only PriceLoadTask changes it.
	 */
	final List<Product2> products = new ArrayList<Product2>();
	class ProductAdapter extends BaseAdapter {
		ProductViewHolder viewHolder;
		Context appContext;
		LayoutInflater inflater;
		List<Product2> items;
		
		public ProductAdapter(Context context, List<Product2> items) { 
			appContext = context;
			inflater = LayoutInflater.from(appContext); 
			this.items = items;
		}  

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = inflater.inflate(R.layout.item_product_cart, null);
				viewHolder = new ProductViewHolder(view);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ProductViewHolder)view.getTag();
			}
			Product2 productCart = items.get(position);

			// A product with count 3 shows "*3" after the user text, and a count of 1 or less
			// shows no suffix.
			String countStr = productCart.count > 1 ? "*"+productCart.count : "";
			viewHolder.userCountView.setText(productCart.userCount+ResourceUtil.getString(appContext, R.string.yonghu)+countStr);
			
			// Reads the activity's selectYearNum at draw time. For example, 2 formats num_year
			// with 2, and 1 uses the single-year string.
			String text = selectYearNum == 1 ? ResourceUtil.getString(appContext, R.string.nian) : String.format(ResourceUtil.getString(appContext, R.string.num_year), selectYearNum);
			viewHolder.priceView.setText(NumberFormatUtil.getFormat().format(productCart.price)+"/"+text);
			
			return view;
		}

		class ProductViewHolder {
			TextView userCountView;
			TextView priceView;
			public ProductViewHolder(View convertView) {
				userCountView = (TextView) convertView.findViewById(R.id.item_tv_userNum);
				priceView = (TextView) convertView.findViewById(R.id.item_tv_price);
			}
			
		}

	}
	
	
	/**
	 * Fetches the price cart for a user count and a year term passed as strings, in that order. It
	 * commits them as the selection only when the server returns a cart.
	 */
	class PriceLoadTask extends BaseAsyncTask{
		View flipper;
		int userCount = 0;
		int yearPack = 1;

		@Override
		protected Object doInBackground(Object[] params) {
			return fetchData((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showData((AllResult) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!isCancelled()) {
				flipper = findViewById(R.id.home_progress);
				progressView = flipper;
				flipper.setVisibility(View.VISIBLE);
			}
		}
		
		protected AllResult<ProductCart> fetchData(String... params) {
			// The parsed values are only committed in showData. A non-numeric string throws here,
			// on the background thread.
			userCount = Integer.parseInt(params[0]);
			yearPack = Integer.parseInt(params[1]);
			Map<String, String> apiParams = new HashMap<String, String>();
			apiParams.put("access_token", AccountManager.getCurrentAccount().getAccessToken());
			apiParams.put("format", "json");
			apiParams.put("userCount", params[0]);
			apiParams.put("yearPack", params[1]);
			apiParams.put("appVersion", "58");
			return ApiRequest.requestObject(ResourceUtil.buildUrl("/mdprivate/company/getPrice", null), ProductCart.class, apiParams);
		}

		protected void showData(final AllResult<ProductCart> json) {
			super.onPostExecute(json);
			if(!handleError(context, json)){
				if(json.object != null) {
					// Committing only here means a failed or empty response leaves the earlier
					// selection and the labels unchanged.
					selectUserNum = userCount;
					selectYearNum = yearPack;
					tv_userNum.setText(String.valueOf(selectUserNum));
					tv_yearNum.setText(String.valueOf(selectYearNum));
					productCart = json.object;
					if(productCart.products != null) {
						products.clear();
						products.addAll(productCart.products);
						adapter.notifyDataSetChanged();
					} else {
						// The old rows stay in the list, yet the total price below is still
						// updated from this cart.
						DialogUtil.showMessage(context, R.string.huoquchanpingjiageshibai);
					}
					tv_totalPrice.setText(NumberFormatUtil.getFormat().format(productCart.totalPrice));
				}
			}
		}
	}
	
	/**
	 * Latest cart from PriceLoadTask; null until the first successful price load.
	 */
	ProductCart productCart;
	
}
