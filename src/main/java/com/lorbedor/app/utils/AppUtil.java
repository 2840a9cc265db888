/*
 * Collects unrelated static helpers used across the app: clipboard read and write, package version
 * lookup and comparison, opening the store page, saving a view as an image through PixelShot,
 * search text matching, theme and file-type color lookup, WebView process setup and cache
 * clearing, and reading the Wi-Fi hardware address. The class holds no fields, so the methods
 * share no state. The clipboard and toast helpers use LorbedorApp.getContext(). The other helpers
 * use the context they are given, where they need one. The two WebView helpers both decide what to
 * do from the process name returned by getCurrentProcessName.
 */
package com.lorbedor.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.util.PinYinUtil;
import com.lorbedor.presentation.ui.worksheet.util.PixelShot;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.FileUtil;

import java.io.File;

public class AppUtil {

    /**
     * 拷贝文字到剪贴板
     */
    public static void copy(String copyStr) {
        ClipboardManager clipboard = (ClipboardManager) LorbedorApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The same string is used as the clip label and its text, and setPrimaryClip replaces
        // whatever clip was there before.
        ClipData clip = ClipData.newPlainText(copyStr, copyStr);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * 获取剪贴板数据
     */
    public static String readClipboard() {
        ClipboardManager clipboard = (ClipboardManager) LorbedorApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboard.getPrimaryClip();
        // Returns null when there is no clip at all. The case below returns an empty string
        // instead, so callers can tell the two apart.
        if (clipData == null || clipData.getItemCount() == 0) {
            return null;
        } else {
            // Only the first item is read. A first item with no text, such as a URI-only clip,
            // gives "" rather than null.
            if (TextUtils.isEmpty(clipData.getItemAt(0).getText())) {
                return "";
            }
            return clipData.getItemAt(0).getText().toString();
        }
    }

    /**
     * 读取应用程序版本号
     */
    public static int getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        // 1 is the fallback when the package lookup throws, so callers always get a number and
        // never an exception.
        int code = 1;
        try {
            code = manager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        // "" is returned when the package lookup throws.
        String versionName = "";
        try {
            versionName = manager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 打开应用市场
     */
    public static void score(Context context) {
        try {
            // The market: scheme is handed to whichever installed app handles it; nothing here
            // checks that such an app exists.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when startActivity throws, for example ActivityNotFoundException when no app
            // handles market: links.
            Toastor.showSingletonToast(LorbedorApp.getContext(), R.string.failed);
        }
    }

    /**
     * The file name is the current millis, saved under the relative path lorbedor/images. On
     * success the saved file path is handed straight to the share flow; failure is only logged.
     */
    public static void saveViewToBimapAndShre(final LinearLayout layout, final Context context) {
        try {
            String fileName = System.currentTimeMillis() + "";
            String path = "lorbedor" + File.separator + "images";
            PixelShot.of(layout).setResultListener(new PixelShot.PixelShotListener() {
                @Override
                public void onPixelShotSuccess(String s) {
                    L.d("保存成功：" + s);
                    // The file saved at s is shared at once, using the context the caller passed
                    // in.
                    AppOpenUtil.shareFileDirectlyToLocalApp(context, s);
                }

                @Override
                public void onPixelShotFailed() {
                    L.d("保存失败：");
                }
            }).setFilename(fileName).setPath(path).save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveViewToBimapCallBack(final ViewGroup layout, final Context context, PixelShot.PixelShotListener listen) {
        try {
            String fileName = System.currentTimeMillis() + "";
            String path = "lorbedor" + File.separator + "images";
            // The caller's listener gets both the success path and the failure callback.
            // Exceptions thrown while building or starting the PixelShot chain are only printed
            // here and are not reported to the listener.
            PixelShot.of(layout).setResultListener(listen).setFilename(fileName).setPath(path).save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveViewToBimapCallBack(final ViewGroup layout, final Context context,String color,PixelShot.PixelShotListener listen) {
        try {
            String fileName = System.currentTimeMillis() + "";
            String path = "lorbedor" + File.separator + "images";
            // Same as the overload above, but the colour string is handed to PixelShot.setBgColor
            // before saving.
            PixelShot.of(layout).setResultListener(listen).setFilename(fileName).setPath(path).setBgColor(color).save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 版本号比较
     *
     * @param version1 x.y.z
     * @param version2 x.y.z
     * @return 1 表示 version1 较大，-1 表示 version2 较大，0 表示相同
     */
    public static int compareVersion(String version1, String version2) {
        // Identical strings return at once, so equal inputs are never parsed.
        if (version1.equals(version2)) {
            return 0;
        }
        // Splits on either '.' or '_', so "1_2_3" and "1.2.3" compare equal. Every part must parse
        // as a long, or Long.parseLong throws NumberFormatException to the caller.
        String[] version1Array = version1.split("[._]");
        String[] version2Array = version2.split("[._]");
        int index = 0;
        // 获取最小长度值
        int minLen = Math.min(version1Array.length, version2Array.length);
        // The while condition assigns diff before testing it. The loop stops at the first part
        // whose difference is non-zero, and diff keeps that difference.
        long diff = 0;
        // 循环判断每位的大小
        while (index < minLen
                && (diff = Long.parseLong(version1Array[index])
                - Long.parseLong(version2Array[index])) == 0) {
            index++;
        }
        // All shared parts matched; only the longer version's extra parts can decide now. Example:
        // "1.2" vs "1.2.0" gives extra part 0, so the result is 0. "1.2" vs "1.2.1" gives -1.
        if (diff == 0) {
            // 如果位数不一致，比较多余位数
            for (int i = index; i < version1Array.length; i++) {
                if (Long.parseLong(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Long.parseLong(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            // Only the sign of the part difference is returned. Example: "1.10" vs "1.9" gives
            // diff 10-9=1, so the result is 1.
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * 简单比较版本号2
     *
     * @param version1 x-a.b.0
     * @param version2 x-b.c.1
     */
    public static int compareVersionV2WithLine(String version1, String version2) {
        // Any exception in this method, including a parse failure inside compareVersion, ends in
        // the -1 at the bottom.
        try {

            // 主版本号比较 x相关
            if (version1 != null && version1.length() > 0 && version2 != null && version2.length() > 0) {
            } else {
                // Null or empty input returns -1, the same value as "version1 is older".
                return -1;
            }
            // Splits each version into a main part and an optional suffix, e.g. "2.0-b.1" becomes
            // ["2.0", "b.1"].
            String[] version12 = version1.split("-");
            String[] version22 = version2.split("-");
            if (version12.length > 0 && version22.length > 0) {
            } else {
                return -1;
            }
            // Main parts are compared with compareVersion, so a difference there is returned as
            // exactly 1 or -1.
            if (compareVersion(version12[0], version22[0]) != 0) {
                return compareVersion(version12[0], version22[0]);
            }

            // 主版本一样比较字版本号
            if (version12.length == 1 && version12.length == version22.length) {
                // 都是主版本号时
                return 0;
            } else if (version12.length == 1) {
                // 仅第一个主版本号时 认为是最新版本
                return 1;
            } else if (version22.length == 1) {
                return -1;
            } else {
                // Each suffix is split on dots. The first character of its first piece is the
                // stage letter, e.g. "b.1" becomes ["b", "1"].
                String[] x = version12[1].split("\\.");
                String[] y = version22[1].split("\\.");

                // The raw character difference is returned, not just its sign. Example: suffix
                // "b.1" against "a.3" gives 'b'-'a' = 1.
                int firstIndexV1 = (int) x[0].charAt(0);
                int firstIndexV2 = (int) y[0].charAt(0);

                if (firstIndexV1 - firstIndexV2 == 0) {
                } else {
                    return (int) x[0].charAt(0) - (int) y[0].charAt(0);
                }

                // The three stage branches below behave the same way. A suffix with no number
                // counts as older. Otherwise only the first characters of the second pieces are
                // subtracted, e.g. "a.3" vs "a.1" gives '3'-'1' = 2.
                String start = x[0].substring(0, 1);
                if (start.equals("a")) {
                    if (x.length == 1 && y.length == 1) {
                        return 0;
                    } else if (x.length == 1) {
                        return -1;
                    } else if (y.length == 1) {
                        return 1;
                    } else {
                        return (int) x[1].charAt(0) - (int) y[1].charAt(0);
                    }
                } else if (start.equals("b")) {
                    if (x.length == 1 && y.length == 1) {
                        return 0;
                    } else if (x.length == 1) {
                        return -1;
                    } else if (y.length == 1) {
                        return 1;
                    } else {
                        return (int) x[1].charAt(0) - (int) y[1].charAt(0);
                    }
                }else if (start.equals("r")) {
                    if (x.length == 1 && y.length == 1) {
                        return 0;
                    } else if (x.length == 1) {
                        return -1;
                    } else if (y.length == 1) {
                        return 1;
                    } else {
                        return (int) x[1].charAt(0) - (int) y[1].charAt(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when both suffixes start with the same letter and that letter is not a, b
        // or r.
        return -1;
    }


    /**
     * 判断屏幕是否黑屏
     */
    public static boolean isScreenOff(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isInteractive reports whether the device is ready for interaction, which covers the
        // screen being on. The method returns its negation.
        boolean isLight = powerManager.isInteractive();
        L.d("屏幕亮否：" + isLight);
        return !isLight;
    }

    /**
     * 中英文模糊比较
     *
     * @param source 搜索来源 可以是中英文混合
     * @param filter 查询条件，仅为字母
     */
    public static boolean compareTextVague(String source, String filter) {
        // Both sides are lower-cased so that Latin letters match regardless of case.
        if (!TextUtils.isEmpty(source)) {
            //为了兼容英文大小写，给换了小写搜索
            source = source.toLowerCase();
        }
        String fullSpell = source;
        if (!TextUtils.isEmpty(source)) {
            // fullSpell holds the PinYinUtil.getPingYin form of the lower-cased source, giving
            // search a second string to match against.
            fullSpell = PinYinUtil.getPingYin(source);
        }
        if (!TextUtils.isEmpty(filter)) {
            filter = filter.toLowerCase();
        }
        // An empty filter is contained in every string, so any non-null source matches it.
        return source.contains(filter) || fullSpell.contains(filter);
    }

    /**
     * 判断是深色模式
     */
    public static boolean isBlackTheme(Context context) {
        int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_YES;
        if ((currentNightMode) != Configuration.UI_MODE_NIGHT_YES) {
            return false;
        } else {
            return true;
        }
    }

    public static int getFileTypeColorRes(String ext) {

        // Null or empty input gets the default colour.
        if (TextUtils.isEmpty(ext)) {
            return R.color.file_color_default;
        }
        // An input with a dot, such as "report.docx", is treated as a file name and reduced to its
        // extension by FileUtil.getFileExtension.
        if (ext.contains(".")) {
            ext = FileUtil.getFileExtension(ext);
        }
        // Matching is case-sensitive, so "PDF" falls through to the default colour.
        switch (ext) {
            case "pdf":
                return R.color.file_color_pdf;

            case "url":
            case "link":
                return R.color.file_color_link;

            case "dot":
                return R.color.file_color_dot;

            case "psd":
                return R.color.file_color_psd;

            case "xmind":
                return R.color.file_color_xmind;

            case "ai":
                return R.color.file_color_ai;

            case "vsd":
                return R.color.file_color_vsd;

            case "mmap":
                return R.color.file_color_mmap;

            case "doc":
            case "docx":
                return R.color.file_color_doc;

            case "pps":
                return R.color.file_color_pps;

            case "ppt":
            case "pptx":
                return R.color.file_color_ppt;

            case "xls":
            case "xlsx":
                return R.color.file_color_excel;

            case "rar":
                return R.color.file_color_rar;

            case "zip":
                return R.color.file_color_zip;

            case "txt":
            case "md":
            case "java":
            case "php":
            case "json":
            case "sql":
            case "css":
            case "jsp":
            case "aspx":
            case "asp":
            case "cs":
            case "csx":
            case "pod":
            case "con-fig":
            case "cmd":
                return R.color.file_color_txt;

            default:
                return R.color.file_color_default;

        }
    }

    /**
     * 如果WebView是多进程，不同的进程需要设置不同的数据目录后缀.
     * @param context 上下文
     */
    public static void initWebViewMultiProcess(Context context) {
        // WebView.setDataDirectorySuffix exists only from API 28 (P), so earlier versions skip
        // this setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            // 获取当前进程名
            String processName = getCurrentProcessName();
            if (!TextUtils.isEmpty(processName) && !processName.equals(context.getPackageName())) {
                // 如果不是主进程，设置WebView数据目录后缀
                WebView.setDataDirectorySuffix(processName.replace(":", "_"));
                L.d("WebView data directory suffix set for process: " + processName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否是主进程.
     * @param context 上下文
     * @return true 返回值代表是主进程.
     */
    public static boolean isMainProcess(Context context) {
        String processName = getCurrentProcessName();
        // When the process name cannot be found, the process counts as the main one, so
        // clearWebViewCache still runs.
        if (TextUtils.isEmpty(processName)) {
            // 无法获取进程名时，默认为主进程
            return true;
        }
        // 通过包名判断是否为主进程
        return context.getPackageName().equals(processName);
    }
    

    
    /**
     * 获取当前进程名
     */
    private static String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName is the platform call from API 28 on.
            return android.app.Application.getProcessName();
        } else {
            // Before API 28, the name is looked up by the current pid through the library AppUtil
            // of the same class name, hence the fully qualified call.
            return com.dalteza.utils.AppUtil.getProcessName(android.os.Process.myPid());
        }
    }

    /**
     * 清除WebView缓存，只有主进程才做清除.
     * @param context 上下文
     */
    public static void clearWebViewCache(Context context){
        // Every process except the main one returns here without touching any WebView data.
        if (!isMainProcess(context)) {
            L.d("webview clearWebViewCache skip non-main process");
            return;
        }
        try{
            L.d("webview clearWebViewCache 清理了缓存");
            // A throwaway WebView is created only to reach its cache methods. Creating a WebView
            // must happen on the main thread.
            WebView webView = new WebView(context);
            // Passing true also deletes the cache files on disk, not just the in-memory cache.
            webView.clearCache(true);
            webView.clearFormData();
            WebStorage.getInstance().deleteAllData();
            // Cookie removal runs asynchronously; null means no callback is wanted.
            android.webkit.CookieManager.getInstance().removeAllCookies(null);
            // The temporary WebView is destroyed once the clearing calls have been made.
            webView.destroy();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The Wi-Fi interface's hardware address ("aa:bb:cc:dd:ee:ff"), or "" when it cannot be read.
     * Android 6 and later hide it from apps; then the fixed placeholder the system reports is
     * returned as it is.
     */
    public static String getLocalMacAddress(Context context) {
        try {
            // getNetworkInterfaces can return null. Collections.list then throws, the catch below
            // handles it, and the method returns "".
            for (java.net.NetworkInterface networkInterface : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0 (any case) is read. If there is none, the loop
                // ends and "" is returned.
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] address = networkInterface.getHardwareAddress();
                // An interface without a readable hardware address gives "".
                if (address == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : address) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // Formatting a byte with %02x treats it as unsigned, so each byte becomes
                    // exactly two hex digits, e.g. -86 becomes "aa".
                    builder.append(String.format(java.util.Locale.US, "%02x", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
