package com.lorbedor.app.ui.chat;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.core.FeedbackApi;
import com.dalteza.assist.Toastor;

/**
 * The report is in: the assistant's chat gets a card for the new request, the draft goes, and
 * the screen closes. On failure the report stays on screen.
 */
class FeedbackSubmitCallback extends RequestCallback<String> {

    private final BugSubmitActivity activity;
    private final String content;

    FeedbackSubmitCallback(BugSubmitActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onSuccess(String tag, String requestId) {
        activity.hideProgressDialog();
        activity.sendOfficialMsgCard(requestId, content, 5);
        FeedbackApi.saveDraft(null);
        Toastor.showSingletonToast(App.getContext(), R.string.gen2_feedback_sent);
        activity.finish();
    }

    @Override
    public void onFail(String msg) {
        activity.hideProgressDialog();
        Toastor.showSingletonToast(App.getContext(),
                TextUtils.isEmpty(msg) ? App.getContext().getString(R.string.send_failed) : msg);
    }
}
