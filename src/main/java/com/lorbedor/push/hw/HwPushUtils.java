package com.lorbedor.push.hw;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lorbedor.app.common.LorbedorApp;

/**
 * Huawei push (HMS) helpers.
 */
public class HwPushUtils {

    /**
     * The application meta-data under which an HMS app declares its app id ("appid=…").
     */
    static final String META_HMS_APP_ID = "com.huawei.hms.client.appid";

    private HwPushUtils() {
    }

    /**
     * The HMS app id of this build (the token of the Huawei push channel is asked for it); empty
     * when the build declares none.
     */
    public static String getCurrentHwAppId() {
        Context context = LorbedorApp.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(META_HMS_APP_ID);
            if (value == null) {
                return "";
            }
            String appId = String.valueOf(value);
            return appId.startsWith("appid=") ? appId.substring("appid=".length()) : appId;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
