// Stand-in for the JPush SDK's CustomMessage (not served by any registry): a pass-through message;
// the stand-in delivers none.
package cn.jpush.android.api;

public class CustomMessage {
    public String extra;
}
