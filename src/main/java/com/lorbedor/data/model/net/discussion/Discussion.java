package com.lorbedor.data.model.net.discussion;

import com.lorbedor.data.model.local.Contact;

/**
 * A comment of a discussion (worksheet row / post / task comments).
 */
public class Discussion {

    public String discussionId;
    public String replyId;
    public String message;
    public String createTime;
    public Contact createAccount;
}
