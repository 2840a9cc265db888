package com.lorbedor.app.models;

import java.io.Serializable;

/**
 * A chat group the user has joined and whether its messages are pushed to the phone ("yes").
 */
public class SessionGroupNotification implements Serializable {
    private String id;
    private String name;
    private String isPush;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * "yes" when the group's messages are pushed.
     */
    public String getIsPush() {
        return isPush != null ? isPush : "";
    }

    public void setIsPush(String isPush) {
        this.isPush = isPush;
    }
}
