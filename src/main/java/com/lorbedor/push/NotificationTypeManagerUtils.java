/*
 * Declares the int codes for push channel types and a Play Services availability check.
 */
package com.lorbedor.push;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NotificationTypeManagerUtils {

    /**
     * Source-only annotation whose constants 1 to 8 are the values stored as
     * last_register_success_notify_type. 0 is not among them and is the settings screen's default.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RegisterNotifyType {
        int LorbedorSocket = 1;
        int FCM = 2;
        int MiNotify = 3;
        int HwNotify = 4;
        int VivoNotify = 5;
        int MiTouchuan = 6;
        int OppoNotify = 7;
        int JPush = 8;
    }

    /**
     * Returns true only when Play Services reports SUCCESS; every other result yields false.
     */
    public boolean isSupportGoogleService(Context context){
        boolean isSupportGoogleService = false;
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            isSupportGoogleService = true;
        }

        return isSupportGoogleService;
    }

}
