/*
 * Shows a top-anchored Snackbar that stays until dismissed and lists a title and message for each
 * requested runtime permission not yet granted. It also rewrites storage permission requests to
 * match what the running Android version accepts. The Snackbar and its tip list live in static
 * fields, so only the most recent bar is tracked. show rebuilds the list and replaces the
 * reference, and dismiss hides that bar on the main thread and sets both fields to null.
 * handlePermissionList is independent: it returns a new array and touches neither field.
 */
package com.lorbedor.presentation.util.rx.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.dalteza.assist.L;
import com.dalteza.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionSnackBar {
    /**
     * Holds the bar most recently created by show; dismiss resets it to null, and a second show
     * without dismiss replaces it.
     */
    private static Snackbar snackbar;
    /**
     * Reused between calls: show clears or recreates it and fills it before building the adapter,
     * while dismiss clears it and drops it to null.
     */
    private static List<PermissionTipBean> permissionTipBeans;

    public static Snackbar show(Context context, View view, String... permissions) {
        // After dismiss the list is null and is recreated here; otherwise the previous call's
        // entries are removed so tips never accumulate.
        if (permissionTipBeans == null) {
            permissionTipBeans = new ArrayList<>();
        } else {
            permissionTipBeans.clear();
        }
        // Must run before the adapter is built, because the adapter is handed this list.
        handleNoGrantedPermission(permissions);
        // Empty text and LENGTH_INDEFINITE: the visible content comes from the inflated tip
        // layout, and the bar stays until dismiss is called.
        snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE);
        ViewGroup snackbarLayout = (ViewGroup) snackbar.getView();
        // Clearing the default background leaves the look to the inflated tip layout.
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT);
        snackbarLayout.setElevation(20.0f);
        TextView tvContent = (TextView) snackbarLayout.findViewById(R.id.snackbar_text);
        // Assumes the first child of the Snackbar view is its SnackbarContentLayout; the cast
        // throws ClassCastException if the Material layout differs.
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) snackbarLayout.getChildAt(0);
        tvContent.setTextColor(Color.BLACK);
        View contentView = LayoutInflater.from(snackbarLayout.getContext()).inflate(R.layout.layout_permission_tip_snack_bar, null);
        RecyclerView rvTip = contentView.findViewById(R.id.rv_tips);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvTip.setLayoutManager(linearLayoutManager);
        PermissionSnackBarAdapter adapter = new PermissionSnackBarAdapter(permissionTipBeans);
        rvTip.setAdapter(adapter);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Index 0 puts the tip list ahead of the built-in text view inside the content layout.
        snackbarContentLayout.addView(contentView, 0, linearParams);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) snackbarLayout.getLayoutParams();
        int margin = DisplayUtil.dp2Px(context, 8.0f);
        // The side and bottom margins are 8 dp from one helper, while the 72 dp top margin comes
        // from a different DisplayUtil that takes no Context.
        params.setMargins(margin, com.lorbedor.presentation.util.view.DisplayUtil.dp2Px(72.0f), margin, margin);

        // This returns the same LayoutParams object as params above, because setLayoutParams has
        // not been called in between.
        ViewGroup.LayoutParams layoutParams = snackbarLayout.getLayoutParams();
        // TOP gravity is applied only when the parent gives FrameLayout or CoordinatorLayout
        // params; any other parent keeps the gravity the Snackbar already set.
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameLayoutParams = ((FrameLayout.LayoutParams) layoutParams);
            frameLayoutParams.gravity = Gravity.TOP;
            layoutParams = frameLayoutParams;
        } else if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams coordinatorLayoutParams = ((CoordinatorLayout.LayoutParams) layoutParams);
            coordinatorLayoutParams.gravity = Gravity.TOP;
            layoutParams = coordinatorLayoutParams;
        }
        // Both setLayoutParams calls pass the same object, so the gravity and the margins take
        // effect together.
        snackbarLayout.setLayoutParams(layoutParams);

        snackbarLayout.setLayoutParams(params);

        snackbar.show();
        return snackbar;
    }

    private static void handleNoGrantedPermission(String... permissions) {
        // Runtime permissions start at API 23; below that nothing is added, and the bar shows an
        // empty list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> nPermissions = new ArrayList<>();
            List<String> nPermissionTitles = new ArrayList<>();
            for (String permission : permissions) {
                // Checked against the application instance, not the passed Context.
                if (LorbedorApp.getInstance().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    PermissionTipBean bean = PermissionTipBean.getBean(permission);
                    // Deduplicates by both permission name and formatted title. For example, if
                    // ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION are both missing, they yield
                    // the same title and so produce one location tip; the same happens for READ
                    // and WRITE_EXTERNAL_STORAGE.
                    if (!nPermissions.contains(permission) && !nPermissionTitles.contains(bean.getTitle())) {
                        nPermissions.add(permission);
                        nPermissionTitles.add(bean.getTitle());
                        permissionTipBeans.add(bean);
                    }
                }
            }
        }
    }

    /**
     * Example on API 33 and up: {CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE} becomes
     * CAMERA followed by the entries of Permissions.NEWEXTERNAL, and a lone WRITE_EXTERNAL_STORAGE
     * is simply dropped. On API 30 to 32 only WRITE_EXTERNAL_STORAGE is removed, and on API 29 and
     * below the list comes back unchanged.
     */
    public static String[] handlePermissionList(String... permissions) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and remove
        // or addAll on it would throw UnsupportedOperationException.
        List<String> requestPermissions = new ArrayList<>(Arrays.asList(permissions));
        if ((requestPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                requestPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 处理Android13 存储权限配置
            if (requestPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                    requestPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // List.remove(Object) drops only the first occurrence, so a permission passed
                // twice keeps one copy.
                requestPermissions.remove(Manifest.permission.READ_EXTERNAL_STORAGE);
                requestPermissions.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                List<String> temPermissions = new ArrayList<>(Arrays.asList(Permissions.NEWEXTERNAL));
                requestPermissions.addAll(temPermissions);
            } else if (requestPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                requestPermissions.remove(Manifest.permission.READ_EXTERNAL_STORAGE);
                List<String> temPermissions = new ArrayList<>(Arrays.asList(Permissions.NEWEXTERNAL));
                requestPermissions.addAll(temPermissions);
            } else if (requestPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                requestPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 处理分区存储（API>29，API<33）
            requestPermissions.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Always returns a new array, even when nothing was changed.
        return requestPermissions.toArray(new String[0]);
    }

    /**
     * Can be called from any thread: off the main looper the work is posted to it, so the caller
     * may return before the bar is hidden.
     */
    public static void dismiss() {
        Runnable r = () -> {
            // A repeated dismiss, or one queued after another has already run, finds null and only
            // logs.
            if (snackbar == null) {
                L.d("权限框消失(skip snackbar 已为 null，多为并发下后续回调不再持引用)");
                return;
            }
            // An exception from dismiss is logged and swallowed so the static fields below are
            // still cleared.
            try {
                snackbar.dismiss();
                L.d("权限框消失");
            } catch (Exception e) {
                e.printStackTrace();
                L.d("权限框消失失败");
            }
            if (permissionTipBeans != null) {
                permissionTipBeans.clear();
            }
            permissionTipBeans = null;
            snackbar = null;
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /**
     * Holds the fully formatted title and message shown for one permission in the tip list.
     */
    public static class PermissionTipBean {
        private String title;
        private String msg;

        /**
         * @param permission 待申请权限
         * @return 权限描述
         */
        public static PermissionTipBean getBean(String permission) {
            PermissionTipBean bean = new PermissionTipBean();
            String title = "";
            String msg = "";
            // A permission not listed here leaves title and msg empty, yet both still go through
            // the templates, so the result is never null. POST_NOTIFICATIONS falls into default,
            // which only breaks, so its strings are kept.
            switch (permission) {
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    title = LorbedorApp.getInstance().getString(R.string.permission_locate_tip_title);
                    msg = LorbedorApp.getInstance().getString(R.string.permission_locate_tip_msg);
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    title = LorbedorApp.getInstance().getString(R.string.permission_storage_tip_title);
                    msg = LorbedorApp.getInstance().getString(R.string.permission_storage_tip_msg);
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    title = LorbedorApp.getInstance().getString(R.string.permission_storage_tip_title);
                    msg = LorbedorApp.getInstance().getString(R.string.permission_storage_tip_msg);
                    break;
                case Manifest.permission.READ_MEDIA_IMAGES:
                    title = LorbedorApp.getInstance().getString(R.string.permission_pic_storage_tip_title);
                    msg = LorbedorApp.getInstance().getString(R.string.permission_pic_storage_tip_msg);
                    break;
                case Manifest.permission.READ_MEDIA_AUDIO:
                    title = LorbedorApp.getInstance().getString(R.string.permission_audio_storage_tip_title);
                    msg = LorbedorApp.getInstance().getString(R.string.permission_audio_storage_tip_msg);
                    break;
                case Manifest.permission.READ_MEDIA_VIDEO:
                    title = LorbedorApp.getInstance().getString(R.string.permission_video_storage_tip_title);
                    msg = LorbedorApp.getInstance().getString(R.string.permission_video_storage_tip_msg);
                    break;
                case Manifest.permission.READ_CONTACTS:
                    title = LorbedorApp.getInstance().getString(R.string.permission_contact_tip_title);
                    msg = LorbedorApp.getInstance().getString(R.string.permission_contact_tip_msg);
                    break;
                case Manifest.permission.BLUETOOTH:
                case Manifest.permission.BLUETOOTH_ADMIN:
                case Manifest.permission.BLUETOOTH_SCAN:
                case Manifest.permission.BLUETOOTH_CONNECT:
                    title = LorbedorApp.getInstance().getString(R.string.permission_bluetooth_tip_title);
                    msg = LorbedorApp.getInstance().getString(R.string.permission_bluetooth_tip_msg);
                    break;
                case Manifest.permission.CAMERA:
                    title = LorbedorApp.getInstance().getString(R.string.permission_camera_tip_title);
                    msg = LorbedorApp.getInstance().getString(R.string.permission_camera_tip_msg);
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    title = LorbedorApp.getInstance().getString(R.string.permission_radio_tip_title);
                    msg = LorbedorApp.getInstance().getString(R.string.permission_radio_tip_msg);
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    title = LorbedorApp.getInstance().getString(R.string.permission_phone_state_tip_title);
                    msg = LorbedorApp.getInstance().getString(R.string.permission_phone_state_tip_msg);
                    break;
                case Manifest.permission.POST_NOTIFICATIONS:
                    title = LorbedorApp.getInstance().getString(R.string.permission_notification_tip_title);
                    msg = LorbedorApp.getInstance().getString(R.string.permission_notification_tip_msg);
                default:
                    break;
            }
            // The title template combines the current app name with the per-permission title, and
            // handleNoGrantedPermission compares this full string when removing duplicates.
            bean.setTitle(LorbedorApp.getInstance().getString(R.string.permission_radio_tip_title_template, OemTypeEnumBiz.mCurrentAppName, title));
            bean.setMsg(LorbedorApp.getInstance().getString(R.string.permission_camera_tip_msg_template, msg));
            return bean;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }
}
