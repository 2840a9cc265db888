/*
 * Serializable user profile held in public fields: contact and work details, login, approval and
 * audit data, and post and comment counters. The users list nests further User objects of the same
 * type.
 */
package com.lorbedor.model.json;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable{
	public String id;
	public String name;
	public String avatar;
	public String mobilephone;
	public String email;
	public int all_count;
	public String num_Login;
	public String work_site;
	public String work_phone;
	public String status;
	public String enterDay;
	public String department;
	public String job;
	public String companyName;
	public String mark;
	
	public String num_Comment;
	public String num_Post;
	public String operateUserName;
	public String updateTime;
	public String limitNumber;
	public String currentUserCount;

	public String createTime;
	public String approveTime;
	public String approveDate;
	public List<User> users;
	public int isAudit;
	public String lastLoginTime;
	public boolean egroup;
}
