/*
 * Represents a reply whose author and quoted reply come either from nested user and ref objects or
 * from flat fields filled by separate setters. Each author and ref getter prefers the nested
 * object when it is present and falls back to the flat field, so callers read both sources the
 * same way. getMyPicOrDocDetails splits the details list into pictures and documents.
 */
package com.lorbedor.app.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostDetailReply implements Serializable {
	/**
	 * When non-null, getUserAvstar, getUserId and getUserName read from it and ignore the flat
	 * fields below.
	 */
	private ReplyUser user;
	/**
	 * When ref and its replyment are both set, the three getRefRep getters read the quoted reply
	 * from it.
	 */
	private ReplyRef2 ref;
	public String guid;
	public String source;
	public String create_time;
	public String text;
	public List<PostDetailReplyDetail> details;
	/**
	 * 旧接口
	 */
	private String userAvstar;
	private String userId;
	private String userName;
	private String refRepGuid;
	private String refRepUserName;
	private String refRepUseId;

	public void setUser(ReplyUser user) {
		this.user = user;
	}

	public String getUserAvstar() {
		return user != null ? user.avstar : userAvstar;
	}

	public void setUserAvstar(String userAvstar) {
		this.userAvstar = userAvstar;
	}

	public String getUserId() {
		return user != null ? user.id : userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return user != null ? user.name : userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setRef(ReplyRef2 ref) {
		this.ref = ref;
	}

	public String getRefRepGuid() {
		return ref != null && ref.replyment != null ? ref.replyment.guid : refRepGuid;
	}

	public void setRefRepGuid(String refRepGuid) {
		this.refRepGuid = refRepGuid;
	}

	/**
	 * Needs ref, its replyment and that replyment's user all non-null; if only the user is
	 * missing, refRepUserName is returned.
	 */
	public String getRefRepUserName() {
		return ref != null && ref.replyment != null && ref.replyment.user != null ? ref.replyment.user.name
																				  : refRepUserName;
	}

	public void setRefRepUserName(String refRepUserName) {
		this.refRepUserName = refRepUserName;
	}

	public String getRefRepUseId() {
		return ref != null && ref.replyment != null && ref.replyment.user != null ? ref.replyment.user.id
																				  : refRepUseId;
	}

	public void setRefRepUseId(String refRepUseId) {
		this.refRepUseId = refRepUseId;
	}

	/**
	 * Both lists are built on each call and only one is returned: ptype 1 gives details whose
	 * file_type is "1", and any other ptype gives the rest. A null details list yields an empty
	 * list. For file_type values "1", "0" and null with ptype 2, the last two are returned.
	 */
	public List<PostDetailReplyDetail> getMyPicOrDocDetails(int ptype){
		List<PostDetailReplyDetail> Pics = new ArrayList<PostDetailReplyDetail>();
		List<PostDetailReplyDetail> Docs = new ArrayList<PostDetailReplyDetail>();
		if(details == null)
			return ptype == 1 ? Pics : Docs;
		for(int i = 0;i<details.size();i++)
		{
			if("1".equals(details.get(i).file_type)){
				Pics.add(details.get(i));
			}else {
				Docs.add(details.get(i));
			}
		}
		return ptype == 1 ? Pics : Docs;
	}

}
