package com.lorbedor.data.model.local.chat;

/**
 * Socket message: a message of a one-to-one chat was withdrawn (id of the message, name of who withdrew it).
 */
public class NewWithdrawUserMessageEntity {

    public String id;
    public String from;
    public String to;
    public String uname;
}
