package com.lorbedor.app.ui.post;

import android.content.Intent;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.models.Post;
import com.lorbedor.app.networkmanage.base.NetResponseCallback;
import com.lorbedor.app.utils.SPUtil;
import com.dalteza.assist.Toastor;

/**
 * The vote is created: the draft goes, the new vote's post (its id from the answer, its text)
 * is the screen's result, the feed is told, and the screen closes. On failure the vote stays on
 * screen (the failure has been shown).
 */
class VoteSubmitCallback extends NetResponseCallback<String> {

    private final SendVoteActivity activity;
    private final MaterialDialog dialog;

    VoteSubmitCallback(SendVoteActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String data) {
        dialog.dismiss();
        Toastor.showSingletonToast(App.getContext(), R.string.send_success);
        SPUtil.putString(activity.contentKey, "");
        Post post = new Post();
        post.id = readId(data);
        post.text = activity.mEtContent.getText().toString();
        activity.setResult(SendVoteActivity.RESULT_OK, new Intent().putExtra("post", post));
        activity.sendBroadcastSendPostOk();
        activity.finish();
    }

    /** The answer is the new post's id, or an object holding it. */
    static String readId(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            org.json.JSONObject object = new org.json.JSONObject(data);
            String id = object.optString("id", null);
            return id != null ? id : object.optString("p_id", object.optString("guid", null));
        } catch (org.json.JSONException e) {
            return data;
        }
    }

    @Override
    public void onFailure(String ex) {
        dialog.dismiss();
    }
}
