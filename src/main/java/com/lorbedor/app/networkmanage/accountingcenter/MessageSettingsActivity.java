/*
 * Edits an account's billing and invoice mailing details and submits them to the server. The
 * AccountInfo passed in as the accountInfo extra fills the form. A second AccountInfo,
 * newAccountInfo, starts with copies of five of its fields and collects the edited values when
 * finish is tapped; those values are turned into request parameters and posted. Only when the
 * response map has count equal to "1" are the five fields copied back onto the original object,
 * which is then returned in the launching intent. Any other response shows a failure toast and
 * keeps the screen open.
 */
package com.lorbedor.app.networkmanage.accountingcenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.AccountInfo;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.assist.Toastor;

import java.util.HashMap;
import java.util.Map;

public class MessageSettingsActivity extends BaseActivity {
	AccountInfo accountInfo;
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
	
	private NetworkRequest mModifyTaskEngine;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_settings);
		// The caller must supply an accountInfo extra; the field copies below dereference it
		// directly.
		accountInfo=(AccountInfo) getIntent().getSerializableExtra("accountInfo");
		// Only address, emailName, fax, email and invoiceType are copied here; the remaining
		// fields are filled from the form when finish is tapped.
		newAccountInfo=new AccountInfo();
		newAccountInfo.address=accountInfo.address;
		newAccountInfo.emailName=accountInfo.emailName;
		newAccountInfo.fax=accountInfo.fax;
		newAccountInfo.email=accountInfo.email;
		newAccountInfo.invoiceType=accountInfo.invoiceType;
		initView();
		setValue(accountInfo);
		
	}

	@Override
	public void setListener() {
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initView() {
		findViewById(R.id.global_title0left_iv).setOnClickListener(this);
		findViewById(R.id.global_title0right_iv).setVisibility(View.GONE);
		findViewById(R.id.global_title0radiogroup_rg).setVisibility(View.GONE);
		TextView midtv = (TextView) findViewById(R.id.global_title0middle_tv);
		midtv.setVisibility(View.VISIBLE);
		midtv.setText(R.string.bill_and_invoice_mail_info_setting);
		title0right_tv = (TextView) findViewById(R.id.global_title0right_tv);
		title0right_tv.setVisibility(View.VISIBLE);
		title0right_tv.setText(R.string.finish);
		title0right_tv.setOnClickListener(this);
		tv_address=(TextView) findViewById(R.id.messageSettings_tv_address);
		tv_username=(TextView) findViewById(R.id.messageSettings_tv_username);
		tv_postCode=(TextView) findViewById(R.id.messageSettings_tv_postCode);
		tv_phone=(TextView) findViewById(R.id.messageSettings_tv_phone);
		tv_fax=(TextView) findViewById(R.id.messageSettings_tv_fax);
		tv_email=(TextView) findViewById(R.id.messageSettings_tv_email);
		tv_emailName=(TextView) findViewById(R.id.messageSettings_tv_emailName);
		tv_invoiceType=(TextView) findViewById(R.id.messageSettings_tv_invoiceType);
		tv_taxNumber=(TextView) findViewById(R.id.messageSettings_tv_taxNumber);
		tv_taxBank=(TextView) findViewById(R.id.messageSettings_tv_taxBank);
		tv_taxBankNumber=(TextView) findViewById(R.id.messageSettings_tv_taxBankNumber);
		tv_invoiceType.setOnClickListener(this);
		ll_tax=(LinearLayout) findViewById(R.id.messageSettings_ll_tax);
	}
	
	// invoiceType 1 is an ordinary invoice, 2 a value-added invoice with tax details
	private void setValue(AccountInfo accountInfo2) {
		tv_address.setText(accountInfo2.address);
		tv_username.setText(accountInfo2.userName);
		tv_postCode.setText(accountInfo2.postcode);
		tv_phone.setText(accountInfo2.phone);
		tv_fax.setText(accountInfo2.fax);
		tv_email.setText(accountInfo2.email);
		tv_emailName.setText(accountInfo2.emailName);
		// Any invoice type other than 1 or 2 leaves the label empty and leaves ll_tax visibility
		// as it was.
		String invoiceType="";
		if(accountInfo2.invoiceType==1){
			invoiceType=ResUtil.getStringRes(R.string.ordinary_invoice);
			ll_tax.setVisibility(View.GONE);
		}else if(accountInfo2.invoiceType==2){
			invoiceType=ResUtil.getStringRes(R.string.value_added_invoice);
			ll_tax.setVisibility(View.VISIBLE);
			tv_taxNumber.setText(accountInfo2.taxNumber);
			tv_taxBank.setText(accountInfo2.taxBank);
			tv_taxBankNumber.setText(accountInfo2.taxBankNumber);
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
		case R.id.global_title0right_tv:
			// Falls back to a fresh object so the field writes below cannot hit a null reference.
			newAccountInfo=null!=newAccountInfo?newAccountInfo:new AccountInfo();
			newAccountInfo.address=tv_address.getText().toString().trim();
			newAccountInfo.userName=tv_username.getText().toString().trim();
			newAccountInfo.postcode=tv_postCode.getText().toString().trim();
			newAccountInfo.phone=tv_phone.getText().toString().trim();
			newAccountInfo.fax=tv_fax.getText().toString().trim();
			newAccountInfo.email=tv_email.getText().toString().trim();
			newAccountInfo.emailName=tv_emailName.getText().toString().trim();
			// Tax fields are read from the form only for type 2; setModifyTaskEngine also sends
			// them only for type 2.
			if(newAccountInfo.invoiceType==2){
				newAccountInfo.taxNumber=tv_taxNumber.getText().toString().trim();
				newAccountInfo.taxBank=tv_taxBank.getText().toString().trim();
				newAccountInfo.taxBankNumber=tv_taxBankNumber.getText().toString().trim();
			}
			// The request is rebuilt on every tap so it carries the current form values;
			// onRequestSuccess matches responses against this instance's tag.
			setModifyTaskEngine();
			post(mModifyTaskEngine);
			break;
		case R.id.messageSettings_tv_invoiceType:
			// Position 0 is the ordinary invoice and position 1 the value-added one; the same
			// array is handed to InvoiceTypeListener.
			final String[] items=new String[]{ResUtil.getStringRes(R.string.ordinary_invoice),ResUtil.getStringRes(R.string.value_added_invoice)};
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(ResUtil.getStringRes(R.string.select_invoice_type));
			builder.setItems(items, new InvoiceTypeListener(this, items));
			builder.show();
			break;
			
		default:
			break;
		}
	}
	
	private void setModifyTaskEngine() {
		// Keys are the server's parameter names; the model's postcode is sent as postCode.
		// invoiceType is sent as its decimal string, so 2 becomes "2", and the three tax keys are
		// added only for type 2.
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", App.getInstance().getAccessToken());
		params.put("format", "json");
		params.put("address", newAccountInfo.address);
		params.put("userName", newAccountInfo.userName);
		params.put("postCode", newAccountInfo.postcode);
		params.put("phone", newAccountInfo.phone);
		params.put("fax", newAccountInfo.fax);
		params.put("email", newAccountInfo.email);
		params.put("emailName", newAccountInfo.emailName);
		params.put("invoiceType", newAccountInfo.invoiceType+"");
		if(newAccountInfo.invoiceType==2){
			params.put("taxNumber", newAccountInfo.taxNumber);
			params.put("taxBank", newAccountInfo.taxBank);
			params.put("taxBankNumber", newAccountInfo.taxBankNumber);
		}
		mModifyTaskEngine = new NetworkRequest.Builder()
				.url(ApiUrls.getUrl("/mdprivate/appbilling/settingAccounts")).params(params).responseClass(Map.class).build();
	}
	
	@Override
	public void onRequestSuccess(String tag, Object result, int nextPageIndex) {
		super.onRequestSuccess(tag, result, nextPageIndex);
		// The tag check ignores responses that belong to any other request.
		if (mModifyTaskEngine != null && tag.equals(mModifyTaskEngine.getTag())) {
			Map<String, String> map = (Map<String, String>) result;
			// Success is the string "1" under count; a null map, a missing key or any other value
			// such as "0" is treated as failure.
			if(map!=null&&"1".equals(map.get("count"))){
				Toastor.showSingletonToast(App.getContext(),R.string.modify_success);
				// Only these five fields are written back; the other fields on accountInfo keep
				// the values they arrived with.
				accountInfo.address=newAccountInfo.address;
				accountInfo.emailName=newAccountInfo.emailName;
				accountInfo.fax=newAccountInfo.fax;
				accountInfo.email=newAccountInfo.email;
				accountInfo.invoiceType=newAccountInfo.invoiceType;
				// The updated object replaces the accountInfo extra in the launching intent, which
				// is returned as the result.
				Intent it = getIntent();
				it.putExtra("accountInfo", accountInfo);
				setResult(RESULT_OK,it);
				finish();
			}else{
				Toastor.showSingletonToast(App.getContext(),ResUtil.getStringRes(R.string.modify_failed_retry_later));
			}
		}
	}
	@Override
	public boolean isShowLoadingDialog() {
		return true;
	}

}
