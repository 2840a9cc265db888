package com.lorbedor.app.api;

import android.content.Context;
import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.dalteza.assist.Toastor;
import com.squareup.okhttp.Call;

/**
 * The answer of a task-centre request, on the main thread: the parsed answer (an ApiResult, or
 * the object asked for), or the failure. By default a refused request (an ApiResult not 1) and a
 * failure show their message; screens add what they do with the answer.
 */
public class SimpleApiRequestCallback {

    protected final Context context;

    public SimpleApiRequestCallback(Context context) {
        this.context = context;
    }

    public void onSuccess(Call call, Object o) {
        if (o instanceof ApiResult && ((ApiResult) o).mCode != 1 && !TextUtils.isEmpty(((ApiResult) o).mMsg)) {
            Toastor.showSingletonToast(App.getContext(), ((ApiResult) o).mMsg);
        }
    }

    public void onFailure(Call call, Exception e) {
        String msg = e != null ? e.getMessage() : null;
        Toastor.showSingletonToast(App.getContext(),
                TextUtils.isEmpty(msg) ? App.getContext().getString(R.string.no_network) : msg);
    }
}
