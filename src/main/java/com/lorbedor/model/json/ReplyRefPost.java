/*
 * Referenced post or reply with text, guid and attachments; PostReply reads its user through
 * getUser, which may return null.
 */
package com.lorbedor.model.json;

import java.util.List;

class ReplyRefPost {

    public String text;
    public String guid;
    public List<PostReplyDetail> details;
    /**
     * 如果是replyment，就是回复的人
     * 如果是post，就是发表讨论的人
     */
    private ReplyUser user;

    public ReplyUser getUser() {
        return user;
    }

    public void setUser(ReplyUser user) {
        this.user = user;
    }
}
