/*
 * Shows the company's profile as a read-only form and lets the user switch it to edit mode and
 * save it. On creation it fetches the current company info and fills the fields. The toolbar menu
 * item toggles between viewing and editing, and leaving edit mode builds a save request from the
 * current field values and sends it. Location and industry are chosen in
 * LocationIndustryListActivity and come back through onActivityResult. Both requests report
 * through onRequestSuccess, which tells them apart by comparing the callback tag with each
 * request's tag.
 */
package com.lorbedor.app.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.CompanyInfo;
import com.lorbedor.app.models.Geographies;
import com.lorbedor.app.models.Industries;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.dalteza.assist.Toastor;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class SetCompanyActivity extends BaseActivity {
	protected View progressBar;
	protected EditText nameFull;
	protected EditText nameShow;
	protected EditText nameENG;
	protected TextView location;
	protected TextView industry;
	protected SwitchButton switchBtn;

	protected Intent intent;
	protected CompanyInfo companyInfo;
	private NetworkRequest mGetCompanyInfoEngine;
	private NetworkRequest mSetCompanyInfoEngine;
	/**
	 * True while the fields are editable. Each tap on the menu item flips it, and it is passed to
	 * setEditTextEditable.
	 */
	protected boolean isEdit = false;
	MenuItem menuItem;
	/**
	 * Set only when a location is picked on this screen; while it is null the save request leaves
	 * geographyID out.
	 */
	protected Geographies city;
	protected Industries industries;

	protected EditText[] editTextList;

	/**
	 * String resource for the menu item's title, kept for when the menu does not exist yet;
	 * onCreateOptionsMenu also treats -1 as an empty title.
	 */
	int rightText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_company);
		// initView must run before initViewData and setListener, because both use the views it
		// looks up, and it must build editTextList before setEditTextEditable walks it.
		initView();
		initViewData();
		setListener();
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {
		initToolBar();
		mToolbar.setTitle(R.string.system_setting);
		progressBar = findViewById(R.id.home_progress);
		nameFull = (EditText) findViewById(R.id.nameFull_et_setCompany);
		nameShow = (EditText) findViewById(R.id.nameShow_et_setCompany);
		nameENG = (EditText) findViewById(R.id.nameENG_et_setCompany);
		location = (TextView) findViewById(R.id.location_tv_setCompany);
		industry = (TextView) findViewById(R.id.industry_tv_setCompany);
		switchBtn = (SwitchButton) findViewById(R.id.switch_btn_setCompany);

		editTextList = new EditText[] { nameFull, nameShow, nameENG };
		setEditTextEditable(isEdit);
	}

	protected void initViewData() {
		rightText = R.string.edit;
		setGetCompanyInfoEngine();
		get(mGetCompanyInfoEngine);
	}

	public void setListener() {
		location.setOnClickListener(this);
		industry.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_set_company, menu);
		menuItem = menu.findItem(R.id.menu_company_set);
		if (rightText > 0)
			menuItem.setTitle(rightText);
		else if (rightText == -1)
			menuItem.setTitle("");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.menu_company_set:
			// A tap while editing saves: the title returns to edit, and the request is built from
			// the current field values and sent. A tap while viewing only changes the title to
			// finish. If the menu has not been created yet, the title goes into rightText instead.
			if (isEdit) {
				if (menuItem != null) {
					menuItem.setTitle(R.string.edit);
				} else {
					rightText = R.string.edit;
				}
				setSetCompanyInfoEngine();
				get(mSetCompanyInfoEngine);
			} else {
				if (menuItem != null) {
					menuItem.setTitle(R.string.finish);
				} else {
					rightText = R.string.finish;
				}
			}
			// Flipped after the branch, so the branch above sees the state from before the tap;
			// the fields lock again as soon as a save is sent.
			isEdit = !isEdit;
			setEditTextEditable(isEdit);
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.location_tv_setCompany:
			// Request codes 1 and 2 match the type extra passed, so onActivityResult can tell a
			// location pick from an industry pick.
			intent = new Intent(this, LocationIndustryListActivity.class);
			intent.putExtra("type", 1);
			startActivityForResult(intent, 1);
			break;
		case R.id.industry_tv_setCompany:
			intent = new Intent(this, LocationIndustryListActivity.class);
			intent.putExtra("type", 2);
			startActivityForResult(intent, 2);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				city = (Geographies) data.getSerializableExtra("location");
				location.setText(city.Name);
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				industries = (Industries) data.getSerializableExtra("industry");
				industry.setText(industries.Name);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void setEditTextEditable(boolean isEditable) {
		for (EditText editText : editTextList) {
			editText.setFocusableInTouchMode(isEditable);
			editText.setEnabled(isEditable);
			// Each requestFocus moves focus on, so in edit mode the last field in editTextList,
			// nameENG, ends up focused.
			if (isEditable)
				editText.requestFocus();
			else
				editText.clearFocus();
		}
		location.setEnabled(isEditable);
		industry.setEnabled(isEditable);
		switchBtn.setEnabled(isEditable);
	}

	@Override
	public boolean isShowLoadingDialog() {
		return true;
	}

	private void setGetCompanyInfoEngine() {
		mGetCompanyInfoEngine = new NetworkRequest.Builder().url(ApiUrls.getUrl("/mdprivate/company/companyInfo")).responseClass(CompanyInfo.class).build();
	}

	private void setSetCompanyInfoEngine() {
		Map<String, String> params = new HashMap<String, String>();
		// Empty fields are left out of the request rather than sent empty. Each text is
		// URL-encoded with the one-argument URLEncoder.encode, which uses the platform default
		// charset; for example "A B" becomes "A+B".
		if (!TextUtils.isEmpty(nameFull.getText())) {
			params.put("companyName", URLEncoder.encode(nameFull.getText().toString()));
		}
		if (!TextUtils.isEmpty(nameShow.getText())) {
			params.put("companyDisplayName", URLEncoder.encode(nameShow.getText().toString()));
		}
		if (!TextUtils.isEmpty(nameENG.getText())) {
			params.put("companyNameEnglish", URLEncoder.encode(nameENG.getText().toString()));
		}
		if (city != null) {
			params.put("geographyID", city.ID);
		}
		if (industries != null) {
			params.put("industrieID", industries.ID);
		}
		// Unlike the other fields, birthday is always sent: "1" when the switch is on and "0" when
		// it is off.
		if (switchBtn.isChecked()) {
			params.put("birthday", "1");
		} else {
			params.put("birthday", "0");
		}
		mSetCompanyInfoEngine = new NetworkRequest.Builder().url(ApiUrls.getUrl("/mdprivate/company/setCompanyInfo")).params(params).responseType(Map.class).build();
	}

	@Override
	public void onRequestSuccess(String tag, Object result, int networkType) {
		super.onRequestSuccess(tag, result, networkType);
		// A null result is ignored for both requests, so the fields keep their current text.
		if (result != null) {
			if (mGetCompanyInfoEngine != null && tag.equals(mGetCompanyInfoEngine.getTag())) {
				companyInfo = (CompanyInfo) result;
				nameFull.setText(companyInfo.companyName);
				nameShow.setText(companyInfo.companyDisplayName);
				nameENG.setText(companyInfo.companyNameEnglish);
				location.setText(companyInfo.geographyName);
				industry.setText(companyInfo.industrieName);
				// Any value other than "1", including null, leaves the switch off.
				if ("1".equals(companyInfo.birthday)) {
					switchBtn.setChecked(true);
				} else {
					switchBtn.setChecked(false);
				}

			} else if (mSetCompanyInfoEngine != null && tag.equals(mSetCompanyInfoEngine.getTag())) {
				Map<String, String> map = (Map<String, String>) result;
				// The save counts as done only when the response map holds count equal to "1"; the
				// screen then closes, otherwise it stays open with the failure toast.
				if (map != null && map.containsKey("count") && "1".equals(map.get("count"))) {
					Toastor.showSingletonToast(App.getContext(), R.string.save_success);
					this.finish();
				} else {
					Toastor.showSingletonToast(App.getContext(), R.string.save_failed);
				}
			}
		}
	}
}
