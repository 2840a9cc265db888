/*
 * Shows one group's details, taken from the serialized "group" extra, and lets the user close or
 * disband it. Each action first asks for confirmation in a MaterialDialog whose callback gets this
 * activity. The two package-private setters build the close and delete requests, each carrying the
 * group's id as g_id. When a response arrives, onRequestSuccess matches its tag against the two
 * requests. On a "count" of "1" it broadcasts GROUP_CLOSE with the group and a type of CLOSE_GROUP
 * or DELETE_GROUP, then finishes.
 */
package com.lorbedor.app.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.assist.Toastor;

import java.util.HashMap;
import java.util.Map;

public class GroupDetailActivity extends BaseActivity {

    /**
     * This broadcast action is sent after both a close and a disband. Receivers tell the two apart
     * by the "type" extra.
     */
    public static final String GROUP_CLOSE = "com.lorbedor.ac.set.networkmanage.groupclose";
    public static final int CLOSE_GROUP = 0;
    public static final int DELETE_GROUP = 1;
    protected Group group;

    private TextView nameGroup;
    private TextView type;
    private TextView msg;
    private TextView numMember;
    private TextView userCreate;
    private TextView timeCreate;
    private TextView close;
    private TextView delete;
    /**
     * Copied from the "status" extra with a default of 1. A value of 0 hides the close action.
     */
    int status;
    private Intent intent;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftButtonIV:
                finish();
                break;
            case R.id.close_tv_groupManage:
                // The prompt is the question text, a line break, then the group name. group is not
                // null here because setListener registers these two views only when it exists.
                new MaterialDialog.Builder(context)
                        .content(ResUtil.getStringRes(R.string.whether_close_group)+ "\n" + group.getName())
                        .positiveText(R.string.confirm)
                        .negativeText(R.string.cancel)
                        .callback(new CloseGroupCallback(this))
                        .show();
                break;
            case R.id.delete_tv_groupManage:
                new MaterialDialog.Builder(context)
                        .content(ResUtil.getStringRes(R.string.whether_disband_group)+ "\n" + group.getName())
                        .positiveText(R.string.confirm)
                        .negativeText(R.string.cancel)
                        .callback(new DisbandGroupCallback(this))
                        .show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_edit);
        // A missing "group" extra leaves group null. initViewData then fills nothing and
        // setListener registers no clicks.
        group = (Group) getIntent().getSerializableExtra("group");
        status = getIntent().getIntExtra("status",1);
        initView();
        initViewData();
        setListener();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        nameGroup = (TextView) findViewById(R.id.name_tv_groupManage);
        type = (TextView) findViewById(R.id.type_tv_groupManage);
        msg = (TextView) findViewById(R.id.msg_tv_groupManage);
        numMember = (TextView) findViewById(R.id.member_tv_groupManage);
        userCreate = (TextView) findViewById(R.id.creater_tv_groupManage);
        timeCreate = (TextView) findViewById(R.id.timeCreate_tv_groupManage);
        close = (TextView) findViewById(R.id.close_tv_groupManage);
        if(status == 0){
            close.setVisibility(View.GONE);
        }
        delete = (TextView) findViewById(R.id.delete_tv_groupManage);
    }

    protected void initViewData() {
        // The toolbar is set up here rather than in initView, so mToolbar exists before the title
        // is set.
        initToolBar();
        mToolbar.setTitle(R.string.group_detail);

        if(group != null){
            nameGroup.setText(group.getName());

            // A type of "1" shows the official label; any other value shows the general one.
            if(group.type.equals("1"))
                type.setText(R.string.official_group);
            else type.setText(R.string.general_group);

            msg.setText(group.getPost_count());
            numMember.setText(group.getUser_count());
            userCreate.setText(group.getUser().getName());
            timeCreate.setText(group.create_time);
        }
    }

    @Override
    public void setListener() {
        if (group != null) {
            close.setOnClickListener(this);
            delete.setOnClickListener(this);
        }
    }

    @Override
    public boolean isShowLoadingDialog() {
        return true;
    }

    //初始化关闭群组的接口
    final void setCloseGroupTaskEngine(){
        Map<String, String> params = new HashMap<String, String>();
        // The request must be built after group is set, since its id is read here.
        params.put("g_id", group.getId());
        mCloseGroupTaskEngine = new NetworkRequest.Builder().setUrl(ApiUrls.getUrl("/group/close")).setParams(params).setResponseType(Map.class).build();
    }

    @Override
    public void onRequestSuccess(String tag,Object result, int delivery) {
        super.onRequestSuccess(tag,result, delivery);
        if (mCloseGroupTaskEngine!= null && tag.equals(mCloseGroupTaskEngine.getTag())) {
            Map<String,String> map = (Map<String,String>)result;
            // Success needs a "count" entry equal to "1". Anything else, including a null map,
            // shows the close text followed by the failure text and keeps the screen open.
            if(map != null && map.containsKey("count") && "1".equals(map.get("count"))){
                Toastor.showSingletonToast(App.getContext(), R.string.operate_success);
                intent = new Intent();
                intent.putExtra("group",group);
                intent.putExtra("type",CLOSE_GROUP);
                intent.setAction(GROUP_CLOSE);
                // The broadcast carries the whole group and the action type, and only then does
                // the screen close.
                sendBroadcast(intent);
                finish();
            }else{
                Toastor.showSingletonToast(App.getContext(), ResUtil.getStringRes(R.string.close)+ ResUtil.getStringRes(R.string.failed));
            }
        }else if (mDeleteGroupTaskEngine!= null && tag.equals(mDeleteGroupTaskEngine.getTag())) {
            // Uses the same rule as closing, with DELETE_GROUP as the type and the disband text in
            // the failure message.
            Map<String,String> map = (Map<String,String>)result;
            if(map != null && map.containsKey("count") && "1".equals(map.get("count"))){
                Toastor.showSingletonToast(App.getContext(), R.string.operate_success);
                intent = new Intent();
                intent.putExtra("group",group);
                intent.putExtra("type",DELETE_GROUP);
                intent.setAction(GROUP_CLOSE);
                sendBroadcast(intent);
                finish();
            }else{
                Toastor.showSingletonToast(App.getContext(), ResUtil.getStringRes(R.string.disband)+ ResUtil.getStringRes(R.string.failed));
            }
        }
    }

    NetworkRequest mCloseGroupTaskEngine;

    final void setDeleteGroupTaskEngine() {
        Map<String, String> params = new HashMap<String, String>();
        // Like the close request, this reads the group's id, so group must be non-null when it is
        // called.
        params.put("g_id", group.getId());
        mDeleteGroupTaskEngine = new NetworkRequest.Builder().setUrl(ApiUrls.getUrl("/group/delete")).setResponseType(Map.class).setParams(params).build();
    }

    NetworkRequest mDeleteGroupTaskEngine;
}
