// Stand-in for the JPush SDK's CmdMessage (not served by any registry): a command result; the
// stand-in delivers none.
package cn.jpush.android.api;

public class CmdMessage {
}
