// Stand-in for the OPPO (HeyTap) push SDK's ICallBackResultService (not served by any registry): the
// results of push requests; the stand-in never calls it.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerId, String packageName, String callbackParameter);

    void onUnRegister(int responseCode, String packageName, String callbackParameter);

    void onSetPushTime(int responseCode, String pushTime);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    void onError(int errorCode, String message, String packageName, String callbackParameter);
}
