/*
 * Runs a two-pane screen for composing and sending a group notice. An EditFragment holds the
 * message and a summary of choices, while one OptionFragment serves as both the channel picker and
 * the recipient-scope picker, depending on the mode that showFragment gives it. The type field
 * records which pane is current. The left button, the back key and, outside edit mode, the right
 * button all go through the left-button handler, which turns the option flags into summary text
 * and returns to edit mode. AccountInfoTask loads account data at start-up, and SendNoticeTask
 * turns the flags and text into a POST request, using a marker map to report missing input.
 */
package com.lorbedor.ac.set.networkmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.AccountInfo;
import com.lorbedor.model.json.Group;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationGroupActivity extends BaseActivity {

    /**
     * Pane selectors stored in type; TYPE_CHANNEL and TYPE_SCOPE are also passed as they are to
     * optionFragment.setMode.
     */
    protected static final int TYPE_EDIT = 0;
    protected static final int TYPE_CHANNEL = 1;
    protected static final int TYPE_SCOPE = 2;

    protected FragmentManager manager;
    protected EditFragment editFragment;
    protected OptionFragment optionFragment;
    protected View progressBar;
    private TextView title;
    private ImageView leftButton;
    private TextView rightButton;

    /**
     * Starts at TYPE_EDIT, so the first back press finishes the activity and the first
     * AccountInfoTask run shows no spinner.
     */
    protected int type = TYPE_EDIT;

    protected AccountInfo accountInfo;
    /**
     * Groups picked for the recipient scope, set only from the result for request code 666; it is
     * read when index 2 of acceptTypeSelected is set, both to label the scope and to build the
     * groups parameter.
     */
    protected List<Group> groupList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_group);
        // The manager must be set before initViewData, which looks up and adds the panes through
        // it.
        manager = getSupportFragmentManager();
        initView();
        initViewData();
        setListener();
    }

    protected void initView() {
        title = (TextView) findViewById(R.id.titleTV);
        leftButton = (ImageView) findViewById(R.id.leftButtonIV);
        rightButton = (TextView) findViewById(R.id.rightButtonTV);
        // The icon right button is hidden and the text button is shown instead; showFragment
        // switches its label for each pane.
        findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        progressBar = findViewById(R.id.home_progress);
    }

    protected void initViewData() {
        title.setText(R.string.qunfatonggao);
        FragmentTransaction transaction = manager.beginTransaction();
        // Both panes are added once here, or taken back when the activity is recreated. After that
        // showFragment only hides or shows them and never adds or removes them.
        editFragment = (EditFragment) manager.findFragmentByTag("edit");
        optionFragment = (OptionFragment) manager.findFragmentByTag("option");
        if (editFragment == null || optionFragment == null) {
            editFragment = EditFragment.newInstanceWithName(EditFragment.class, null, 0);
            optionFragment = OptionFragment.newInstanceWithName(OptionFragment.class, null, 0);
            transaction.add(R.id.body_notificationGroup, optionFragment, "option");
            transaction.add(R.id.body_notificationGroup, editFragment, "edit");
            transaction.commit();
        }
        // Starts the account load only after both panes exist, so handleAccountInfo can reach
        // optionFragment.
        getAccountInfo();
    }

    protected void setListener() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }


    /**
     * Records the pane first so that click and back handling follow it, then swaps visibility with
     * hide and show in one transaction and sets the title and the right-button label. Both option
     * modes share the single OptionFragment, so setMode is what tells them apart. TYPE_SCOPE
     * blanks the right-button label, yet a tap on that button still confirms through the
     * left-button path. Any other value only updates type.
     */
    protected void showFragment(int newType) {
        type = newType;
        FragmentTransaction transaction = manager.beginTransaction();
        switch (newType) {
            case TYPE_EDIT:
                transaction.hide(optionFragment).show(editFragment).commit();
                title.setText(R.string.qunfatonggao);
                rightButton.setText(R.string.fasong);
                break;
            case TYPE_CHANNEL:
                transaction.hide(editFragment).show(optionFragment).commit();
                optionFragment.setMode(newType);
                title.setText(R.string.qunfaqudao);
                rightButton.setText(R.string.queding);
                break;
            case TYPE_SCOPE:
                transaction.hide(editFragment).show(optionFragment).commit();
                optionFragment.setMode(newType);
                title.setText(R.string.shoujianrenfanwei);
                rightButton.setText("");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftButtonIV:
                // In edit mode the left button leaves the screen; in an option mode it confirms
                // the choices, writes a summary into the edit pane and returns to it, so there is
                // no separate cancel.
                if (type == TYPE_EDIT) {
                    finish();
                } else if (type == TYPE_CHANNEL) {
                    // Builds a comma-separated label from the three channel flags in index order.
                    // A comma is added only when a later flag is set, so {true, false, true} gives
                    // "Email," followed by the R.string.shoujiduanxin text, with no trailing
                    // comma.
                    StringBuffer sb = new StringBuffer();
                    if (optionFragment.contentTypeSelected[0]) {
                        sb.append("Email");
                        if (optionFragment.contentTypeSelected[1] || optionFragment.contentTypeSelected[2]) {
                            sb.append(",");
                        }
                    }
                    if (optionFragment.contentTypeSelected[1]) {
                        sb.append(ResourceUtil.getString(context, R.string.sixin));
                        if (optionFragment.contentTypeSelected[2]) {
                            sb.append(",");
                        }
                    }
                    if (optionFragment.contentTypeSelected[2]) {
                        sb.append(ResourceUtil.getString(context, R.string.shoujiduanxin));
                    }
                    // With no channel selected, the label becomes R.string.weixuanze followed by
                    // R.string.qunfaqudao.
                    if (TextUtils.isEmpty(sb)) {
                        sb.append(ResourceUtil.getString(context, R.string.weixuanze) + ResourceUtil.getString(context, R.string.qunfaqudao));
                    }
                    editFragment.contentTypeText.setText(sb);
                    type = TYPE_EDIT;
                    showFragment(type);
                } else {
                    // Same pattern for the recipient scope, with parts joined by newlines instead
                    // of commas; index 2 is the group option.
                    StringBuffer sb = new StringBuffer();
                    if (optionFragment.acceptTypeSelected[0]) {
                        sb.append(ResourceUtil.getString(context, R.string.quangongsiyonghu));
                        if (optionFragment.acceptTypeSelected[1] || optionFragment.acceptTypeSelected[2]) {
                            sb.append("\n");
                        }
                    }
                    if (optionFragment.acceptTypeSelected[1]) {
                        sb.append(ResourceUtil.getString(context, R.string.suoyouguanliyuan));
                        if (optionFragment.acceptTypeSelected[2]) {
                            sb.append("\n");
                        }
                    }
                    if (optionFragment.acceptTypeSelected[2]) {
                        // A single picked group is shown by its name, several by their count in
                        // front of R.string.gequnzu; for example, 3 groups give "3" followed by
                        // that text.
                        if (groupList.size() == 1) {
                            sb.append(groupList.get(0).getName());
                        } else {
                            sb.append(groupList.size() + ResourceUtil.getString(context, R.string.gequnzu));
                        }
                    }
                    if (TextUtils.isEmpty(sb)) {
                        sb.append(ResourceUtil.getString(context, R.string.weixuanze) + ResourceUtil.getString(context, R.string.shoujianrenfanwei));
                    }
                    editFragment.acceptTypeText.setText(sb);
                    type = TYPE_EDIT;
                    showFragment(type);
                }
                break;
            case R.id.rightButtonTV:
                if (type == TYPE_EDIT) {
                    // In edit mode the right button sends the notice; in an option mode it reuses
                    // the left-button confirm path.
                    new SendNoticeTask().execute(new String[0]);
                } else {
                    leftButton.performClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // Result of the group picker. A non-empty list turns on the group flag and shows the
            // selected icon, with the same one-name-or-count label that onClick uses. An empty
            // list clears the flag and restores the plain arrow and the unselected label. A reply
            // other than RESULT_OK leaves groupList and the flag as they were.
            case 666:
                if (resultCode == Activity.RESULT_OK) {
                    groupList = (List<Group>) data.getSerializableExtra("groups");
                    if (groupList.size() >= 1) {
                        optionFragment.acceptTypeSelected[2] = true;
                        optionFragment.groupArrow.setImageResource(R.drawable.post_vote_selected);
                        // The count label is set first and then replaced by the group name when
                        // exactly one group came back.
                        optionFragment.groupText.setText(groupList.size() + ResourceUtil.getString(context, R.string.gequnzu));
                        if (groupList.size() == 1) {
                            optionFragment.groupText.setText(groupList.get(0).getName());
                        }
                    } else {
                        optionFragment.acceptTypeSelected[2] = false;
                        optionFragment.groupText.setText(ResourceUtil.getString(context, R.string.weixuanze) + ResourceUtil.getString(context, R.string.qunzu));
                        optionFragment.groupArrow.setImageResource(R.drawable.arrow);
                    }
                }
            default:
                break;
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the left button, so from an option pane it confirms and returns
        // to edit instead of leaving.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                leftButton.performClick();
                break;
            default:
                break;
        }
        return false;
    }

    protected void getAccountInfo() {
        new AccountInfoTask().execute(new String[0]);
    }

    /**
     * Fetches the account record over GET_SSL with the access token and format=json, and stores it
     * in accountInfo.
     */
    class AccountInfoTask extends BaseAsyncTask {

        @Override
        protected Object doInBackground(Object... params) {
            return fetchAccountInfo((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleAccountInfo((AllResult<AccountInfo>) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hands the shared spinner to the base task but shows it only while the channel pane
            // is open; the load started from initViewData runs in edit mode, so the spinner stays
            // hidden.
            if (!isCancelled()) {
                progressView = progressBar;
                if(type == TYPE_CHANNEL) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }

        protected AllResult<AccountInfo> fetchAccountInfo(String... params) {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("access_token", AccountManager.getInstance((Context) context).getAccessToken());
            requestParams.put("format", "json");
            String url = ResourceUtil.buildUrl("/mdprivate/appbilling/getAccounts", null);
            return ApiDataUtil.<AccountInfo>requestResult(new ApiDataUtilParams<AccountInfo>(url, requestParams, "GET_SSL", requestCallback, false, AccountInfo.class));
        }

        protected void handleAccountInfo(AllResult<AccountInfo> result) {
            super.onPostExecute(result);
            // Acts only when checkResult returns false. On success it refreshes optionFragment if
            // that exists. A missing result or object resets accountInfo to null, and the failure
            // toast appears only if the channel pane is showing.
            if (!checkResult(context, result)) {
                if (result != null && result.object != null) {
                    accountInfo = result.object;
                    if(optionFragment != null) {
                        optionFragment.updateAccountInfo();
                    }
                    LogUtil.log("" + accountInfo.balance);
                } else {
                    if(type == TYPE_CHANNEL) {
                        DialogUtil.showToast(context, R.string.failed_to_load);
                    }
                    accountInfo = null;
                }
            }
        }
    }

    /**
     * Validates the compose form and posts the notice in the background, then either shows success
     * and finishes, or shows a toast naming the missing part.
     */
    class SendNoticeTask extends BaseAsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            return buildNoticeParams((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleSendResult((Map<String, String>) result);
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
         * Checks run in the order content, contentType, acceptType. The first failure clears the
         * map and returns it with only that key, set to "NO", without sending any request;
         * handleSendResult chooses its toast by which key is present. Text values are URL-encoded
         * before they are added.
         */
        protected Map<String, String> buildNoticeParams(String... params) {

            Map<String, String> requestParams = new HashMap<String, String>();
            // content

            if (TextUtils.isEmpty(editFragment.contentEdit.getText())) {
                requestParams.clear();
                requestParams.put("content", "NO");
                return requestParams;
            }

            requestParams.put("content", URLEncoder.encode(editFragment.contentEdit.getText().toString()));

            StringBuffer sb = new StringBuffer();

            // contentType

            for (int i = 0; i < optionFragment.contentTypeSelected.length; i++) {
                if (optionFragment.contentTypeSelected[i]) {
                    sb.append((i + 1) + "|");
                    LogUtil.log(sb.toString());
                }
            }

            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
                requestParams.put("contentType", URLEncoder.encode(sb.toString()));
                // The buffer is emptied so the same instance can build the acceptType list next.
                sb.delete(0, sb.length());
                LogUtil.log(sb.toString());
            } else {
                requestParams.clear();
                requestParams.put("contentType", "NO");
                return requestParams;
            }

            // acceptType

            for (int i = 0; i < optionFragment.acceptTypeSelected.length; i++) {
                if (optionFragment.acceptTypeSelected[i]) {
                    sb.append((i + 1) + "|");
                    LogUtil.log(sb.toString());
                }
            }

            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
                requestParams.put("acceptType", URLEncoder.encode(sb.toString()));
                sb.delete(0, sb.length());
            } else {
                requestParams.clear();
                requestParams.put("acceptType", "NO");
                return requestParams;
            }

            // groups

            if (optionFragment.acceptTypeSelected[2]) {
                for (Group group : groupList) {
                    sb.append(group.getId() + ",");
                }
                sb.delete(sb.length() - 1, sb.length());
                requestParams.put("groups", sb.toString());
            }

            // Reached only when all three checks pass; handleSendResult reads the response map
            // this returns.
            String url = ResourceUtil.buildUrl("/mdprivate/group/sendNotice", requestParams);
            return ApiDataUtil.requestMap(new ApiDataUtilParams<String>(url, requestParams, "POST_SSL", requestCallback));

        }

        /**
         * Success needs a "count" entry equal to "1". Otherwise a marker key from
         * buildNoticeParams selects the specific toast, and any other reply shows
         * R.string.fasongshibai.
         */
        protected void handleSendResult(Map<String, String> params) {
            super.onPostExecute(params);
            if (!checkResult(context, params)) {
                if (params != null && params.containsKey("count") && "1".equals(params.get("count"))) {
                    DialogUtil.showToast(context, R.string.fasongchenggong);
                    finish();
                } else {
                    if (params.containsKey("content")) {
                        DialogUtil.showToast(context, R.string.fasongneirongbunengweikong);
                    } else if (params.containsKey("contentType")) {
                        DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.qingxuanze) + ResourceUtil.getString(context, R.string.qunfaqudao));
                    } else if (params.containsKey("acceptType")) {
                        DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.qingxuanze) + ResourceUtil.getString(context, R.string.shoujianrenfanwei));
                    } else {
                        DialogUtil.showToast(context, R.string.fasongshibai);
                    }
                }
            }
        }
    }
}
