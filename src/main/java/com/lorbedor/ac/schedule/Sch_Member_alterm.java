/*
 * Edits the member list of a task or a schedule. On entry the owner is taken out of the incoming
 * list, so only the other members can be added or removed. The right button opens the address book
 * with request code 0. A picked person is added through AddMemberTask when a t_id or c_id is set,
 * and only locally when neither is set. Removal goes through DeleteMemberTask. On leaving,
 * finishWithResult puts the owner back and returns the whole list with RESULT_OK.
 */
package com.lorbedor.ac.schedule;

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
import com.lorbedor.model.json.CalendarDetailUser;
import com.lorbedor.model.json.Common_User;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.HttpUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Edits the member list of a task (t_id) or a schedule (c_id). The owner `user` is held apart from
 * joinedUser while editing and appended back in finishWithResult.
 */
public class Sch_Member_alterm extends BaseActivity implements View.OnClickListener {
	/** 任务中心的动作 */
	public static final int TASK_CENTER_NEW = 0;
	public static final int TASK_CENTER_DETAIL = 1;
	/** 任务中心的动作 */
	public static int type = TASK_CENTER_NEW;
	/**
	 * These static fields are shared by every instance of the screen and by the nested tasks. Each
	 * onCreate overwrites them from the intent extras.
	 */
	public static CalendarDetailUser user;
	public static ArrayList<CalendarDetailUser> joinedUser = new ArrayList<CalendarDetailUser>();
	private ListView list;
	public static String t_id;
	public static String c_id;
	MemberAdapter memberAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_layout_task_member_alter);
		t_id = ((String) getIntent().getSerializableExtra("t_id"));
		c_id = ((String) getIntent().getSerializableExtra("c_id"));
		user = (CalendarDetailUser) getIntent().getSerializableExtra("user");
		joinedUser = (ArrayList<CalendarDetailUser>) getIntent()
				.getSerializableExtra("joinedUsers");
		// Only the first entry whose id matches the owner is removed. This keeps the owner out of
		// the editable list, and the adapter receives it separately as `user`.
		for (int i = 0; i < joinedUser.size(); i++)
			if (user.id.equals(joinedUser.get(i).id)) {
				joinedUser.remove(i);
				break;
			}
		initView();
	}

	private void initView() {
		((ImageView) findViewById(R.id.leftButton)).setOnClickListener(this);
		((TextView) findViewById(R.id.rightButton)).setOnClickListener(this);
		list = (ListView) findViewById(R.id.task_member_listview);
		list.setOnItemLongClickListener(new MemberLongClickListener(this));
		memberAdapter = new MemberAdapter(this, user, joinedUser, list);
		list.setAdapter(memberAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				Common_User cUser = (Common_User) data.getSerializableExtra("user");
				// This local `user` shadows the static owner field, so the owner is reached
				// through Sch_Member_alterm.user below. A new entry gets status "0".
				CalendarDetailUser user = new CalendarDetailUser();
				user.id = cUser.getId();
				user.name = cUser.getName();
				user.avstar = cUser.getAvstar();
				user.status = "0";
				boolean isJoined = false;
				// The person counts as already joined if they are the owner or any listed member.
				// In that case nothing is sent and the list stays unchanged, so duplicates are
				// never added.
				if (user.id.equals(Sch_Member_alterm.user.id)) {
					isJoined = true;
				} else {

					for (int i = 0; i < joinedUser.size(); i++)
						if (user.id.equals(joinedUser.get(i).id)) {
							isJoined = true;
						}
				}

				if (!isJoined) {
					if (!TextUtils.isEmpty(t_id)) {
						// The parameter layout is {id, member id, name, kind, avatar}, where kind
						// is "1" for a task and "2" for a schedule. A task id takes priority when
						// both ids are set.
						new AddMemberTask().execute(new String[] { t_id, user.id, user.name, "1", user.avstar });
					} else if (!TextUtils.isEmpty(c_id)) {
						new AddMemberTask().execute(new String[] { c_id, user.id, user.name, "2", user.avstar });
					} else {
						// With no task or schedule id, the entity does not exist on the server
						// yet. The member is only kept in the list returned to the caller.
						joinedUser.add(user);
						memberAdapter.notifyDataSetChanged();
					}
				}

			}
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes through finishWithResult, so the owner is re-added and the list is returned as
			// RESULT_OK rather than cancelled.
			finishWithResult();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			finishWithResult();
			break;
		case R.id.rightButton:
			Intent intent = new Intent(this, AddressBookActivity.class);
			intent.putExtra("type", 0);
			startActivityForResult(intent, 0);
			break;
		}
	}

	private void finishWithResult() {
		Intent intent = new Intent();
		// The owner is appended at the end of the list on every exit path. The caller therefore
		// always gets the full membership, owner last.
		Sch_Member_alterm.this.joinedUser.add(Sch_Member_alterm.user);
		intent.putExtra("joinedUsers", joinedUser);
		setResult(RESULT_OK, intent);
		finish();
	}

	class AddMemberTask extends BaseAsyncTask {
		private String memberId;
		private String memberName;
		private String memberAvatar;

		@Override
		protected Object doInBackground(Object... arg0) {
			return submitAddMember((String[]) arg0);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleAddResult((String) result);
		}

		protected void onPreExecute() {
			super.onPreExecute();
			if (!this.isCancelled()) {
				progressDialog = DialogUtil.createLoadingDialog(Sch_Member_alterm.this, ResourceUtil.getString(Sch_Member_alterm.this.context, R.string.zhengzaibaocunqingshaohou));
				progressDialog.show();
			}
		}

		/**
		 * The member's id, name and avatar are stored on the task instance. handleAddResult can
		 * then build the list entry after the request returns. Tasks send the id as u_id, while
		 * schedules send it as c_mids.
		 */
		protected String submitAddMember(String... params) {
			// record the user info
			memberId = params[1];
			memberName = params[2];
			memberAvatar = params[4];
			if ("1".equals(params[3])) { // add task member
				Map<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("t_id", params[0]);
				paramMap.put("u_id", params[1]);
				String url = ResourceUtil.buildUrl("/task/add_member", paramMap);
				String content = (HttpUtil.request(url, (String) null, (String) null));
				LogUtil.log("新增任务成员————" + content);
				return content;
			} else { // add schedule member
				Map<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("c_id", params[0]);
				paramMap.put("c_mids", params[1]);
				String url = ResourceUtil.buildUrl("/calendar/add_member",
						paramMap);
				String content = (HttpUtil.request(url, (String) null, (String) null));
				LogUtil.log("新增日程成员url————" + url);
				LogUtil.log("新增日程成员————" + content);
				return content;
			}
		}

		protected void handleAddResult(String result) {
			super.onPostExecute(result);
			// When hasError reports nothing, a null or empty body still counts as failure. So does
			// any body containing "error". Only on success is the member added and the adapter
			// refreshed.
			if (!hasError(Sch_Member_alterm.this.context, result)) {
				if (TextUtils.isEmpty(result) || result.contains("error")) { // 请求失败

					DialogUtil.showMessageText(Sch_Member_alterm.this, ResourceUtil.getString(Sch_Member_alterm.this.context, R.string.xinzengshibaishaohouzhongshi));
				} else {
					CalendarDetailUser cUser = new CalendarDetailUser();
					cUser.id = memberId;
					cUser.name = memberName;
					cUser.avstar = memberAvatar;
					// The entry is built from the fields saved in submitAddMember rather than from
					// the response body. Its status is left unset.
					Sch_Member_alterm.this.joinedUser.add(cUser);
					memberAdapter.notifyDataSetChanged();

					DialogUtil.showMessageText(Sch_Member_alterm.this, ResourceUtil.getString(Sch_Member_alterm.this.context, R.string.xinzengchenggong));
				}
			}
		}
	}

	class DeleteMemberTask extends BaseAsyncTask {
		private String memberId;

		@Override
		protected Object doInBackground(Object... arg0) {
			return submitRemoveMember((String[]) arg0);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleRemoveResult((String) result);
		}

		protected void onPreExecute() {
			super.onPreExecute();
			if (!this.isCancelled()) {
				progressDialog = DialogUtil.createLoadingDialog(Sch_Member_alterm.this, ResourceUtil.getString(Sch_Member_alterm.this.context, R.string.zhengzaiyichu));
				progressDialog.show();
			}
		}

		/**
		 * The parameter layout is {id, member id, kind}. Kind "1" deletes a task member, and any
		 * other value deletes a schedule member.
		 */
		protected String submitRemoveMember(String... params) {
			memberId = params[1];
			if ("1".equals(params[2])) { // remove task member
				Map<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("t_id", params[0]);
				paramMap.put("u_id", params[1]);
				String url = ResourceUtil.buildUrl("/task/delete_member", paramMap);
				String content = (HttpUtil.request(url, (String) null, (String) null));
				LogUtil.log("移除任务成员————" + content);
				return content;
			} else { // remove schedule member
				Map<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("c_id", params[0]);
				paramMap.put("c_mids", params[1]);
				String url = ResourceUtil.buildUrl("/calendar/delete_member",
						paramMap);
				String content = (HttpUtil.request(url, (String) null, (String) null));
				LogUtil.log("移除日程成员————" + content);
				return content;
			}
		}

		protected void handleRemoveResult(String result) {
			super.onPostExecute(result);
			if (!hasError(Sch_Member_alterm.this.context, result)) {
				if (TextUtils.isEmpty(result) || result.contains("error")) { // 请求失败

					DialogUtil.showMessageText(Sch_Member_alterm.this, ResourceUtil.getString(Sch_Member_alterm.this.context, R.string.shanchushibaishaohouzhongshi));
				} else {
					// Only the first matching entry is removed. The owner is never in joinedUser
					// while this screen is open, so it cannot be removed here.
					for (int i = 0; i < joinedUser.size(); i++)
						if (memberId.equals(joinedUser.get(i).id)) {
							joinedUser.remove(i);
							break;
						}
					memberAdapter.notifyDataSetChanged();
				}
			}
		}
	}
}
