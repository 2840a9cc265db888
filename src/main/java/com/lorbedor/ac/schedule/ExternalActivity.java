/*
 * Lets the user view, add and remove email invitees of a calendar entry, then hands the edited
 * list back to the caller. onCreate reads the starting list and c_id from the intent and binds the
 * list to MemberAdapter2. Invites go through an input dialog to AddMemberTask, which calls the
 * add_member endpoint and appends the email locally only after the server reports a count of "1".
 * DeleteMemberTask removes a row by position after its request succeeds. Both back and the left
 * button return the current externalEmails as the result extra.
 */
package com.lorbedor.ac.schedule;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.json.CalendarDetailEmail;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.HttpUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ExternalActivity extends BaseActivity implements View.OnClickListener {


    private ListView list;
    /**
     * Both tasks change this list in place, and memberAdapter shows the same list, so each change
     * is followed by notifyDataSetChanged.
     */
    ArrayList<CalendarDetailEmail> externalEmails;
    MemberAdapter2 memberAdapter;

    /**
     * Static, so every instance shares it; each onCreate overwrites it from the intent, with null
     * when the extra is absent.
     */
    public static String c_id;  // 日程id

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_layout_task_member_alter);

        // A missing extra yields null, which is replaced below by an empty list so the adapter and
        // the tasks get a list to work on.
        externalEmails = (ArrayList<CalendarDetailEmail>) getIntent().getSerializableExtra("externalEmails");
        if (externalEmails == null) {
            externalEmails = new ArrayList<CalendarDetailEmail>();
        }

        c_id = (String) getIntent().getSerializableExtra("c_id");

        initView();
    }

    private void initView() {
        ((ImageView) findViewById(R.id.leftButton)).setOnClickListener(this);
        ((TextView) findViewById(R.id.rightButton)).setOnClickListener(this);
        ((TextView) findViewById(R.id.middleTitle)).setText(ResourceUtil.getString(context, R.string.yaoqingwaibuyonghu));
        list = (ListView) findViewById(R.id.task_member_listview);
        list.setOnItemLongClickListener(new MemberLongClickListener2(this));
        // The third argument is true exactly when a non-empty c_id was passed.
        memberAdapter = new MemberAdapter2(this, externalEmails, !TextUtils.isEmpty(c_id));
        list.setAdapter(memberAdapter);
    }


    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Back goes through finishWithResult so the edited list reaches the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        // Returns false for every key, so the default key handling also runs after
        // finishWithResult.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftButton:
                finishWithResult();
                break;
            case R.id.rightButton:   // 邀请
                String yaoqing = ResourceUtil.getString(context, R.string.yaoqing);
                // With no c_id the dialog's confirm button uses R.string.queding; otherwise it
                // uses R.string.yaoqing.
                String right = TextUtils.isEmpty(c_id) ? ResourceUtil.getString(context, R.string.queding) : yaoqing;
                DialogUtil.showInputDialog(this, ResourceUtil.getString(context, R.string.tongguoyoujianyaoqing),
                        ResourceUtil.getString(context, R.string.shuruyouxiang), right, "", new InviteClickListener(this));
            default:
                break;
        }
    }

    private void finishWithResult() {
        Intent i = new Intent();
        // Uses the same key as the incoming extra, so the caller reads the list back the way it
        // passed it in.
        i.putExtra("externalEmails", externalEmails);
        setResult(RESULT_OK, i);
        finish();
    }


    // 利用邮箱邀请
    class AddMemberTask extends BaseAsyncTask {
        private String email; // 邀请人邮箱

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isCancelled()) {
                loadingDialog = DialogUtil.createProgressDialog(ExternalActivity.this, ResourceUtil.getString(ExternalActivity.this.context, R.string.zhengzaifasongyaoqing));
                loadingDialog.show();
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return addMember((String[]) params);
        }


        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(Object result) {
            handleAddResult((Map<String, String>) result);
        }


        /**
         * Expects data[0] as the c_id value and data[1] as the email. The email is kept in a field
         * because handleAddResult runs later on the UI thread and needs it to build the new row.
         */
        protected Map<String, String> addMember(String... data) {
            email = data[1];
            Map<String, String> params = new HashMap<>();
            params.put("c_id", data[0]);
            params.put("c_memails", data[1]);
            params.put("format", "json");
            Map<String, String> map = null;
            String url = ResourceUtil.buildApiUrl("/calendar/add_member", null);
            // Unlike removeMember, the parameters go to requestMap rather than into the URL, and
            // the request is sent in "GET_SSL" mode with the task's requestTag.
            map = ApiDataUtil.requestMap(new ApiDataUtilParams(url, params, "GET_SSL", requestTag, false));
            LogUtil.debug("新增日程成员url————" + url);
            LogUtil.debug("新增日程成员————" + (String) null);
            return map;
        }

        protected void handleAddResult(Map<String, String> result) {
            super.onPostExecute(result);
            if (!handleError(ExternalActivity.this.context, result)) {

                // Only a map whose "count" is exactly "1" counts as success; a null map or any
                // other count shows the retry toast and leaves the list unchanged.
                if (result != null && "1".equals(result.get("count"))) {
                    CalendarDetailEmail member = new CalendarDetailEmail();
                    member.memail = email;
                    externalEmails.add(member);
                    memberAdapter.notifyDataSetChanged();
                    DialogUtil.showToast(ExternalActivity.this, ResourceUtil.getString(ExternalActivity.this.context, R.string.fasongyaoqingwancheng));
                } else {
                    DialogUtil.showToast(ExternalActivity.this, ResourceUtil.getString(ExternalActivity.this.context, R.string.yaoqingshibaishaohouzhongshi));
                }
            }
        }
    }


    // 删除成员
    class DeleteMemberTask extends BaseAsyncTask {
        private ProgressDialog progressDialog;
        private int position;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isCancelled()) {
                progressDialog = DialogUtil.createProgressDialog(ExternalActivity.this, ResourceUtil.getString(ExternalActivity.this.context, R.string.zhengzaiyichu));
                progressDialog.show();
            }

        }

        @Override
        protected Object doInBackground(Object[] params) {
            return removeMember((String[]) params);
        }

        protected String removeMember(String... data) {
            // data[2] must be the row index as a decimal string; a non-number throws
            // NumberFormatException here, on the background thread.
            position = Integer.parseInt(data[2]);
            Map<String, String> params = new HashMap<>();
            params.put("c_id", data[0]);
            params.put("c_memails", data[1]);
            // Here the parameters are passed to buildApiUrl, so they travel in the URL of a plain
            // HttpUtil request.
            String url = ResourceUtil.buildApiUrl("/calendar/delete_member", params);
            String r = HttpUtil.request(url, null, null);
            LogUtil.debug("移除日程成员————" + r);
            return r;
        }

        @Override
        protected void onPostExecute(final Object result) {
            handleDeleteResult((String) result);
        }

        protected void handleDeleteResult(String result) {
            super.onPostExecute(result);
            if (!handleError(ExternalActivity.this.context, result)) {
                // Success is judged by the text only: an empty reply or any reply containing
                // "error" fails, and anything else removes the row at the saved position.
                if (TextUtils.isEmpty(result) || result.contains("error")) {
                    DialogUtil.showToast(ExternalActivity.this, ResourceUtil.getString(ExternalActivity.this.context, R.string.shanchushibaishaohouzhongshi));
                } else {
                    // Removes by index, so the position must still match the list; for example,
                    // position 2 drops the third invitee.
                    externalEmails.remove(position);
                    memberAdapter.notifyDataSetChanged();
                }
            }
            progressDialog.dismiss();
        }


    }
}
