/*
 * Composes a group notice from two fragments that share one container: an edit page for the text,
 * and an option page that lists either channels or receiver scopes. The single action menu item
 * changes with the page: it sends on the edit page, confirms on the channel page and is hidden on
 * the scope page. back() turns the option fragment's checked flags into summaries on the edit
 * fragment before returning there. Group choices come back from another screen through
 * onActivityResult with request code 203. On send, the content and the selected indexes go into a
 * parameter map for the send-notice request, and a reply whose "count" is "1" counts as success
 * and closes the screen.
 */
package com.lorbedor.app.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.ActionMenuView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.AccountInfo;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.assist.Toastor;
import com.nostra13.universalimageloader.utils.L;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationGroupActivity extends BaseActivity {
    protected SendNoticeEditFragment editFragment;
    protected SendNoticeOptionFragment optionFragment;
    protected FragmentManager manager;
    /**
     * The page now shown: TYPE_EDIT, TYPE_CHANNEL or TYPE_SCOPE. The menu listener, back() and the
     * account callback all branch on it.
     */
    protected int type = TYPE_EDIT;
    protected final static int TYPE_EDIT = 0,
            TYPE_CHANNEL = 1,
            TYPE_SCOPE = 2;
    protected View progressBar;
    /**
     * Null until an account reply arrives, and reset to null by a null reply.
     */
    protected AccountInfo accountInfo;
    NetworkRequest mSendNotificationEngine;
    private NetworkRequest mGetDataTaskEngine;
    /**
     * Set by onActivityResult; back() and the send builder read it when scopeChecked[2] is set.
     */
    protected List<Group> groupList;
    MenuItem menuItem;
    /**
     * Holds the wanted menu title when showFragment runs before menuItem exists; -1 stands for the
     * hidden state.
     */
    int rightText;
    ActionMenuView actionMenuView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_group);
        manager = getSupportFragmentManager();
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
        mToolbar.setTitle(R.string.group_sent_notices);
        progressBar = findViewById(R.id.home_progress);
        actionMenuView = (ActionMenuView) findViewById(R.id.action_menu_view);
        // On the edit page the item builds the send request, on the channel page it confirms
        // through back(), and on the scope page it does nothing.
        actionMenuView.setOnMenuItemClickListener(new ActionMenuView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.item_send:
                        switch (type) {
                            case TYPE_EDIT:
                                setSendNotificationEngine();
                                break;
                            case TYPE_CHANNEL:
                                back();
                                break;
                            case TYPE_SCOPE:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        getMenuInflater().inflate(R.menu.menu_notification, actionMenuView.getMenu());
        // The first item is kept so showFragment can retitle or hide it.
        menuItem = actionMenuView.getMenu().getItem(0);
    }

    /**
     * Reuses fragments found by tag, as after the activity is recreated, and only creates and adds
     * a new pair when either is missing.
     */
    protected void initViewData() {
        FragmentTransaction transaction = manager.beginTransaction();
        editFragment = (SendNoticeEditFragment) manager.findFragmentByTag("edit");
        optionFragment = (SendNoticeOptionFragment) manager.findFragmentByTag("option");
        if (editFragment == null || optionFragment == null) {
        editFragment = SendNoticeEditFragment.newInstance(SendNoticeEditFragment.class,
                null, 0);
        optionFragment = SendNoticeOptionFragment.newInstance(SendNoticeOptionFragment.class,
                null, 0);
        transaction.add(R.id.body_notificationGroup, optionFragment, "option");
        transaction.add(R.id.body_notificationGroup, editFragment, "edit");
        transaction.commit();
        }
        // Only builds the account request; see getAccountInfo.
        getAccountInfo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                back();
                break;
        }
        return true;
    }

    @Override
    public void setListener() {

    }

    /**
     * Stores the page in type, swaps which fragment is visible and updates the menu item and the
     * title. If menuItem does not exist yet, the wanted title is parked in rightText instead.
     */
    protected void showFragment(int type) {
        this.type = type;
        FragmentTransaction transaction = manager.beginTransaction();
        switch (type) {
            case TYPE_EDIT:
                transaction
                        .hide(optionFragment)
                        .show(editFragment)
                        .commit();
                if (menuItem != null) {
                    menuItem.setTitle(R.string.send);
                    menuItem.setVisible(true);
                    // Both invalidate calls ask the framework to rebuild the menu so the new title
                    // and visibility show.
                    invalidateOptionsMenu();
                    getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
                } else {
                    rightText = R.string.send;
                }
                mToolbar.setTitle(R.string.group_sent_notices);
                break;
            case TYPE_CHANNEL:
                transaction
                        .hide(editFragment)
                        .show(optionFragment)
                        .commit();
                // The shared option fragment is told which page to show, either channels or
                // scopes.
                optionFragment.showType(type);
                if (menuItem != null) {
                    menuItem.setTitle(R.string.confirm);
                    menuItem.setVisible(true);
                    invalidateOptionsMenu();
                    getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
                } else {
                    rightText = R.string.confirm;
                }
                mToolbar.setTitle(R.string.group_send_channel);

                break;
            case TYPE_SCOPE:
                transaction
                        .hide(editFragment)
                        .show(optionFragment)
                        .commit();
                optionFragment.showType(type);
                if (menuItem != null) {
                    menuItem.setTitle("");
                    menuItem.setVisible(false);
                    invalidateOptionsMenu();
                    getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
                } else {
                    rightText = -1;
                }
                mToolbar.setTitle(R.string.receiver_area);
                break;
        }
    }

    /**
     * From the edit page this closes the screen; from an option page it writes a summary into the
     * edit fragment and returns there. Separators go only between chosen items: with channels 0
     * and 2 checked the text is "Email," followed by the mobile-message label, with no trailing
     * comma.
     */
    final void back() {
        if (type == TYPE_EDIT) {
            finish();
        } else if (type == TYPE_CHANNEL) {
            StringBuffer buffer = new StringBuffer();
            if (optionFragment.channelChecked[0]) {
                buffer.append("Email");
                if (optionFragment.channelChecked[1] || optionFragment.channelChecked[2]) {
                    buffer.append(",");
                }
            }
            if (optionFragment.channelChecked[1]) {
                buffer.append(ResUtil.getStringRes(R.string.private_letter));
                if (optionFragment.channelChecked[2]) {
                    buffer.append(",");
                }
            }
            if (optionFragment.channelChecked[2]) {
                buffer.append(ResUtil.getStringRes(R.string.mobile_phone_message));
            }
            // With nothing checked, the summary becomes the not-selected label followed by the
            // page name.
            if (TextUtils.isEmpty(buffer)) {
                buffer.append(ResUtil.getStringRes(R.string.not_selected) + ResUtil.getStringRes(R.string.group_send_channel));
            }
            editFragment.channelText.setText(buffer);
            type = TYPE_EDIT;
            showFragment(type);

        } else {
            // Scope lines are joined by newlines. A group selection shows the single group's name,
            // or the group count followed by the much_groups label, so 3 groups show "3" and that
            // label.
            StringBuffer buffer = new StringBuffer();
            if (optionFragment.scopeChecked[0]) {
                buffer.append(ResUtil.getStringRes(R.string.all_company_users));
                if (optionFragment.scopeChecked[1] || optionFragment.scopeChecked[2]) {
                    buffer.append("\n");
                }
            }
            if (optionFragment.scopeChecked[1]) {
                buffer.append(ResUtil.getStringRes(R.string.all_admins));
                if (optionFragment.scopeChecked[2]) {
                    buffer.append("\n");
                }
            }
            if (optionFragment.scopeChecked[2]) {
                if (groupList.size() == 1) {
                    buffer.append(groupList.get(0).getName());
                } else {
                    buffer.append(groupList.size() + ResUtil.getStringRes(R.string.much_groups));
                }
            }
            if (TextUtils.isEmpty(buffer)) {
                buffer.append(ResUtil.getStringRes(R.string.not_selected) + ResUtil.getStringRes(R.string.receiver_area));
            }
            editFragment.scopeText.setText(buffer);
            type = TYPE_EDIT;
            showFragment(type);
        }
    }

    /**
     * Handles only request 203 with RESULT_OK, casting the "groups" extra to a Group list. A
     * non-empty list checks the third scope flag and labels the row with the count, which is
     * replaced by the group's name when there is exactly one. An empty list clears the flag and
     * restores the not-selected label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 203 && resultCode == RESULT_OK) {
            groupList = (List<Group>) data.getSerializableExtra("groups");
            if (groupList.size() >= 1) {
                optionFragment.scopeChecked[2] = true;
                optionFragment.groupCheckImage.setImageResource(R.drawable.post_vote_selected);
                optionFragment.groupNameText.setText(groupList.size()
                        + ResUtil.getStringRes(R.string.much_groups));
                if (groupList.size() == 1) {
                    optionFragment.groupNameText.setText(groupList.get(0).getName());
                }
            } else {
                optionFragment.scopeChecked[2] = false;
                optionFragment.groupNameText.setText(ResUtil.getStringRes(R.string.not_selected) + ResUtil
                        .getStringRes(R.string.group));
                optionFragment.groupCheckImage.setImageResource(R.drawable.right);
            }
        }
    }

    /**
     * Routes the back key through back(), so an option page returns to the edit page; the
     * superclass key handling is not called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return false;
    }


    /**
     * Only builds the account request, whose key lets onRequestSuccess recognise the reply.
     */
    protected void getAccountInfo() {
        setGetDataRequestEngine();
    }

    private void setGetDataRequestEngine() {
        mGetDataTaskEngine = new NetworkRequest.Builder()
                .setUrl(ApiUrls.getUrl("/mdprivate/appbilling/getAccounts"))
                .setModelClass(AccountInfo.class)
                .build();
    }

    /**
     * Tells the two requests apart by request key. An account reply stores the result and notifies
     * the option fragment; a null reply clears accountInfo and shows a load failure only while the
     * channel page is open. A send reply counts as success only when the map's "count" equals the
     * string "1". Any other value, a missing key or a null map shows the failure toast and leaves
     * the screen open.
     */
    @Override
    public void onRequestSuccess(String id, Object result, int page) {
        super.onRequestSuccess(id, result, page);
        if (mGetDataTaskEngine != null && id.equals(mGetDataTaskEngine.getRequestKey())) {
            if (result == null) {
                if (type == TYPE_CHANNEL) {
                    Toastor.showSingletonToast(App.getContext(), R.string.failed_to_load);
                }
                accountInfo = null;
            } else {
                accountInfo = (AccountInfo) result;
                if (optionFragment != null) {
                    optionFragment.onAccountInfoLoaded();
                }
            }
        } else if (mSendNotificationEngine != null && id.equals(mSendNotificationEngine.getRequestKey())) {
            Map<String, Object> map = (Map<String, Object>) result;
            if (map != null && map.containsKey("count") && "1".equals(map.get("count"))) {
                Toastor.showSingletonToast(App.getContext(), R.string.send_success);
                finish();
            } else {
                Toastor.showSingletonToast(App.getContext(), R.string.send_failed);
            }
        }
    }

    /**
     * Checks, in order, for non-empty content, at least one channel and at least one scope, and
     * shows a toast for the first one missing without building a request. Values are encoded with
     * the one-argument URLEncoder.encode, which uses the platform default charset.
     */
    final void setSendNotificationEngine() {
        String s = editFragment.contentEdit.getText().toString();
        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(s)) {
            map.put("content", URLEncoder.encode(s));
            // selected options are sent as 1-based indexes joined by "|"
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < optionFragment.channelChecked.length; i++) {
                if (optionFragment.channelChecked[i]) {
                    buffer.append((i + 1) + "|");
                }
            }
            if (buffer.length() > 0) {
                // Drops the trailing separator, so channels 1 and 3 checked give "1|3|", which
                // becomes "1|3".
                buffer.delete(buffer.length() - 1, buffer.length());
                map.put("contentType", URLEncoder.encode(buffer.toString()));
                // Emptied so the same buffer can collect the scope indexes.
                buffer.delete(0, buffer.length());
                L.i(buffer.toString());
                for (int i = 0; i < optionFragment.scopeChecked.length; i++) {
                    if (optionFragment.scopeChecked[i]) {
                        buffer.append((i + 1) + "|");
                    }
                }
                if (buffer.length() > 0) {
                    buffer.delete(buffer.length() - 1, buffer.length());
                    map.put("acceptType", URLEncoder.encode(buffer.toString()));
                    buffer.delete(0, buffer.length());
                    // With the group scope chosen, group ids are sent comma-separated under
                    // "groups", so ids 7 and 9 give "7,9".
                    if (optionFragment.scopeChecked[2]) {
                        for (Group group : groupList) {
                            buffer.append(group.getId() + ",");
                        }
                        buffer.delete(buffer.length() - 1, buffer.length());
                        map.put("groups", buffer.toString());
                    }
                    // Kept so onRequestSuccess can match its key; the reply is parsed as a Map.
                    mSendNotificationEngine = new NetworkRequest.Builder()
                            .setUrl(ApiUrls.getUrl("/mdprivate/group/sendNotice"))
                            .setParams(map)
                            .setResultClass(Map.class)
                            .build();
                } else {
                    Toastor.showSingletonToast(App.getContext(), ResUtil.getStringRes
                            (R.string.please_select) + ResUtil.getStringRes(R.string
                            .receiver_area));
                }
            } else {
                Toastor.showSingletonToast(App.getContext(), ResUtil.getStringRes(R.string.please_select) +
                        ResUtil.getStringRes(R.string.group_send_channel));
            }
        } else {
            Toastor.showSingletonToast(App.getContext(), R.string.publish_content_cant_be_empty);
        }
    }
}
