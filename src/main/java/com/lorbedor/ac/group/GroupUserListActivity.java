/*
 * Shows a group's member list and, for group admins, a second list of pending join requests. It
 * also runs each member-management action as a background network task. onCreate reads the group
 * id, name and admin ids from the launching intent, settles admin status, builds both swipe lists
 * and then starts the loads. The adapters and listeners call back into removeUser, addAdmin,
 * removeAdmin, passUser and refuseUser, and each of these starts its own task with the group id as
 * the first argument. Every task sends its request on the worker thread and updates the screen
 * only after hasError passes. Admin changes rewrite the shared g_admins array, hand it back
 * through the activity result and reload the member list so admin flags are recomputed.
 */
package com.lorbedor.ac.group;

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
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Common_User;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupUserListActivity extends BaseActivity {

	private SwipeListView list;
	GroupUserAdapter adapter;

	/**
	 * Starts false and becomes true from the "isAdmin" extra or when the current user id appears
	 * in g_admins. It decides whether pending requests are loaded and is passed to every member
	 * adapter.
	 */
	boolean isAdmin = false;

	
	private String g_name;
	String g_id ;
	/**
	 * Admin ids for the group, or null when the intent carries none. AddAdminTask replaces this
	 * array and RemoveAdminTask blanks entries in it. LoadUsersTask reads it to flag members, and
	 * the caller gets it back in the result intent.
	 */
	private String [] g_admins;
	private View progressBar ;
	//未通过审核的用户界面
	 private SwipeListView listViewUnaudited;
	protected UnauditedUserAdapter adapterUnaudited;
	protected View UnauditedView;

	protected LayoutInflater layoutInflater;

	/**
	 * Container of the pending list. It stays hidden unless the pending load returns at least one
	 * user, and it is hidden again once the last pending user is handled.
	 */
	protected View UnauditedHideView;

	/**
	 * Holds the last non-empty member list. An empty or failed load leaves the previous list and
	 * adapter in place.
	 */
	protected List<Common_User> users;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_member);
		layoutInflater=getLayoutInflater();
		Intent i = getIntent();
		g_name  = i.getStringExtra("g_name");
		g_id = i.getStringExtra("g_id");
		g_admins = i.getStringArrayExtra("g_admins");

		isAdmin=i.getBooleanExtra("isAdmin", false);
		// The loop does not stop at the first match, and it can only turn isAdmin on. For example,
		// admins {"7","12"} with current user "12" gives true even when the extra was false.
		if (g_admins!=null)
		{
			for(int a=0;a<g_admins.length;a++){
				if (appli.getCurrentUserId().equals(g_admins[a])){
					isAdmin=true;
				}
			}
		}
		// Views must be bound before any task starts, because task callbacks use list,
		// listViewUnaudited, progressBar and UnauditedHideView.
		initView();
		if(isAdmin){
			// Only admins fetch pending requests. For everyone else adapterUnaudited stays null
			// and the pending container stays hidden.
			new LoadUnauditedTask().execute(new String[0]);
		}
		new LoadUsersTask().execute(new String[0]);

	}
	private void initView() {
		((TextView)findViewById(R.id.titleTV)).setText(R.string.qunzuchengyuanliebiao);
		((ImageView)findViewById(R.id.leftButtonIV)).setOnClickListener(this);
		findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
		TextView rightButton=(TextView)findViewById(R.id.rightButtonTV);
		rightButton.setText(R.string.yaoqing);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);

		
		progressBar = findViewById(R.id.home_progress);

		list = (SwipeListView) findViewById(R.id.group_member_listview);
		list.a(new MemberSwipeListener(this));
		
		list.setOnItemLongClickListener(new MemberLongClickListener2(this));//设置长按事件
		setSwipeListView();
		listViewUnaudited = (SwipeListView) findViewById(R.id.group_member0unaudited_listview);
		listViewUnaudited.setOnItemClickListener(new UnauditedItemClickListener(this));
		// 设置滑动层
		setSwipeListViewUnaudited();
		// Kept hidden until LoadUnauditedTask finds at least one pending user.
		UnauditedHideView=findViewById(R.id.group_unaudited0list_layout);
		UnauditedHideView.setVisibility(View.GONE);
	
	}

	/**
	 * Applies the same settings to the member list as setSwipeListViewUnaudited applies to the
	 * pending list. The offset is half the screen width with integer division, so a 1081 px screen
	 * gives 540.
	 */
	private void setSwipeListView() {
		// 设置滑动模式
		list.h(3);
		list.i(0);
		// 获取屏幕宽度
		int windowwidth = getWindowManager().getDefaultDisplay().getWidth();
		// 设置滑动打开后，留白的距离
		list.b((float) (windowwidth * 1 / 2));
		// 设置打开动画时间
		list.a(0L);
		list.b(false);
	}
	private void setSwipeListViewUnaudited() {
		// 设置滑动模式
		listViewUnaudited.h(3);
		listViewUnaudited.i(0);
		// 获取屏幕宽度
		int windowwidth = getWindowManager().getDefaultDisplay().getWidth();
		// 设置滑动打开后，留白的距离
		listViewUnaudited.b((float) (windowwidth * 1 / 2));
		// 设置打开动画时间
		listViewUnaudited.a(0L);
		listViewUnaudited.b(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButtonIV:
			finish();
			break;
		// The invite screen receives the same group id, name and current admin array, so admin
		// changes made here carry over.
		case R.id.rightButtonTV:
			Intent i = new Intent(this,GroupInviteActivity.class);
			i.putExtra("g_id", g_id);
			i.putExtra("g_name", g_name);
			i.putExtra("g_admins", g_admins);
			startActivity(i);
			break;

		default:
			break;
		}
	}

	/**
	 * Sums the height of every row the adapter builds, measured with an unspecified spec, then
	 * adds one divider between each pair of rows. For example, 3 rows of 60 px with a 2 px divider
	 * give 180 + 4 = 184. The list needs an adapter and LinearLayout layout params before this is
	 * called.
	 */
	public	void setHeight(ListView list) {
		ListAdapter la = list.getAdapter();
		int count = la.getCount();
		int height = 0;
		for (int i = 0; i < count; i++) {
			View view = la.getView(i, null, list);
			view.measure(0,0);
			height += view.getMeasuredHeight();
		}
		height += list.getDividerHeight() * (count - 1);
		LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) list
				.getLayoutParams();
		layout.height = height;
		list.setLayoutParams(layout);
	}
	public void removeUser(String u_id){
		new RemoveUserTask().execute(new String[]{g_id,u_id});
	}

	public void addAdmin(String u_id){
		new AddAdminTask().execute(new String[]{g_id,u_id});
	}
	public void removeAdmin(String u_id){
		new RemoveAdminTask().execute(new String[]{g_id,u_id});
	}
	public void passUser(String u_id,int position){
		// The position travels as a string because execute takes a String array, and request
		// parses it back.
		new PassUserTask().execute(new String[]{g_id,u_id,""+position});
	}
	public void refuseUser(String u_id,int position){
		new RefuseUserTask().execute(new String[]{g_id,u_id,""+position});
	}



	/**
	 * Rejects a pending request. On status "1" it drops the row at the recorded position from the
	 * pending adapter.
	 */
	class RefuseUserTask extends BaseAsyncTask {
		private String userId = "";
		private int position;

		@Override
		protected Object doInBackground(Object[] params) {
			// The cast holds because every caller passes a String array.
			return request((String [])params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((String)result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// If the task was cancelled before it started, no progress dialog is created.
			if (isCancelled())
				return;
			progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaifasongqingshaohou));
			progressDialog.show();
		}

		protected String request(String... args) {
			// Parsed on the worker thread and read later by handleResult on the UI thread.
			position=Integer.parseInt(args[2]);
			Map<String, String> params = new HashMap<String, String>();
			params.put("g_id", args[0]);
			params.put("u_id", args[1]);

			String url = ResourceUtil.request("/group/refuse_unauditedUser", params);
			LogUtil.log("拒绝成员__" + url);
			return ApiRequest.parseStatus(url);
		}

		protected void handleResult(String result) {
			super.onPostExecute(result);
			if (hasError(context,result))
				return;
			// Only the exact status "1" counts as success, and any other status shows the failure
			// message.
			if("1".equals(result)){
				DialogUtil.showMessage(GroupUserListActivity.this,
						ResourceUtil.getString(context, R.string.chenggong));
				listViewUnaudited.m();
				// Removal is by index, so the position must still match the adapter's order. For
				// example, refusing B at index 1 in [A,B,C] leaves [A,C].
				adapterUnaudited.users.remove(position);
				adapterUnaudited.notifyDataSetChanged();
				// Once the last pending row is gone, the whole container is hidden instead of
				// showing an empty list.
				if (adapterUnaudited.users.size()==0){
					UnauditedHideView.setVisibility(View.GONE);
				}
			}else{
				DialogUtil.showMessage(GroupUserListActivity.this,
						ResourceUtil.getString(context, R.string.shibai));
			}

		}
	}
	/**
	 * Accepts a pending request. It follows the same steps as RefuseUserTask but uses a different
	 * endpoint and parameter key.
	 */
	class PassUserTask extends BaseAsyncTask {
		private String userId = "";
		private int position;

		@Override
		protected Object doInBackground(Object[] params) {
			return request((String [])params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((String)result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isCancelled())
				return;
			progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context, R.string.zhengzaifasongqingshaohou));
			progressDialog.show();
		}

		protected String request(String... args) {
			position=Integer.parseInt(args[2]);
			Map<String, String> params = new HashMap<String, String>();
			params.put("g_id", args[0]);
			// The key here is u_ids, unlike u_id in the other tasks, though a single id is sent.
			params.put("u_ids", args[1]);

			String url = ResourceUtil.request("/group/pass_unauditedUser", params);
			LogUtil.log("同意群组成员__" + url);
			return ApiRequest.parseStatus(url);
		}

		protected void handleResult(String result) {
			super.onPostExecute(result);
			if (hasError(context,result))
				return;
			if("1".equals(result)){
				DialogUtil.showMessage(GroupUserListActivity.this,
						ResourceUtil.getString(context, R.string.chenggong));
				listViewUnaudited.m();
				adapterUnaudited.users.remove(position);
				adapterUnaudited.notifyDataSetChanged();
				if (adapterUnaudited.users.size()==0){
					UnauditedHideView.setVisibility(View.GONE);
				}
			}else{
				DialogUtil.showMessage(GroupUserListActivity.this,
						ResourceUtil.getString(context, R.string.shibai));
			}

		}
	}

	/**
	 * On success it blanks matching admin entries instead of shrinking the array. For example,
	 * {"7","12"} with "12" removed becomes {"7",""}.
	 */
	class RemoveAdminTask extends BaseAsyncTask {
		private String userId = "";

		@Override
		protected Object doInBackground(Object[] params) {
			return request((String [])params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((String)result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isCancelled())
				return;
			progressDialog = DialogUtil.createProgressDialog(GroupUserListActivity.this, ResourceUtil.getString(context, R.string.zhengzaishanchu));
			progressDialog.show();
		}

		protected String request(String... args) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("g_id", args[0]);
			params.put("u_id", args[1]);
			// Stored during request so handleResult knows which id to blank.
			userId=args[1];
			String url = ResourceUtil.request("/group/remove_admin", params);
			LogUtil.log("删除群组管理员__" + url);
			return ApiRequest.parseStatus(url);
		}

		protected void handleResult(String result) {
			super.onPostExecute(result);
			if (hasError(context,result))
				return;
			if("1".equals(result)){
				DialogUtil.showMessage(GroupUserListActivity.this,
						ResourceUtil.getString(context, R.string.shanchuchenggong));
				if(g_admins!=null){
					for(int i=0; i < g_admins.length ; i++){
						if(userId.equals(g_admins[i])){
							g_admins[i]="";
						}
					}

				}
				// The launching intent is reused as the result, so the caller receives the updated
				// admin array with RESULT_OK.
				final Intent intent1 = getIntent();
				intent1.putExtra("g_admins", g_admins);
				setResult(RESULT_OK, intent1);
				// The member list is reloaded so each member's admin flag is recomputed from the
				// updated g_admins.
				new LoadUsersTask().execute(new String[0]);
			}else{
				DialogUtil.showMessage(GroupUserListActivity.this,
						ResourceUtil.getString(context, R.string.shanchushibaishaohouzhongshi));
			}

		}
	}
	class AddAdminTask extends BaseAsyncTask {
		private String userId = "";

		@Override
		protected Object doInBackground(Object[] params) {
			return request((String [])params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((String)result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isCancelled())
				return;
			progressDialog = DialogUtil.createProgressDialog(GroupUserListActivity.this, ResourceUtil.getString(context, R.string.zhengzaishezhiqunzuguanliyuan));
			progressDialog.show();
		}

		protected String request(String... args) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("g_id", args[0]);
			params.put("u_id", args[1]);
			userId=args[1];
			String url = ResourceUtil.request("/group/add_admin", params);
			LogUtil.log("设置群组管理员__" + url);
			return ApiRequest.parseStatus(url);
		}

		protected void handleResult(String result) {
			super.onPostExecute(result);
			if (hasError(context,result))
				return;
			if("1".equals(result)){
				DialogUtil.showMessage(GroupUserListActivity.this,
						ResourceUtil.getString(context, R.string.shezhichenggong));
				if(g_admins!=null){
					// Grows the array by one and appends the new id, so {"7"} becomes {"7","12"}.
					// When g_admins is null nothing is stored and the result carries null.
					String[] stringtemp = new String [g_admins.length+1];
					for(int i=0 ; i < g_admins.length;i++){
						stringtemp[i] = g_admins[i];
					}
					stringtemp[g_admins.length]=userId;
					g_admins=stringtemp;
				}
				final Intent intent1 = getIntent();
				intent1.putExtra("g_admins", g_admins);
				setResult(RESULT_OK, intent1);
				new LoadUsersTask().execute(new String[0]);
			}else{
				DialogUtil.showMessage(GroupUserListActivity.this,
						ResourceUtil.getString(context, R.string.shezhishibaishaohouzhongshi));
			}

		}
	}
	
	/**
	 * Removes a member. On success it reloads the whole list instead of deleting the row locally.
	 */
	class RemoveUserTask extends BaseAsyncTask {
		private String userId = "";

		@Override
		protected Object doInBackground(Object[] params) {
			return request((String [])params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((String)result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isCancelled())
				return;
			progressDialog = DialogUtil.createProgressDialog(GroupUserListActivity.this, ResourceUtil.getString(context, R.string.zhengzaiyichu));
			progressDialog.show();
		}

		protected String request(String... args) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("g_id", args[0]);
			params.put("u_id", args[1]);
			String url = ResourceUtil.request("/group/remove_user", params);
			LogUtil.log("删除群组成员__" + url);
			return ApiRequest.parseStatus(url);
		}

		protected void handleResult(String result) {
			super.onPostExecute(result);
			if (hasError(context,result))
				return;
			if("1".equals(result)){
				DialogUtil.showMessage(GroupUserListActivity.this,
						ResourceUtil.getString(context, R.string.yichuchenggong));
				new LoadUsersTask().execute(new String[0]);
			}else{
				DialogUtil.showMessage(GroupUserListActivity.this,
						ResourceUtil.getString(context, R.string.yichushibaishaohouzhongshi));
			}

		}
	}

	/**
	 * Fetches the group members and marks admins on the worker thread, so rows can show admin
	 * state as soon as the adapter is built.
	 */
	class LoadUsersTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			return fetchUsers((String[])params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showUsers((AllResult)result);
		}

		protected AllResult fetchUsers(String... args) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("g_id", g_id);
			AllResult r = ApiRequest.parseList(ResourceUtil.request("/group/user", params), new UsersParser(this));
			if (r.list != null && r.list.size() > 0)
			{
				List<Common_User> users =r.list;
				if(g_admins!=null){
					// For each admin id, the first member with an equal id is flagged and the
					// inner scan stops. Flags are only ever set here, and each load parses fresh
					// user objects, so removed admins lose their flag on reload.
					for(int j=0 ; j<g_admins.length;j++)
					{
						for (int i = 0; i < users.size(); i++) {
							Common_User user = users.get(i);
							if (user.getId().equals(g_admins[j])) {
								user.setAdmin(true);
								break;
							}
						}
					}
				}
			}
			
			return r;
		
		}

		protected void showUsers(AllResult result) {
			super.onPostExecute(result);
			if (hasError(context,result))
				return;
			if (result.list != null && result.list.size() > 0)
			{
				GroupUserListActivity.this.users=result.list;
				// A new adapter is built on every load instead of refreshing the old one, and it
				// picks up the current isAdmin value.
				adapter = new GroupUserAdapter(GroupUserListActivity.this,users,list,isAdmin);
				list.setAdapter(adapter);
			}
			else
			{
				// A null or empty list is reported as a load failure, and the previous adapter
				// remains shown.
				DialogUtil.showMessage(GroupUserListActivity.this,
						ResourceUtil.getString(context, R.string.jiazaiqunzuchengyuanshibai));
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isCancelled())
				return;
			// The progress bar is handed to the base class field before it is made visible.
			progressView = progressBar;
			progressBar.setVisibility(View.VISIBLE);
		}
	}
	
		
	class LoadUnauditedTask extends BaseAsyncTask {

			@Override
			protected Object doInBackground(Object[] params) {
				return fetchUnauditedUsers((String[])params);
			}

			@Override
			protected void onPostExecute(Object result) {
				showUnauditedUsers((AllResult)result);
			}

			protected AllResult fetchUnauditedUsers(String... args) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("g_id", g_id);
				// Unlike the member load, no admin flags are applied to pending users.
				return ApiRequest.parseList(ResourceUtil.request("/group/get_unauditedUsers", params), new UnauditedUsersParser(this));

			}

			protected void showUnauditedUsers(AllResult result) {
				super.onPostExecute(result);
				if (hasError(context,result))
				return;
				// An empty result leaves the container hidden and shows no message, unlike the
				// member load.
				if (result.list != null && result.list.size() > 0)
				{
					UnauditedHideView.setVisibility(View.VISIBLE);
					 // The pass and refuse tasks later remove entries from this adapter's users
					 // list by position.
					 adapterUnaudited = new UnauditedUserAdapter(GroupUserListActivity.this,result.list,listViewUnaudited);
					listViewUnaudited.setAdapter(adapterUnaudited);
				}
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (isCancelled())
				return;
			}
	}
}
