/*
 * Lists a group's pending members in a swipe list and lets the user approve or refuse each one.
 * The list and group id come from the launching intent under "unaudited" and "g_id". passUser and
 * refuseUser each start a background task that shows a loading dialog, calls the server with the
 * group and user ids, and then shows a success or failure message. Only the exact response "1"
 * counts as success. The tasks report the outcome only; they do not change members or the adapter.
 */
package com.lorbedor.ac.group;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.json.Common_User;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GroupUnauditedUserListActivity extends BaseActivity{
	
	private ArrayList<Common_User> members;
	
	private View progressBar;
	private SwipeListView list;
	UnauditedUserAdapter adapter;
	
	private String g_id;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_member);
		
		// This is an unchecked cast, so the extra must hold an ArrayList of Common_User;
		// GroupTrendsActivity puts it there under this key.
		members = (ArrayList<Common_User>) getIntent().getSerializableExtra("unaudited");
		g_id = getIntent().getStringExtra("g_id");
		initView();
	}
	private void initView() {
		((ImageView)findViewById(R.id.leftButton)).setOnClickListener(this);
		((TextView)findViewById(R.id.rightButton)).setVisibility(View.GONE);
		((TextView)findViewById(R.id.middleTitle)).setText(ResourceUtil.getString(appli, R.string.qunzuchengyuanshenhe));
		
		progressBar = findViewById(R.id.home_progress);
		
		list = (SwipeListView)findViewById(R.id.group_member_listview);
		list.setOnItemClickListener(new UnauditedUserItemClickListener(this));
		// The adapter gets the list view as well as the data.
		adapter = new UnauditedUserAdapter(this, members, list);
		setSwipeListView();
		
	}
	
	private void setSwipeListView(){
		list.h(3);
		list.i(0);
		// The width is read in pixels from the default display.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		// Integer arithmetic runs before the float cast: a width of 1081 gives 1081 * 1 = 1081,
		// then 1081 / 2 = 540.
		list.b((float) (width * 1/2));
		list.a(0L);
		list.b(false);
		// The adapter is attached only after the list is configured.
		list.setAdapter(adapter);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			finish();
			break;
		}
	}
	
	public void passUser(String uid){
		// The order matters: the request reads params[0] as the group id and params[1] as the user
		// id.
		new GroupUnauditedUserListActivity.PassUserTask().execute(new String[]{g_id, uid});
	}
	
	public void refuseUser(String uid){
		new GroupUnauditedUserListActivity.RefuseUserTask().execute(new String[]{g_id, uid});
	}
	
	class PassUserTask extends BaseAsyncTask{
		private String groupId = "";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isCancelled()) {
				return;
			}
			// The dialog goes into the inherited progressDialog field.
			progressDialog = DialogUtil.createLoadingDialog(context, ResourceUtil.getString(context, R.string.zhengzaifasongqingshaohou));
			progressDialog.show();
		}
		

		@Override
		protected Object doInBackground(Object... obj) {
			// The cast works because passUser passes a String[] to execute.
			return requestPass((String[])obj);
		}

		@Override
		protected void onPostExecute(Object obj) {
			showPassResult((String)obj);
		}
		
		protected String requestPass(String... params) {
			Map<String, String> kvs = new HashMap<String, String>();
			kvs.put("g_id", params[0]);
			// Approve sends the user under "u_ids", while refuse sends it under "u_id"; each key
			// must match what its endpoint reads.
			kvs.put("u_ids", params[1]);
			String url = ResourceUtil.buildUrl("/group/pass_unauditedUser", kvs);
			LogUtil.log("同意群组成员__" + url);
			return ApiRequest.request(url);
		}
		
		protected void showPassResult(String result) {
			super.onPostExecute(result);
			// When handleError returns true, the response has already been handled, so no success
			// or failure message follows.
			if (handleError(context, result)) return;

			// A null response or any other text shows the failure message.
			if("1".equals(result)){
				DialogUtil.showMessage(GroupUnauditedUserListActivity.this, ResourceUtil.getString(context, R.string.chenggong));
			}else{
				DialogUtil.showMessage(GroupUnauditedUserListActivity.this, ResourceUtil.getString(context, R.string.shibai));
			}
		}
	}
	
	class RefuseUserTask extends BaseAsyncTask{
		private String groupId = "";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isCancelled()) {
				return;
			}
			progressDialog = DialogUtil.createLoadingDialog(context, ResourceUtil.getString(context, R.string.zhengzaifasongqingshaohou));
			progressDialog.show();
		}
		

		@Override
		protected Object doInBackground(Object... obj) {
			// The cast works because refuseUser passes a String[] {g_id, uid}.
			return requestRefuse((String[])obj);
		}

		@Override
		protected void onPostExecute(Object obj) {
			showRefuseResult((String)obj);
		}
		
		protected String requestRefuse(String... params) {
			Map<String, String> kvs = new HashMap<String, String>();
			kvs.put("g_id", params[0]);
			kvs.put("u_id", params[1]);
			String url = ResourceUtil.buildUrl("/group/refuse_unauditedUser", kvs);
			LogUtil.log("拒绝成员__" + url);
			return ApiRequest.request(url);
		}
		
		protected void showRefuseResult(String result) {
			super.onPostExecute(result);
			if (handleError(context, result)) return;

			// As with approval, only the exact string "1" shows success.
			if("1".equals(result)){
				DialogUtil.showMessage(GroupUnauditedUserListActivity.this, ResourceUtil.getString(context, R.string.chenggong));
			}else{
				DialogUtil.showMessage(GroupUnauditedUserListActivity.this, ResourceUtil.getString(context, R.string.shibai));
			}
		}
	}
}
