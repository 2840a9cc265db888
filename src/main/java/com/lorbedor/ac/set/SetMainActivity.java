/*
 * Personal settings screen: shows the signed-in user's profile summary, sends each row to another
 * screen or action, and handles switching network and signing out. Profile data is read again from
 * the app object on every resume, not in onCreate. Switching network runs NetworkLoadTask, which
 * requests a token using the stored username and password. A response that lists projects fills
 * the public list field and opens a selection dialog, and loginFromSelectNet takes an index into
 * that list to log in to the chosen project. Both switching and signing out ask for confirmation
 * first when the account manager reports pending tasks.
 */
package com.lorbedor.ac.set;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.db.LocalDb;
import com.lorbedor.ac.home.MainActivity;
import com.lorbedor.ac.login.CreateAccountActivity;
import com.lorbedor.ac.login.LoginTask;
import com.lorbedor.ac.set.networkmanage.NetworkManagementActivity;
import com.lorbedor.ac.upgrade.UpgradeTask;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Common_UserDetail;
import com.lorbedor.model.json.CompanyProject;
import com.lorbedor.modelutil.JsonListParser;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.HttpUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetMainActivity extends BaseActivity {
    private TextView set_personal0title_tv;
    private ImageView set_personal0back_iv;
    private RelativeLayout set_myinfo_rl;
    private CircleImageView set_personal0info0avatar_iv;
    private TextView set_personal0info0name_tv;
    private TextView set_personal0info0department_tv;
    private TextView set_personal0info0grade_tv;
    private RelativeLayout set_mypost_rl;
    private RelativeLayout set_msgset_rl;
    private RelativeLayout set_sysset_rl;
    private RelativeLayout set_comment_rl;
    private RelativeLayout set_feedback_rl;
    private Button set_changnet_btn;
    private Button set_exit_btn;

    /**
     * Filled in onResume from the app object; while it is null the profile views keep whatever the
     * layout gives them.
     */
    private Common_UserDetail userDetail;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void findViews() {
        findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
        set_personal0back_iv = (ImageView) this.findViewById(R.id.leftButtonIV);
        set_personal0back_iv.setOnClickListener(this);
        set_personal0title_tv = (TextView) this.findViewById(R.id.titleTV);
        set_personal0title_tv.setText(R.string.gerenshezhi);
        this.findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
        set_myinfo_rl = (RelativeLayout) this.findViewById(R.id.set_myinfo_rl);
        set_myinfo_rl.setOnClickListener(this);
        set_personal0info0avatar_iv = (CircleImageView) this.findViewById(R.id.set_personal0info0avatar_iv);
        set_personal0info0name_tv = (TextView) this.findViewById(R.id.set_personal0info0name_tv);
        // setTransitionName exists only from API 21, so the names are set only there; they let
        // these two views take part in a shared-element transition under those names.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            set_personal0info0avatar_iv.setTransitionName("home_shouye0avatar_iv");
            set_personal0info0name_tv.setTransitionName("home_shouye0name_tv");
        }
        set_personal0info0department_tv = (TextView) this.findViewById(R.id.set_personal0info0department_tv);
        set_personal0info0grade_tv = (TextView) this.findViewById(R.id.set_personal0info0grade_tv);
        set_mypost_rl = (RelativeLayout) this.findViewById(R.id.set_mypost_rl);
        set_mypost_rl.setOnClickListener(this);
        set_msgset_rl = (RelativeLayout) this.findViewById(R.id.set_msgset_rl);
        set_msgset_rl.setOnClickListener(this);
        set_sysset_rl = (RelativeLayout) this.findViewById(R.id.set_sysset_rl);
        set_sysset_rl.setOnClickListener(this);
        set_comment_rl = (RelativeLayout) this.findViewById(R.id.set_comment_rl);
        set_comment_rl.setOnClickListener(this);
        set_feedback_rl = (RelativeLayout) this.findViewById(R.id.set_feedback_rl);
        set_feedback_rl.setOnClickListener(this);
        set_changnet_btn = (Button) this.findViewById(R.id.set_changnet_btn);
        set_changnet_btn.setOnClickListener(this);
        set_exit_btn = (Button) this.findViewById(R.id.set_exit_btn);
        set_exit_btn.setOnClickListener(this);
        // User type "2" hides the upgrade row and never attaches a listener to it; any other
        // value, including an empty one, shows the row and makes it clickable.
        if (!TextUtils.isEmpty(appli.getUserType()) && "2".equals(appli.getUserType())) {
            findViewById(R.id.set_upgrade_rl).setVisibility(View.GONE);
        } else {
            findViewById(R.id.set_upgrade_rl).setVisibility(View.VISIBLE);
            findViewById(R.id.set_upgrade_rl).setOnClickListener(this);
        }
        // The network-management row appears only for user type "1" or "2" combined with network
        // status "0" or "1"; for example, type "1" with status "2" hides it.
        if (!TextUtils.isEmpty(appli.getUserType())
                && ("2".equals(appli.getUserType()) || "1".equals(appli.getUserType()))
                && ("0".equals(appli.getNetworkStatus()) || "1".equals(appli.getNetworkStatus()))) {
            findViewById(R.id.set_networkManage_rl).setOnClickListener(this);
            findViewById(R.id.set_networkManage_rl).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.set_networkManage_rl).setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_personalset);
        // Only views are prepared here; profile data is filled in by onResume, which always
        // follows onCreate.
        findViews();
    }

    private void initData() {
        userDetail = appli.getUserDetail();
    }

    /**
     * Puts the avatar, name, "department job" line and an HTML-styled grade line into the views,
     * and does nothing when userDetail is null.
     */
    private void initViews() {
        if (userDetail != null) {
            ImageLoader.getInstance().displayImage(userDetail.getAvatar100(), set_personal0info0avatar_iv);
            set_personal0info0name_tv.setText(userDetail.name);
            StringBuilder sb = new StringBuilder();
            // String concatenation turns a null department or job into the text "null", so such a
            // user gets a line like "null Manager".
            sb.append(userDetail.department + " " + userDetail.job);
            set_personal0info0department_tv.setText(sb.toString());
            StringBuilder grade = new StringBuilder();
            // With grade 3 and mark 120, the result reads "<grade label>:3", then four
            // non-breaking spaces, then "<points label>:120". Html.fromHtml renders both numbers
            // in the font colour and keeps the gap from collapsing.
            grade.append(ResourceUtil.getString(context, R.string.dengji) + ":" +
                    "<font color=\"#288ccf\">" + userDetail.grade + "</font>" +
                    "&nbsp;&nbsp;&nbsp;&nbsp;" +
                    ResourceUtil.getString(context, R.string.jifen) + ":" +
                    "<font color=\"#288ccf\">" + userDetail.mark + "</font>");
            set_personal0info0grade_tv.setText(Html.fromHtml(grade.toString()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading again on every resume makes the summary follow the app object's current user
        // detail each time the screen comes back to the front.
        initData();
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_myinfo_rl:
                // My-info and my-posts both open MainActivity, and the "type" extra tells it which
                // page to show.
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("type", MainActivity.TYPE_MY_INFO);
                context.startActivity(intent);
                break;
            case R.id.set_networkManage_rl:
                startActivity(new Intent(context, NetworkManagementActivity.class));
                break;
            case R.id.set_mypost_rl:
                Intent pIntent = new Intent(context, MainActivity.class);
                pIntent.putExtra("type", MainActivity.TYPE_MY_POSTS);
                context.startActivity(pIntent);
                break;
            case R.id.set_msgset_rl:
                startActivity(new Intent(this, SetMsgPushActivity.class));
                break;
            case R.id.set_sysset_rl:
                startActivity(new Intent(this, SetSysActivity.class));
                break;
            case R.id.set_upgrade_rl:
                // The user type is checked again here, so a type-"2" user gets a notice instead of
                // an upgrade check even though findViews hides this row for them.
                if (!TextUtils.isEmpty(appli.getUserType()) && "2".equals(appli.getUserType())) {
                    DialogUtil.showToast(context, R.string.is_the_advanced_mode);
                } else {
                    new UpgradeTask(context, new UpgradeCallback(SetMainActivity.this)).execute(new String[0]);
                }
                break;
            case R.id.set_comment_rl:
                try {
                    // The market: URI opens the store listing for this package; when no app can
                    // handle it, startActivity throws, and the catch shows a failure toast.
                    Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtil.showToast(context,
                            R.string.shibai);
                }
                break;
            case R.id.set_feedback_rl:
                // Any stored feedback user info and contact map are reused, or created when
                // absent, and then "userid" and "projectid" are set, replacing earlier values for
                // those two keys before the feedback screen opens.
                FeedbackAgent fa = new FeedbackAgent(context);
                UserInfo newInfo = fa.getUserInfo();
                if (null == newInfo) {
                    newInfo = new UserInfo();
                }
                Map<String, String> contactMap = newInfo.getContact();
                if (null == contactMap) {
                    contactMap = new HashMap<String, String>();
                }
                contactMap.put("userid", appli.getCurrentUserId());
                contactMap.put("projectid", appli.getProjectId());
                newInfo.setContact(contactMap);
                fa.setUserInfo(newInfo);
                fa.startFeedbackActivity();
                break;
            case R.id.set_changnet_btn:
                // When tasks are pending, the switch happens only through the listener attached to
                // the dialog's confirm button; with nothing pending, it happens at once.
                if (AccountManager.getInstance(context).hasPendingTasks()) {
                    DialogUtil.showConfirmDialog(
                            context,
                            ResourceUtil.getString(context, R.string.tishi),
                            ResourceUtil
                                    .getString(
                                            context,
                                            R.string.audio_and_video_are_uploaded_continued),
                            ResourceUtil.getString(context, R.string.queding),
                            new SwitchNetConfirmListener(this),
                            ResourceUtil.getString(context, R.string.quxiao));
                } else {
                    switchNet();
                }
                break;
            case R.id.set_exit_btn:
                // Same guard as switching network: pending tasks need confirmation before exit
                // runs.
                if (AccountManager.getInstance(context).hasPendingTasks()) {
                    DialogUtil.showConfirmDialog(
                            context,
                            ResourceUtil.getString(context, R.string.tishi),
                            ResourceUtil
                                    .getString(
                                            context,
                                            R.string.audio_and_video_are_uploaded_continued),
                            ResourceUtil.getString(context, R.string.queding),
                            new ExitConfirmListener(this),
                            ResourceUtil.getString(context, R.string.quxiao));
                } else {
                    exit(context, appli);
                }
                break;
            case R.id.leftButtonIV:
                finishWithTransition();
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void finishWithTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that it also uses the transition-aware finish, as the title-bar
        // back button does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithTransition();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * An empty project id means only one network is known, so a toast is shown and no request is
     * made. Otherwise NetworkLoadTask starts, with context passed as the Activity it uses for its
     * dialogs.
     */
    final void switchNet() {
        if (TextUtils.isEmpty(AccountManager.getInstance(context).getProjectId())) {
            DialogUtil.showToast(
                    context,
                    ResourceUtil.getString(context,
                            R.string.nindangqianzhiyouyigewangluo));
            return;
        }
        new NetworkLoadTask(context).execute(new String[0]);
    }

    /**
     * Static, and takes any Context: it clears the local database records for the account, starts
     * the data-clearing runnable on its own thread without waiting for it, empties the account
     * cache, logs out and opens the account-creation screen.
     */
    public static void exit(Context context, AccountManager am) {
        LocalDb.getInstance(context).clearAccount(am.getUsername(), "", "");
        LocalDb.getInstance(context).clearAll();
        new Thread(new ClearDataRunnable()).start();
        AccountManager.getInstance(context).cache.clear();
        AccountManager.logout(context);
        Intent intent = new Intent(context, CreateAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called on a Context that is not
        // an Activity; CLEAR_TOP removes any copy of the target already above it in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Fetches the networks the account can use. The background step records the kind of response
     * in resultStatus, and the UI step reads it afterwards, which AsyncTask's ordering of
     * doInBackground before onPostExecute makes visible.
     */
    class NetworkLoadTask extends BaseAsyncTask {
        private Activity activity;
        /**
         * 0 means failure or not recognised, 1 means a token was returned, so there is one
         * network, and 2 means a project list was returned.
         */
        private int resultStatus = 0;
        private String selectedId = "-1";

        public NetworkLoadTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isCancelled()) {
                progressDialog = DialogUtil
                        .createProgressDialog(
                                activity,
                                ResourceUtil
                                        .getString(
                                                SetMainActivity.this.context,
                                                R.string.qingshaohou));
                progressDialog.show();
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchNetworks((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onNetworksLoaded((AllResult) result);
        }

        protected AllResult fetchNetworks(String... params) {

            AllResult res = null;


            // Username and password go through URLEncoder, so characters such as "&" or "=" in
            // them cannot break the query string.
            String url = new StringBuffer()
                    .append(ResourceUtil.getApiUrl("/oauth2/access_token"))
                    .append("?")
                    .append("app_key=")
                    .append("YOUR_APP_KEY")
                    .append("&")
                    .append("app_secret=")
                    .append("YOUR_APP_SECRET")
                    .append("&")
                    .append("grant_type=password")
                    .append("&")
                    .append("username=")
                    .append(URLEncoder.encode(appli.getUsername()))
                    .append("&")
                    .append("password=")
                    .append(URLEncoder.encode(appli.getPassword()))
                    .append("&")
                    .append("format=json")
                    .toString();
            // Only the part before "?" is logged, which leaves the query parameters out of the
            // log; the next log line records only the response length.
            LogUtil.log("查看获取多网络url____" + url.substring(0, url.indexOf("?")));
            String result = HttpUtil.get(url, null, null);
            LogUtil.log("查看获取多网络结果____" + (result == null ? 0 : result.length()));
            // A null or empty body returns null and leaves resultStatus at 0.
            if (TextUtils.isEmpty(result)) {
                return res;
            }
            // a response listing projects means the account belongs to several networks
            if (result.contains("project")) {
                // "project" is tested before "access_token", so a body that contains both is
                // treated as a multi-network response.
                resultStatus = 2;
                res = new AllResult<>();
                try {
                    res.list = JsonListParser.parse(result,
                            new NetworkParseCallback(NetworkLoadTask.this));
                } catch (Exception e) {
                    e.printStackTrace();
                    // After a parse failure, res is still returned but with a null list, and
                    // status 0 makes the UI step show the failure toast.
                    resultStatus = 0;
                }
            } else if (result.contains("access_token")) {
                resultStatus = 1;
            } else {
                return res;
            }
            return res;
        }

        /**
         * Runs the base onPostExecute, stops when handleError reports true, and then branches on
         * resultStatus.
         */
        protected void onNetworksLoaded(AllResult result) {
            super.onPostExecute(result);
            if (handleError(context, result))
                return;
            if (resultStatus == 2) {
                if (result != null) {
                    // Status 2 with a null or empty list falls through both checks, so the user
                    // sees no message at all.
                    if (result.list != null && result.list.size() > 0) {
                        try {
                            list = result.list;
                            showWangluoDialog();
                        } catch (Exception e) {
                            DialogUtil
                                    .showAlert(
                                            activity,
                                            ResourceUtil
                                                    .getString(
                                                            context,
                                                            R.string.xuanzemorenwangluoshibaiqingzhongxinxuanze));
                        }
                    }
                } else {
                    DialogUtil.showToast(activity, ResourceUtil.getString(appli,
                            R.string.shibai));
                }
            } else if (resultStatus == 1) {
                DialogUtil.showToast(activity, ResourceUtil.getString(appli,
                        R.string.nindangqianzhiyouyigewangluo));
            } else {
                DialogUtil.showToast(activity, ResourceUtil.getString(appli,
                        R.string.shibai));
            }
        }
    }

    /**
     * Set by NetworkLoadTask; showWangluoDialog reads it and loginFromSelectNet indexes into it,
     * so it has to be filled before either runs.
     */
    public List<CompanyProject> list;

    /**
     * Returns without a dialog while the list is null; otherwise it opens the network selection
     * dialog, which receives this activity and the list.
     */
    public void showWangluoDialog() {
        if (list == null)
            return;
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).getName();
        }

        new NetworkSelectDialog(context, SetMainActivity.this, list).show();
    }

    /**
     * Does nothing when the chosen project is already the current one. getProjectId() is
     * dereferenced here, and which must be a valid index into list.
     */
    public void loginFromSelectNet(int which) {
        if (AccountManager.getInstance(context).getProjectId()
                .equals(list.get(which).getId())) {
            return;
        }
        // The cleanup runs on its own thread and is not waited for, so it runs alongside the login
        // that starts just after.
        new Thread(new SwitchNetCleanupRunnable(this)).start();

        // LoginTask receives, in order: username, password, the chosen project's id and its name.
        new LoginTask(context, null).execute(new String[]{
                appli.getUsername(), appli.getPassword(),
                list.get(which).getId(), list.get(which).getName()});
    }

    /**
     * Signs out through the same static exit path, using this activity and the app object.
     */
    public void qingkong() {
        exit(context, appli);
    }
}
