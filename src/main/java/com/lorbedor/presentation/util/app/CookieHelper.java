/*
 * Reads and deletes WebView cookies through the shared android.webkit.CookieManager.
 * getCookieValue parses the semicolon-separated cookie string for one URL, and getMdPssId uses it
 * for md_pss_id, falling back to NetConstant.HOST. checkClearMdpssidCookie and
 * clearCookieKeyForUrl share lasClearTime. The first check only starts the clock. Once six hours
 * have passed, the md_pss_id cookie under HOST is expired, and a completed clear restarts the
 * clock.
 */
package com.lorbedor.presentation.util.app;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.lorbedor.data.net.common.NetConstant;
import com.dalteza.assist.L;

import java.util.ArrayList;
import java.util.List;

public class CookieHelper {
    /**
     * volatile is needed for the double-checked locking in getInstance, so that no thread sees a
     * partly built instance.
     */
    private volatile static CookieHelper sInstance;
    /**
     * 1000*60*60*6 = 21,600,000 ms, which is six hours and fits in int arithmetic without
     * overflow.
     */
    private static final long MAX_HOURS_MS = (1000 * 60 * 60 * 6);
    /**
     * Zero means the clock has not started. The first checkClearMdpssidCookie call sets it, and so
     * does every clear that reaches its end.
     */
    private long lasClearTime = 0;

    private CookieHelper() {
    }

    public static CookieHelper getInstance() {
        // The first null test skips locking once the instance exists. The second, inside the lock,
        // stops two racing threads from each creating one.
        if (sInstance == null) {
            synchronized (CookieHelper.class) {
                if (sInstance == null) {
                    sInstance = new CookieHelper();

                }
            }
        }
        return sInstance;
    }

    /**
     * 获取特定的cookie的value值
     *
     * @param url       请求地址
     * @param cookieKey cookie的key值
     * @return cookie的value值，不存在或为空时返回 null
     */
    public String getCookieValue(String url, String cookieKey) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cookieKey)) {
            return null;
        }

        CookieManager cookieManager = CookieManager.getInstance();
        String cookiesString = cookieManager.getCookie(url);


        if (TextUtils.isEmpty(cookiesString)) return null;
        // Example: "a=1; md_pss_id=xyz" splits into "a=1" and " md_pss_id=xyz". The trimmed second
        // part has '=' at index 9, giving key "md_pss_id" and value "xyz".
        String[] targets = cookiesString.split(";");

        for (String target : targets) {
            String tar = target.trim();
            int index = tar.indexOf('=');
            // index > 0 skips parts with no '=' or with an empty name. Splitting at the first '='
            // keeps a value that itself contains '=' whole.
            if (index > 0) {
                String key = tar.substring(0, index);
                if (cookieKey.equals(key)) {
                    String value = tar.substring(index + 1);
                    // A present but empty cookie such as "md_pss_id=" gives null, the same as a
                    // missing one.
                    return TextUtils.isEmpty(value) ? null : value;
                }
            }
        }

        return null;
    }

    public String getMdPssId(String url) {
        String id = getCookieValue(url, "md_pss_id");
        if (!TextUtils.isEmpty(id)) return id;
        // Looks under HOST only when the given URL is a different, non-empty one, so the same
        // lookup never runs twice.
        if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, NetConstant.HOST)) {
            return getCookieValue(NetConstant.HOST, "md_pss_id");
        }
        return null;
    }


    public boolean checkClearMdpssidCookie() {
        // The first call only records the time and never clears, so a clear needs at least two
        // calls six hours apart.
        if (lasClearTime == 0) {
            lasClearTime = System.currentTimeMillis();
            return false;
        }

        long delta = System.currentTimeMillis() - lasClearTime;
        // Example: with the clock started at T, a call at T + 5h returns false, and a call at T +
        // 6h clears and returns true.
        boolean needClear = delta >= MAX_HOURS_MS;
        if (needClear) {
            clearCookieKeyForUrl(null, NetConstant.HOST, "md_pss_id");
        }
        return needClear;
    }

    /**
     * 清理指定 url 下的某个 cookie key。
     * 做法：调用 Android CookieManager，传入 expires 且过去 Max-Age=0 的值来覆盖原来的 cookie，
     * Android平台需要和 webView 共享同一实例的 CookieManager（系统默认即可），并且在 webkit 设置时启用第三方 cookie（若是跨域）。
     *
     * @param webView     可选。若不为 null，会尝试开启第三方 cookie 设置（touch）。
     * @param url         要清理 cookie 的完整 URL（例如 https://www.example.com/path）。
     * @param cookieKey   要删除的 cookie 名称，例如 "pss_id"。
     */
    public void clearCookieKeyForUrl(WebView webView, String url, String cookieKey) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cookieKey)) {
            return;
        }

        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // A URL without a host, such as a bare path, returns here before lasClearTime is reset.
        if (TextUtils.isEmpty(host)) {
            return;
        }
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) scheme = "https";

        String baseUrl = scheme + "://" + host;

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);// 确保 CookieManager 可以设置 cookie

        // 尝试开启第三方 cookie（安全忽略异常）
        try {
            if (webView != null) {
                cookieManager.setAcceptThirdPartyCookies(webView, true);
            }
        } catch (Throwable ignored) {
        }

        // 构造需要尝试的 domain 列表（先尝试精确 domain）
        List<String> domains = new ArrayList<>();
        domains.add(host); // 精确域名，例如 www.example.com
        if (!host.startsWith(".")) domains.add("." + host); // 常见兼容形式 .example.com

        // 如果 host 包含多级域名，也尝试根域（example.com）两种格式
        String[] parts = host.split("\\.");
        // Example: host "a.b.example.com" gives "a.b.example.com", ".a.b.example.com",
        // "example.com" and ".example.com". Host "example.com" adds no root entries, because both
        // forms are already in the list.
        if (parts.length >= 2) {
            String root = parts[parts.length - 2] + "." + parts[parts.length - 1];
            if (!domains.contains(root)) domains.add(root);
            if (!domains.contains("." + root)) domains.add("." + root); // .example.com
        }

        // 常见 Path 列表
        String[] commonPaths = new String[]{"/", "/app", "/sso"};

        // 逐个 domain + path 组合调用 setCookie，利用过去时间导致删除
        String expiry = "Thu, 01 Jan 1970 00:00:00 GMT";

        // Each domain is paired with each path. Four domains give 4 × 3 = 12 setCookie calls, each
        // an empty value with a past expiry.
        for (String domain : domains) {
            for (String path : commonPaths) {
                // 构造删除 cookie 的 header 串
                String cookieValue = cookieKey + "=" + ""
                        + "; Path=" + path
                        + "; Domain=" + domain
                        + "; Expires=" + expiry
                        + "; Max-Age=0";

                // Android CookieManager.setCookie(url, value) -> 这里 url 作为 origin 参考
                cookieManager.setCookie(baseUrl, cookieValue);
            }
        }
        // 持久化 cookie 的修改
        cookieManager.flush();


        L.d("已清理pss_id");

        // Reached only when the URL, key and host are all present, which restarts the six-hour
        // window checked by checkClearMdpssidCookie.
        lasClearTime = System.currentTimeMillis();
    }
}
