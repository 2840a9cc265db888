package com.lorbedor.app.core;

import android.os.Build;
import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.app.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Bug reports and advice: the text the report starts from (the kept draft, or the device
 * details to fill in), the draft itself, and the report sent with its pictures' storage keys
 * (/feedback/add; the answer is the new request's id).
 */
public class FeedbackApi {

    static final String KEY_DRAFT = "gen2_feedback_draft";

    private FeedbackApi() {
    }

    /**
     * The kept draft, or else the phone model, system and app version to report on.
     */
    public static String getTemplate() {
        String draft = SPUtil.getString(KEY_DRAFT, "");
        if (!TextUtils.isEmpty(draft)) {
            return draft;
        }
        return App.getContext().getString(R.string.gen2_feedback_template, Build.MODEL,
                Build.VERSION.RELEASE, AppUtil.getVersionName(App.getContext()));
    }

    /**
     * Keeps the draft for the next report; null or empty drops it.
     */
    public static void saveDraft(String draft) {
        SPUtil.putString(KEY_DRAFT, draft != null ? draft : "");
    }

    /**
     * Sends the report: its text and the storage keys of its pictures ("a|b", "" for none).
     */
    public static NetworkRequest submitFeedback(String content, String picKeys, RequestCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("pics", picKeys != null ? picKeys : "");
        NetworkRequest request = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/feedback/add"))
                .params(params)
                .resultClass(String.class)
                .setCallback(callback)
                .build();
        return request.asPost();
    }
}
