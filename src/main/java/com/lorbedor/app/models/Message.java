package com.lorbedor.app.models;

import java.io.Serializable;

/**
 * A chat message found by the global search: its session, text, sender and time.
 */
public class Message implements Serializable {
    public String id;
    public String sessionId;
    public int sessionType;
    public String con;
    public String time;
    public User from;
}
