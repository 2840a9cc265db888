/*
 * Shows the invitation records screen and runs its network calls. onCreate wires the title bar and
 * list, then starts LoadInviteLogTask. That task fetches two invite lists from the server (status
 * "0" and status "4"), joins them into one list and binds it to a RecordListAdapter.
 * ResendInviteTask and CloseInviteTask each send one request for the given emails (and tokens for
 * close) and show a success or failure toast depending on whether the reply is "1". Every task
 * follows the same BaseAsyncTask pattern: onPreExecute shows progress, doInBackground casts its
 * params and calls a typed helper, and onPostExecute casts the result and calls a display helper
 * that runs super.onPostExecute and checkError first.
 */
package com.lorbedor.ac.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.InviteUser;
import com.lorbedor.model.json.Post;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 邀请记录活动
 */
public class InviteLogActivity extends BaseActivity {
    /**
     * Gets the adapter only after a non-empty record list arrives; until then it stays empty.
     */
    private ListView invite_log0unresponse_lv;
    /**
     * Handed to the load task as its inherited progressView in onPreExecute.
     */
    private View progressBar;
    protected static List<Post> dataList;
    RecordListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_log);
        initView();
        // The load task ignores its params, so an empty String array is passed only to satisfy the
        // String[] cast in doInBackground.
        new LoadInviteLogTask().execute(new String[0]);
    }

    public void initView() {
        invite_log0unresponse_lv = (ListView) findViewById(R.id.invite_log0unresponse_lv);
        progressBar = findViewById(R.id.home_progress);
        ((TextView) findViewById(R.id.titleTV)).setText(R.string.yaoqingjilu);
        findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
        ImageView topbackbtn = (ImageView) findViewById(R.id.leftButtonIV);
        topbackbtn.setImageDrawable(getResources().getDrawable(R.drawable.btn_back_bg));
        topbackbtn.setOnClickListener(this);

        invite_log0unresponse_lv.setOnItemClickListener(new InviteItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's left icon acts as a back button and closes the screen.
            case R.id.leftButtonIV:
                finish();
                break;
        }
    }

    class LoadInviteLogTask extends BaseAsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            // The cast works because execute is always given a String[] here.
            return loadInvitedUsers((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showInvitedUsers((List<InviteUser>) result);
        }

        protected List<InviteUser> loadInvitedUsers(String... params) {
            List<InviteUser> datas = new ArrayList<InviteUser>();
            Map<String, String> p_params = new HashMap<String, String>();
            p_params.put("status", "0");
            String url = ResourceUtil.buildUrl("/invite/invited_user", p_params);
            LogUtil.debug("加载邀请记录信息————" + url);
            // Both requests run one after the other on the background thread, each with its own
            // parser.
            AllResult<InviteUser> allResult = ApiRequest.request(url, new InvitedUserParser(this));
            p_params = new HashMap<String, String>();
            p_params.put("status", "4");
            url = ResourceUtil.buildUrl("/invite/invited_user", p_params);
            AllResult<InviteUser> allResult1 = ApiRequest.request(url, new RejectedUserParser(this));
            // A null or empty first result starts a fresh list. Otherwise allResult.list itself is
            // reused, and the status-4 records are appended to it. Example: 3 records from the
            // first call and 2 from the second give a 5-element list with the first call's records
            // first.
            if (allResult.list == null || allResult.list.size() <= 0) {
                datas = new ArrayList<InviteUser>();
            } else {
                datas = allResult.list;
            }
            if (allResult1.list != null && allResult1.list.size() > 0) {
                datas.addAll(allResult1.list);
            }

            return datas;
        }

        protected void showInvitedUsers(List<InviteUser> result) {
            // The base post-execute step runs before the error check, so it happens even when
            // checkError rejects the result.
            super.onPostExecute(result);
            if (checkError(InviteLogActivity.this.context, result))
                return;
            List<InviteUser> datas = result;

            // An empty or null list leaves the ListView with no adapter, and nothing new is shown.
            if (datas != null && datas.size() > 0) {
                adapter = new RecordListAdapter(InviteLogActivity.this.context, datas, invite_log0unresponse_lv);
                invite_log0unresponse_lv.setAdapter(adapter);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isCancelled()) {
                // Assigning progressView ties the base task's progress handling to this activity's
                // view.
                progressView = progressBar;
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    class ResendInviteTask extends BaseAsyncTask {
        private String placeholder = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return resendInvite((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showResendResult((String) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isCancelled()) {
                // The dialog goes into the inherited progressDialog field so the base post-execute
                // step can reach it.
                progressDialog = DialogUtil.createProgressDialog(InviteLogActivity.this.context, ResourceUtil.getString(InviteLogActivity.this.context, R.string.zhengzaifasongyaoqing));
                progressDialog.show();
            }
        }

        protected String resendInvite(String... params) {
            Map<String, String> p_params = new HashMap<String, String>();
            // Callers must pass at least one param, the email string; otherwise indexing throws
            // ArrayIndexOutOfBoundsException.
            p_params.put("emails", params[0]);
            String url = ResourceUtil.buildUrl("/invite/again_inviteuser", p_params);
            return ApiRequest.request(url);
        }

        protected void showResendResult(String result) {
            super.onPostExecute(result);
            if (checkError(InviteLogActivity.this.context, result))
                return;
            String flag = result;
            // Only the exact reply "1" counts as success; any other reply that passes checkError
            // shows the retry-later toast.
            if ("1".equals(flag))
                DialogUtil.showToast(InviteLogActivity.this.context, ResourceUtil.getString(InviteLogActivity.this.context, R.string.zhongxinfasongyaoqingchenggong));
            else
                DialogUtil.showToast(InviteLogActivity.this.context, ResourceUtil.getString(InviteLogActivity.this.context, R.string.fasongshibaishaohouzhongshi));
        }
    }

    class CloseInviteTask extends BaseAsyncTask {
        private String placeholder = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return closeInvite((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showCloseResult((String) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isCancelled()) {
                progressDialog = DialogUtil.createProgressDialog(InviteLogActivity.this.context, ResourceUtil.getString(InviteLogActivity.this.context, R.string.zhengzaichexiaoyaoqing));
                progressDialog.show();
            }
        }

        protected String closeInvite(String... params) {
            Map<String, String> p_params = new HashMap<String, String>();
            // Needs two params, emails at index 0 and tokens at index 1; fewer throw
            // ArrayIndexOutOfBoundsException.
            p_params.put("emails", params[0]);
            p_params.put("tokens", params[1]);
            String url = ResourceUtil.buildUrl("/invite/close_inviteuser", p_params);
            return ApiRequest.request(url);
        }

        protected void showCloseResult(String result) {
            super.onPostExecute(result);
            if (checkError(InviteLogActivity.this.context, result))
                return;
            String flag = result;
            // Same rule as the resend task: only "1" shows the success toast.
            if ("1".equals(flag))
                DialogUtil.showToast(InviteLogActivity.this.context, ResourceUtil.getString(InviteLogActivity.this.context, R.string.chexiaoyaoqingchenggong));
            else
                DialogUtil.showToast(InviteLogActivity.this.context, ResourceUtil.getString(InviteLogActivity.this.context, R.string.chexiaoshibaishaohouzhongshi));
        }
    }
}
