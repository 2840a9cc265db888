/*
 * Serializable task model for lists, with its own folder and user types and permission checks
 * based on the current account. getAuthority sets a level, and the can* methods turn that level
 * into yes or no answers, two of them showing a dialog on refusal. initFromTaskDetail fills this
 * object from a TaskDetail and converts its users into the local User type.
 */
package com.lorbedor.model.json;

import android.content.Context;

import com.lorbedor.AccountManager;
import com.lorbedor.R;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.io.Serializable;

public class Task implements Serializable{
	public static class Folder implements Serializable{
		public String id;
		public String name;
		public User charge_user;
		public String create_user;
	}
	
	public static class User implements Serializable{
		public String id;
		public String name;
		public String avstar;
	}
	
	public int color;
	public String id;
	public String title;
	public String is_lock;
	public String expire_date;
	public User create_user;
	public User charge_user;
	public Folder folder;
	public String sub_count;
	public String unread_count;
	public String create_time;
	public String guid;
	public String finished_date;
	public String is_notice;
	public User user;
	
	public int isContainMe;
	public int currentUserType;
	
	/**
	 * Returns 1 when the current user created the task, is in charge of it, or created or is in
	 * charge of its folder. Otherwise it returns 2 when currentUserType is 0 or 1, and 3 for
	 * anything else. The first match wins, so a creator whose currentUserType is 5 still gets 1.
	 * The current user ID is read from AccountManager on each call.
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
	 * Passes authority 1 or 2. For 3 it shows a dialog built from a string resource and returns
	 * false.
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
	 * Authority 1 always passes, and authority 2 passes only while is_lock equals "0". For
	 * example, level 2 with is_lock "1" or null shows the dialog and returns false.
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
	 * Same rule as canFinishAndModify, but it never shows a dialog.
	 */
	public boolean canFinishAndModifyNoTip(Context context) {
		return getAuthority(context) == 1
				|| (getAuthority(context) == 2 && "0".equals(is_lock));
	}

	public boolean canDeleteLock(Context context) {
		return getAuthority(context) == 1;
	}
	
	
	/**
	 * 根据任务详情初始化列表上的任务
	 */
	public void initFromTaskDetail(TaskDetail taskDetail) {
		// Any exception while copying is caught and printed. Fields copied before it keep
		// their new values.
		try {
			title = taskDetail.title;
			is_lock = taskDetail.is_lock;
			LogUtil.d("是否接受计数：" + taskDetail.is_notice);
			expire_date = taskDetail.expire_date;
			finished_date = taskDetail.finished_date;
			sub_count = taskDetail.sub_count;
			color = taskDetail.color;
			isContainMe = taskDetail.isContainMe;
			currentUserType = taskDetail.currentUserType;
			// Cleared first, so a detail without a charge user leaves it null instead of keeping
			// the old value.
			charge_user = null;
			if (taskDetail.charge_user != null) {
				charge_user = new User();
				charge_user.id = taskDetail.charge_user.id;
				charge_user.name = taskDetail.charge_user.name;
				charge_user.avstar = taskDetail.charge_user.avatar;
			}
			// Replaced by a new Folder even when the detail has none, in which case its fields
			// stay null.
			folder = new Folder();
			if (taskDetail.folder != null) {
				folder.id = taskDetail.folder.id;
				folder.name = taskDetail.folder.name;
				folder.create_user = taskDetail.folder.create_user;
				if (taskDetail.folder.charge_user != null) {
					folder.charge_user = new User();
					folder.charge_user.avstar = taskDetail.folder.charge_user.avatar;
					folder.charge_user.id = taskDetail.folder.charge_user.id;
					folder.charge_user.name = taskDetail.folder.charge_user.name;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
