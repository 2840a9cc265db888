package com.lorbedor.data.model.local.chat;

/**
 * Socket message: a group message was withdrawn (by its author or an admin).
 */
public class NewWithDrawGroupMessageEntity {

    public String id;
    public String from;
    public String to;
    public String uname;
    public String adminid;
}
