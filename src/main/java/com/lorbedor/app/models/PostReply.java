/*
 * Models a reply that may quote the original post, another reply, or both. Author and quoted data
 * come from nested ReplyUser and ReplyRef objects when these are set, and otherwise from flat
 * fields filled by the matching setters, so each getter resolves the two sources in one place. The
 * remaining methods sort details lists by file_type into picture and document lists, or turn
 * picture details into Pic objects.
 */
package com.lorbedor.app.models;

import com.lorbedor.imagebrowser.models.Pic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostReply implements Serializable {
	/**
	 * When non-null, getUserAvstar, getUserId and getUserName read from it and ignore the flat
	 * author fields.
	 */
	private ReplyUser user;
	/**
	 * Holds the quoted post and the quoted reply; every ref getter checks both ref and the
	 * relevant side for null before it reads either one.
	 */
	private ReplyRef ref;
	public String guid;
	public String text;
	public List<PostDetail> details;
	public String create_time;
	/**
	 * 旧接口
	 */
	private String userAvstar;
	private String userId;
	private String userName;
	private String refPostGuid;
	private String refPostText;
	/**
	 * 全动态
	 */
	private String refReplyGuid;
	private String refReplyText;

	/**
	 * Fallbacks for getRefPostDetails and getRefReplyDetails, used only when ref does not supply
	 * the matching side.
	 */
	private List<PostDetail> refPostDetails;
	private List<PostDetail> refReplyDetails;
	/**
	 * 引用动态的人名
	 */
	private String refPostUserName;

	/**
	 * 引用回复的人名
	 */
	private String refReplyUserName;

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

	public void setRef(ReplyRef ref) {
		this.ref = ref;
	}

	public String getRefPostGuid() {
		return ref != null && ref.post != null ? ref.post.guid : refPostGuid;
	}

	public void setRefPostGuid(String refPostGuid) {
		this.refPostGuid = refPostGuid;
	}

	public String getRefPostText() {
		return ref != null && ref.post != null ? ref.post.text : refPostText;
	}

	/**
	 * Unlike the string getters, there is no flat fallback: this is null unless ref and its
	 * replyment are both set.
	 */
	public ReplyRefPost getRefReplyment() {
		return ref != null && ref.replyment != null ? ref.replyment : null;
	}

	/**
	 * Likewise null unless ref and ref.post are both set.
	 */
	public ReplyRefPost getRefPost() {
		return ref != null && ref.post != null ? ref.post : null;
	}

	public void setRefPostText(String refPostText) {
		this.refPostText = refPostText;
	}

	public String getRefReplyGuid() {
		return ref != null && ref.replyment != null ? ref.replyment.guid : refReplyGuid;
	}

	public void setRefReplyGuid(String refReplyGuid) {
		this.refReplyGuid = refReplyGuid;
	}

	public String getRefReplyText() {
		return ref != null && ref.replyment != null ? ref.replyment.text : refReplyText;
	}

	public void setRefReplyText(String refReplyText) {
		this.refReplyText = refReplyText;
	}

	/**
	 * A non-null ref.post wins even when its details list is null; refPostDetails is used only
	 * when ref or ref.post is null.
	 */
	public List<PostDetail> getRefPostDetails() {
		return ref != null && ref.post != null ? ref.post.details : refPostDetails;
	}

	public void setRefPostDetails(List<PostDetail> refPostDetails) {
		this.refPostDetails = refPostDetails;
	}

	public List<PostDetail> getRefReplyDetails() {
		return ref != null && ref.replyment != null ? ref.replyment.details : refReplyDetails;
	}

	public void setRefReplyDetails(List<PostDetail> refReplyDetails) {
		this.refReplyDetails = refReplyDetails;
	}

	/**
	 * Needs ref, ref.post and that post's user all non-null; if only the user is missing,
	 * refPostUserName is returned even though ref.post exists.
	 */
	public String getRefPostUserName() {
		return ref != null && ref.post != null && ref.post.getUser() != null ? ref.post.getUser().name
																			 : refPostUserName;
	}

	public void setRefPostUserName(String refPostUserName) {
		this.refPostUserName = refPostUserName;
	}

	public String getRefReplyUserName() {
		return ref != null && ref.replyment != null && ref.replyment.getUser() != null ? ref.replyment.getUser().name
																					   : refReplyUserName;
	}

	public void setRefReplyUserName(String refReplyUserName) {
		this.refReplyUserName = refReplyUserName;
	}

	/**
	 * ptype 1 returns the details whose int file_type is 1, and any other ptype returns the rest.
	 * Both lists are built on each call, and null details gives an empty list.
	 */
	public List<PostDetail> getMyPicOrDocDetails(int ptype) {
		List<PostDetail> Pics = new ArrayList<PostDetail>();
		List<PostDetail> Docs = new ArrayList<PostDetail>();
		if (details == null) return ptype == 1 ? Pics : Docs;
		for (int i = 0; i < details.size(); i++) {
			if (details.get(i).file_type == 1) {
				Pics.add(details.get(i));
			} else {
				Docs.add(details.get(i));
			}
		}
		return ptype == 1 ? Pics : Docs;
	}

	/**
	 * Converts each picture detail, file_type 1, into a Pic built from middle_pic, original_pic,
	 * filesize as a decimal string and allow_down; a filesize of 2048 becomes "2048". Other
	 * details are skipped.
	 */
	public List<Pic> getPicList() {
		List<Pic> Pics = new ArrayList<Pic>();
		if (details == null) return Pics;
		for (int i = 0; i < details.size(); i++) {
			if (details.get(i).file_type == 1) {
				Pics.add(new Pic(details.get(i).middle_pic, details.get(i).original_pic,
								 String.valueOf(details.get(i).filesize), details.get(i).allow_down));
			}
		}
		return Pics;
	}

	/**
	 * Same conversion as getPicList, but over the quoted post's details as resolved by
	 * getRefPostDetails, so ref.post.details is used when ref.post exists and refPostDetails
	 * otherwise.
	 */
	public List<Pic> getRefPostPicList() {
		List<Pic> Pics = new ArrayList<Pic>();
		List<PostDetail> postDetails = getRefPostDetails();
		if (postDetails == null) return Pics;
		for (int i = 0; i < postDetails.size(); i++) {
			if (postDetails.get(i).file_type == 1) {
				Pics.add(new Pic(postDetails.get(i).middle_pic, postDetails.get(i).original_pic,
								 String.valueOf(postDetails.get(i).filesize), postDetails.get(i).allow_down));
			}
		}
		return Pics;
	}

	/**
	 * getRefReplyDetails is called again on each access, so the loop sees one list only while ref
	 * and refReplyDetails stay unchanged; the split itself matches getMyPicOrDocDetails.
	 */
	public List<PostDetail> getMyPicOrDocReReplyDetails(int ptype) {
		List<PostDetail> Pics = new ArrayList<PostDetail>();
		List<PostDetail> Docs = new ArrayList<PostDetail>();
		if (getRefReplyDetails() == null) return ptype == 1 ? Pics : Docs;
		for (int i = 0; i < getRefReplyDetails().size(); i++) {
			if (getRefReplyDetails().get(i).file_type == 1) {
				Pics.add(getRefReplyDetails().get(i));
			} else {
				Docs.add(getRefReplyDetails().get(i));
			}
		}
		return ptype == 1 ? Pics : Docs;
	}

	/**
	 * Same split applied to the quoted post's details, resolved through getRefPostDetails on each
	 * access.
	 */
	public List<PostDetail> getMyPicOrDocRePostDetails(int ptype) {
		List<PostDetail> Pics = new ArrayList<PostDetail>();
		List<PostDetail> Docs = new ArrayList<PostDetail>();
		if (getRefPostDetails() == null) return ptype == 1 ? Pics : Docs;
		for (int i = 0; i < getRefPostDetails().size(); i++) {
			if (getRefPostDetails().get(i).file_type == 1) {
				Pics.add(getRefPostDetails().get(i));
			} else {
				Docs.add(getRefPostDetails().get(i));
			}
		}
		return ptype == 1 ? Pics : Docs;
	}

	/**
	 * Returns only the nested author object, which is null when the author was filled through the
	 * flat fields.
	 */
	public ReplyUser getUser() {
		return this.user;
	}
}
