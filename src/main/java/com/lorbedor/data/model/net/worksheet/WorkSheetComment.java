package com.lorbedor.data.model.net.worksheet;

import com.lorbedor.data.model.local.Contact;

/**
 * A comment of a view's attachments discussion.
 */
public class WorkSheetComment {

    public String discussionId;
    public String message;
    public String createTime;
    public Contact createAccount;
}
