package com.lorbedor.domain.viewdata.discussion;

import android.text.TextUtils;

import com.dalteza.utils.FileUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.model.net.post.PostAttachment;
import com.lorbedor.data.model.net.post.UpLoadLocation;
import com.lorbedor.domain.viewdata.base.vm.IReply;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One comment of a discussion (worksheet record, task, post), as the comment lists show it: the
 * author, whom it answers, its text, and its attachments split into pictures and documents.
 */
public class DiscussionVM extends ViewModel<Discussion> implements IReply {

    public String getId() {
        return getData().discussionId;
    }

    @Override
    public Contact getUser() {
        return getData().createAccount;
    }

    /**
     * The author of the comment this one answers; null for a comment that answers nobody.
     */
    public Contact getUserReplyTo() {
        return getData().replyAccount;
    }

    @Override
    public String getContent() {
        return getData().message;
    }

    @Override
    public String getCreateTime() {
        return getData().createTime;
    }

    /**
     * The place the comment was written at; it travels as the JSON text of an UpLoadLocation.
     * Null when there is none or it cannot be read.
     */
    public UpLoadLocation getLocation() {
        String location = getData().location;
        if (TextUtils.isEmpty(location)) {
            return null;
        }
        try {
            return new Gson().fromJson(location, UpLoadLocation.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * The attachments whose name is a picture, in their order.
     */
    @Override
    public List<PostAttachment> getPicList() {
        return filterAttachments(true);
    }

    /**
     * Every other attachment.
     */
    @Override
    public List<PostAttachment> getDocumentList() {
        return filterAttachments(false);
    }

    private List<PostAttachment> filterAttachments(boolean pictures) {
        List<PostAttachment> result = new ArrayList<>();
        List<PostAttachment> attachments = getData().attachments;
        if (attachments != null) {
            for (PostAttachment attachment : attachments) {
                String name = attachment.originalFileName != null ? attachment.originalFileName
                        : attachment.fileName + (attachment.fileExt != null ? attachment.fileExt : "");
                if (FileUtil.isPicture(name) == pictures) {
                    result.add(attachment);
                }
            }
        }
        return result;
    }
}
