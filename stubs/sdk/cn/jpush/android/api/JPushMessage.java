// Stand-in for the JPush SDK's JPushMessage (not served by any registry): the result of an alias or
// tag operation; the stand-in delivers none.
package cn.jpush.android.api;

public class JPushMessage {

    private int sequence;
    private int errorCode;
    private int action;

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getAction() {
        return action;
    }
}
