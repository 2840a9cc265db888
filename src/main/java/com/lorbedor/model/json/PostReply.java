/*
 * Serializable reply record whose author and referenced post or reply are filled either from
 * nested ReplyUser and ReplyRef objects or from flat fields. Each getter prefers the nested path
 * when its links are non-null and otherwise returns the flat field. So after setUser or setRef
 * with non-null values, the matching flat setters stop affecting the results. Three methods split
 * attachment lists by file_type using the same rule, "1" in one list and everything else in the
 * other: the reply's own list, the referenced reply's list and the referenced post's list.
 */
package com.lorbedor.model.json;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostReply implements Serializable {

    public String guid;
    public String text;
    public String create_time;
    private String userAvstar;
    private String userId;
    private String userName;
    /**
     * 回复的用户
     */
    private ReplyUser user;
    /**
     * 如果有回复的话，这里是回复的对象；为空就不计算这里
     */
    private ReplyRef ref;

    /**
     * Flat fallbacks, each returned only when the ref chain its getter reads through is missing.
     */
    private String refPostGuid;
    private String refPostText;
    private String refReplyGuid;
    private String refReplyText;
    private List<PostReplyDetail> refPostDetails;
    private List<PostReplyDetail> refReplyDetails;
    private String refPostUserName;
    private String refReplyUserName;

    public List<PostReplyDetail> details;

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

    /**
     * Shared by all eight ref getters. A ref whose post and replyment are both null leaves every
     * one of those getters on its flat field.
     */
    public void setRef(ReplyRef ref) {
        this.ref = ref;
    }

    /**
     * Post-side values need both ref and ref.post; a present post with a null guid returns null
     * rather than refPostGuid.
     */
    public String getRefPostGuid() {
        return ref != null && ref.post != null ? ref.post.guid : refPostGuid;
    }

    public void setRefPostGuid(String refPostGuid) {
        this.refPostGuid = refPostGuid;
    }

    public String getRefPostText() {
        return ref != null && ref.post != null ? ref.post.text : refPostText;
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
     * Returns the referenced list itself or the stored one, not a copy, so changes made through
     * the result reach that list.
     */
    public List<PostReplyDetail> getRefPostDetails() {
        return ref != null && ref.post != null ? ref.post.details : refPostDetails;
    }

    public void setRefPostDetails(List<PostReplyDetail> refPostDetails) {
        this.refPostDetails = refPostDetails;
    }

    public List<PostReplyDetail> getRefReplyDetails() {
        return ref != null && ref.replyment != null ? ref.replyment.details : refReplyDetails;
    }

    public void setRefReplyDetails(List<PostReplyDetail> refReplyDetails) {
        this.refReplyDetails = refReplyDetails;
    }

    /**
     * Name lookups need one more link, the user from the ReplyRefPost's getUser, before the nested
     * value wins.
     */
    public String getRefPostUserName() {
        return ref != null && ref.post != null && ref.post.getUser() != null ? ref.post.getUser().name : refPostUserName;
    }

    public void setRefPostUserName(String refPostUserName) {
        this.refPostUserName = refPostUserName;
    }

    public String getRefReplyUserName() {
        return ref != null && ref.replyment != null && ref.replyment.getUser() != null ? ref.replyment.getUser().name : refReplyUserName;
    }

    public void setRefReplyUserName(String refReplyUserName) {
        this.refReplyUserName = refReplyUserName;
    }

    /**
     * Splits this reply's own details; null details gives an empty list, and each call builds new
     * lists.
     */
    public List<PostReplyDetail> getMyPicOrDocDetails(int type) {
        List<PostReplyDetail> picList = new ArrayList<PostReplyDetail>();
        List<PostReplyDetail> docList = new ArrayList<PostReplyDetail>();

        if (details != null)
            for (int i = 0; i < details.size(); i++) {
                if ("1".equals(details.get(i).file_type)) {
                    picList.add(details.get(i));
                } else {
                    docList.add(details.get(i));
                }
            }

        if (type == 1) {
            return picList;
        } else {
            return docList;
        }
    }

    /**
     * Calls getRefReplyDetails on each use, so the choice between ref and flat field is made again
     * every time. The result keeps that list's order: type 1 gives the entries with file_type "1",
     * and other types give the rest.
     */
    public List<PostReplyDetail> getMyPicOrDocReReplyDetails(int type) {
        List<PostReplyDetail> picList = new ArrayList<PostReplyDetail>();
        List<PostReplyDetail> docList = new ArrayList<PostReplyDetail>();

        if (getRefReplyDetails() != null)
            for (int i = 0; i < getRefReplyDetails().size(); i++) {
                if ("1".equals(getRefReplyDetails().get(i).file_type)) {
                    picList.add(getRefReplyDetails().get(i));
                } else {
                    docList.add(getRefReplyDetails().get(i));
                }
            }

        if (type == 1) {
            return picList;
        } else {
            return docList;
        }
    }

    /**
     * Same split for the referenced post's details; when neither path has a list, the result is an
     * empty list.
     */
    public List<PostReplyDetail> getMyPicOrDocRePostDetails(int type) {
        List<PostReplyDetail> picList = new ArrayList<PostReplyDetail>();
        List<PostReplyDetail> docList = new ArrayList<PostReplyDetail>();

        if (getRefPostDetails() != null)
            for (int i = 0; i < getRefPostDetails().size(); i++) {
                if ("1".equals(getRefPostDetails().get(i).file_type)) {
                    picList.add(getRefPostDetails().get(i));
                } else {
                    docList.add(getRefPostDetails().get(i));
                }
            }

        if (type == 1) {
            return picList;
        } else {
            return docList;
        }
    }
}
