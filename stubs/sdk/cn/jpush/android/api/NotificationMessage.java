// Stand-in for the JPush SDK's NotificationMessage (not served by any registry): a notification; the
// stand-in delivers none.
package cn.jpush.android.api;

public class NotificationMessage {
}
