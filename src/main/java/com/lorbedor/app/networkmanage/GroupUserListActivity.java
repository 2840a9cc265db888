/*
 * Lists the members of the group passed as the "group" extra and lets an admin manage them.
 * getData asks the members endpoint for this group and reads the "members" key into Common_User
 * objects. It flags admins by matching ids against the g_admins array, then installs a new
 * GroupUserAdapter that is told whether the current user is an admin. removeUser, addAdmin and
 * removeAdmin each build a fresh request and send it with get. onRequestSuccess routes each
 * response by tag, and a "count" of "1" triggers a reload. Admin changes also update g_admins and
 * put it into the result intent under "g_admins". The menu's settings item opens
 * GroupDetailActivity with the group and status.
 */
package com.lorbedor.app.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.entity.Common_User;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.dalteza.assist.Toastor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupUserListActivity extends BaseActivity {
    private ListView listView;
    protected LayoutInflater layoutInflater;
    protected List<Common_User> users;
    GroupUserAdapter adapter;
    private View progressBar;
    private boolean isAdmin = false;
    private boolean isSearching = false;
    private String g_name,g_id;
    private String[] g_admins;//管理员数组
    private Group group;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage_user_list);
        layoutInflater=getLayoutInflater();
        // The "group" extra is required: its name, id and admins are read right away with no null
        // check.
        group = (Group) getIntent().getSerializableExtra("group");
        status = getIntent().getIntExtra("status",1);
        g_name = group.getName();
        g_id = group.getId();
        g_admins = group.getAdmins();
        // Computed once here; every adapter built later gets this same flag.
        isAdmin = group.isAdmin(App.getInstance().getCurrentUserId());
        initView();
        setListener();
        getData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initToolBar();
        mToolbar.setTitle(group.getName());
        progressBar = findViewById(R.id.home_progress);
        listView = (ListView) findViewById(R.id.group_member_listview);
        // Both item listeners receive this activity.
        listView.setOnItemClickListener(new GroupUserItemClickListener(this));
        listView.setOnItemLongClickListener(new GroupUserItemLongClickListener(this));
        setSwipeListView();
    }

    /**
     * Read from the "status" extra with a default of 1 and passed unchanged to
     * GroupDetailActivity.
     */
    int status;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_user, menu);
        return super.onCreateOptionsMenu(menu);
    }

    protected void initViewData() {

    }

    @Override
    public void setListener() {

    }

    private void setSwipeListView(){

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_user_set:
                Intent instent = new Intent(GroupUserListActivity.this, GroupDetailActivity.class);
                instent.putExtra("group", group);
                instent.putExtra("status",status);
                startActivity(instent);
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    public void getData() {
        // The request is rebuilt on every call, so the tag compared in onRequestSuccess belongs to
        // the latest request.
        setGetDataEngine();
        get(mGetDataEngine);
    }

    private NetworkRequest mGetDataEngine;

    public void removeUser(String userId) {
        // The engine field must be set before get reads it, so the setter runs first. The same
        // order holds for the two admin methods below.
        setRemoveUserTaskEngine(g_id, userId);
        get(mRemoveUserTaskEngine);
    }

    public void addAdmin(String userId) {
        setAddAdminTaskEngine(g_id, userId);
        get(mAddAdminTaskEngine);
    }

    public void removeAdmin(String userId) {
        setRemoveAdminEngine(g_id, userId);
        get(mRemoveAdminEngine);
    }

    private void setGetDataEngine() {
        Map<String, String> params = new HashMap<String, String>();
        // The fixed type "3", with the group id as setValue, selects this group's members.
        params.put("setValue", g_id);
        params.put("type", "3");
        mGetDataEngine = new NetworkRequest.Builder().setUrl(ApiUrls.getUrl("/mdprivate/group/getDeartmentWorkSiteMembers")).setParams(params).setDataKey("members").setItemType(Common_User.class).setResponseType(List.class).build();
    }

    @Override
    public void onRequestSuccess(String tag,Object result, int delivery) {
        super.onRequestSuccess(tag,result, delivery);
        if (mGetDataEngine != null && tag.equals(mGetDataEngine.getTag())) {
            // A null result leaves the current list and adapter untouched.
            if (result!=null){
                List<Common_User> list=(List<Common_User>)result;
                // For each admin id, the inner loop flags the first user with that id and stops.
                // For example, g_admins {"7"} with users "3" and "7" flags only the second user.
                // Blank slots left by removeAdmin match only a user whose id is empty.
                if (g_admins!=null){
                    for (int i=0;i<g_admins.length;i++){
                        for (int j=0;j<list.size();j++){
                            if (list.get(j).getId().equals(g_admins[i])) {
                                list.get(j).setAdmin(true);
                                break;
                            }
                        }
                    }
                }
                if (list!=null){
                    users=list;
                    // Each load replaces the adapter, so the admin flags and the isAdmin view come
                    // from this fresh list.
                    adapter = new GroupUserAdapter(context, users, listView,isAdmin);
                    listView.setAdapter(adapter);
                }else{
                    Toastor.showSingletonToast(App.getContext(), R.string.load_group_member_failed);
                }
            }
        } else if (mRemoveUserTaskEngine != null && tag.equals(mRemoveUserTaskEngine.getTag())) {
            if (result!=null){
                Map<String,String> map = (Map<String,String>)result;
                // "1".equals tolerates a missing count. Any other value is a failure, and nothing
                // is reloaded.
                if("1".equals(map.get("count"))){
                    Toastor.showSingletonToast(App.getContext(), R.string.remove_success);
                    setGetDataEngine();
                    get(mGetDataEngine);
                }else{
                    Toastor.showSingletonToast(App.getContext(), R.string.remove_failed_retry_later);
                }
            }
        } else if (mAddAdminTaskEngine != null && tag.equals(mAddAdminTaskEngine.getTag())) {
            if (result!=null){
                Map<String,String> map = (Map<String,String>)result;
                if("1".equals(map.get("count"))){
                    Toastor.showSingletonToast(App.getContext(), R.string.set_success);
                    if (g_admins!=null){
                        // The array is copied one slot longer. For example, admins {"a","b"} plus
                        // new id "c" become {"a","b","c"}. A null g_admins becomes {"c"}.
                        String[] g_temp=new String[g_admins.length+1];
                        for (int i=0;i<g_admins.length;i++)
                            g_temp[i]=g_admins[i];
                        g_temp[g_admins.length]=mAddAdminUserId;
                        g_admins=g_temp;
                    } else {
                        g_admins=new String[]{mAddAdminUserId};
                    }
                    // The updated admins go into this activity's own intent, which becomes the
                    // result the caller gets when this screen finishes.
                    Intent it = getIntent();
                    it.putExtra("g_admins",g_admins);
                    setResult(RESULT_OK, it);
                    // Reloading re-marks admins from the updated array.
                    getData();
                }else{
                    Toastor.showSingletonToast(App.getContext(), R.string.set_failed_retry_later);
                }
            }
        } else if (mRemoveAdminEngine != null && tag.equals(mRemoveAdminEngine.getTag())) {
            if (result!=null){
                Map<String,String> map = (Map<String,String>)result;
                if("1".equals(map.get("count"))){
                    Toastor.showSingletonToast(App.getContext(), R.string.delete_success);
                    // Matching slots are set to "" rather than removed, so the length stays the
                    // same. For example, {"a","b"} after removing "a" becomes {"","b"}.
                    if (g_admins!=null){
                        for (int i=0;i<g_admins.length;i++){
                            if (mRemoveAdminUId.equals(g_admins[i])){
                                g_admins[i]="";
                            }
                        }
                    }
                    Intent it = getIntent();
                    it.putExtra("g_admins",g_admins);
                    setResult(RESULT_OK, it);
                    getData();
                }else{
                    Toastor.showSingletonToast(App.getContext(), R.string.delete_failed_retry_later);
                }
            }
        }
    }

    private NetworkRequest mRemoveUserTaskEngine;
    /**
     * Each of these holds the user id from the latest call of its setter, so the success branch
     * knows whom the change concerned. A newer call overwrites it.
     */
    private String mRemoveAdminUId;
    private String mAddAdminUserId;

    private void setRemoveUserTaskEngine(String g_id,String u_id) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("g_id", g_id);
        params.put("u_id", u_id);
        mRemoveUserTaskEngine = new NetworkRequest.Builder().setParams(params).setUrl(ApiUrls.getUrl("/group/remove_user")).setResponseType(Map.class).build();
    }

    private NetworkRequest mAddAdminTaskEngine;

    private void setAddAdminTaskEngine(String g_id, String u_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("g_id", g_id);
        params.put("u_id", u_id);
        // The id is recorded before the request is sent so that the success branch can append it
        // to g_admins.
        mAddAdminUserId = u_id;
        mAddAdminTaskEngine = new NetworkRequest.Builder().setParams(params).setUrl(ApiUrls.getUrl("/group/add_admin")).setResponseType(Map.class).build();
    }

    private NetworkRequest mRemoveAdminEngine;

    private void setRemoveAdminEngine(String g_id, String u_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("g_id", g_id);
        params.put("u_id", u_id);
        mRemoveAdminUId = u_id;
        mRemoveAdminEngine = new NetworkRequest.Builder().setParams(params).setUrl(ApiUrls.getUrl("/group/remove_admin")).setResponseType(Map.class).build();
    }
}
