// Stand-in for the Qiyu customer-service SDK's UnreadCountChangeListener (not served by any registry): unread message count;
// the stand-in never calls it.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
