/*
 * Serves WebView pages from encrypted asset folders under made-up hosts. normalizeLoadUrl rewrites
 * a load URL containing a bundle's legacy asset path into a URL on that bundle's virtual host, or
 * on the API server's origin for the rich editor. interceptRequest maps each later request for
 * such a host back to the matching .enc asset, decrypts it through AssetDecryptor and returns it
 * with a MIME type chosen by extension. Rich editor requests on the API origin are recognised by
 * comparing host, scheme and port with NetConstant.API, excluding paths under nocode/. A missing
 * asset gives null so the WebView proceeds normally, while a decryption failure gives a short
 * text/plain error body.
 */
package com.lorbedor.presentation.util.asset;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.lorbedor.data.net.common.NetConstant;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Maps virtual hosts to encrypted asset bundles and serves decrypted assets for requests
 * under bundle hosts; returns null when assets are missing.
 */
public final class EncryptedAssetBundles {

    private static final String RICHEDITOR_HOST = "richeditor.local";
    private static final String RICHEDITOR_277_JS = "277.140d5fd8.js";
    private static final String RICHEDITOR_277_MAP = "277.140d5fd8.js.map";

    /**
     * Ties a virtual host (matched case-insensitively) to the asset-folder prefix prepended to
     * request paths and to the legacy marker searched for in load URLs.
     */
    private static final class Bundle {
        final String virtualHost;
        final String encAssetPrefix;
        final String legacyFileMarker;

        Bundle(String virtualHost, String encAssetPrefix, String legacyFileMarker) {
            this.virtualHost = virtualHost;
            this.encAssetPrefix = encAssetPrefix;
            this.legacyFileMarker = legacyFileMarker;
        }
    }

    /**
     * findByLegacyUrl returns the first bundle, in this order, whose marker occurs anywhere in the
     * URL.
     */
    private static final Bundle[] BUNDLES = {
            new Bundle("jsdemo.local", "jsdemo_enc/", "android_asset/jsdemo/"),
            new Bundle("appqr.local", "app_qr_enc/", "android_asset/app-qr/"),
            new Bundle("privatecaptcha.local", "private_captcha_enc/", "android_asset/private_captcha/"),
            new Bundle(RICHEDITOR_HOST, "richeditor_enc/", "android_asset/richeditor/"),
            new Bundle("tencentcaptcha.local", "tencentcaptcha_enc/", "android_asset/tencentcaptcha/"),
            new Bundle("mdjs.local", "mdjs_enc/", "android_asset/mdjs/"),
    };

    private EncryptedAssetBundles() {
    }

    private static Bundle findByHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        for (Bundle b : BUNDLES) {
            if (b.virtualHost.equalsIgnoreCase(host)) {
                return b;
            }
        }
        return null;
    }

    private static Bundle findByLegacyUrl(String urlStr) {
        if (TextUtils.isEmpty(urlStr)) {
            return null;
        }
        for (Bundle b : BUNDLES) {
            if (urlStr.contains(b.legacyFileMarker)) {
                return b;
            }
        }
        return null;
    }

    /**
     * Keeps everything after the first occurrence of the marker and drops a query. Example: a URL
     * holding "android_asset/jsdemo/index.html?x=1" becomes https, host jsdemo.local, path
     * index.html. Only text from '?' on is cut, so a '#' fragment with no query stays in the path.
     * URLs without a known marker come back unchanged.
     */
    public static String normalizeLoadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Bundle b = findByLegacyUrl(url);
        if (b == null) {
            return url;
        }
        final int idx = url.indexOf(b.legacyFileMarker);
        String path = url.substring(idx + b.legacyFileMarker.length());
        final int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        // Rich editor pages move to the API origin; when that origin cannot be built they fall
        // through to the virtual host like other bundles.
        if (RICHEDITOR_HOST.equalsIgnoreCase(b.virtualHost)) {
            String apiOrigin = getApiOrigin();
            if (!TextUtils.isEmpty(apiOrigin)) {
                return apiOrigin + "/" + path;
            }
        }
        final String out = "https://" + b.virtualHost + "/" + path;
        return alignWithServerScheme(out, b.virtualHost);
    }

    /**
     * Applies only to the privatecaptcha.local bundle, swapping the leading scheme to match
     * NetConstant.API; an unparsable API value or other scheme leaves the URL as is.
     */
    private static String alignWithServerScheme(String url, String host) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (!"privatecaptcha.local".equalsIgnoreCase(host)) {
            return url;
        }
        String scheme = null;
        try {
            Uri api = Uri.parse(NetConstant.API);
            scheme = api.getScheme();
        } catch (Exception ignored) {
        }
        if ("http".equalsIgnoreCase(scheme)) {
            return url.replaceFirst("^https://", "http://");
        }
        if ("https".equalsIgnoreCase(scheme)) {
            return url.replaceFirst("^http://", "https://");
        }
        return url;
    }

    /**
     * True for any bundle host, or for a rich editor asset path on the API origin; a parse
     * exception yields false.
     */
    public static boolean isEncryptedVirtualUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            if (findByHost(uri.getHost()) != null) {
                return true;
            }
            String path = uri.getPath();
            if (path != null && path.startsWith("/")) {
                path = path.substring(1);
            }
            return isApiOriginForRichEditor(uri) && isRichEditorAssetPath(path);
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Returns false without loading anything when the rewritten URL is not served here, leaving
     * the caller to load the original.
     */
    public static boolean loadUrlIfEncrypted(WebView webView, String url) {
        String mapped = normalizeLoadUrl(url);
        if (!isEncryptedVirtualUrl(mapped)) {
            return false;
        }
        webView.loadUrl(mapped);
        return true;
    }

    public static WebResourceResponse interceptRequest(Context context, String urlStr) {
        if (context == null || TextUtils.isEmpty(urlStr)) {
            return null;
        }
        Uri uri = Uri.parse(urlStr);
        String path = uri.getPath();
        // An empty path or bare "/" names no asset, so the WebView handles the request itself.
        if (TextUtils.isEmpty(path) || "/".equals(path)) {
            return null;
        }
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        Bundle bundle = findByHost(uri.getHost());
        // Requests on the API origin have no bundle host, so matching ones are routed to the rich
        // editor bundle.
        if (bundle == null && isApiOriginForRichEditor(uri) && isRichEditorAssetPath(path)) {
            bundle = findByHost(RICHEDITOR_HOST);
        }
        if (bundle == null) {
            return null;
        }

        // Only rich editor asset paths are intercepted on the API origin.
        if (RICHEDITOR_HOST.equalsIgnoreCase(bundle.virtualHost) && !isRichEditorAssetPath(path)) {
            return null;
        }

        // The 277 source map is stored unencrypted.
        if (path.endsWith(RICHEDITOR_277_MAP)) {
            // Opened from the prefix plus path with no .enc suffix and passed to the WebView
            // unread, which then owns the stream.
            String mapAssetPath = bundle.encAssetPrefix + path;
            try {
                InputStream in = context.getAssets().open(mapAssetPath);
                return new WebResourceResponse(mimeForPath(path), "utf-8", in);
            } catch (IOException notFound) {
                return null;
            }
        }

        // Example: path js/app.js on jsdemo.local maps to jsdemo_enc/js/app.js.enc.
        String encPath = bundle.encAssetPrefix + path + ".enc";

        try (InputStream enc = context.getAssets().open(encPath)) {
            byte[] plain = strip277SourceMappingIfNeeded(path, AssetDecryptor.readEncryptedAsset(enc));
            String mime = mimeForPath(path);
            // Image and binary responses are sent without a charset; every other type is labelled
            // UTF-8.
            String enc8 = mime.startsWith("image/") || "application/octet-stream".equals(mime)
                    ? null
                    : "utf-8";
            return new WebResourceResponse(mime, enc8, new ByteArrayInputStream(plain));
        } catch (IOException notFound) {
            return null;
        } catch (Exception e) {
            return new WebResourceResponse(
                    "text/plain",
                    "utf-8",
                    new ByteArrayInputStream(("decrypt failed: " + encPath).getBytes())
            );
        }
    }

    /**
     * Null when NetConstant.API cannot be parsed or has no host, which turns off every API-origin
     * check.
     */
    private static Uri getApiUri() {
        try {
            Uri u = Uri.parse(NetConstant.API);
            return TextUtils.isEmpty(u.getHost()) ? null : u;
        } catch (Exception ignored) {
        }
        return null;
    }

    private static String getApiOrigin() {
        Uri api = getApiUri();
        if (api == null || TextUtils.isEmpty(api.getAuthority())) {
            return null;
        }
        String scheme = TextUtils.isEmpty(api.getScheme()) ? "https" : api.getScheme();
        return scheme + "://" + api.getAuthority();
    }

    /**
     * Host and scheme are compared with TextUtils.equals, which is case-sensitive; a missing
     * scheme on either side counts as https before the ports are compared.
     */
    private static boolean isApiOriginForRichEditor(Uri uri) {
        Uri api = getApiUri();
        if (api == null || uri == null) {
            return false;
        }
        if (!TextUtils.equals(api.getHost(), uri.getHost())) {
            return false;
        }
        String apiScheme = TextUtils.isEmpty(api.getScheme()) ? "https" : api.getScheme();
        String reqScheme = TextUtils.isEmpty(uri.getScheme()) ? "https" : uri.getScheme();
        if (!TextUtils.equals(apiScheme, reqScheme)) {
            return false;
        }
        int apiPort = normalizePort(api);
        int reqPort = normalizePort(uri);
        return apiPort == reqPort;
    }

    /**
     * A URI with no explicit port reports -1, mapped here to 80 for http and 443 otherwise, so an
     * explicit 443 on https matches an implicit one.
     */
    private static int normalizePort(Uri uri) {
        int p = uri.getPort();
        if (p > 0) {
            return p;
        }
        String s = uri.getScheme();
        return "http".equalsIgnoreCase(s) ? 80 : 443;
    }

    /**
     * Any non-empty path counts unless it starts with nocode/ in any letter case, so NoCode/x is
     * excluded.
     */
    private static boolean isRichEditorAssetPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        final String normalized = path.toLowerCase(Locale.US);
        return !normalized.startsWith("nocode/");
    }

    /**
     * Joins the prefix and path with no separator, so the prefix must end in "/" as the BUNDLES
     * prefixes do.
     */
    public static String readEncryptedUtf8(Context context, String encDirPrefix, String relativePath) throws IOException {
        String encPath = encDirPrefix + relativePath + ".enc";
        try (InputStream in = context.getAssets().open(encPath)) {
            return AssetDecryptor.readEncryptedAssetUtf8(in);
        }
    }

    /**
     * Extensions are compared in lower case; an unknown one yields application/octet-stream, which
     * also makes interceptRequest send no charset.
     */
    private static String mimeForPath(String path) {
        String p = path.toLowerCase(Locale.US);
        if (p.endsWith(".html") || p.endsWith(".htm")) {
            return "text/html";
        }
        if (p.endsWith(".js")) {
            return "application/javascript";
        }
        if (p.endsWith(".css")) {
            return "text/css";
        }
        if (p.endsWith(".json")) {
            return "application/json";
        }
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".svg")) {
            return "image/svg+xml";
        }
        if (p.endsWith(".ico")) {
            return "image/x-icon";
        }
        if (p.endsWith(".map")) {
            return "application/json";
        }
        if (p.endsWith(".txt")) {
            return "text/plain";
        }
        if (p.endsWith(".webmanifest")) {
            return "application/manifest+json";
        }
        return "application/octet-stream";
    }

    /**
     * Only the 277 chunk is changed: its trailing sourceMappingURL comment and an optional
     * preceding newline are cut, with (?s) letting .* run to the end. The //# form is tried first,
     * then //@; a body of f(); then a newline and the comment leaves just f();.
     */
    private static byte[] strip277SourceMappingIfNeeded(String path, byte[] plain) {
        if (!path.endsWith(RICHEDITOR_277_JS)) {
            return plain;
        }
        String js = new String(plain, StandardCharsets.UTF_8);
        String stripped = js.replaceFirst("(?s)\\n?//#\\s*sourceMappingURL=.*$", "");
        if (stripped.equals(js)) {
            stripped = js.replaceFirst("(?s)\\n?//@\\s*sourceMappingURL=.*$", "");
        }
        return stripped.getBytes(StandardCharsets.UTF_8);
    }
}
