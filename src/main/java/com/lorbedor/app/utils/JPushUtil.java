/*
 * Registers the device for JPush messages and reports it to the server. When the per-account push
 * preference is on, initJPush starts or resumes the JPush service and builds an alias. The alias
 * starts from the registration ID, or else the JPush UDID, or else the app's device ID, and
 * appends the MAC address, UDID and account ID. It is set as the JPush alias and sent with the app
 * version code to the device endpoint. A failed server call reruns the whole sequence, for at most
 * four attempts. The flags are stored through SPUtil, and getDeviceInfo separately reports device
 * ID and MAC as JSON.
 */
package com.lorbedor.app.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.dalteza.log.L;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JPushUtil {

    public static final String SP_IS_PUSH = "sp_is_push";
    public static final String SP_IS_CHECK_JPUSH = "sp_is_check_jpush";


    /**尝试次数*/
    public static final int JPUSH_MAX_RETRY_TIMES = 5;

    public static void initJPush() {
        if(isPush()){
            initJPush(1);
        }
    }

    /**
     * retryCount starts at 1, and a call with 5 or more does nothing, so counts 1 to 4 allow at
     * most four attempts. An exception is only printed, which ends the retries.
     */
    static void initJPush(final int retryCount){
        String registrationID = null;
        if(retryCount < JPUSH_MAX_RETRY_TIMES) {
            try {
                boolean isPushStopped = JPushInterface.isPushStopped(App.getAppContext());
                L.i("isPushStopped: " + isPushStopped);
                if(isPushStopped){
                    JPushInterface.resumePush(App.getAppContext());
                } else {
                    JPushInterface.init(App.getAppContext());
                }
                String jpushUtid = JPushInterface.getUdid(App.getAppContext());
                registrationID = JPushInterface.getRegistrationID(App.getAppContext());
                // The empty branch keeps a non-empty registration ID; otherwise it falls back to
                // the UDID, then to the device ID.
                if (!TextUtils.isEmpty(registrationID)) {

                } else if(!TextUtils.isEmpty(jpushUtid)){
                    registrationID = jpushUtid;
                }else {
                    registrationID = App.getInstance().getDeviceId();
                }

                if (!TextUtils.isEmpty(registrationID)) {

                    if (!TextUtils.isEmpty(AppUtil.getLocalMacAddress(App.getAppContext()))) {
                        // Example: base "abc" with MAC "00:11:22:33:44:55" becomes
                        // "abc_1001122334455". The colon removal applies to the whole string, not
                        // only the MAC.
                        registrationID = registrationID + "_1"
                                + AppUtil.getLocalMacAddress(App.getAppContext());
                        registrationID = registrationID.replace(":", "");
                    }
                    // The UDID is appended even when it already served as the base ID.
                    if(!TextUtils.isEmpty(jpushUtid)){
                        registrationID += "_2" + jpushUtid;
                    }
                    if (!TextUtils.isEmpty(App.getInstance().getAccountId())) {
                        registrationID = registrationID + "_3"
                                + App.getInstance().getAccountId();
                        // Hyphens are removed from the whole alias, not just from the account ID.
                        registrationID = registrationID.replace("-", "");
                    }
                    // The alias keeps only its first 40 characters, so the trailing account ID
                    // part may be cut off.
                    if (registrationID.length() > 40) {
                        registrationID = registrationID.substring(0, 40);
                    }
                    JPushInterface.setAliasAndTags(App.getAppContext(), registrationID,
                            null, new TagAliasCallback() {
                                @Override
                                public void gotResult(int code, String alias,
                                                      Set<String> tags) {
                                    // On code 6002 the alias passed back is set once more, and a
                                    // second 6002 triggers one last attempt without a callback;
                                    // other codes are ignored.
                                    if (code == 6002) {
                                        String temp = alias;
                                        JPushInterface.setAliasAndTags(
                                                App.getAppContext(), temp, null,
                                                new TagAliasCallback() {
                                                    @Override
                                                    public void gotResult(
                                                            int code,
                                                            String alias,
                                                            Set<String> tags) {
                                                        if (code == 6002) {
                                                            JPushInterface.setAliasAndTags(
                                                                    App.getAppContext(),
                                                                    alias,
                                                                    null,
                                                                    null);
                                                        }
                                                    }
                                                });
                                    }
                                }
                            });
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("device", registrationID);
                    params.put("appversion", String.valueOf(AppUtil.getVersionCode(App.getAppContext())));
                    // Sent through getCount as a GET with projection "count". Only onFail retries,
                    // with the next count; success only logs.
                    ApiDataUtil.getCount(ApiUrls.buildUrl("/oauth2/device"), params, new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String tag, String data) {
                            L.i("Jpush init success");
                        }

                        @Override
                        public void onFail(String msg) {
                            initJPush(retryCount + 1);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setIsCheckJPushConnect(boolean isCheckJPush){
        SPUtil.putBoolean(SP_IS_CHECK_JPUSH, isCheckJPush);
    }

    public static boolean isCheckJPushConnect(){
        // Defaults to false when the flag was never stored.
        return SPUtil.getBoolean(SP_IS_CHECK_JPUSH, false);
    }

    public static boolean isPush(){
        // The key is the account ID followed by "sp_is_push", so each account has its own setting;
        // it defaults to true. A null account ID gives the key "nullsp_is_push".
        return SPUtil.getBoolean(App.getInstance().getAccountId()+SP_IS_PUSH, true);
    }

    public static void setIsPush(boolean isPush){
        SPUtil.putBoolean(App.getInstance().getAccountId()+SP_IS_PUSH, isPush);
    }

    /**
     * 获取设备ID编号
     */
    public static String getDeviceInfo(Context context) {
        // The device ID falls back to the Wi-Fi MAC, then to ANDROID_ID. Any exception, such as a
        // SecurityException from getDeviceId, returns null instead of JSON.
        try{
            org.json.JSONObject json = new org.json.JSONObject();
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            String device_id = tm.getDeviceId();
            String mac = wifiInfo.getMacAddress();
            json.put("mac", mac);
            if( TextUtils.isEmpty(device_id) ){
                device_id = mac;
            }
            if( TextUtils.isEmpty(device_id) ){
                device_id = android.provider.Settings.Secure.getString(context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
