package com.lorbedor.data.model.net.discussion;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.post.PostAttachment;

import java.util.List;

/**
 * A comment of a discussion (worksheet row / post / task comments).
 */
public class Discussion {

    public String discussionId;
    public String replyId;
    public String message;
    public String createTime;
    public Contact createAccount;
    /** The author of the comment this one answers; null when it answers nobody. */
    public Contact replyAccount;
    public List<PostAttachment> attachments;
    /** The place it was written at, as the JSON text of an UpLoadLocation. */
    public String location;
}
