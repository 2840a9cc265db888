package com.lorbedor.presentation.util.kf5.event;

/**
 * A customer-service message arrived by push; {@code type} is the push's type.
 */
public class EventKf5NewMessage {
    public final int type;

    public EventKf5NewMessage(int type) {
        this.type = type;
    }
}
