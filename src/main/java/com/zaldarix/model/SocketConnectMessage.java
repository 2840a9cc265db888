package com.zaldarix.model;

/**
 * Event posted on the chat bus: a status code telling what happened and an optional object
 * (for item clicks, the adapter position).
 */
public class SocketConnectMessage {
    private int status;
    private Object object;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
