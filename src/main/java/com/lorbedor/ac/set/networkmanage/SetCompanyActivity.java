/*
 * Shows the company's settings, loads them from the server at start, and lets them be edited and
 * saved. The fields start read-only; the right text button toggles isEdit, and leaving edit mode
 * starts SaveCompanyTask with whatever the fields hold. Location and industry are picked through
 * LocationIndustryListActivity, using 1 as both the type extra and the request code for location
 * and 2 for industry. The picks are kept in city and industries for the save. A save reply whose
 * count is "1" shows a toast and closes the screen.
 */
package com.lorbedor.ac.set.networkmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.CompanyInfo;
import com.lorbedor.model.json.Geographies;
import com.lorbedor.model.json.Industries;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class SetCompanyActivity extends BaseActivity {
    protected ImageView leftButton;
    protected TextView rightButton;
    protected TextView title;
    protected View progressBar;
    protected EditText nameFull;
    protected EditText nameShow;
    protected EditText nameENG;
    protected TextView location;
    protected TextView industry;
    /**
     * Shown checked when the loaded birthday value is "1"; saved as birthday "1" or "0".
     */
    protected CheckBox switchBtn;

    /**
     * The three name fields, which setEditTextEditable enables or disables together.
     */
    protected EditText[] editTextList;
    /**
     * True while the fields are editable; the right button then reads R.string.wancheng, and
     * R.string.bianji otherwise.
     */
    protected boolean isEdit = false;
    protected CompanyInfo companyInfo;
    /**
     * Set only when a location is picked on this screen; handleCompanyInfo fills only the location
     * label, so a save without a new pick sends no geographyID. industries works the same way for
     * industrieID.
     */
    protected Geographies city;
    protected Industries industries;
    protected Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_company);
        initView();
        initViewData();
        setListener();
    }

    protected void initView() {
        leftButton = (ImageView) findViewById(R.id.leftButtonIV);
        rightButton = (TextView) findViewById(R.id.rightButtonTV);
        findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        title = (TextView) findViewById(R.id.titleTV);
        progressBar = findViewById(R.id.home_progress);
        nameFull = (EditText) findViewById(R.id.nameFull_et_setCompany);
        nameShow = (EditText) findViewById(R.id.nameShow_et_setCompany);
        nameENG = (EditText) findViewById(R.id.nameENG_et_setCompany);
        location = (TextView) findViewById(R.id.location_tv_setCompany);
        industry = (TextView) findViewById(R.id.industry_tv_setCompany);
        switchBtn = (CheckBox) findViewById(R.id.switch_btn_setCompany);
        // The array must exist before setEditTextEditable walks it, so it is built here, and the
        // fields start in the read-only state that isEdit gives.
        editTextList = new EditText[]{
                nameFull, nameShow, nameENG
        };
        setEditTextEditable(isEdit);
    }

    protected void initViewData() {
        title.setText(R.string.xitongshezhi);
        rightButton.setText(R.string.bianji);
        new CompanyInfoTask().execute((Object[]) new String[0]);
    }

    protected void setListener() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        location.setOnClickListener(this);
        industry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.leftButtonIV:

                finish();

                break;

            case R.id.rightButtonTV:

                // A tap while editing starts the save with the current field values and returns to
                // read-only; a tap while reading switches to editing. The flag flips only after
                // this branch, so the branch sees the old mode.
                if (isEdit) {
                    rightButton.setText(R.string.bianji);
                    new SaveCompanyTask().execute((Object[]) new String[0]);
                } else {
                    rightButton.setText(R.string.wancheng);
                }
                isEdit = !isEdit;
                setEditTextEditable(isEdit);

                break;

            case R.id.location_tv_setCompany:

                // The type extra and the request code are the same number: 1 for location here and
                // 2 for industry below. onActivityResult keys on the request code.
                intent = new Intent(this, LocationIndustryListActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);

                break;

            case R.id.industry_tv_setCompany:

                intent = new Intent(this, LocationIndustryListActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 2);

                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 1:
                // Only a RESULT_OK reply replaces the pick and its label; otherwise the previous
                // pick stays.
                if (resultCode == Activity.RESULT_OK) {
                    city = (Geographies) data.getSerializableExtra("location");
                    location.setText(city.Name);
                }
                break;

            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    industries = (Industries) data.getSerializableExtra("industry");
                    industry.setText(industries.Name);
                }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The name fields go through ResourceUtil.setEditTextEnabled, while the location and industry
     * labels and the switch use plain setEnabled, which also stops their click listeners from
     * firing while the screen is read-only.
     */
    private void setEditTextEditable(boolean editable) {
        for (EditText editText : editTextList) {
            ResourceUtil.setEditTextEnabled(editText, editable);
        }
        location.setEnabled(editable);
        industry.setEnabled(editable);
        switchBtn.setEnabled(editable);
    }

    class CompanyInfoTask extends BaseAsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            return fetchCompanyInfo((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleCompanyInfo((AllResult<CompanyInfo>) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isCancelled()) {
                progressView = progressBar;
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Requests the company info over GET_SSL with no extra parameters, then logs the raw JSON
         * and the URL used.
         */
        protected AllResult<CompanyInfo> fetchCompanyInfo(String... params) {

            String url = new StringBuffer()
                    .append(ResourceUtil.buildRequestUrl("/mdprivate/company/companyInfo", (Map<String, String>) null))
                    .toString();
            AllResult<CompanyInfo> result = ApiDataUtil.<CompanyInfo>requestResult(
                    new ApiDataUtilParams<CompanyInfo>(url, null, "GET_SSL",
                            requestCallback, false, CompanyInfo.class));
            LogUtil.log(result.jsonStr);
            LogUtil.log(result.url);
            return result;

        }

        protected void handleCompanyInfo(AllResult<CompanyInfo> result) {
            super.onPostExecute(result);
            // Fields are filled only when checkResult returns false and an object came back. The
            // switch is checked only for a birthday of exactly "1", so any other value, null
            // included, leaves it off.
            if (!checkResult(context, result)) {
                if (result.object != null) {
                    LogUtil.log("OK");
                    companyInfo = result.object;
                    nameFull.setText(companyInfo.companyName);
                    nameShow.setText(companyInfo.companyDisplayName);
                    nameENG.setText(companyInfo.companyNameEnglish);
                    location.setText(companyInfo.geographyName);
                    industry.setText(companyInfo.industrieName);
                    if ("1".equals(companyInfo.birthday)) {
                        switchBtn.setChecked(true);
                    } else {
                        switchBtn.setChecked(false);
                    }
                } else {
                    LogUtil.log("NO");
                }
            }
        }
    }


    class SaveCompanyTask extends BaseAsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            return buildCompanyParams((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleSaveResult((Map<String, String>) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isCancelled()) {
                progressView = progressBar;
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Empty name fields are left out rather than sent blank, and text is URL-encoded. IDs are
         * added only for picks made on this screen, and birthday is always sent as "1" or "0" from
         * the switch. For example, a cleared English name with no new pick sends only companyName,
         * companyDisplayName and birthday.
         */
        protected Map<String, String> buildCompanyParams(String... params) {

            Map<String, String> requestParams = new HashMap<String, String>();

            if (!TextUtils.isEmpty(nameFull.getText())) {
                requestParams.put("companyName", URLEncoder.encode(nameFull.getText().toString()));
            }

            if (!TextUtils.isEmpty(nameShow.getText())) {
                requestParams.put("companyDisplayName", URLEncoder.encode(nameShow.getText().toString()));
            }

            if (!TextUtils.isEmpty(nameENG.getText())) {
                requestParams.put("companyNameEnglish", URLEncoder.encode(nameENG.getText().toString()));
            }

            if (city != null) {
                requestParams.put("geographyID", city.ID);
            }

            if (industries != null) {
                requestParams.put("industrieID", industries.ID);
            }

            if (switchBtn.isChecked()) {
                requestParams.put("birthday", "1");
            } else {
                requestParams.put("birthday", "0");
            }

            String url = ResourceUtil.buildUrl("/mdprivate/company/setCompanyInfo", requestParams);

            LogUtil.log(url);

            return ApiDataUtil.requestMap(new ApiDataUtilParams<String>(url, requestParams,
                    "POST_SSL", requestCallback));

        }


        protected void handleSaveResult(Map<String, String> result) {
            super.onPostExecute(result);

            // Success means checkResult returns false and the reply has count "1"; a toast then
            // shows and the screen closes. Otherwise R.string.save_failed is shown and the screen
            // stays read-only.
            if(!checkResult(context, result)) {
                if(result != null && result.containsKey("count") && "1".equals(result.get("count"))) {
                    DialogUtil.showToast(context, R.string.save_success);
                    finish();
                } else {
                    DialogUtil.showToast(context, R.string.save_failed);
                }
            }
        }
    }
}
