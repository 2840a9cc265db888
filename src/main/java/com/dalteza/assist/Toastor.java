/*
 * Shows short and long Android toasts through the application context, behind one static on/off
 * switch checked before any toast is made. The singleton variant reuses a single Toast object, so
 * a new message replaces the one on screen.
 */
package com.dalteza.assist;

import android.content.Context;
import android.widget.Toast;

public class Toastor {
    /**
     * Created on the first singleton call and reused after that; it is built from the application
     * context, not the caller's.
     */
    private static Toast mToast;

    private static boolean isShow = true;

    public static boolean isShow() {
        return isShow;
    }

    public static void setIsShow(boolean isShow) {
        Toastor.isShow = isShow;
    }

    public static void showSingletonToast(Context context, int resId) {
        // The string is resolved even when toasts are off, since the switch is checked only in the
        // String overload.
        showSingletonToast(context.getApplicationContext(), context.getResources().getString(resId));
    }

    // 避免重复弹出Toast
    public static void showSingletonToast(Context context, String message) {
        if (!isShow) return;
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            // Reusing the shown toast updates its text instead of queuing a second toast behind
            // it.
            mToast.setText(message);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getResources().getString(resId));
    }

    public static void showToast(Context context, String msg) {
        if (!isShow) return;
        Toast.makeText(
                context.getApplicationContext(),
                msg,
                Toast.LENGTH_SHORT).show();
    }


    public static void showLongToast(Context context, int resId) {
        showLongToast(context.getApplicationContext(), context.getResources().getString(resId));
    }

    public static void showLongToast(Context context, String msg) {
        if (!isShow) return;
        Toast.makeText(
                context.getApplicationContext(),
                msg,
                Toast.LENGTH_LONG).show();
    }

}
