/*
 * Runs one action on a single user, chosen by the integer "type" extra. Type 1 posts a switch's
 * on/off state to setUserAudit. Type 2 removes the user from the "user" extra and can post a
 * handover from that user to a contact picked in the address book. Type 3 posts activateUsers for
 * that user, and type 0 closes the screen. initView shows the matching part of the layout and
 * picks the confirm item's label; pressing that item builds and sends the request for the current
 * type. onRequestSuccess matches the response URL against each built request and shows a toast.
 */
package com.lorbedor.app.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.entity.Common_User;
import com.lorbedor.app.entity.ExamineUser;
import com.lorbedor.app.enums.AddressBookTickMode;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.ui.addressbook.AddressBookActivity;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.assist.Toastor;

import java.util.HashMap;
import java.util.Map;

public class UserOptionActivity extends BaseActivity {
    /**
     * The user acted on, read from the "user" extra. Types 2 and 3 send its id, and type 2 also
     * shows its name.
     */
    private ExamineUser user;
    private int type;
    /**
     * Request code under which onActivityResult expects the address-book pick.
     */
    protected final int REQUEST_HANDOVER = 101;

    /**
     * The options menu can be created after initView runs, leaving menuItem null. initView then
     * keeps the label id in rightText, which onCreateOptionsMenu applies; 0 means no label was
     * chosen.
     */
    MenuItem menuItem;
    int rightText;
    private TextView detailTV;
    private View detailLayout, testEmailLayout, itemLayout, progressBar;
    private SwitchButton switchButton;
    private NetworkRequest mSetUserAuditTaskEngine,mHandoverEngine,mRemoveUserEngine,mActivateUsersEngine;
    /**
     * Switch state sent by the last audit request (0 or 1). It is returned to the caller as
     * "isAudit" on success.
     */
    private int mIsAudit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_option);
        Intent intent = getIntent();
        // type and user must be read before initView and initViewData, which both branch on type.
        type = intent.getIntExtra("type", 0);
        user = (ExamineUser) intent.getSerializableExtra("user");

        // initToolBar comes before initView because initView sets mToolbar's title.
        initToolBar();
        initView();
        initViewData();
        setListener();
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        progressBar = findViewById(R.id.home_progress);

        switch (type) {
            case 0:
                // finish() only schedules the close; the rest of onCreate still runs. Type 0
                // matches no case in the later switches.
                finish();
                break;
            case 1:
                if (menuItem != null)
                    menuItem.setTitle(R.string.confirm);
                else
                    rightText = R.string.confirm;

                mToolbar.setTitle(R.string.approve_user_setting);

                detailLayout = findViewById(R.id.detail_layout_userOption);
                detailLayout.setVisibility(View.VISIBLE);

                ((TextView)findViewById(R.id.titleItem_tv_userOption)).setText(R.string.turn_on);
                detailTV = (TextView) findViewById(R.id.detail_tv_userOption);
                View arrow = findViewById(R.id.arrow_img_userOption);
                arrow.setVisibility(View.GONE);

                switchButton = (SwitchButton) findViewById(R.id.switch_btn_userOption);
                switchButton.setVisibility(View.VISIBLE);
                // The switch starts on only when the caller passed isAudit 1. A missing extra
                // defaults to 0, which leaves it off.
                int isAudit = getIntent().getIntExtra("isAudit",0);
                switchButton.setChecked(isAudit == 1);

                break;

            case 2:
                if (menuItem != null)
                    menuItem.setTitle(R.string.confirm);
                else
                    rightText = R.string.confirm;

                mToolbar.setTitle(R.string.remove_user);

                detailLayout = findViewById(R.id.detail_layout_userOption);
                detailLayout.setVisibility(View.VISIBLE);
                detailTV = (TextView) findViewById(R.id.detail_tv_userOption);
                itemLayout = findViewById(R.id.item_layout_userOption);
                // Tapping this row opens the address book in single-pick mode. The pick is handled
                // in onActivityResult.
                itemLayout.setOnClickListener(this);
                break;

            case 3:
                if (menuItem != null)
                    menuItem.setTitle(R.string.send);
                else
                    rightText = R.string.send;

                mToolbar.setTitle(R.string.force_mail_verify);

                testEmailLayout = findViewById(R.id.testEmail_layout_userOption);
                testEmailLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_option, menu);

        menuItem = menu.findItem(R.id.menu_user_confirm);
        // A rightText of 0 keeps the title the menu resource gives.
        if (rightText > 0) {
            menuItem.setTitle(rightText);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The method returns true for every item id, so each selection is reported as handled.
        switch (item.getItemId()) {

            case R.id.menu_user_confirm:
                // Each confirm builds a fresh request from the current state, so the switch's
                // latest position, or the user's id, is what gets sent.
                switch (type) {
                    case 1:
                        setUserAuditEngin(switchButton.isChecked() ? "1" : "0");
                        get(mSetUserAuditTaskEngine);
                        break;

                    case 2:
                        setRemoveUserEngine(user.id);
                        get(mRemoveUserEngine);
                        break;

                    case 3:
                        setActivateUsersEngin(user.id);
                        get(mActivateUsersEngine);
                        break;
                }
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    protected void initViewData() {
        switch (type) {
            case 1:
                detailTV.setText(R.string.after_checking_then_join_this_network);
                break;
            case 2:
                SpannableString ss = new SpannableString(user.name + " " + ResUtil.getStringRes(R.string.remove_detail));
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.text_blue));
                // Only the name is coloured. For a name "Ann" the span covers characters 0 to 3,
                // so the space and the remove_detail text after it keep the default colour.
                ss.setSpan(span, 0, user.name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // append keeps any text the view already holds from the layout.
                detailTV.append(ss);
                break;
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_layout_userOption:
                AddressBookActivity.actionStartContactFirst(this, AddressBookTickMode.SingleTick, null, null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_HANDOVER && resultCode == RESULT_OK) {
            // If the result carries no "user" extra, nothing is sent.
            if (data.hasExtra("user")) {
                Common_User selectUser = (Common_User) data.getSerializableExtra("user");
                setHandoverEngine(user.id,selectUser.getId());
                get(mHandoverEngine);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each set...Engin(e) method only builds and stores a request. The caller sends it with get
     * right after.
     */
    private void setUserAuditEngin(String isUser){

        Map<String, String> params = new HashMap<>();
        params.put("isSetting", isUser);

        // Stored as a number so the success branch can return it. The only caller passes "1" or
        // "0".
        mIsAudit = Integer.parseInt(isUser);

        mSetUserAuditTaskEngine = new NetworkRequest.Builder()
                .url(ApiUrls.buildUrl("/mdprivate/user/setUserAudit"))
                .params(params)
                .resultType(Map.class)
                .build();
    }

    private void setActivateUsersEngin(String userId){

        Map<String, String> params = new HashMap<>();
        params.put("u_id", user.id);

        mActivateUsersEngine = new NetworkRequest.Builder()
                .url(ApiUrls.buildUrl("/mdprivate/user/activateUsers"))
                .params(params)
                .resultType(Map.class)
                .build();
    }

    private void setRemoveUserEngine(String userId){

        Map<String, String> params = new HashMap<>();
        params.put("u_id", user.id);

        mRemoveUserEngine = new NetworkRequest.Builder()
                .url(ApiUrls.buildUrl("/mdprivate/user/removeUsers"))
                .params(params)
                .resultType(Map.class)
                .build();
    }

    private void setHandoverEngine(String uId,String usId){

        Map<String, String> params = new HashMap<>();
        params.put("userIdFrom", uId);
        params.put("userIdTo",usId);
        // type is fixed at "2" for every handover sent from this screen.
        params.put("type","2");
        mHandoverEngine = new NetworkRequest.Builder()
                .url(ApiUrls.buildUrl("/mdprivate/user/handoverAndSetGroupAdmin"))
                .params(params)
                .resultType(Map.class)
                .build();
    }


    @Override
    public void onRequestSuccess(String url, Object response, int loadingCount) {
        super.onRequestSuccess(url, response, loadingCount);
        // Returns early only when both url and response are null.
        if (url == null && response == null) {
            return;
        }
        // The request is identified by comparing url with each built request's URL. Since every
        // endpoint path differs, at most one branch runs, and a request that was never built is
        // skipped by its null check.
        if(mRemoveUserEngine!=null&&url.equals(mRemoveUserEngine.getUrl())){
            Map map = (Map) response;
            // Success needs a "count" entry equal to the String "1". A numeric 1, a missing entry
            // or a null map all count as failure.
            if (map != null && map.containsKey("count") && "1".equals(map.get("count"))) {
                Toastor.showSingletonToast(App.getContext(),R.string.remove_success);
            } else {
                Toastor.showSingletonToast(App.getContext(),R.string.send_failed_retry_later);
            }
        }else if(mHandoverEngine!=null&&url.equals(mHandoverEngine.getUrl())){
            Map map = (Map) response;
            if (map != null && map.containsKey("count") && "1".equals(map.get("count"))) {
                Toastor.showSingletonToast(App.getContext(),R.string.connect_success);
            } else {
                Toastor.showSingletonToast(App.getContext(),R.string.set_failed_please_try_later);
            }
        }else if(mActivateUsersEngine!=null&&url.equals(mActivateUsersEngine.getUrl())){
            Map map = (Map) response;
            if (map != null && map.containsKey("count") && "1".equals(map.get("count"))) {
                Toastor.showSingletonToast(App.getContext(),R.string.send_success);
            } else {
                Toastor.showSingletonToast(App.getContext(),R.string.send_failed_retry_later);
            }
        }else if(mSetUserAuditTaskEngine!=null&&url.equals(mSetUserAuditTaskEngine.getUrl())){
            Map map = (Map) response;
            if (map != null && map.containsKey("count") && "1".equals(map.get("count"))){
                Toastor.showSingletonToast(App.getContext(),R.string.send_success);
                // Only this branch closes the screen. It puts the sent state on the launch intent
                // as "isAudit" and returns that intent with RESULT_OK.
                Intent intent = getIntent();
                intent.putExtra("isAudit",mIsAudit);
                setResult(RESULT_OK,intent);
                finish();
            }else {
                Toastor.showSingletonToast(App.getContext(),R.string.send_failed_retry_later);
            }
        }
    }

    @Override
    public boolean isShowLoadingDialog() {
        return true;
    }
}
