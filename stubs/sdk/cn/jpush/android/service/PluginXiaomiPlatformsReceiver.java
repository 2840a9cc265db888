// Stand-in for the JPush SDK's Xiaomi plugin receiver (not served by any registry): takes the Xiaomi
// callbacks an app forwards to it and does nothing with them.
package cn.jpush.android.service;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class PluginXiaomiPlatformsReceiver extends PushMessageReceiver {
}
