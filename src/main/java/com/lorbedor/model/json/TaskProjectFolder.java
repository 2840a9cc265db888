/*
 * Cloneable, serializable folder model built on BaseEntity, with a nested ChargeUser. equals
 * compares by id alone, while equalsAll adds a reflective field-by-field comparison. clone copies
 * the charge user as well, so the copy does not share that object.
 */
package com.lorbedor.model.json;

import android.content.Context;

import com.lorbedor.AccountManager;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class TaskProjectFolder extends BaseEntity implements Serializable,Cloneable{
	private static final long serialVersionUID = 1L;
	
	public static class ChargeUser extends BaseEntity implements Serializable,Cloneable{
		private static final long serialVersionUID = 1L;

		public ChargeUser(){
		}

		public ChargeUser(String id, String name, String avatar){
			this.id = id;
			this.name = name;
			this.avatar = avatar;
		}
		
		public String id;
		public String name;
		public String avatar;
		
		@Override
		public ChargeUser clone() throws CloneNotSupportedException {
			return (ChargeUser) super.clone();
		}
	}
	
	public ChargeUser charge_user;
	public int completed_count;
	public int not_count;
	public int un_completedCount;
	public int color;
	public String deadline;
	public String name;
	public String id;
	public String create_time;
	public String create_user;
	public String isStageSettings;
	public List<TaskStage> stages;
	public Map<String,String> param;
	
	@Override
	public boolean equals(Object o) {
		// A null id on either side gives false, so a folder with a null id is not equal even to
		// itself.
		if (o != null && o instanceof TaskProjectFolder) {
			return id == null || ((TaskProjectFolder)o).id == null ? false : id.equals(((TaskProjectFolder)o).id);
		} else {
			return false;
		}
	}
	
	@Override
	public boolean equalsAll(Object o) {
		if (o != null && o instanceof TaskProjectFolder) {
			return id == null || ((TaskProjectFolder)o).id == null ? false : compareValues(o);
		} else {
			return false;
		}
	}

	@Override
	public boolean compareValues(Object o) {
		Field[] fields = getClass().getFields();
		try {
			for (int i = 0; i < fields.length; i++) {
				if (fields[i].getType().equals(int.class) || fields[i].getType().equals(Integer.class)) {
					if (fields[i].getInt(this) != fields[i].getInt(o)) {
						return false;
					}
				} else if (fields[i].getType().equals(String.class)) {
					if (fields[i].get(this) == null) {
						if (fields[i].get(o) != null) {
							return false;
						}
					} else if (!fields[i].get(this).equals(fields[i].get(o))) {
						return false;
					}
				} else if (fields[i].getType().equals(ChargeUser.class)) {
					ChargeUser chargeUser = (ChargeUser) fields[i].get(this);
					if (chargeUser == null) {
						if (fields[i].get(o) != null) {
							return false;
						}
					} else if (!chargeUser.equalsAll(fields[i].get(o))) {
						return false;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * 当前用户的权限：1 创建人或负责人，3 其他用户
	 */
	public int getAuthority(Context context) {
		int authority = 3;
		String userId = AccountManager.getInstance(context).getCurrentUserId();
		if (create_user != null && userId.equals(create_user)) {
			authority = 1;
		} else if (charge_user != null && userId.equals(charge_user.id)) {
			authority = 1;
		} else {
			authority = 3;
		}
		return authority;
	}

	@Override
	public TaskProjectFolder clone() throws CloneNotSupportedException {
		// super.clone copies only the charge_user reference, so it is cloned separately. The
		// stages list and the param map stay shared with the original.
		TaskProjectFolder clone = (TaskProjectFolder) super.clone();
		clone.charge_user = charge_user == null ? null : charge_user.clone();
		return clone;
	}
}
