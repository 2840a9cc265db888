package com.lorbedor.app.utils;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.media.ExifInterface;
import android.os.LocaleList;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.util.rx.permission.RxPermissionsFragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * 这个utils是存放兼容性API的工具的类
 */
public final class ApiCompat {

    /**
     * 带 flags 参数注册广播接收器
     */

    public static Intent registerReceiver(FragmentActivity context,
                                          BroadcastReceiver receiver,
                                          IntentFilter filter,
                                          int flags) {
        // The Context overload that takes flags needs API 26.
        return context.registerReceiver(receiver, filter, flags);
    }

    public static Intent registerReceiver(NewHomeActivity context,
                                          BroadcastReceiver receiver,
                                          IntentFilter filter,
                                          int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }


    public static void noOp1() {
    }

    /**
     * 通过 RxPermissionsFragment 申请权限
     * @param activity     发起申请的 fragment
     * @param permissions  the permissions to request
     * @param requestCode  the request code to pass through
     */
    public static void requestPermissions(RxPermissionsFragment activity,
                                          String[] permissions, int requestCode) {
        // Routes through the fragment, so the result arrives in that fragment's permission
        // callback rather than in an activity.
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * Call {@code shouldShowRequestPermissionRationale} on the fragment.
     * @param activity the associated fragment
     * @param permission the permission to check
     */
    public static boolean shouldShowRequestPermissionRationale(RxPermissionsFragment activity,
                                                               String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void noOp2() {
    }

    public static void noOp3() {
    }

    public static void noOp4() {
    }

    public static void noOp5() {
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int checkSelfPermission(LorbedorApp context, String readStorage) {
        return context.checkSelfPermission(readStorage);
    }
    /**
     * 设置 LayoutInDisplayCutoutMode
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams mWindow, int mode){
        // The field exists only from API 28. The params take effect only once they are applied to
        // the window.
        mWindow.layoutInDisplayCutoutMode = mode;
    }
    /**
     * Creates a task description builder.
     */
    public static ActivityManager.TaskDescription.Builder newTaskDescriptionBuilder() {
        // TaskDescription.Builder needs API 33.
        return new ActivityManager.TaskDescription.Builder();
    }


    /**
     * Constructs a new instance of NotificationChannel.
     */
    public static NotificationChannel newNotificationChannel(String id,
                                                             CharSequence name,
                                                             int importance) {
        // NotificationChannel needs API 26.
        return new NotificationChannel(id, name, importance);
    }

    /**
     * Gets a reference to a system service of class {@code serviceClass}.
     */
    public static Object getSystemService(FragmentActivity context, Class serviceClass) {
        // getSystemService(Class) needs API 23 and may return null when the class is not a
        // supported service.
        return context.getSystemService(serviceClass);
    }

    /**
     * Creates a ShortcutInfo.Builder instance.
     */
    public static ShortcutInfo.Builder newShortcutInfoBuilder(Context context, String id) {
        // ShortcutInfo.Builder needs API 25.
        return new ShortcutInfo.Builder(context, id);
    }

    /**
     * Constructs a new ExifInterface referring to the Exif information in stream.
     */
    public static ExifInterface createExifInterface(InputStream inputStream) throws IOException {
        // The framework ExifInterface stream constructor needs API 24.
        return new ExifInterface(inputStream);
    }

    /**
     * Constructs a new LocaleList representing list of Locales.
     */
    public static LocaleList newLocaleList(Locale[] localeList) {
        // LocaleList needs API 24.
        return new LocaleList(localeList);
    }

}
