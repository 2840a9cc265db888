/*
 * Collects company and contact details for one of two flows, chosen by the "from" extra holding
 * the launcher's simple class name. The ToBuyActivity flow validates the full form, posts it to
 * saveBaseInfo and opens PayActivity on success. The UpgradeOperationActivity flow hides the
 * address-related rows, checks only the contact fields and posts to upgradeTrial; on success it
 * broadcasts the new project type and finishes. Both flows clear and refill the shared params map
 * before building a fresh request, and onRequestSuccess tells the two responses apart by comparing
 * request tags. Fields are pre-filled from the current user.
 */
package com.lorbedor.app.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.Product;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.assist.Toastor;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 完善订单信息
 */
public class OrderFormActivity extends BaseActivity {
    /**
     * Cleared before each submit so keys from an earlier attempt (for example city or fax from the
     * buy flow) never remain; the company, name, job and address values are URL-encoded, while the
     * phone numbers and email are stored as typed.
     */
    final Map<String, String> params = new HashMap<>();
    /**
     * Points to the most recently created instance: it is set at the end of onCreate and cleared
     * in onDestroy only while it still refers to this object, so an older instance being destroyed
     * cannot null out a newer one.
     */
    public static OrderFormActivity instance;
    /**
     * Any value other than the two launcher names leaves the default layout in place, and tapping
     * submit then does nothing.
     */
    String from;
    TextView tv_middleTitle, tv_middleTitle0second, tv_commitOrder, tv_payInfo;
    RelativeLayout rl_help, rl_city, rl_address, rl_fax, rl_zipCode, rl_cellphone, rl_email;//好友分享爱用帮助，地城市地址，传真，邮编，联系电话
    EditText et_company, et_contactName, et_job, et_cellphone, et_phone, et_phone0zoneDescription, et_phone0extensionNumber
            , et_city, et_address, et_fax, et_zipCode, et_email;//公司名称，联系人姓名，联系人职位，移动电话，联系电话
    Product selectProduct;
    /**
     * Read from the extras only in the buy flow and otherwise left at 0; both counts are forwarded
     * unchanged to PayActivity after a successful save.
     */
    int selectUserNum;
    int selectYearNum;
    /**
     * Both requests are rebuilt on every submit, and their tags are what onRequestSuccess matches
     * against; each stays null until its flow submits for the first time.
     */
    private NetworkRequest mUpgradeTrialTaskEngine;
    private NetworkRequest mSaveInfoTaskEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_form);
        // The launcher must supply extras, because getExtras returns null when there are none and
        // the next line dereferences the bundle.
        Bundle bundle = getIntent().getExtras();
        from = bundle.getString("from");
        if (ToBuyActivity.class.getSimpleName().equals(from)) {
            selectUserNum = bundle.getInt("selectUserNum");
            selectYearNum = bundle.getInt("selectYearNum");
        }
        // initView must run before changeView, because changeView writes to views that initView
        // looks up.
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

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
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
        // With no current user, every field starts empty; otherwise empty profile values become ""
        // so no placeholder text is overwritten with null.
        if (App.getInstance().getCurrentUser() != null) {
            et_company.setText(!TextUtils.isEmpty(App.getInstance().getCurrentUser().company) ? App.getInstance().getCurrentUser().company : "");
            et_contactName.setText(!TextUtils.isEmpty(App.getInstance().getCurrentUser().getName()) ? App.getInstance().getCurrentUser().getName()
                    : "");
            et_job.setText(!TextUtils.isEmpty(App.getInstance().getCurrentUser().job) ? App.getInstance().getCurrentUser().job : "");
            et_cellphone.setText(!TextUtils.isEmpty(App.getInstance().getCurrentUser().mobile_phone) ? App.getInstance().getCurrentUser().mobile_phone : "");
            if (!TextUtils.isEmpty(App.getInstance().getCurrentUser().work_phone)){
                // Reverses the "zone-number-extension" format built on submit: "010-1234567-88"
                // fills zone "010", number "1234567" and extension "88", while a value with no
                // dash fills only the zone field.
                String[] work_phones = App.getInstance().getCurrentUser().work_phone.split("-");
                if(work_phones.length>0){et_phone0zoneDescription.setText(work_phones[0]);}
                if(work_phones.length>1){et_phone.setText(work_phones[1]);}
                if(work_phones.length>2){et_phone0extensionNumber.setText(work_phones[2]);}
            }
            et_email.setText(null);//先清空再设置邮箱
            et_email.setText(App.getInstance().getCurrentUser().email);
        }
    }

    private void changeView() {
        // The buy flow only hides the help row; the trial flow also relabels the title and buttons
        // and hides the city, address, fax, zip and email rows, which its validation never checks.
        if (ToBuyActivity.class.getSimpleName().equals(from)) {//获取付费版
            rl_help.setVisibility(View.GONE);
        } else if (UpgradeOperationActivity.class.getSimpleName().equals(from)) {//从升级页面进来
            rl_help.setVisibility(View.VISIBLE);
            tv_middleTitle.setText(ResUtil.getStringRes(R.string.ming_is_opened_the_advanced_mode_of_trial));
            tv_middleTitle0second.setText(ResUtil.getStringRes(R.string.you_will_get_the_advanced_mode_of_trial_for_30_days));
            tv_commitOrder.setText(ResUtil.getStringRes(R.string.open_trial));
            tv_payInfo.setText(ResUtil.getStringRes(R.string.trial_info));
            rl_city.setVisibility(View.GONE);
            rl_address.setVisibility(View.GONE);
            rl_fax.setVisibility(View.GONE);
            rl_zipCode.setVisibility(View.GONE);
            rl_email.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftButton:
                finish();
                break;
            // Each entry of array1 must contain a "-", and its second segment names a province
            // whose cities live in the resource called "array" plus that segment: entry "A-B"
            // loads resource "arrayB" under key "B". An entry without a dash throws on the index 1
            // access.
            case R.id.order_et_city:
                List<String> array1 = new ArrayList<String>();
                Map<String, List<String>> array2 = new HashMap<String, List<String>>();
                array1.addAll(Arrays.asList(getResources().getStringArray(R.array.array1)));
                String province;
                for (String welcome : array1) {
                    province =  welcome.split("-")[1];
                    int id = ResUtil.getIdentifier("array"+province,"array");
                    array2.put(province, Arrays.asList(getResources().getStringArray(id)));
                }
                CityPickerDialog cpd = new CityPickerDialog();
                // The callback receives both the province list and the city map, so the picker
                // result can be written back to the city field.
                cpd.show(context, array1, array2, new CityPickCallback(this, array1, array2));
                break;
            // The buy flow delegates its checks to validateInfo; the trial flow repeats only the
            // first six of those checks inline, so a change to a shared rule must be made in both
            // places.
            case R.id.order_tv_commitOrder://提交信息
                if (ToBuyActivity.class.getSimpleName().equals(from)) {//获取付费版
                    if (validateInfo()) {
                        params.clear();
                        params.put("address", URLEncoder.encode(et_address.getText().toString()));
                        params.put("name", URLEncoder.encode(et_contactName.getText().toString()));
                        params.put("job", URLEncoder.encode(et_job.getText().toString()));
                        // Empty parts are kept as empty segments: zone "" with number "1234567"
                        // and no extension sends "-1234567-", which the split in initView reads
                        // back with an empty zone.
                        params.put("contact_phone",
                                et_phone0zoneDescription.getText().toString()
                                        + "-"+ et_phone.getText().toString()
                                        + "-" + et_phone0extensionNumber.getText().toString());
                        params.put("mobile_phone", et_cellphone.getText().toString());
                        params.put("company_name", URLEncoder.encode(et_company.getText().toString()));
                        // validateInfo already requires a dash in the tag, but only a tag that
                        // splits into exactly two parts is sent, as city then province; a tag with
                        // more dashes leaves both keys out.
                        if (et_city.getTag() != null) {
                            String[] cityTag = et_city.getTag().toString().split("-");
                            if (cityTag.length == 2) {
                                params.put("city", cityTag[0]);
                                params.put("province", cityTag[1]);
                            }
                        }
                        params.put("email", et_email.getText().toString());
                        // Zip code and fax are optional, so their keys are added only when the
                        // user typed something.
                        if (!TextUtils.isEmpty(et_zipCode.getText())) {
                            params.put("zipCode", et_zipCode.getText().toString());
                        }
                        if (!TextUtils.isEmpty(et_fax.getText())) {
                            params.put("fax", et_fax.getText().toString());
                        }
                        setSaveInfoTaskEngine();
                        get(mSaveInfoTaskEngine);
                    }
                } else if (UpgradeOperationActivity.class.getSimpleName().equals(from)) {//提交试用申请
                    if (TextUtils.isEmpty(et_company.getText())) {
                        Toastor.showSingletonToast(App.getAppContext(), R.string.please_input_company_name);
                        et_company.requestFocus();
                    } else if (TextUtils.isEmpty(et_contactName.getText())) {
                        Toastor.showSingletonToast(App.getAppContext(), R.string.please_enter_name);
                        et_contactName.requestFocus();
                    } else if (TextUtils.isEmpty(et_job.getText())) {
                        Toastor.showSingletonToast(App.getAppContext(), R.string.please_enter_position);
                        et_job.requestFocus();
                    } else if (TextUtils.isEmpty(et_cellphone.getText())) {
                        Toastor.showSingletonToast(App.getAppContext(), R.string.please_input_mobile_phone_num);
                        et_cellphone.requestFocus();
                    } else if (!Pattern.matches("\\d{11}", et_cellphone.getText())) {
                        Toastor.showSingletonToast(App.getAppContext(), R.string.error_for_cellphone_num);
                        et_cellphone.requestFocus();
                    } else if (TextUtils.isEmpty(et_phone.getText())) {
                        Toastor.showSingletonToast(App.getAppContext(), R.string.please_input_phone_num);
                        et_phone.requestFocus();
                    } else if ((!TextUtils.isEmpty(et_phone0zoneDescription.getText()) && !Pattern.matches("\\d{3,4}", et_phone0zoneDescription.getText()))
                            || !Pattern.matches("\\d{7,9}", et_phone.getText())
                            || (!TextUtils.isEmpty(et_phone0extensionNumber.getText()) && !Pattern.matches("\\d{1,7}", et_phone0extensionNumber.getText()))) {
                        Toastor.showSingletonToast(App.getAppContext(), R.string.error_for_phone);
                        et_phone.requestFocus();
                    } else {
                        params.clear();
                        params.put("company_name", URLEncoder.encode(et_company.getText().toString()));
                        params.put("name", URLEncoder.encode(et_contactName.getText().toString()));
                        params.put("job", URLEncoder.encode(et_job.getText().toString()));
                        params.put("mobile_phone", et_cellphone.getText().toString());
                        params.put("contact_phone",
                                et_phone0zoneDescription.getText().toString()
                                        + "-"+ et_phone.getText().toString()
                                        + "-" + et_phone0extensionNumber.getText().toString());
                        setUpgradeTrialTaskEngine();
                        get(mUpgradeTrialTaskEngine);
                        // The help switch is checked right after the request is issued and does
                        // not wait for its result, so NotLoggedInTask runs even when the trial
                        // application later fails.
                        if (((Switch) findViewById(R.id.order_sb_help)).isChecked()) {
                            new NotLoggedInTask(context, false).run();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, which shows a toast and
     * focuses that field; it returns true only when every check passes.
     */
    private boolean validateInfo() {
        boolean result = false;
        if (TextUtils.isEmpty(et_company.getText())) {
            Toastor.showSingletonToast(App.getAppContext(), R.string.please_input_company_name);
            et_company.requestFocus();
        } else if (TextUtils.isEmpty(et_contactName.getText())) {
            Toastor.showSingletonToast(App.getAppContext(), R.string.please_enter_name);
            et_contactName.requestFocus();
        } else if (TextUtils.isEmpty(et_job.getText())) {
            Toastor.showSingletonToast(App.getAppContext(), R.string.please_enter_position);
            et_job.requestFocus();
        } else if (TextUtils.isEmpty(et_cellphone.getText())) {
            Toastor.showSingletonToast(App.getAppContext(), R.string.please_input_mobile_phone_num);
            et_cellphone.requestFocus();
        } else if (!Pattern.matches("\\d{11}", et_cellphone.getText())) {
            Toastor.showSingletonToast(App.getAppContext(), R.string.error_for_cellphone_num);
            et_cellphone.requestFocus();
        } else if (TextUtils.isEmpty(et_phone.getText())) {
            Toastor.showSingletonToast(App.getAppContext(), R.string.please_input_phone_num);
            et_phone.requestFocus();
        } else if ((!TextUtils.isEmpty(et_phone0zoneDescription.getText()) && !Pattern.matches("\\d{3,4}", et_phone0zoneDescription.getText()))
                || !Pattern.matches("\\d{7,9}", et_phone.getText())
                || (!TextUtils.isEmpty(et_phone0extensionNumber.getText()) && !Pattern.matches("\\d{1,7}", et_phone0extensionNumber.getText()))) {
            Toastor.showSingletonToast(App.getAppContext(), R.string.error_for_phone);
            et_phone.requestFocus();
        } else if (TextUtils.isEmpty(et_city.getText()) || et_city.getTag() == null || !et_city.getTag().toString().contains("-")) {
            Toastor.showSingletonToast(App.getAppContext(), R.string.please_select_city);
            et_city.requestFocus();
        } else if (TextUtils.isEmpty(et_address.getText())) {
            Toastor.showSingletonToast(App.getAppContext(), R.string.please_input_address);
            et_address.requestFocus();
        } else if (et_address.getText().length() < 7) {//地址
            Toastor.showSingletonToast(App.getAppContext(), R.string.address_information_length_less_than_7);
            et_address.requestFocus();
        } else if (TextUtils.isEmpty(et_email.getText())) {
            Toastor.showSingletonToast(App.getAppContext(), R.string.please_input_email);
            et_email.requestFocus();
        } else if (!Pattern.matches("^[a-z0-9A-Z](?:[-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", et_email.getText())) {
            Toastor.showSingletonToast(App.getAppContext(), R.string.error_for_email);
            et_email.requestFocus();
        } else if (!TextUtils.isEmpty(et_fax.getText()) && !Pattern.matches("^\\d{1,4}+([-|\\s]?)+([0-9|(\\-|\\s)?]{1,12})$", et_fax.getText())) {
            Toastor.showSingletonToast(App.getAppContext(), R.string.error_for_fax);
            et_fax.requestFocus();
        } else if (!TextUtils.isEmpty(et_zipCode.getText()) && !Pattern.matches("\\d{6}", et_zipCode.getText())) {
            Toastor.showSingletonToast(App.getAppContext(), R.string.error_for_zip_code);
            et_zipCode.requestFocus();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * A new request object is built on each submit, so the tag compared in onRequestSuccess
     * belongs to the latest trial request.
     */
    private void setUpgradeTrialTaskEngine() { //提交试用信息
        mUpgradeTrialTaskEngine = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/mdprivate/company/upgradeTrial"))
                .responseType(Map.class)
                .build();
    }

    /**
     * Built fresh on each buy-flow submit, for the same tag matching as the trial request.
     */
    private void setSaveInfoTaskEngine() { //提交付费信息
        mSaveInfoTaskEngine = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/mdprivate/company/saveBaseInfo"))
                .responseType(Map.class)
                .build();
    }

    @Override
    public void onRequestSuccess(String tag, Object result, int requestCode) {
        super.onRequestSuccess(tag, result, requestCode);
        if (mSaveInfoTaskEngine != null && tag.equals(mSaveInfoTaskEngine.getTag())) {
            Map<String, String> map = (Map) result;
            // The cast is unchecked, so a count parsed as a number rather than the string "1" does
            // not equal "1" and is treated as a failure.
            if (map.containsKey("count") && "1".equals(map.get("count"))) {
                Intent intent = new Intent(context, PayActivity.class);
                intent.putExtra("selectUserNum", selectUserNum);
                intent.putExtra("selectYearNum", selectYearNum);
                startActivity(intent);
            } else {
                Toastor.showSingletonToast(App.getAppContext(), ResUtil.getStringRes(R.string.failed));
            }
        } else if (mUpgradeTrialTaskEngine != null && tag.equals(mUpgradeTrialTaskEngine.getTag())) {
            Map<String, String> map = (Map) result;
            if (map.containsKey("count") && "1".equals(map.get("count"))) {
                Toastor.showSingletonToast(App.getAppContext(), ResUtil.getStringRes(R.string.apply_success));
                Intent intent = new Intent();
                intent.putExtra("type", "try");
                intent.setAction("com.lorbedor.BROADCAST_UPDATE_PROJECT_TYPE");
                context.sendBroadcast(intent);
                ((Activity) context).setResult(RESULT_OK);
                ((Activity) context).finish();
            } else {
                Toastor.showSingletonToast(App.getAppContext(), ResUtil.getStringRes(R.string.failed));
            }
        }
    }

    @Override
    public boolean isShowLoadingDialog() {
        return true;
    }
}
