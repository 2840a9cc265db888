package com.lorbedor.data.model.net.post;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

/**
 * Helpers for the attachment lists of posts and replies.
 */
public class PostDetails {


    private PostDetails() {
    }

    /**
     * True for HEIC/HEIF pictures, which the server lists as documents but the app shows as
     * pictures.
     */
    public static boolean isHeicLikeAttachment(PostAttachment attachment) {
        if (attachment == null) {
            return false;
        }
        return isHeicName(attachment.fileExt) || isHeicName(attachment.originalFileName) || isHeicName(attachment.fileName);
    }

    private static boolean isHeicName(String name) {
        if (name == null) {
            return false;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith("heic") || lower.endsWith("heif");
    }

    /**
     * Moves the HEIC-like documents of the attachments into the pictures list and sorts it.
     */
    public static void moveHeicToImages(PostReply.Attachments attachments) {
        if (attachments == null || attachments.mAttachmentDoc == null || attachments.mAttachmentDoc.isEmpty()) {
            return;
        }
        for (Iterator<PostAttachment> it = attachments.mAttachmentDoc.iterator(); it.hasNext(); ) {
            PostAttachment attachment = it.next();
            if (isHeicLikeAttachment(attachment)) {
                if (attachments.mAttachmentImg == null) {
                    attachments.mAttachmentImg = new ArrayList<>();
                }
                attachments.mAttachmentImg.add(attachment);
                it.remove();
            }
        }
        if (attachments.mAttachmentImg != null) {
            Collections.sort(attachments.mAttachmentImg);
        }
    }
}
