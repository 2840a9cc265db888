/*
 * Models one post with its counts, attachments, replies, tags and an optional reposted Post.
 * Attachments sit in details and are split by file_type: 1 is a picture, and 2 or 3 is a document.
 * docSize and picSize cache their counts in docCount and picCount, while getDoc, getPic, getDocs
 * and getPics scan details on every call.
 */
package com.lorbedor.app.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Post implements Serializable {
    public static final String TYPE_NORMAL = "0";

    public static final String TYPE_LINK = "1";

    public static final String TYPE_PIC = "2";

    public static final String TYPE_DOC = "3";
    /**
     * Has the same value as TYPE_DOC, so a switch over a single string cannot use both as labels.
     */
    public static final String SHARE_TYPE_MYSELF = "3";
    public static final String TYPE_BOTH_DOC_AND_PIC = "9";
    public static final String TYPE_VOTE = "7";
    public static final String TYPE_VIDEO = "8";

    public static final String TYPE_REPLY = "TYPE_REPLY";

    public String create_time;
    public String source;
    public String type;
    public String mark;
    public String replyPostId;

    /**
     * 是否是回复评论的item
     */
    public boolean isComment;
    /**
     * 帖子id
     */
    public String id;
    /**
     * guid
     */
    public String guid;
    /**
     * 帖子内容
     */
    public String text;
    public String like_count;//点赞数
    public String favorite_count;//收藏数
    public String reply_count;
    public String reshared_count;//转发
    public String have_bestanswer;//是否有最佳回复
    public String mectioned_post;
    public String share_type;
    public Text_attributeEntity text_attribute;


    public List<PostDetail> details;
    public List<Replyment> replyments;

    public Mention mentioned;
    public List<Group> groups;
    public User user;


    public List<Tag> tags;
    public Post repost;
    public String like;//根据【0，1】判断是否点赞
    public String favorite;//根据【1】判断是否收藏

    /**
     * This is an inner class, not a static one, so each instance holds a reference to its
     * enclosing Post and needs one to be created.
     */
    public class Text_attributeEntity implements Serializable {
        public String type;
        public String field;
    }

    /**
     * Returns true for any value except "0", including null and the empty string.
     */
    public boolean isLike() {
        return !"0".equals(like);
    }

    /**
     * Returns true only for "1"; null, "0" and any other value read as not collected.
     */
    public boolean isCollect() {
        return "1".equals(favorite);
    }

    int docCount;

    //获取帖子Doc数量
    public int docSize() {
        int size = 0;
        // A cached count above zero is reused, but a count of zero is recomputed on each call. The
        // cache is not refreshed when details later change.
        if (docCount > 0) {
            size = docCount;
        } else {
            if (details != null) {
                for (PostDetail detail : details) {
                    if (detail.file_type == 2 || detail.file_type == 3)
                        size++;
                }
            }
            docCount = size;
        }
        return docCount;
    }


    //获取第index个文档，越界时返回最后遍历到的一项
    public PostDetail getDoc(int index) {
        // Past the last document, this returns the final element of details whatever its type: for
        // [doc, pic], index 5 gives the pic. Empty details give null, and null details throw
        // NullPointerException.
        int current = 0;
        PostDetail d = null;
        for (int i = 0; i < details.size(); i++) {
            d = details.get(i);
            if (d.file_type == 2 || d.file_type == 3) {
                if (current == index) {
                    return d;
                }
                ++current;
            }
        }
        return d;
    }


    //获取所有文档
    public List<PostDetail> getDocs() {
        List<PostDetail> docs = new ArrayList<>();
        PostDetail d;
        for (int i = 0; i < details.size(); i++) {
            d = details.get(i);
            if (d.file_type == 2 || d.file_type == 3) {
                docs.add(d);
            }
        }
        return docs;
    }

    int picCount = 0;

    //获取帖子pic数量
    public int picSize() {
        int size = 0;
        if (picCount > 0) {
            size = picCount;
        } else {
            if (details != null) {
                for (PostDetail detail : details) {
                    if (detail.file_type == 1)
                        size++;
                }
            }
            picCount = size;
        }
        // Returns the local count, which equals picCount after either branch.
        return size;
    }

    //获取第index个pic，越界时返回最后遍历到的一项
    public PostDetail getPic(int index) {
        int current = 0;
        PostDetail d = null;
        for (int i = 0; i < details.size(); i++) {
            d = details.get(i);
            if (d.file_type == 1) {
                if (current == index) {
                    return d;
                }
                ++current;
            }
        }
        return d;
    }

    public List<PostDetail> getPics() {
        // Builds a new list in details order; like getPic, it needs details to be non-null.
        List<PostDetail> pics = new ArrayList<>();
        PostDetail d;
        for (int i = 0; i < details.size(); i++) {
            d = details.get(i);
            if (d.file_type == 1) {
                pics.add(d);
            }
        }
        return pics;
    }
}
