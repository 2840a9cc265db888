/*
 * Serializable full task detail, with nested folder, user, member and category types, plus stage
 * and membership data. Member lists are filtered by apply_status and member_type. The permission
 * methods work the same way as in Task: getAuthority compares the current account with the task's
 * and folder's creator and person in charge, then falls back on currentUserType, and the can*
 * checks build on that level.
 */
package com.lorbedor.model.json;

import android.content.Context;

import com.lorbedor.AccountManager;
import com.lorbedor.R;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskDetail implements Serializable{
	public static class Folder implements Serializable{
		public String id;
		public String name;
		public User charge_user;
		public String create_user;
		public List<TaskStage> stages;
	}
	
	public static class User implements Serializable{
		public String id;
		public String name;
		public String avatar;
	}

	public static class Member implements Serializable{
		public String id;
		public String name;
		public String avatar;
		public String apply_status;
		public String member_type;		//0:普通成员

		@Override
		public boolean equals(Object o) {
			// Members match by id alone. A member whose id is null equals nothing, itself
			// included.
			if (o == null || id == null) {
				return false;
			}

			return id.equals(((Member) o).id);
		}
	}

	public static class CateGory implements Serializable{
		public String id;
		public String name;
	}

	public int color;
	public String id;
	public String title;
	public String is_lock;
	public String expire_date;
	public String finished_date;
	public String create_time;
	public String sub_count;
	public int status;
	public String reply_count;
	public User create_user;
	public User charge_user;
	public Folder folder;
	public String unread_count;
	public String is_notice;
	public List<Member> members;
	public String des;
	public Task parent_task;
	public TaskStage stage;
	public List<TaskStage> stages;
	public int isEditStage;
	public List<CateGory> categorys;

	public int isContainMe;
	public int currentUserType;
	public String currentStageID;
	public String currentStageName;


	/**
	 * Builds a new list on each call. Members whose apply_status is "1" or "2" are skipped, and of
	 * the rest only those with member_type "0" are kept. A null members list yields an empty list.
	 */
	public List<Member> getNormalMembers() {
		List<Member> normalMembers = new ArrayList<>();
		if (members != null) {
			for (int i = 0; i < members.size(); i++) {
				if ("1".equals(members.get(i).apply_status)
						|| "2".equals(members.get(i).apply_status)) {
					continue;
				}
				if ("0".equals(members.get(i).member_type)) {
					normalMembers.add(members.get(i));
				}
			}
		}
		return normalMembers;
	}

	/**
	 * Collects members whose apply_status is "1", in list order, without checking member_type. It
	 * returns an empty list when members is null.
	 */
	public List<Member> getApplyMembers() {
		List<Member> applyMembers = new ArrayList<>();
		if (members != null) {
			for (int i = 0; i < members.size(); i++) {
				if ("1".equals(members.get(i).apply_status)) {
					applyMembers.add(members.get(i));
				}
			}
		}
		return applyMembers;
	}

	/**
	 * Returns 1 for the creator or person in charge of the task or of its folder. Otherwise it
	 * returns 2 when currentUserType is 0 or 1, and 3 for anything else. Checks run in that order.
	 */
	public int getAuthority(Context context) {
		int authority = 3;
		String userId = AccountManager.getInstance(context).getCurrentUserId();
		if (create_user != null && userId.equals(create_user.id)) {
			authority = 1;
		} else if (charge_user != null && userId.equals(charge_user.id)) {
			authority = 1;
		} else if (folder != null && ((folder.charge_user != null && userId.equals(folder.charge_user.id)) || userId.equals(folder.create_user))) {
			authority = 1;
		} else {
			if (currentUserType == 0 || currentUserType == 1) {
				authority = 2;
			} else {
				authority = 3;
			}
		}
		return authority;
	}

	/**
	 * Passes authority 1 or 2. Otherwise it shows a dialog and returns false.
	 */
	public boolean canCopyColorMemberChildExit(Context context) {
		boolean bResult = true;
		if(getAuthority(context) != 1 && getAuthority(context) != 2) {
			bResult = false;
			DialogUtil.show(context, ResourceUtil.getString(context, R.string.meiyoucaozuoquanxian));
		}

		return bResult;
	}

	/**
	 * Authority 1 always passes, and authority 2 passes only while is_lock is "0". Anything else
	 * shows a dialog and returns false.
	 */
	public boolean canFinishAndModify(Context context) {
		boolean bResult = true;
		if(getAuthority(context) != 1
				&& (getAuthority(context) != 2 || !"0".equals(is_lock))) {
			bResult = false;
			DialogUtil.show(context, ResourceUtil.getString(context, R.string.meiyoucaozuoquanxian));
		}
		return bResult;
	}

	/**
	 * Same rule as canFinishAndModify, without any dialog.
	 */
	public boolean canFinishAndModifyNoTip(Context context) {
		return getAuthority(context) == 1
				|| (getAuthority(context) == 2 && "0".equals(is_lock));
	}

	public boolean canDeleteLock(Context context) {
		return getAuthority(context) == 1;
	}
}
