/*
 * Serializable reply record whose user and referenced-reply values come either from nested
 * ReplyUser and ReplyRef2 objects or from flat fields set one at a time. The getters prefer the
 * nested objects. The user getters read user whenever it is non-null. The ref getters read through
 * ref.replyment and its user, and fall back to the flat field when any link in that chain is null.
 * Once a nested object is set, the matching flat setters no longer change what the getters return.
 */
package com.lorbedor.model.json;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostDetailReply implements Serializable {

    public String guid;
    public String text;
    public String create_time;
    public String source;
    private String userAvstar;
    private String userId;
    private String userName;
    private ReplyUser user;

    private String refRepGuid;
    private String refRepUserName;
    private String refRepUseId;
    private ReplyRef2 ref;

    public List<PostDetailReplyDetail> details;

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

    /**
     * Falls back only when ref or replyment is null; a present replyment with a null guid yields
     * null, not refRepGuid.
     */
    public String getRefRepGuid() {
        return ref != null && ref.replyment != null ? ref.replyment.guid : refRepGuid;
    }

    public void setRefRepGuid(String refRepGuid) {
        this.refRepGuid = refRepGuid;
    }

    public String getRefRepUserName() {
        return ref != null && ref.replyment != null && ref.replyment.user != null ? ref.replyment.user.name : refRepUserName;
    }

    public void setRefRepUserName(String refRepUserName) {
        this.refRepUserName = refRepUserName;
    }

    public String getRefRepUseId() {
        return ref != null && ref.replyment != null && ref.replyment.user != null ? ref.replyment.user.id : refRepUseId;
    }

    public void setRefRepUseId(String refRepUseId) {
        this.refRepUseId = refRepUseId;
    }

    /**
     * Type 1 gives the details whose file_type is "1", and other types give the rest; both lists
     * are empty when details is null.
     */
    public List<PostDetailReplyDetail> getMyPicOrDocDetails(int type) {
        List<PostDetailReplyDetail> picList = new ArrayList<PostDetailReplyDetail>();
        List<PostDetailReplyDetail> docList = new ArrayList<PostDetailReplyDetail>();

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
}
