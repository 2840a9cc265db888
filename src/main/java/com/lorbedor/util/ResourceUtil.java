package com.lorbedor.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import com.lorbedor.AccountManager;
import com.lorbedor.R;
import com.lorbedor.data.net.common.NetConstant;

import java.util.Map;

/**
 * Strings and request addresses of the first-generation screens. Every address is
 * {@link NetConstant#API} + path (a path that is a full address is kept), followed by the
 * signed-in user's access token and the given parameters as a query. Parameter values go in as
 * given: the callers encode the ones that need it.
 */
public class ResourceUtil {

    /** Taps on the logo within {@link #LOGO_TAP_WINDOW_MILLIS} that run the logo action. */
    private static final int LOGO_TAPS = 5;
    private static final long LOGO_TAP_WINDOW_MILLIS = 3000;
    private static int sLogoTaps;
    private static long sFirstLogoTap;

    /** The chat session whose messages were refreshed last (the one on screen). */
    private static volatile String sRefreshedSessionId;

    private ResourceUtil() {
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
    }

    // ---- addresses ---------------------------------------------------------------------------

    /** Server address of the path, without token or parameters. */
    public static String getApiUrl(String path) {
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            return path;
        }
        String base = NetConstant.API;
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        if (path == null) {
            return base;
        }
        return base + (path.startsWith("/") ? path : "/" + path);
    }

    /** Address of the path with the access token and the parameters (may be null). */
    public static String buildUrl(String path, Map<String, ?> params) {
        StringBuilder url = new StringBuilder(getApiUrl(path));
        url.append(url.indexOf("?") < 0 ? '?' : '&');
        String token = AccountManager.getInstance().getAccessToken();
        url.append("access_token=").append(token == null ? "" : token);
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getKey() == null || "access_token".equals(entry.getKey())) {
                    continue;
                }
                url.append('&').append(entry.getKey()).append('=')
                        .append(entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        return url.toString();
    }

    public static String buildApiUrl(String path, Map<String, ?> params) {
        return buildUrl(path, params);
    }

    public static String buildUrlWithParams(String path, Map<String, ?> params) {
        return buildUrl(path, params);
    }

    public static String buildRequestUrl(String path, Map<String, ?> params) {
        return buildUrl(path, params);
    }

    public static String buildQueryUrl(String path, Map<String, ?> params) {
        return buildUrl(path, params);
    }

    public static String buildPostUrl(String path, Map<String, ?> params) {
        return buildUrl(path, params);
    }

    /** The address carries the user's access token, which is what signs a request. */
    public static String buildSignedUrl(String path, Map<String, ?> params) {
        return buildUrl(path, params);
    }

    public static String getUrl(String path, Map<String, ?> params) {
        return buildUrl(path, params);
    }

    public static String request(String path, Map<String, ?> params) {
        return buildUrl(path, params);
    }

    /** As {@link #buildUrl}; whether it is https is the scheme of {@link NetConstant#API}. */
    public static String buildSslUrl(String path, Map<String, ?> params) {
        return buildUrl(path, params);
    }

    /** Upload address of the path: the token only, the file and fields go in the body. */
    public static String buildUploadUrl(String path) {
        return buildUrl(path, null);
    }

    // ---- chat --------------------------------------------------------------------------------

    /** Notes that the messages of the session were just reloaded (it is the one on screen). */
    public static void refreshSession(String sessionId) {
        sRefreshedSessionId = sessionId;
    }

    /** The session last passed to {@link #refreshSession}. */
    public static String getRefreshedSessionId() {
        return sRefreshedSessionId;
    }

    // ---- views -------------------------------------------------------------------------------

    /** Opens the SMS app with the number and text. */
    public static void sendSms(Context context, String phone, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phone == null ? "" : phone)));
        intent.putExtra("sms_body", body);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Asks whether to leave the screen; confirm calls the listener. */
    public static AlertDialog showConfirmDialog(Context context, DialogInterface.OnClickListener onConfirm) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.tishi)
                .setMessage(R.string.confirm_exit_network_configure)
                .setPositiveButton(R.string.queding, onConfirm)
                .setNegativeButton(R.string.quxiao, null)
                .show();
    }

    /** Makes the input editable or read-only (it still shows its text). */
    public static void setEditTextEnabled(EditText editText, boolean enabled) {
        editText.setFocusable(enabled);
        editText.setFocusableInTouchMode(enabled);
        editText.setCursorVisible(enabled);
        editText.setLongClickable(enabled);
        if (!enabled) {
            editText.clearFocus();
        }
    }

    /**
     * Counts taps on the logo: {@link #LOGO_TAPS} taps within {@link #LOGO_TAP_WINDOW_MILLIS}
     * run the action and start the count again.
     */
    public static void bindLogoClick(Context context, Runnable action) {
        long now = SystemClock.elapsedRealtime();
        if (sLogoTaps == 0 || now - sFirstLogoTap > LOGO_TAP_WINDOW_MILLIS) {
            sLogoTaps = 0;
            sFirstLogoTap = now;
        }
        sLogoTaps++;
        if (sLogoTaps >= LOGO_TAPS) {
            sLogoTaps = 0;
            action.run();
        }
    }
}
