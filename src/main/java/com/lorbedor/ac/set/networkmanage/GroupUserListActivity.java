/*
 * Lists a group's members in a swipeable list and lets the user remove members and grant or revoke
 * admin rights. onCreate reads the "group" extra, which must be present because its name, id and
 * admin ids are read at once. It then works out whether the current user is an admin and starts a
 * member load. Each change runs its own async task with the group id and a user id. On a "1" reply
 * the task shows a toast, the admin tasks also update the local admin id array and set it as the
 * activity result, and the member list is reloaded. The right title button opens
 * GroupDetailActivity for the same group.
 */
package com.lorbedor.ac.set.networkmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Common_User;
import com.lorbedor.model.json.Group;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupUserListActivity extends BaseActivity {

    protected ImageView leftButton;
    protected ImageView rightButton;
    protected LayoutInflater layoutInflater;

    private Group group;
    private View progressBar;

    private String g_name;
    String g_id;
    /**
     * Admin user ids of the group; AddAdminTask grows the array and RemoveAdminTask blanks entries
     * in it, and both send it back as the "g_admins" result extra.
     */
    private String[] g_admins;

    /**
     * Replaced on each successful load and handed to the new adapter.
     */
    protected List<Common_User> users;

    private SwipeListView list;
    GroupMemberAdapter adapter;

    /**
     * True when the current account's user id is an admin of the group; passed to each adapter
     * built after a load.
     */
    boolean isAdmin=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage_user_list);
        layoutInflater = getLayoutInflater();
        group = (Group) getIntent().getSerializableExtra("group");
        g_name = group.getName();
        g_id = group.getId();
        g_admins = group.getAdmins();
        isAdmin = group.isAdmin(AccountManager.getInstance(context).getCurrentUserId());
        initView();
        setListener();

        // The first member load starts as soon as the views and listeners are set up.
        new LoadMembersTask().execute(new String[0]);
    }

    private void initView() {
        TextView titleTV = (TextView) findViewById(R.id.titleTV);
        titleTV.setText(group.getName());
        leftButton = (ImageView) findViewById(R.id.leftButtonIV);
        rightButton = (ImageView) findViewById(R.id.rightButtonIV);
        rightButton.setImageResource(R.drawable.set);
        progressBar = findViewById(R.id.home_progress);

        list = (SwipeListView) findViewById(R.id.group_member_listview);
        list.a(new MemberSwipeListener(this));

        // Long presses on list rows go to a MemberLongClickListener built with this activity.
        list.setOnItemLongClickListener(new MemberLongClickListener(this));

        setSwipeListView();
    }

    protected void initViewData() {
    }

    protected void setListener() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    // swipe settings of the member list
    private void setSwipeListView(){
        list.h(3);
        list.i(0);
        // The value passed to list.b is half the display width in integer math, so 1080 px gives
        // 540.0f and 1081 px also gives 540.0f.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        list.b((float)(width*1/2));
        list.a(0L);
        list.b(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftButtonIV:
                finish();
                break;
            case R.id.rightButtonIV:
                Intent intent = new Intent(this, GroupDetailActivity.class);
                intent.putExtra("group",group);

                startActivity(intent);
                break;
        }
    }

    /**
     * Sets the list's height to the sum of its rows' heights, getting each row from the adapter
     * and measuring it unconstrained. For example, three rows of 100 px with 2 px dividers give
     * 300 + 2*2 = 304 px. With no rows the total is minus one divider height. The list's layout
     * params must be LinearLayout.LayoutParams, or the cast throws.
     */
    public void setHeight(ListView listview) {
        ListAdapter adapter = listview.getAdapter();
        int totalHeight = 0;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(i, null, listview);

            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        totalHeight += listview.getDividerHeight() * (count - 1);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listview.getLayoutParams();
        params.height = totalHeight;

        listview.setLayoutParams(params);
    }

    /**
     * Fetches the member list for g_id, flags admins from g_admins, and builds a new adapter after
     * each successful load.
     */
    class LoadMembersTask extends BaseAsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return requestMembers((String[]) params);
        }

        protected AllResult requestMembers(String... params) {
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("setValue", g_id);
            // The group id goes in "setValue", together with a fixed "type" of "3".
            maps.put("type", "3");

            String url = ResourceUtil.buildUrl("/mdprivate/group/getDeartmentWorkSiteMembers", maps);
            // MemberListParser, built with this task, turns the reply into an AllResult whose list
            // holds the members.
            AllResult allResult = ApiRequest.requestAllResult(url, new MemberListParser(this));

            if (allResult.list != null && allResult.list.size() > 0) {
                List<Common_User> mlist = allResult.list;
                // For each admin id, the first member with a matching id is flagged. With admins
                // ["7","9"] and members 3, 7 and 9, members 7 and 9 are flagged. Blanked ids left
                // by RemoveAdminTask match no member whose id is non-empty.
                if(g_admins!=null) {
                    for (int i = 0; i < g_admins.length; i++) {
                        for (int j = 0; j < mlist.size(); j++) {
                            if (mlist.get(j).getId().equals(g_admins[i])) {
                                mlist.get(j).setAdmin(true);
                                break;
                            }
                        }
                    }
                }

            }

            return allResult;
        }

        protected void handleMembersResult(AllResult result) {
            // Runs the base post-execute handling, then stops if hasError flags the result.
            super.onPostExecute(result);
            if (hasError(context, result))
                return;
            // A null or empty list keeps the old adapter and shows a load-failure toast.
            if (result.list != null && result.list.size() > 0) {
                users = result.list;
                adapter = new GroupMemberAdapter(context, users, list,isAdmin);
                list.setAdapter(adapter);
            } else {
                DialogUtil.showToast(GroupUserListActivity.this, ResourceUtil.getString(context, R.string.jiazaiqunzuchengyuanshibai));
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isCancelled()) {
                return;
            }
            // This task shows the inline progress bar through the base class's progressView rather
            // than a dialog.
            progressView = progressBar;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleMembersResult((AllResult) result);

        }
    }

    /**
     * Starts RemoveUserTask with the group id as params[0] and the given user id as params[1];
     * addAdmin and removeAdmin pass their arguments the same way.
     */
    public void removeUser(String user_id){
        new RemoveUserTask().execute(new String[]{g_id, user_id});
    }
    class RemoveUserTask extends BaseAsyncTask {
        private String text = "";

        @Override
        protected Object doInBackground(Object[] strings) {
            return requestRemoveUser((String[]) strings);
        }

        /**
         * Sends params[0] as g_id and params[1] as u_id and returns the raw string reply.
         */
        protected String requestRemoveUser(String... params) {
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("g_id", params[0]);
            maps.put("u_id", params[1]);

            String url = ResourceUtil.buildUrl("/group/remove_user", maps);
            LogUtil.log("删除群组成员__" + url);
            return ApiRequest.requestString(url);
        }

        protected void handleRemoveUserResult(String result) {
            super.onPostExecute(result);
            if (hasError(context, result))
                return;
            // Only an exact "1" reply counts as success; the list is then reloaded from the
            // server, while g_admins stays unchanged.
            if("1".equals(result)){
                DialogUtil.showToast(GroupUserListActivity.this, ResourceUtil.getString(context, R.string.yichuchenggong));
                new LoadMembersTask().execute(new String[0]);
            }else{
                DialogUtil.showToast(GroupUserListActivity.this, ResourceUtil.getString(context, R.string.yichushibaishaohouzhongshi));
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isCancelled()) {
                return;
            }
            progressDialog = DialogUtil.createProgressDialog(GroupUserListActivity.this, ResourceUtil.getString(context, R.string.zhengzaiyichu));
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Object result) {
            handleRemoveUserResult((String) result);
        }

    }

    public void addAdmin(String user_id){
        new AddAdminTask().execute(new String[]{g_id, user_id});
    }

    class AddAdminTask extends BaseAsyncTask {
        /**
         * Set during the background request and read in the result handler; AsyncTask runs an
         * instance only once, so each task serves a single user id.
         */
        private String lastUserId = "";
        @Override
        protected Object doInBackground(Object[] strings) {
            return requestAddAdmin((String[]) strings);
        }

        protected String requestAddAdmin(String... params) {
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("g_id", params[0]);
            maps.put("u_id", params[1]);
            lastUserId = params[1];

            String url = ResourceUtil.buildUrl("/group/add_admin", maps);
            LogUtil.log("设置群组管理员__" + url);
            return ApiRequest.requestString(url);
        }

        protected void handleAddAdminResult(String result) {
            // Same order as the other tasks: base post-execute handling first, then the hasError
            // check.
            super.onPostExecute(result);
            if (hasError(context, result))
                return;
            if("1".equals(result)){
                DialogUtil.showToast(GroupUserListActivity.this, ResourceUtil.getString(context, R.string.shezhichenggong));
                // Appends the new admin by copying into an array one slot longer: ["a","b"]
                // becomes ["a","b","c"]. When g_admins is null, a one-entry array is created.
                if(g_admins!=null){
                    String[] temp = new String[g_admins.length+1];
                    for(int i=0;i<g_admins.length;i++){
                        temp[i] = g_admins[i];
                    }
                    temp[g_admins.length] = lastUserId;

                    g_admins = temp;
                }else{
                    g_admins = new String[]{lastUserId};
                }
                // The activity's own launch intent, now carrying the updated admin ids, becomes
                // its result; each later success replaces that result.
                Intent in = getIntent();
                in.putExtra("g_admins",g_admins);
                setResult(RESULT_OK,in);

                // Reloads the list so the new admin flag is shown.
                new LoadMembersTask().execute(new String[0]);
            }else{
                DialogUtil.showToast(GroupUserListActivity.this, ResourceUtil.getString(context, R.string.shezhishibaishaohouzhongshi));
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isCancelled()) {
                return;
            }
            progressDialog = DialogUtil.createProgressDialog(GroupUserListActivity.this, ResourceUtil.getString(context, R.string.zhengzaishezhiqunzuguanliyuan));
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Object result) {
            handleAddAdminResult((String) result);
        }
    }

    public void removeAdmin(String user_id){
        new RemoveAdminTask().execute(new String[]{g_id, user_id});
    }
    class RemoveAdminTask extends BaseAsyncTask {
        private String lastUserId = "";
        @Override
        protected Object doInBackground(Object[] strings) {
            return requestRemoveAdmin((String[]) strings);
        }

        protected String requestRemoveAdmin(String... params) {
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("g_id", params[0]);
            maps.put("u_id", params[1]);
            lastUserId = params[1];

            String url = ResourceUtil.buildUrl("/group/remove_admin", maps);
            LogUtil.log("删除群组管理员__" + url);
            return ApiRequest.requestString(url);
        }

        protected void handleRemoveAdminResult(String result) {
            super.onPostExecute(result);
            if (hasError(context, result))
                return;
            if("1".equals(result)){
                DialogUtil.showToast(GroupUserListActivity.this, ResourceUtil.getString(context, R.string.shanchuchenggong));
                // Matching ids are replaced by an empty string rather than removed, so the array
                // keeps its length: ["7","9"] with user 9 removed becomes ["7",""]. Every match is
                // blanked, not only the first.
                if(g_admins!=null){
                    for(int i=0;i<g_admins.length;i++){
                        if(lastUserId.equals(g_admins[i]))
                            g_admins[i]="";
                    }
                }
                // As in AddAdminTask, the launch intent with the changed ids is set as the result
                // with RESULT_OK.
                Intent in = getIntent();
                in.putExtra("g_admins",g_admins);
                setResult(RESULT_OK,in);

                new LoadMembersTask().execute(new String[0]);
            }else{
                DialogUtil.showToast(GroupUserListActivity.this, ResourceUtil.getString(context, R.string.shanchushibaishaohouzhongshi));
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isCancelled()) {
                return;
            }
            // A task cancelled before it starts shows no progress dialog.
            progressDialog = DialogUtil.createProgressDialog(GroupUserListActivity.this, ResourceUtil.getString(context, R.string.zhengzaishanchu));
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Object result) {
            handleRemoveAdminResult((String) result);
        }
    }
}
