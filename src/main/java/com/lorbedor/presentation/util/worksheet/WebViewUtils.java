package com.lorbedor.presentation.util.worksheet;

import android.text.TextUtils;
import android.webkit.WebView;

import com.lorbedor.presentation.ui.worksheet.util.AssetsUtil;

/**
 * Puts the app's JS bridge script (the "mdjs" bundle of the assets) into a page, so that the
 * page's calls reach the Android interface the screen added.
 */
public class WebViewUtils {

    static final String MDJS_BUNDLE = "mdjs.js";

    private static volatile WebViewUtils sInstance;

    private WebViewUtils() {
    }

    public static WebViewUtils getInstance() {
        if (sInstance == null) {
            synchronized (WebViewUtils.class) {
                if (sInstance == null) {
                    sInstance = new WebViewUtils();
                }
            }
        }
        return sInstance;
    }

    private static String bundle(WebView view) {
        try {
            return AssetsUtil.getMdjsBundleContent(MDJS_BUNDLE, view.getContext());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Runs the bridge script in the page.
     */
    public void evaluateMdJS(WebView view) {
        String js = bundle(view);
        if (view != null && !TextUtils.isEmpty(js)) {
            view.evaluateJavascript(js, null);
        }
    }

    /**
     * Runs the bridge script in the page and in every frame of it that shares its origin.
     */
    public void evaluateIFrameMdJS(WebView view) {
        String js = bundle(view);
        if (view == null || TextUtils.isEmpty(js)) {
            return;
        }
        view.evaluateJavascript(js, null);
        String quoted = org.json.JSONObject.quote(js);
        view.evaluateJavascript("(function(){var s=" + quoted + ";var f=document.getElementsByTagName('iframe');"
                + "for(var i=0;i<f.length;i++){try{f[i].contentWindow.eval(s);}catch(e){}}})();", null);
    }
}
