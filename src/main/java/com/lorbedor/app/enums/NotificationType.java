/*
 * Maps integer notification codes to enum constants and returns Unknown for any code not listed.
 */
package com.lorbedor.app.enums;

import java.util.HashMap;
import java.util.Map;

public enum NotificationType {
    Mentioned(1), Message(2), Comment(3), Task(10), TaskMentioned(10001), TaskComment(10002), Calendar(11), CalendarInvitation(11001), News(100), KC(12001), Custom(99999), Unknown(-1);

    private static final Map<Integer, NotificationType> intToTypeMap = new HashMap<>();

    static {
        NotificationType[] types = NotificationType.values();
        for (NotificationType type : types) {
            intToTypeMap.put(type.getCode(), type);
        }
    }

    private int code;

    private NotificationType(int code) {
        this.code = code;
    }

    /**
     * typeOf(10002) returns TaskComment, while typeOf(5) finds no entry and returns Unknown, so
     * callers never get null.
     */
    public static NotificationType typeOf(int code) {
        NotificationType type = intToTypeMap.get(code);
        if(type == null) {
            type = NotificationType.Unknown;
        }
        return type;
    }

    public int getCode() {
        return code;
    }
}
