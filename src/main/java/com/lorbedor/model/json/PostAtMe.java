/*
 * Serializable record holding text, a nested User, PostReplyDetail attachments and a list of
 * PostReply entries.
 */
package com.lorbedor.model.json;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostAtMe implements Serializable {

    public String text;
    public String guid;
    public String create_time;
    public User user;
    public List<PostReplyDetail> details;
    public String mectioned_post;
    public List<PostReply> replyments;

    /**
     * Splits details in one pass: type 1 returns the entries whose file_type is "1", and any other
     * type returns the rest, including a null file_type. Null details gives an empty list, and
     * each call builds new lists.
     */
    public List<PostReplyDetail> getMyPicOrDocDetails(int type) {
        List<PostReplyDetail> picList = new ArrayList<PostReplyDetail>();
        List<PostReplyDetail> docList = new ArrayList<PostReplyDetail>();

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

    /**
     * Serializable, so it travels with its PostAtMe.
     */
    public static class User implements Serializable {

        public String id;
        public String name;
        public String avstar;
    }
}
