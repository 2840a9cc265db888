/*
 * Lets the user review and edit the billing and invoice mailing details and save them to the
 * server. onCreate reads the caller's record and seeds a working copy, initView wires the views,
 * and setValue shows the record. The finish button copies the screen into the working copy and
 * starts SaveAccountInfoTask. The task POSTs the copy in the background and, on the UI thread,
 * reports the outcome. On success it writes the values back into the original record and returns
 * that record to the caller.
 */
package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.json.AccountInfo;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class MessageSettingsActivity extends BaseActivity {
	
	/**
	 * The record passed in by the caller; it is changed in place only after the server confirms
	 * the save, and it is then returned as the result.
	 */
	AccountInfo accountInfo;
	
	/**
	 * Working copy that gathers the values to send; its invoiceType decides whether tax fields are
	 * read from the screen and sent.
	 */
	AccountInfo newAccountInfo;
	
	TextView title0right_tv;
	
	TextView tv_address;
	
	TextView tv_username;
	
	TextView tv_postCode;
	
	TextView tv_phone;
	
	TextView tv_fax;
	
	TextView tv_email;
	
	TextView tv_emailName;
	
	TextView tv_invoiceType;
	
	TextView tv_taxNumber;
	
	TextView tv_taxBank;
	
	TextView tv_taxBankNumber;
	
	LinearLayout ll_tax;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_settings);
		
		// The caller must supply this extra, because the lines below dereference it straight away.
		accountInfo = (AccountInfo)getIntent().getSerializableExtra("accountInfo");
		// Only five fields are seeded here, and the save step replaces all but invoiceType with
		// the views' text. invoiceType is never read from a view during save, so this copied value
		// (or whatever later assigns it) decides whether tax data goes out.
		newAccountInfo = new AccountInfo();
		newAccountInfo.address = accountInfo.address;
		newAccountInfo.emailName = accountInfo.emailName;
		newAccountInfo.fax = accountInfo.fax;
		newAccountInfo.email = accountInfo.email;
		newAccountInfo.invoiceType = accountInfo.invoiceType;
		
		// initView has to run before setValue, since setValue writes into the views that initView
		// looks up.
		initView();
		setValue(accountInfo);
	}

	private void initView() {
		findViewById(R.id.global_title0left_iv).setOnClickListener(this);
		findViewById(R.id.global_title0right_iv).setVisibility(View.GONE);
		findViewById(R.id.global_title0radiogroup_rg).setVisibility(View.GONE);
		
		TextView global_title0middle_tv = (TextView)findViewById(R.id.global_title0middle_tv);
		global_title0middle_tv.setVisibility(View.VISIBLE);
		global_title0middle_tv.setText(R.string.zhangdanhefapiaoyoujixinxisheding);
		
		title0right_tv = (TextView)findViewById(R.id.global_title0right_tv);
		title0right_tv.setVisibility(View.VISIBLE);
		title0right_tv.setText(R.string.wancheng);
		title0right_tv.setOnClickListener(this);
		
		tv_address = (TextView)findViewById(R.id.messageSettings_tv_address);
		tv_username = (TextView)findViewById(R.id.messageSettings_tv_username);
		tv_postCode = (TextView)findViewById(R.id.messageSettings_tv_postCode);
		tv_phone = (TextView)findViewById(R.id.messageSettings_tv_phone);
		tv_fax = (TextView)findViewById(R.id.messageSettings_tv_fax);
		tv_email = (TextView)findViewById(R.id.messageSettings_tv_email);
		tv_emailName = (TextView)findViewById(R.id.messageSettings_tv_emailName);
		tv_invoiceType = (TextView)findViewById(R.id.messageSettings_tv_invoiceType);
		tv_taxNumber = (TextView)findViewById(R.id.messageSettings_tv_taxNumber);
		tv_taxBank = (TextView)findViewById(R.id.messageSettings_tv_taxBank);
		tv_taxBankNumber = (TextView)findViewById(R.id.messageSettings_tv_taxBankNumber);
		
		tv_invoiceType.setOnClickListener(this);
		
		ll_tax = (LinearLayout)findViewById(R.id.messageSettings_ll_tax);
	}
	
	/**
	 * Tax fields are filled in only for type 2. Any value other than 1 or 2 leaves the label empty
	 * and ll_tax at its layout visibility.
	 */
	private void setValue(AccountInfo accountInfo){
		tv_address.setText(accountInfo.address);
		tv_username.setText(accountInfo.userName);
		tv_postCode.setText(accountInfo.postcode);
		tv_phone.setText(accountInfo.phone);
		tv_fax.setText(accountInfo.fax);
		tv_email.setText(accountInfo.email);
		tv_emailName.setText(accountInfo.emailName);
		String invoiceType = "";
		// 1 = ordinary invoice, 2 = VAT invoice (shows the tax fields)
		if(accountInfo.invoiceType == 1){
			invoiceType = ResourceUtil.getString(context, R.string.pupiao);
			ll_tax.setVisibility(View.GONE);
		} else if(accountInfo.invoiceType == 2){
			invoiceType = ResourceUtil.getString(context, R.string.zengpiao);
			ll_tax.setVisibility(View.VISIBLE);
			
			tv_taxNumber.setText(accountInfo.taxNumber);
			tv_taxBank.setText(accountInfo.taxBank);
			tv_taxBankNumber.setText(accountInfo.taxBankNumber);
		}
		tv_invoiceType.setText(invoiceType);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.global_title0left_iv:
			finish();
			break;
			
		// The finish button takes the trimmed text of each field into the working copy and then
		// starts the save.
		case R.id.global_title0right_tv:
			if(newAccountInfo == null) newAccountInfo = new AccountInfo();
			newAccountInfo.address = tv_address.getText().toString().trim();
			newAccountInfo.userName = tv_username.getText().toString().trim();
			newAccountInfo.postcode = tv_postCode.getText().toString().trim();
			newAccountInfo.phone = tv_phone.getText().toString().trim();
			newAccountInfo.fax = tv_fax.getText().toString().trim();
			newAccountInfo.email = tv_email.getText().toString().trim();
			newAccountInfo.emailName = tv_emailName.getText().toString().trim();
			// Tax values are read only for type 2. With type 1 they stay unset in the working copy
			// and are not sent.
			if(newAccountInfo.invoiceType == 2){
				newAccountInfo.taxNumber = tv_taxNumber.getText().toString().trim();
				newAccountInfo.taxBank = tv_taxBank.getText().toString().trim();
				newAccountInfo.taxBankNumber = tv_taxBankNumber.getText().toString().trim();
			}
			// Passing a String[] keeps the String[] cast in doInBackground valid.
			new SaveAccountInfoTask().execute(new String[0]);
			break;
			
		case R.id.messageSettings_tv_invoiceType:
			// The dialog lists these labels in this order, so position 0 is the pupiao string and
			// position 1 the zengpiao string. The labels are also passed to
			// InvoiceTypeClickListener.
			final String typeString[] = {ResourceUtil.getString(context, R.string.pupiao),ResourceUtil.getString(context, R.string.zengpiao)}; 
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(ResourceUtil.getString(context, R.string.xuanzefapiaoleixing));
			builder.setItems(typeString, new InvoiceTypeClickListener(this, typeString));
			builder.show();
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Builds and sends the request off the UI thread, then handles the reply on it.
	 */
	class SaveAccountInfoTask extends BaseAsyncTask{

		@Override
		protected Object doInBackground(Object[] params) {
			return buildSettingsParams((String[]) params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			showSettingsResult((Map<String, String>) result);
		}
		
		protected Map<String,String> buildSettingsParams(String ... param){
			
			Map<String, String> params = new HashMap<String, String>();
			
			params.put("access_token", AccountManager.getInstance((Context) context).getAccessToken());
			params.put("format", "json");
			
			params.put("address", newAccountInfo.address);
			params.put("userName", newAccountInfo.userName);
			params.put("postCode", newAccountInfo.postcode);
			params.put("phone", newAccountInfo.phone);
			params.put("fax", newAccountInfo.fax);
			params.put("email", newAccountInfo.email);
			params.put("emailName", newAccountInfo.emailName);
			// The type is sent as its decimal text, for example 2 becomes "2". The three tax keys
			// are added only for type 2.
			params.put("invoiceType", "" + newAccountInfo.invoiceType);
			if(newAccountInfo.invoiceType == 2){
				params.put("taxNumber", newAccountInfo.taxNumber);
				params.put("taxBank", newAccountInfo.taxBank);
				params.put("taxBankNumber", newAccountInfo.taxBankNumber);
			}
			
			String url = ResourceUtil.buildUrl("/mdprivate/appbilling/settingAccounts", null);
			
			// POSTs the parameters and hands the returned map to onPostExecute.
			return ApiDataUtil.getMap(new ApiDataUtilParams(url, params, "POST", callback, true));
		}
		
		/**
		 * A save counts as successful only if isResultError reports no error and "count" is
		 * exactly "1"; anything else shows the failure toast. Tax values are copied back only for
		 * type 2, so after a switch to type 1 the record keeps its old tax values.
		 */
		protected void showSettingsResult(Map<String,String> result){
			super.onPostExecute(result);
			if(!isResultError(context, result)){
				if(result != null && "1".equals(result.get("count"))){
					DialogUtil.showToast(context, R.string.xiugaichenggong);
					accountInfo.address = newAccountInfo.address;
					accountInfo.emailName = newAccountInfo.emailName;
					accountInfo.fax = newAccountInfo.fax;
					accountInfo.email = newAccountInfo.email;
					accountInfo.invoiceType = newAccountInfo.invoiceType;
					accountInfo.userName = newAccountInfo.userName;
					accountInfo.postcode = newAccountInfo.postcode;
					accountInfo.phone = newAccountInfo.phone;
					if(newAccountInfo.invoiceType == 2){
						accountInfo.taxNumber = newAccountInfo.taxNumber;
						accountInfo.taxBank = newAccountInfo.taxBank;
						accountInfo.taxBankNumber = newAccountInfo.taxBankNumber;
					}
					// Reuses the launching intent as the result, so the caller gets the updated
					// record back under the same "accountInfo" key it sent.
					Intent data = getIntent();
					data.putExtra("accountInfo", accountInfo);
					setResult(Activity.RESULT_OK, data);
					finish();
				} else {
					DialogUtil.showToast(context, R.string.xiugaishibaishaohouzhongshi);
				}
			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog is shown only if the task was not cancelled before it started.
			if (!isCancelled()) {
				progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaitijiaoqingshaohou));
				progressDialog.show();
			}
		};
	
	}

}
