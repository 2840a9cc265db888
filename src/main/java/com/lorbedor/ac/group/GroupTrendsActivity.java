/*
 * Shows one group's feed in a fragment and adds two rows, one for group settings and one for the
 * member list. The group id, name, admin ids and full Group come from the launching intent and are
 * kept in fields for later launches. Results from the settings and member screens come back
 * through onActivityResult, which updates the cached group or admin list and passes a result up to
 * this screen's caller. LoadUnauditedUsersTask fetches the group's pending users in the background
 * and opens the review list only when there are any.
 */
package com.lorbedor.ac.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Group;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GroupTrendsActivity extends BaseActivity {
	
	GroupTrendsFragment groupTrendsFragment;
	private String g_id, g_name;
	private String[] g_admins;
	private Group group;
	
	protected RelativeLayout group_post0member_rl;
	
	protected RelativeLayout group_post0set_rl;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_trend);
		findViews();
			
		// These extra keys must match the ones the launching screen used; a missing key leaves the
		// field null.
		g_id = getIntent().getStringExtra("g_id");
		g_name = getIntent().getStringExtra("g_name");
		g_admins = getIntent().getStringArrayExtra("g_admins");
		group = (Group) getIntent().getSerializableExtra("g_all");
		
		// replace puts the feed fragment into the container, removing any fragment already there.
		groupTrendsFragment = GroupTrendsFragment.newInstance(g_name, g_id);
		getSupportFragmentManager().beginTransaction().replace(R.id.group_post0post_fl, groupTrendsFragment).commit();
		
	}
	
	/**
	 * Must run after setContentView, because findViewById needs the inflated layout; both rows
	 * send their clicks to this activity's onClick.
	 */
	private void findViews(){
		group_post0member_rl = (RelativeLayout)findViewById(R.id.group_post0member_rl);
		group_post0member_rl.setOnClickListener(this);
		
		group_post0set_rl = (RelativeLayout)findViewById(R.id.group_post0set_rl);
		group_post0set_rl.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.group_post0set_rl:
				// If no admin list was passed, a tap does nothing; otherwise the Group decides
				// whether the current user is an admin.
				if(g_admins != null){
					if(group.isAdmin(appli.getCurrentUserId()))
					{
						Intent it = new Intent(context, GroupNewActivity.class);
						it.putExtra("g_all", group);
						startActivityForResult(it, 101);
					}else{
						DialogUtil.showMessage(context, ResourceUtil.getString(context, R.string.meiyouquanxian));
					}
				}
				break;
			case R.id.group_post0member_rl:
				Intent it = new Intent(context, GroupUserListActivity.class);
				it.putExtra("g_id", g_id);
				it.putExtra("g_name", g_name);
				it.putExtra("g_admins", g_admins);
				startActivityForResult(it, 102);
				break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
		// Code 101 is the settings screen. A "delete" flag of true passes the same data up and
		// closes this screen, since the group no longer exists.
		if (requestCode == 101) {// 群组设置
			if (RESULT_OK == resultCode) {
				if(data.getBooleanExtra("delete", false)){//删掉
					setResult(RESULT_OK, data);
					context.finish();
				}else{
					// Keeping the edited group means the next settings launch starts from the
					// saved values. The fragment receives the same code and data.
					group = (Group) data.getSerializableExtra("group");
					setResult(RESULT_OK, data);
					if (groupTrendsFragment != null){
						groupTrendsFragment.onActivityResult(requestCode, resultCode, data);
						setResult(RESULT_OK, data);
					}
				}
			}
		}else if (requestCode == 102) {//群组成员
			if (RESULT_OK == resultCode) {
				// Code 102 is the member screen. The new admin array goes into both the field and
				// the group, so later permission checks use it.
				g_admins = data.getStringArrayExtra("g_admins");
				group.setAdmins(g_admins);
				// The launching intent carries the result, and the group goes in under "group"
				// rather than "g_all".
				Intent it = getIntent();
				it.putExtra("group", group);
				setResult(RESULT_OK, it);
			}
		}
	}
	
	class LoadUnauditedUsersTask extends BaseAsyncTask{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isCancelled()) {
				return;
			}
		}

		@Override
		protected Object doInBackground(Object... obj) {
			// The URL is built from the activity's g_id, not from the task's parameters.
			return loadUnauditedUsers((String[]) obj);
		}

		@Override
		protected void onPostExecute(Object obj) {
			showUnauditedUsers((AllResult)obj);
		}
		
		protected AllResult loadUnauditedUsers(String... params){
			Map<String, String> kvs = new HashMap<String, String>();
			kvs.put("g_id", g_id);
			String api_url = ResourceUtil.buildUrl("/group/get_unauditedUsers", kvs);
			return ApiRequest.requestAllResult(api_url, new UnauditedUsersParser(this));
		}
		protected void showUnauditedUsers(AllResult result){
			super.onPostExecute(result);
			if (handleError(context, result)) return;
			// The review screen opens only for a non-empty list. The cast lets the list travel as
			// a serializable extra.
			if(result.list != null && result.list.size() > 0){
				Intent it = new Intent(context, GroupUnauditedUserListActivity.class);
				it.putExtra("unaudited", (ArrayList)result.list);
				it.putExtra("g_id", g_id);
				startActivity(it);
			}
		}
	}
}
