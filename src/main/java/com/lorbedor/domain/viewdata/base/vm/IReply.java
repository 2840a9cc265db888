package com.lorbedor.domain.viewdata.base.vm;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.post.PostAttachment;

import java.util.List;

/**
 * A comment as the reply rows show it (ReplyViewHolder, TaskFileViewHolder): its author, text,
 * time and its attachments split into pictures and documents.
 */
public interface IReply {

    Contact getUser();

    String getContent();

    String getCreateTime();

    List<PostAttachment> getPicList();

    List<PostAttachment> getDocumentList();
}
