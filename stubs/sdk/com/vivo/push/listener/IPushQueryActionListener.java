// Stand-in for the vivo push SDK's IPushQueryActionListener (not served by any registry): result of a
// registration id query.
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String regId);

    void onFail(Integer errorCode);
}
