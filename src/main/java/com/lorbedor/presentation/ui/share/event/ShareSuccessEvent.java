package com.lorbedor.presentation.ui.share.event;

/**
 * Posted sticky when content shared into the app from another app has been sent: mType 0 as a
 * post, 1 as a task reply, 2 into a chat. mId is the id of what was created or shared into;
 * mExtra whatever else the sender knows about it (null when nothing).
 */
public class ShareSuccessEvent {
    public int mType;
    public String mId;
    public Object mExtra;

    public ShareSuccessEvent(int type, String id, Object extra) {
        mType = type;
        mId = id;
        mExtra = extra;
    }
}
