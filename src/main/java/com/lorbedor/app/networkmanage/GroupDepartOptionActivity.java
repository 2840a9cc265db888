/*
 * Edits one on/off setting, chosen by the "type" extra. TYPE_DEPART labels it as the department
 * selection limit and TYPE_WORKSITE as the work-location limit; TYPE_GROUP or any other value
 * keeps the layout's texts. The "set" extra gives the starting state, with "1" meaning on, and the
 * switch reports changes to a GroupDepartOptionSwitchListener that holds this activity. The two
 * package-private setters build the requests, and the callbacks route results back by comparing
 * tags. Leaving through the home button hands the current setSwitch back to the caller as the
 * "set" result.
 */
package com.lorbedor.app.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.dalteza.assist.Toastor;

import java.util.HashMap;
import java.util.Map;

public class GroupDepartOptionActivity extends BaseActivity{
    protected TextView switch_tv,detail;
    private SwitchButton switchButton;
    private View progressBar;

    public static final int TYPE_GROUP = 1;
    public static final int TYPE_DEPART = 2;
    public static final int TYPE_WORKSITE = 3;
    protected int type = 0;
    /**
     * Holds "1" for on and anything else for off. It is the value returned to the caller.
     */
    protected String setSwitch = "0";

    private boolean isFail = false;

    NetworkRequest mUpdateWorkSiteSettingEngine;
    NetworkRequest mDepartmentSettingEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_depart_option);
        type = getIntent().getIntExtra("type",0);
        // A missing "set" extra keeps the default "0", so the switch starts off.
        String set = getIntent().getStringExtra("set");
        if (set != null) {
            setSwitch = set;
        }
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
        switch_tv = (TextView) findViewById(R.id.switch_tv_groupDepartOption);
        detail = (TextView) findViewById(R.id.detail_tv_groupDepartOption);
        progressBar = findViewById(R.id.home_progress);
        switchButton = (SwitchButton) findViewById(R.id.switch_btn_groupDepartOption);
        // Only the exact string "1" checks the switch. This runs in initView, before setListener
        // attaches the listener, so setting the starting state sends no request.
        if (setSwitch.equals("1")) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }
    }

    protected void initViewData(){
        switch (type){
            case TYPE_GROUP:
                //群组
                break;
            case TYPE_DEPART:
                //部门
                mToolbar.setTitle(R.string.department_setting);
                switch_tv.setText(R.string.open_new_user_select_department_limit);
                detail.setText(R.string.after_open_limit_user_select_department);
                break;
            case TYPE_WORKSITE:
                //工作地点
                mToolbar.setTitle(R.string.work_location_setting);
                switch_tv.setText(R.string.open_new_user_select_work_location_limit);
                detail.setText(R.string.after_open_limit_user_select_work_location);
                break;
        }
    }

    @Override
    public void setListener() {
        // Each call creates a new listener. onRequestFailure relies on this to reattach it after a
        // silent revert.
        switchButton.setOnCheckedChangeListener(new GroupDepartOptionSwitchListener(this));
    }

    @Override
    public boolean isShowLoadingDialog() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every item returns true, handled or not. Only the home item sets a result before
        // finishing.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent();
                intent.putExtra("set",setSwitch);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
        return true;
    }

    final void setDepartmentSettingEngine(String vString) {
        Map<String, String> params = new HashMap<String, String>();
        // An empty or null value leaves isSetting out of the params entirely. The builder only
        // creates the request; sending it is left to the caller.
        if (!TextUtils.isEmpty(vString)) params.put("isSetting", vString);
        mDepartmentSettingEngine = new NetworkRequest.Builder().setUrl(ApiUrls.getUrl("/mdprivate/group/departmentSetting")).setResponseType(Map.class).setParams(params).build();
    }

    final void setUpdateWorkSiteSettingEngine(String checkedInRangeDisabled) {
        Map<String, String> params = new HashMap<String, String>();
        // Follows the same pattern, with the key "value" for the work-site endpoint.
        if (!TextUtils.isEmpty(checkedInRangeDisabled)) params.put("value", checkedInRangeDisabled);
        mUpdateWorkSiteSettingEngine = new NetworkRequest.Builder().setUrl(ApiUrls.getUrl("/mdprivate/group/updateWorkSiteSetting")).setResponseType(Map.class).setParams(params).build();
    }

    @Override
    public void onRequestStart(String tag) {
        super.onRequestStart(tag);
        // The switch is locked only while the department request runs. Both success and failure
        // unlock it again.
        if (mDepartmentSettingEngine != null && tag.equals(mDepartmentSettingEngine.getTag())) {
            switchButton.setEnabled(false);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object result, int delivery) {
        super.onRequestSuccess(tag, result, delivery);
        if (mUpdateWorkSiteSettingEngine != null && tag.equals(mUpdateWorkSiteSettingEngine.getTag())) {
            Map<String,String> map = (Map<String,String>)result;
            // Success needs a "count" entry equal to "1". A null map, a missing key or any other
            // value counts as failure, and the switch is flipped back to its previous position.
            if(map != null && map.containsKey("count") && "1".equals(map.get("count"))){
                Toastor.showSingletonToast(App.getContext(),R.string.save_success);
            }else{
                Toastor.showSingletonToast(App.getContext(), R.string.save_failed);
                switchButton.setChecked(switchButton.isChecked() ? false : true);
            }
        } else if (mDepartmentSettingEngine != null && tag.equals(mDepartmentSettingEngine.getTag())) {
            switchButton.setEnabled(true);
            Map<String,String> map = (Map<String,String>)result;
            if(map != null && map.containsKey("count") && "1".equals(map.get("count"))){
                Toastor.showSingletonToast(App.getContext(),R.string.save_success);
            }else{
                Toastor.showSingletonToast(App.getContext(), R.string.save_failed);
            }
        }
    }

    @Override
    public void onRequestFailure(String tag, String message) {
        super.onRequestFailure(tag, message);
        // A failed department request only unlocks the switch and leaves its position as it is.
        if (mDepartmentSettingEngine != null && tag.equals(mDepartmentSettingEngine.getTag())) {
            switchButton.setEnabled(true);
        } else if (mUpdateWorkSiteSettingEngine != null && tag.equals(mUpdateWorkSiteSettingEngine.getTag())) {
            // Reverted without the listener, which would send the old value again.
            switchButton.setOnCheckedChangeListener(null);
            switchButton.setChecked(switchButton.isChecked() ? false : true);
            // setSwitch follows the reverted position so that the home result reports it.
            setSwitch = switchButton.isChecked() ? "1" : "0";
            setListener();
        }
    }
}
