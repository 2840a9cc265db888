package com.lorbedor.app.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.utils.MDStringFormatter;
import com.dalteza.assist.Toastor;

import java.util.HashMap;
import java.util.Map;

/**
 * The text of posts: its markup read as display text, and a post sent on the user's behalf.
 */
public class PostTextUtil {

    private PostTextUtil() {
    }

    /**
     * The post text as it reads: mentions as "@name", a schedule as its title.
     */
    public static String toPlainText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return new MDStringFormatter(text).format().toString();
    }

    /**
     * Posts the text to the feed (/post/update): to the groups (ids joined by ",") with sType
     * "1", or to everyone with "0". A failure is shown as a toast.
     */
    public static void postToTrend(Activity activity, String text, String groupIds, String sType) {
        Map<String, String> params = new HashMap<>();
        params.put("p_msg", text);
        if (!TextUtils.isEmpty(groupIds)) {
            params.put("g_id", groupIds);
        }
        params.put("s_type", sType);
        params.put("format", "json");
        new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/post/update"))
                .params(params)
                .setCallback(new RequestCallback<Object>() {
                    @Override
                    public void onSuccess(String tag, Object data) {
                    }

                    @Override
                    public void onFail(String msg) {
                        Toastor.showSingletonToast(App.getContext(),
                                TextUtils.isEmpty(msg) ? App.getContext().getString(R.string.send_failed) : msg);
                    }
                })
                .build()
                .asPost();
    }
}
