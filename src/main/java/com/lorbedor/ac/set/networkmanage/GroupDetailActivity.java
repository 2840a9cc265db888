/*
 * Shows one group's details, taken from the serializable "group" extra, and lets the user close or
 * delete that group after a confirmation dialog. onCreate reads the group, then finds the views,
 * fills them and attaches listeners, in that order, because the later steps use the views found
 * first. Each of the two inner async tasks sends the group id to a server endpoint. When the reply
 * has a "count" of "1", the task broadcasts GROUP_CLOSE with the group and a type code, then
 * finishes the screen. Without a group, only the title is filled and only the back button gets a
 * listener.
 */
package com.lorbedor.ac.set.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.json.Group;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class GroupDetailActivity extends BaseActivity {

    private ImageView leftButton;
    /**
     * Null when the launching intent has no "group" extra; initViewData and setListener both check
     * for that case.
     */
    protected Group group;
    private TextView title;

    private TextView nameGroup;
    private TextView type;
    private TextView msg;
    private TextView numMember;
    private TextView userCreate;
    private TextView close;
    /**
     * Shared by both tasks; holds the intent of the last broadcast sent on success.
     */
    private Intent intent;
    private TextView delete;
    /**
     * Broadcast action sent after either a close or a delete succeeds; receivers tell the two
     * apart by the "type" extra.
     */
    public static final String GROUP_CLOSE = "com.lorbedor.ac.set.networkmanage.groupclose";
    private TextView timeCreate;

    /**
     * Values of the "type" extra in the GROUP_CLOSE broadcast.
     */
    public static final int CLOSE_GROUP = 0;
    public static final int DELETE_GROUP = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_edit);
        group = (Group) getIntent().getSerializableExtra("group");
        initView();
        initViewData();
        setListener();
    }

    protected void initView(){
        leftButton = (ImageView) findViewById(R.id.leftButtonIV);
        ImageView rightButton = (ImageView) findViewById(R.id.rightButtonIV);
        rightButton.setVisibility(View.GONE);
        title = (TextView) findViewById(R.id.titleTV);

        nameGroup = (TextView) findViewById(R.id.name_tv_groupManage);
        type=(TextView) findViewById(R.id.type_tv_groupManage);
        msg = (TextView) findViewById(R.id.msg_tv_groupManage);
        numMember = (TextView) findViewById(R.id.member_tv_groupManage);
        userCreate = (TextView) findViewById(R.id.creater_tv_groupManage);
        timeCreate = (TextView) findViewById(R.id.timeCreate_tv_groupManage);

        close = (TextView) findViewById(R.id.close_tv_groupManage);
        delete = (TextView) findViewById(R.id.delete_tv_groupManage);
    }

    protected void initViewData() {
        // The title is set before the null check, so it appears even when no group was passed.
        title.setText(R.string.qunzuxiangqing);
        if (group == null) {
            return;
        }
        nameGroup.setText(group.getName());
        // A type of "1" selects R.string.guanfangqunzu; any other value selects
        // R.string.putongqunzu.
        if(group.getType().equals("1")){
            type.setText(R.string.guanfangqunzu);
        }else {
            type.setText(R.string.putongqunzu);
        }
        msg.setText(group.getPost_count());
        numMember.setText(group.getUser_count());
        userCreate.setText(group.getUserName());
        timeCreate.setText(group.create_time);
    }

    protected void setListener() {
        leftButton.setOnClickListener(this);
        // Close and delete get listeners only when a group exists, so the onClick branches that
        // read group.getName() can only run with a group.
        if (group != null) {
            close.setOnClickListener(this);
            delete.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftButtonIV:
                finish();
                break;
            case R.id.close_tv_groupManage:
                // The confirm message is the prompt string, a newline, then the group name; the
                // positive button gets a CloseGroupConfirmListener built with this activity.
                DialogUtil.showConfirmDialog(context, null, ResourceUtil.getString(context, R.string.shifouguanbiqunzu) + "\n" + group.getName(),
                        ResourceUtil.getString(context, R.string.queding), new CloseGroupConfirmListener(this),
                        ResourceUtil.getString(context, R.string.quxiao));
                break;
            case R.id.delete_tv_groupManage:
                DialogUtil.showConfirmDialog(context, null, ResourceUtil.getString(context, R.string.shifoujiesanqunzu) + "\n" + group.getName(),
                        ResourceUtil.getString(context, R.string.queding), new DeleteGroupConfirmListener(this),
                        ResourceUtil.getString(context, R.string.quxiao));
                break;
        }
    }

    /**
     * Sends a close request for the current group; the string params it receives play no part in
     * building the request.
     */
    class CloseGroupTask extends BaseAsyncTask {
        private String text = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return requestCloseGroup((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleCloseResult((Map<String, String>) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A task cancelled before it starts shows no progress dialog.
            if (isCancelled()) {
                return;
            }
            progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaiguanbi));
            progressDialog.show();
        }

        protected Map<String, String> requestCloseGroup(String... params) {
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("g_id", group.getId());
            // Builds the endpoint URL with the group id as its only parameter, e.g. g_id=42.
            String url = ResourceUtil.buildUrl("/group/close", maps);
            LogUtil.log("url");
            // Runs the request in "GET_SSL" mode with the activity's handler and returns the reply
            // as a string map.
            return ApiDataUtil.requestMap(new ApiDataUtilParams(url, null, "GET_SSL", handler));
        }

        protected void handleCloseResult(Map<String, String> result) {
            // Runs the base task's post-execute handling first, then returns early if hasError
            // flags the reply.
            super.onPostExecute(result);
            if (hasError(context, result)) {
                return;
            }
            // Success needs a "count" key whose value is exactly "1"; a null map, a missing key or
            // a value such as "0" falls through to the failure toast built from the guanbi and
            // shibai strings.
            if (result != null && result.containsKey("count") && "1".equals(result.get("count"))) {
                DialogUtil.showToastRes(context, R.string.caozuochenggong);
                intent = new Intent();
                intent.putExtra("group", group);
                // The broadcast carries the group and CLOSE_GROUP, and the screen finishes right
                // after sending it.
                intent.putExtra("type", CLOSE_GROUP);
                intent.setAction(GROUP_CLOSE);
                sendBroadcast(intent);
                finish();
            } else {
                DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.guanbi) + ResourceUtil.getString(context, R.string.shibai));
            }
        }
    }
    /**
     * Same flow as CloseGroupTask, but against the delete endpoint; on success it sends the same
     * GROUP_CLOSE action, with DELETE_GROUP as the type.
     */
    class DeleteGroupTask extends BaseAsyncTask {
        private String text = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return requestDeleteGroup((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleDeleteResult((Map<String, String>) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isCancelled()) {
                return;
            }
            progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaiguanbi));
            progressDialog.show();
        }

        protected Map<String, String> requestDeleteGroup(String... params) {
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("g_id", group.getId());
            // Same single g_id parameter as the close request.
            String url = ResourceUtil.buildUrl("/group/delete", maps);
            LogUtil.log("url");
            return ApiDataUtil.requestMap(new ApiDataUtilParams(url, null, "GET_SSL", handler));
        }

        protected void handleDeleteResult(Map<String, String> result) {
            super.onPostExecute(result);
            if (hasError(context, result)) {
                return;
            }
            // Same success rule as the close task, "count" equal to "1"; otherwise the toast joins
            // the jiesan and shibai strings.
            if (result != null && result.containsKey("count") && "1".equals(result.get("count"))) {
                DialogUtil.showToastRes(context, R.string.caozuochenggong);
                intent = new Intent();
                intent.putExtra("group", group);
                intent.putExtra("type", DELETE_GROUP);
                intent.setAction(GROUP_CLOSE);
                sendBroadcast(intent);
                finish();
            } else {
                DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.jiesan) + ResourceUtil.getString(context, R.string.shibai));
            }
        }
    }
}
