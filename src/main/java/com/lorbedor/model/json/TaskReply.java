/*
 * Serializable task reply. Its author and the author of the referenced reply come from nested
 * ReplyUser and ReplyRef4 objects when those are set, and from the flat fields otherwise. Replies
 * are identified by guid.
 */
package com.lorbedor.model.json;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskReply implements Serializable{
	private ReplyUser user;
	private String userName;
	private String userAvstar;
	private String userId;
	private String refRepUserName;
	private String refRepUseId;

	public void setUser(ReplyUser user) {
		this.user = user;
	}

	/**
	 * A non-null user wins even when its avstar is null. The flat field is used only when user is
	 * null.
	 */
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
	
	private ReplyRef4 ref;

	public void setRef(ReplyRef4 ref) {
		this.ref = ref;
	}

	/**
	 * Unlike the author getters, this falls back to the flat field when ref, ref.user or the name
	 * itself is null.
	 */
	public String getRefRepUserName() {
		return (ref != null && ref.user != null && ref.user.name != null) ? ref.user.name : refRepUserName;
	}

	public void setRefRepUserName(String refRepUserName) {
		this.refRepUserName = refRepUserName;
	}

	public String getRefRepUseId() {
		return (ref != null && ref.user != null && ref.user.id != null) ? ref.user.id : refRepUseId;
	}

	public void setRefRepUseId(String refRepUseId) {
		this.refRepUseId = refRepUseId;
	}
	public List<PostDetailReplyDetail> details;
	public String source;
	public String create_time;
	public String autoid;
	public String guid;
	public String text;
	public String type;

	/**
	 * file_type "1" goes to the documents and everything else to the pictures. type 1 selects the
	 * documents.
	 */
	public List<PostDetailReplyDetail> getMyPicOrDocDetails(int type) {
		List<PostDetailReplyDetail> docDetails = new ArrayList<>();
		List<PostDetailReplyDetail> picDetails = new ArrayList<>();
		if (details != null) {
			for (int i = 0; i < details.size(); i++) {
				if ("1".equals(details.get(i).file_type)) {
					docDetails.add(details.get(i));
				} else {
					picDetails.add(details.get(i));
				}
			}
		}
		return type == 1 ? docDetails : picDetails;
	}

	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof TaskReply) {
			// Replies with a null guid match nothing. hashCode returns 0 for them, so equal
			// replies always share a hash.
			return guid == null || ((TaskReply)o).guid == null ? false : guid.equals(((TaskReply)o).guid);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return guid != null ? guid.hashCode() : 0;
	}
}
