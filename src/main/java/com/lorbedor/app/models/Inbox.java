/*
 * One inbox entry with public fields. Type is a String while the TYPE_ constants are ints, so
 * compare through String.valueOf; for example, TYPE_SYSTEM_MESSAGE becomes "3".
 */
package com.lorbedor.app.models;

import java.io.Serializable;

public class Inbox implements Serializable {
    public static final int TYPE_AT_ME = 1;
    public static final int TYPE_REPLY_ME = 2;
    public static final int TYPE_SYSTEM_MESSAGE = 3;
    public static final int TYPE_TASK_MESSAGE = 4;
    public String ID;
    public String Msg;

    public String CreateTime;
    public String Name;//用户名字

    public String Type;
}
