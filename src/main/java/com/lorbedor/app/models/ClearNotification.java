/*
 * Holds a uid, a type String, a long date and an int value.
 */
package com.lorbedor.app.models;

public class ClearNotification {
    public String uid;
    public String type;
    public long date;
    public int value;
}
