package com.lorbedor.app.models;

import java.io.Serializable;

/**
 * A question post found by the search: its post, question text, author, time and how many
 * answers it has.
 */
public class PostFaq extends BaseModel implements Serializable {
    private String id;
    private String guid;
    private String text;
    private User user;
    private String create_time;
    private String reply_count;

    public String getId() {
        return id;
    }

    public String getGuid() {
        return guid;
    }

    public String getText() {
        return text;
    }

    public User getUser() {
        return user;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getReply_count() {
        return reply_count;
    }
}
