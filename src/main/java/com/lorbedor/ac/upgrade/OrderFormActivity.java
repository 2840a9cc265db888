/*
 * Collects company and contact details, fills them in from the stored user detail, and posts them
 * to one of two server endpoints. The "from" extra read in onCreate picks the mode. Coming from
 * ToBuyActivity, the full form is validated and posted to saveBaseInfo, and a success opens
 * PayActivity with the chosen user and year counts. Coming from UpgradeOperationActivity, the
 * address-related rows are hidden, a shorter set of fields is checked and posted to upgradeTrial,
 * and a help request can be started as well. Both tasks read the shared params map, which onClick
 * clears and refills just before each execute.
 */
package com.lorbedor.ac.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.json.Product;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.view.SwitchButton;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class OrderFormActivity extends BaseActivity {
	
	TextView  tv_middleTitle,tv_middleTitle0second,tv_commitOrder,tv_payInfo;
	EditText  et_company,et_contactName,et_job,et_cellphone,
	          et_phone,et_phone0zoneDescription,et_phone0extensionNumber,et_city,
	          et_address,et_fax,et_zipCode,et_email;
	RelativeLayout rl_help,rl_city,rl_address,rl_fax,rl_zipCode,rl_cellphone,rl_email;
	
	/**
	 * Read from the extras only when from names ToBuyActivity, and passed unchanged to PayActivity
	 * after a successful save.
	 */
	int selectUserNum,selectYearNum;
	Product selectProduct;
	
	/**
	 * Request fields shared by both tasks. Each task copies them into its own map after format and
	 * access_token, so a key of the same name here would replace those.
	 */
	final Map<String, String> params = new HashMap<String, String>();
	
	/**
	 * Set to the newest instance at the end of onCreate. onDestroy clears it only while it still
	 * points to this activity, so an older instance being destroyed does not clear a newer one.
	 */
	public static OrderFormActivity  instance;
	
	/**
	 * Simple class name of the launching screen. Any value other than ToBuyActivity or
	 * UpgradeOperationActivity keeps the layout defaults and makes the commit button do nothing.
	 */
	String from;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_form);
		// Expects the launching intent to carry extras, including "from", because bundle is used
		// without a check.
		Bundle bundle = getIntent().getExtras();
		from = bundle.getString("from");
		if(ToBuyActivity.class.getSimpleName().equals(from)){
			selectUserNum = bundle.getInt("selectUserNum");
			selectYearNum = bundle.getInt("selectYearNum");
		}
		initView();
		changeView();
		instance = this;
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	private void initView() {
		findViewById(R.id.leftButton).setOnClickListener(this);
		findViewById(R.id.order_tv_commitOrder).setOnClickListener(this);
		findViewById(R.id.order_et_city).setOnClickListener(this);
		
		tv_middleTitle = (TextView) findViewById(R.id.upgrade_tv_middleTitle);
		tv_middleTitle0second = (TextView) findViewById(R.id.upgrade_tv_middleTitle0second);
		
		rl_help = (RelativeLayout) findViewById(R.id.order_rl_help);
		tv_commitOrder = (TextView) findViewById(R.id.order_tv_commitOrder);
		tv_payInfo = (TextView) findViewById(R.id.order_tv_payInfo);
		et_company = (EditText) findViewById(R.id.order_et_company);
		et_contactName = (EditText) findViewById(R.id.order_et_contactName);
		et_job = (EditText) findViewById(R.id.order_et_job);
		et_cellphone = (EditText) findViewById(R.id.order_et_cellphone);
		et_phone = (EditText) findViewById(R.id.order_et_phone);
		et_phone0zoneDescription = (EditText) findViewById(R.id.order_et_phone0zoneDescription);
		et_phone0extensionNumber = (EditText) findViewById(R.id.order_et_phone0extensionNumber);
		et_city = (EditText) findViewById(R.id.order_et_city);
		et_address = (EditText) findViewById(R.id.order_et_address);
		et_fax = (EditText) findViewById(R.id.order_et_fax);
		et_zipCode = (EditText) findViewById(R.id.order_et_zipCode);
		et_email = (EditText) findViewById(R.id.order_et_email);
		
		rl_city = (RelativeLayout) findViewById(R.id.order_rl_city);
		rl_address = (RelativeLayout) findViewById(R.id.order_rl_address);
		rl_fax = (RelativeLayout) findViewById(R.id.order_rl_fax);
		rl_zipCode = (RelativeLayout) findViewById(R.id.order_rl_zipCode);
		rl_cellphone = (RelativeLayout) findViewById(R.id.order_rl_cellphone);
		rl_email = (RelativeLayout) findViewById(R.id.order_rl_email);

		// Filling in happens only when a user detail is loaded; empty stored values become ""
		// rather than null.
		if(appli.getUserDetail()!=null){
			et_company.setText(!TextUtils.isEmpty(appli.getUserDetail().company)?appli.getUserDetail().company:"");
			// The contact name comes from getUserName, not from the detail object.
			et_contactName.setText(!TextUtils.isEmpty(appli.getUserName())?appli.getUserName():"");
			et_job.setText(!TextUtils.isEmpty(appli.getUserDetail().job)?appli.getUserDetail().job:"");
			et_cellphone.setText(!TextUtils.isEmpty(appli.getUserDetail().mobile_phone)?appli.getUserDetail().mobile_phone:"");
			if (!TextUtils.isEmpty(appli.getUserDetail().work_phone)) {
				// work phone is stored as "zone-number-extension"
				String[] phone = appli.getUserDetail().work_phone.split("-");
				// Example: "010-1234567-89" fills zone 010, number 1234567 and extension 89. A
				// value with fewer parts leaves the later fields untouched.
				if(phone.length>0){
					et_phone0zoneDescription.setText(phone[0]);
				}
				if(phone.length>1){
					et_phone.setText(phone[1]);
				}
				if(phone.length>2){
					et_phone0extensionNumber.setText(phone[2]);
				}
			}
			et_email.setText(null);
			et_email.setText(appli.getUserDetail().email);
		}
	}

	/**
	 * ToBuy mode only hides the help row. Trial mode shows it, swaps the titles, button and pay
	 * text, and hides the city, address, fax, zip and email rows, which is why the trial branch of
	 * onClick neither checks nor sends those fields.
	 */
	private void changeView() {
		if(ToBuyActivity.class.getSimpleName().equals(from)){
			rl_help.setVisibility(View.GONE);
		}else if(UpgradeOperationActivity.class.getSimpleName().equals(from)){
			rl_help.setVisibility(View.VISIBLE);
			tv_middleTitle.setText(ResourceUtil.getString(context, R.string.ming_is_opened_the_advanced_mode_of_trial));
			tv_middleTitle0second.setText(ResourceUtil.getString(context, R.string.you_will_get_the_advanced_mode_of_trial_for_30_days));
			tv_commitOrder.setText(ResourceUtil.getString(context, R.string.open_trial));
			tv_payInfo.setText(ResourceUtil.getString(context, R.string.trial_info));
			
			rl_city.setVisibility(View.GONE);
			rl_address.setVisibility(View.GONE);
			rl_fax.setVisibility(View.GONE);
			rl_zipCode.setVisibility(View.GONE);
			rl_email.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.leftButton:
			finish();
			break;
		case R.id.order_et_city:
			List<String> list = new ArrayList<String>();
			Map<String, List<String>> map = new HashMap<String, List<String>>();
			// Each entry of array1 must contain a dash. The part after the first dash names a
			// child array "array"+key that is looked up by name, so an entry "X-12" loads the
			// array named array12.
			list.addAll(Arrays.asList(getResources().getStringArray(R.array.array1)));
			for (String index : list) {
				List<String> childList = new ArrayList<String>();
				String key = index.split("-")[1];
				int resId = getResources().getIdentifier("array" + key, "array", getPackageName());
				childList = Arrays.asList(getResources().getStringArray(resId));
				map.put(key, childList);
			}
			new CityPicker().show(context, list, map, new CitySelectListener(this, list, map));
			break;
		case R.id.order_tv_commitOrder:
			if(ToBuyActivity.class.getSimpleName().equals(from)){
				if (!validateInfo()) {
					return;
				} 
				// Cleared first so keys from an earlier submit, such as fax or zipCode, do not
				// carry over when those fields are now empty.
				params.clear();
				// Free-text fields are URL-encoded here; the phone numbers and email are sent as
				// typed.
				params.put("address",URLEncoder.encode(et_address.getText().toString()));
				params.put("name",URLEncoder.encode(et_contactName.getText().toString()));
				params.put("job", URLEncoder.encode(et_job.getText().toString()));
				// Rejoined in the zone-number-extension form that initView splits. Zone 010,
				// number 1234567 and an empty extension give "010-1234567-".
				params.put("contact_phone", et_phone0zoneDescription.getText().toString()+"-"+et_phone.getText().toString()+"-"+et_phone0extensionNumber.getText().toString());
				params.put("mobile_phone", et_cellphone.getText().toString());
				params.put("company_name", URLEncoder.encode(et_company.getText().toString()));
				// The tag is read as "city-province". Only an exact two-part split is sent, so a
				// tag with more dashes sends neither key, even though validateInfo only checks for
				// a dash.
				if (et_city.getTag()!=null) {
					String cityAndState[] = et_city.getTag().toString().split("-");
					if (cityAndState.length==2) {
						params.put("city", cityAndState[0]);
						params.put("province", cityAndState[1]);
					}
				}
				params.put("email",et_email.getText().toString());
				// Optional fields are sent only when filled.
				if (!TextUtils.isEmpty(et_zipCode.getText())) {
					params.put("zipCode", et_zipCode.getText().toString());
				}
				if (!TextUtils.isEmpty(et_fax.getText())) {
					params.put("fax", et_fax.getText().toString());
				}
				new SaveBaseInfoTask().execute(new String[0]);
			}else if(UpgradeOperationActivity.class.getSimpleName().equals(from)){
				// Trial mode repeats the first checks of validateInfo but skips the 11-digit
				// mobile check and all city, address, email, fax and zip checks. Each break leaves
				// the switch without sending anything.
				if(TextUtils.isEmpty(et_company.getText())){
					DialogUtil.showToast(context, R.string.please_input_company_name);
					et_company.requestFocus();
					break;
				}else if(TextUtils.isEmpty(et_contactName.getText())){
					DialogUtil.showToast(context, R.string.qingshuruxingming);
					et_contactName.requestFocus();
					break;
				}else if (TextUtils.isEmpty(et_job.getText())) {
					DialogUtil.showToast(context, R.string.qingshuruzhiwei);
					et_job.requestFocus();
					break;
				}else if (TextUtils.isEmpty(et_cellphone.getText())) {
					DialogUtil.showToast(context, R.string.please_input_mobile_phone_num);
					et_cellphone.requestFocus();
					break;
				}else if(TextUtils.isEmpty(et_phone.getText())){
					DialogUtil.showToast(context, R.string.please_input_phone_num);
					et_phone.requestFocus();
					break;
				}else if (!(TextUtils.isEmpty(et_phone0zoneDescription.getText())||
						Pattern.matches("\\d{3,4}", et_phone0zoneDescription.getText())) ||
						!Pattern.matches("\\d{7,9}", et_phone.getText())||
				  !(TextUtils.isEmpty(et_phone0extensionNumber.getText())||
						  Pattern.matches("\\d{1,7}", et_phone0extensionNumber.getText()))) {
					// Reached when the zone, if filled, is not 3–4 digits, the number is not 7–9
					// digits, or the extension, if filled, is not 1–7 digits. For example, a
					// six-digit number fails here.
					DialogUtil.showToast(context, R.string.error_for_phone);
					et_phone.requestFocus();
					break;
				}
				
				 // Refilled with only the five fields this mode shows and checks.
				 params.clear();
				 params.put("company_name", URLEncoder.encode(et_company.getText().toString()));
				 params.put("name", URLEncoder.encode(et_contactName.getText().toString()));
				 params.put("job", URLEncoder.encode(et_job.getText().toString()));
				 params.put("mobile_phone", et_cellphone.getText().toString());
				 params.put("contact_phone", et_phone0zoneDescription.getText().toString()+"-"+et_phone.getText().toString()+"-"+et_phone0extensionNumber.getText().toString());
				 // The trial task and the optional help request start together without waiting for
				 // each other. The help request runs only when the order_sb_help switch is on.
				 new UpgradeTrialTask().execute(new String[0]);
				 if(((SwitchButton)findViewById(R.id.order_sb_help)).isChecked()){
					 new HelpRequestTask(context, false).execute(new String[0]);
				 }
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Checks fields in a fixed order and stops at the first failure, showing its toast and
	 * focusing that field. Returns true only when every check passes. Fax, zip and the phone zone
	 * and extension are optional, but each must match its pattern when filled.
	 */
	private boolean validateInfo() {
		if(TextUtils.isEmpty(et_company.getText())){
			DialogUtil.showToast(context, R.string.please_input_company_name);
			et_company.requestFocus();
			return false;
		}else if(TextUtils.isEmpty(et_contactName.getText())){
			DialogUtil.showToast(context, R.string.qingshuruxingming);
			et_contactName.requestFocus();
			return false;
		}else if (TextUtils.isEmpty(et_job.getText())) {
			DialogUtil.showToast(context, R.string.qingshuruzhiwei);
			et_job.requestFocus();
			return false;
		}else if (TextUtils.isEmpty(et_cellphone.getText())) {
			DialogUtil.showToast(context, R.string.please_input_mobile_phone_num);
			et_cellphone.requestFocus();
			return false;
		}else if (!Pattern.matches("\\d{11}", et_cellphone.getText())) {
			// Pattern.matches needs the whole text to match, so the mobile number must be exactly
			// 11 digits; 10 or 12 fail.
			DialogUtil.showToast(context, R.string.error_for_cellphone_num);
			et_cellphone.requestFocus();
			return false;
		}else if(TextUtils.isEmpty(et_phone.getText())){
			DialogUtil.showToast(context, R.string.please_input_phone_num);
			et_phone.requestFocus();
			return false;
		}else if (!(TextUtils.isEmpty(et_phone0zoneDescription.getText())||
				Pattern.matches("\\d{3,4}", et_phone0zoneDescription.getText())) ||
				!Pattern.matches("\\d{7,9}", et_phone.getText())||
		  !(TextUtils.isEmpty(et_phone0extensionNumber.getText())||
				  Pattern.matches("\\d{1,7}", et_phone0extensionNumber.getText()))) {
			// Same phone rule as the trial branch: the zone is optional but 3–4 digits, the number
			// 7–9 digits, and the extension optional but 1–7 digits.
			DialogUtil.showToast(context, R.string.error_for_phone);
			et_phone.requestFocus();
			return false;
		}else if(TextUtils.isEmpty(et_city.getText()) ||
				et_city.getTag()==null ||
				!et_city.getTag().toString().contains("-")){
			// The city must be non-empty and carry a tag containing a dash, the form the ToBuy
			// submit splits into city and province.
			DialogUtil.showToast(context, R.string.please_select_city);
			et_city.requestFocus();
			return false;
		}else if(TextUtils.isEmpty(et_address.getText())){
			DialogUtil.showToast(context, R.string.please_input_address);
			et_address.requestFocus();
			return false;
		}else if (et_address.getText().length()<7) {
			// Length counts characters, so a six-character address fails.
			DialogUtil.showToast(context, R.string.address_information_length_less_than_7);
			et_address.requestFocus();
			return false;
		}else if(TextUtils.isEmpty(et_email.getText())){
			DialogUtil.showToast(context, R.string.please_input_email);
			et_email.requestFocus();
			return false;
		}else if (!Pattern.matches("^[a-z0-9A-Z](?:[-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", et_email.getText())) {
			DialogUtil.showToast(context, R.string.error_for_email);
			et_email.requestFocus();
			return false;
		}else if(!TextUtils.isEmpty(et_fax.getText()) && 
				!Pattern.matches("^\\d{1,4}+([-|\\s]?)+([0-9|(\\-|\\s)?]{1,12})$", et_fax.getText())){
			// Fax is checked only when filled.
			DialogUtil.showToast(context, R.string.error_for_fax);
			et_fax.requestFocus();
			return false;
		}else if(!TextUtils.isEmpty(et_zipCode.getText()) && !(Pattern.matches("\\d{6}", et_zipCode.getText()))){
			// Zip, when filled, must be exactly six digits.
			DialogUtil.showToast(context, R.string.error_for_zipcode);
			et_zipCode.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * Posts the shared params to saveBaseInfo off the main thread. The arguments given to execute
	 * reach sendRequest, which does not use them and reads OrderFormActivity.this.params instead.
	 */
	class SaveBaseInfoTask extends BaseAsyncTask{

		@Override
		protected Object doInBackground(Object[] params) {
			return sendRequest((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((Map) result);
		}

		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog is created only if the task was not cancelled before starting.
			if (!this.isCancelled()) {
				progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaitijiaoqingshaohou));
				progressDialog.show();
			}
		}

		protected Map<String, String> sendRequest(String... params) {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("format", "json");
			// The access token is read at send time, not when the form was filled.
			paramsMap.put("access_token", AccountManager.getInstance().getAccessToken());
			paramsMap.putAll(OrderFormActivity.this.params);
			String url = ResourceUtil.buildUrl("/mdprivate/company/saveBaseInfo", (Map) null);
			Map<String, String> results = ApiRequest.post(url, paramsMap);
			return results;
		}

		protected void handleResult(Map<String, String> results) {
			// Calls the base onPostExecute first, then stops if handleError reports the result as
			// handled. Success means "count" equals the string "1"; any other result shows the
			// shibai toast.
			super.onPostExecute(results);
			if(handleError(context, results)){
				return;
			}
			if (results.containsKey("count") && "1".equals(results.get("count"))) {
				// Opens payment with the selection while this form stays open underneath.
				Intent intent = new Intent(context,PayActivity.class);
				intent.putExtra("selectUserNum", selectUserNum);
				intent.putExtra("selectYearNum", selectYearNum);
				startActivity(intent);
			} else {
				DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.shibai));
			}
		}
	}
	
	
	/**
	 * Same flow as SaveBaseInfoTask, but it posts to upgradeTrial and, on success, ends this
	 * screen instead of opening payment.
	 */
	class UpgradeTrialTask extends BaseAsyncTask{

		@Override
		protected Object doInBackground(Object[] params) {
			return sendRequest((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((Map) result);
		}

		protected void onPreExecute() {
			super.onPreExecute();
			if (!this.isCancelled()) {
				progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaitijiaoqingshaohou));
				progressDialog.show();
			}
		}

		protected Map<String, String> sendRequest(String... params) {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("format", "json");
			paramsMap.put("access_token", AccountManager.getInstance().getAccessToken());
			paramsMap.putAll(OrderFormActivity.this.params);
			String url = ResourceUtil.buildUrl("/mdprivate/company/upgradeTrial", (Map) null);
			Map<String, String> results = ApiRequest.post(url, paramsMap);
			return results;
		}

		protected void handleResult(Map<String, String> results) {
			super.onPostExecute(results);
			if(handleError(context, results)){
				return;
			}
			if (results.containsKey("count") && "1".equals(results.get("count"))) {
				DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.apply_successed));
				Intent intent = new Intent();
				// Broadcasts type "try" with the project-type action so listeners can react to the
				// trial being opened.
				intent.putExtra("type", "try"); 
				intent.setAction("com.lorbedor.BROADCAT_UPDATE_PROJECTTYPE");
				context.sendBroadcast(intent);
				// The result is set before finish so the launching screen receives RESULT_OK.
				context.setResult(RESULT_OK);
				context.finish();
			}
			else {
				DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.shibai));
			}
		}
	}
}
