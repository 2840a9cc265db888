/*
 * Edits a list of members to invite and returns it to the caller. The list arrives as the
 * joinedUsers extra and is shown in a ListView. The right button opens the address book with
 * request code 0. A picked user is turned into a CalendarDetailUser and added unless it is the
 * current user or already in the list. Both the left button and the back key return the list with
 * RESULT_OK.
 */
package com.lorbedor.ac.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.ac.addressbook.AddressBookActivity;
import com.lorbedor.model.json.CalendarDetailUser;
import com.lorbedor.model.json.Common_User;

import java.util.ArrayList;

public class GroupInviteMemberActivity extends BaseActivity{
	/**已选择的成员*/
	public static ArrayList<CalendarDetailUser> joinedUser = new ArrayList<CalendarDetailUser>();

	MemberAdapter  memberAdapter;
	private ListView list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_layout_task_member_alter);
		// Replaces the static list with the caller's list, so the selection from any earlier
		// screen is dropped.
		joinedUser = 	(ArrayList<CalendarDetailUser>) getIntent().getSerializableExtra("joinedUsers");

		initView();
	}

	private void initView() {
		((ImageView) findViewById(R.id.leftButton)).setOnClickListener(this);
		((TextView) findViewById(R.id.rightButton)).setOnClickListener(this);
        list = (ListView) findViewById(R.id.task_member_listview);
		list.setOnItemLongClickListener(new MemberLongClickListener(this));
		// The adapter holds the same list object, so adding to joinedUser and calling
		// notifyDataSetChanged updates the rows.
		memberAdapter  = new MemberAdapter(this, joinedUser, list);
		list.setAdapter(memberAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 matches the address book launch in onClick.
		if (requestCode == 0) {
			if(resultCode == RESULT_OK){
				// With RESULT_OK, data is expected to carry a user extra.
				Common_User user = (Common_User) data.getSerializableExtra("user");
				CalendarDetailUser calendarDetailUser = new CalendarDetailUser();
				calendarDetailUser.id = user.getId();
				calendarDetailUser.name = user.getName();
				calendarDetailUser.avstar = user.getAvstar();
				// A member added here starts with status "0".
				calendarDetailUser.status = "0";
				calendarDetailUser.setEmail(user.getEmail());
				//如果该成员已经添加成员，不允许添加
				boolean flag = false;
				// flag marks users that must not be added: the signed-in user, or any id already
				// in the list.
				if(user.getId().equals(appli.getCurrentUserId())){
					flag = true;
				}
				// Matching is by id only, e.g. a user whose id is already present is skipped even
				// if the name differs.
				for(int i = 0 ; i < joinedUser.size(); i++){
					if(user.getId().equals(joinedUser.get(i).id)){
						flag = true;
					}
				}
				if(!flag){
					joinedUser.add(calendarDetailUser);
					memberAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the current list; the method returns false for every key.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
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
			Intent intent = new Intent(GroupInviteMemberActivity.this,AddressBookActivity.class);
			intent.putExtra("type", 0);
			startActivityForResult(intent,0);
			break;
		}
	}

	/**将选择的人员回传给上一页*/
	private void finishWithResult(){
		Intent intent = new Intent();
		// Returns the same list object that this screen edited.
		intent.putExtra("joinedUsers", joinedUser);
		setResult(RESULT_OK, intent);
		finish();
	}
}
