package com.lorbedor.data.model.net.discussion;

import com.lorbedor.data.model.local.Contact;

/**
 * A file attached to a comment of a discussion.
 */
public class DiscussionAttachment {

    public String fileId;
    public String originalFileName;
    public String fileExt;
    public long fileSize;
    public String previewUrl;
    public String originalFile;
    public String createTime;
    public Contact createAccount;
}
