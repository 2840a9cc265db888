/*
 * Edits the member list of a task passed in as a TaskDetail. Whether the task has an id decides
 * the mode. With an id, each contact picked from the address book is added on the server by
 * AddMemberTask and joins the local list only after that request succeeds. Without an id, picked
 * contacts are merged into the local list only. RemoveMemberTask calls the delete endpoint and
 * drops the member locally on success. Leaving by back or by the left button returns the same,
 * modified TaskDetail under "taskDetail".
 */
package com.lorbedor.ac.task;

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
import com.lorbedor.ac.addressbook.AddressBookActivity;
import com.lorbedor.model.json.Common_User;
import com.lorbedor.model.json.TaskDetail;
import com.lorbedor.model.json.TaskDetail.Member;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.HttpUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TaskMemberActivity extends BaseActivity implements View.OnClickListener {

    private ListView list;
    MemberAdapter memberAdapter;
    /**
     * Stays null when the detail has no id. Its emptiness chooses the server or local path in
     * onClick and onActivityResult.
     */
    String t_id;
    TaskDetail taskDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_layout_task_member_alter);
        // The extra must be present, because its fields are read without a null check.
        taskDetail = (TaskDetail) getIntent().getSerializableExtra("taskDetail");
        if (!TextUtils.isEmpty(taskDetail.id)) {
            t_id = taskDetail.id;
        }
        // Guarantees a non-null list for the adapter and for the contains and add calls that
        // follow.
        if (taskDetail.members == null) {
            taskDetail.members = new ArrayList<Member>();
        }
        initView();
    }

    private void initView() {
        ImageView leftButton = (ImageView) this.findViewById(R.id.leftButton);
        leftButton.setOnClickListener(this);
        TextView rightButton = (TextView) this.findViewById(R.id.rightButton);
        rightButton.setOnClickListener(this);
        list = (ListView) findViewById(R.id.task_member_listview);
        list.setOnItemClickListener(new MemberItemClickListener(this));
        // The adapter and taskDetail share the same members list, so later edits to it show up
        // after notifyDataSetChanged.
        memberAdapter = new MemberAdapter(this, taskDetail.members, taskDetail);
        list.setAdapter(memberAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == RESULT_OK) { // 添加新参与人
            if (!TextUtils.isEmpty(t_id)) {
                Common_User user = (Common_User) data
                        .getSerializableExtra("user");
                // A probe Member that carries only the id is passed to contains, which compares
                // through Member.equals.
                Member newMember = new Member();
                newMember.id = user.getId();
                if(taskDetail.members.contains(newMember)){
                    DialogUtil.showToast(context, R.string.yitianjiagaichengyuan);
                } else {
                    // The array order t_id, user id, name, avatar matches the indexes 0 to 3 that
                    // addMember reads.
                    new AddMemberTask().execute(new String[]{t_id, user.getId(),
                            user.getName(), user.getAvstar()});
                }

            } else {
                // In local mode the address book returns a list under "users". Each new member
                // gets apply_status and member_type "0", members already in the list are skipped,
                // and the adapter is refreshed after each addition.
                ArrayList<Common_User> newUsers = (ArrayList<Common_User>) data
                        .getSerializableExtra("users");
                if (newUsers != null && newUsers.size() > 0) {
                    for (Common_User user : newUsers) {
                        Member newMember = new Member();
                        newMember.id = user.getId();
                        newMember.name = user.getName();
                        newMember.avatar = user.getAvstar();
                        newMember.apply_status = "0";
                        newMember.member_type = "0";
                        if (!taskDetail.members.contains(newMember)) {
                            taskDetail.members.add(newMember);
                            memberAdapter.notifyDataSetChanged();
                        }

                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        // Returns false without calling super, so back only runs finishWithResult and the default back
        // handling does not run.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftButton:
                finishWithResult();
                break;
            case R.id.rightButton:
                Intent intent = new Intent(TaskMemberActivity.this,
                        AddressBookActivity.class);
                // Type 0 is used when the task exists, and onActivityResult then reads a single
                // "user". Type 2 is used otherwise, and a "users" list is read.
                if (!TextUtils.isEmpty(t_id)) {
                    intent.putExtra("type", 0);
                } else {
                    intent.putExtra("type", 2);
                }
                // Request code 0 is the one that onActivityResult checks.
                startActivityForResult(intent, 0);
                break;
        }
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // The result carries the same taskDetail object that this activity edited, including any
        // member changes.
        intent.putExtra("taskDetail", taskDetail);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 异步 新增任务成员
     */
    class AddMemberTask extends BaseAsyncTask {

        /**
         * Set in the background step and read in onPostExecute, so the local Member can be built
         * only after the request succeeds.
         */
        private String userId;
        private String userName;
        private String avatar;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isCancelled()) {
                progressDialog = DialogUtil
                        .showProgressDialog(
                                TaskMemberActivity.this,
                                ResourceUtil
                                        .getString(TaskMemberActivity.this.context,
                                                R.string.zhengzaibaocunqingshaohou));
                progressDialog.show();
            }
        }

        @Override
        protected Object doInBackground(Object... params) {
            return addMember((String[]) params);
        }

        /**
         * @param params 1 t_id 2 u_id 3 u_name 4 avatar
         */
        protected String addMember(String... params) {
            // Index 0 holds the task id, 1 the user id, 2 the name and 3 the avatar.
            userId = params[1];
            userName = params[2];
            avatar = params[3];
            Map<String, String> map = new HashMap<String, String>();
            map.put("t_id", params[0]);
            map.put("u_id", params[1]);
            // The query carries only t_id and u_id, so the name and avatar never go to the server.
            String strUrl = ResourceUtil.buildUrl("/task/add_member", map);
            // The raw response string is returned unchanged, and handleAddResult then judges it.
            String jsonStr = HttpUtil.request(strUrl, null, null);// 发送请求
            LogUtil.debug("新增任务成员————" + jsonStr);
            return jsonStr;
        }

        @Override
        protected void onPostExecute(Object result) {
            handleAddResult((String) result);
        }

        protected void handleAddResult(String result) {
            // The base onPostExecute runs first, then checkResult, and a true result from
            // checkResult ends the method early.
            super.onPostExecute(result);
            if (checkResult(TaskMemberActivity.this.context, result))
                return;
            // Success means a non-empty response that does not contain the text "error" anywhere,
            // so a reply such as {"error":1} counts as a failure. The member added here gets only
            // an id, a name and an avatar.
            if (!TextUtils.isEmpty(result) && !result.contains("error")) {
                Member member = new Member();
                member.id = userId;
                member.name = userName;
                member.avatar = avatar;
                taskDetail.members.add(member);
                memberAdapter.notifyDataSetChanged();

                DialogUtil
                        .showToast(
                                TaskMemberActivity.this,
                                ResourceUtil.getString(TaskMemberActivity.this.context,
                                        R.string.xinzengchenggong));
            } else
                DialogUtil
                        .showToast(
                                TaskMemberActivity.this,
                                ResourceUtil
                                        .getString(TaskMemberActivity.this.context,
                                                R.string.xinzengshibaishaohouzhongshi));
        }
    }

    /**
     * 异步 删除任务成员
     */
    class RemoveMemberTask extends BaseAsyncTask {

        private String userId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isCancelled()) {
                progressDialog = DialogUtil
                        .showProgressDialog(
                                TaskMemberActivity.this,
                                ResourceUtil
                                        .getString(TaskMemberActivity.this.context,
                                                R.string.zhengzaiyichu));
                progressDialog.show();
            }
        }

        @Override
        protected Object doInBackground(Object... params) {
            return removeMember((String[]) params);
        }

        /**
         * @param params 1 t_id 2 u_id
         */
        protected String removeMember(String... params) {
            // Index 0 is the task id and index 1 is the user id. The user id is kept so that
            // onPostExecute knows which member to drop.
            userId = params[1];
            Map<String, String> map = new HashMap<String, String>();
            map.put("t_id", params[0]);
            map.put("u_id", params[1]);
            String strUrl = ResourceUtil.buildSignedUrl("/task/delete_member", map);
            String jsonStr = HttpUtil.request(strUrl, null, null);// 发送请求
            LogUtil.debug("移除任务成员————" + strUrl + "__" + jsonStr);
            return jsonStr;
        }

        @Override
        protected void onPostExecute(Object result) {
            handleRemoveResult((String) result);
        }

        protected void handleRemoveResult(String result) {
            super.onPostExecute(result);
            if (checkResult(TaskMemberActivity.this.context, result))
                return;
            if (!TextUtils.isEmpty(result) && !result.contains("error")) {
                // Only the first member whose id matches is removed, because the loop breaks after
                // it. The adapter is refreshed whether or not a match was found.
                for (int i = 0; i < taskDetail.members.size(); i++) {
                    Member member = taskDetail.members.get(i);
                    if (userId.equals(member.id)) {
                        taskDetail.members.remove(i);
                        break;
                    }
                }
                memberAdapter.notifyDataSetChanged();
            } else
                DialogUtil
                        .showToast(
                                TaskMemberActivity.this,
                                ResourceUtil
                                        .getString(TaskMemberActivity.this.context,
                                                R.string.shanchushibaishaohouzhongshi));
        }

    }
}
