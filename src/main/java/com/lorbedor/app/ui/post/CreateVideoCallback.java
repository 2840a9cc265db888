/*
 * Receives the outcome of preparing a video post. Both outcomes close the progress dialog first.
 * Success opens the record-or-album dialog, and failure shows the error's text.
 */
package com.lorbedor.app.ui.post;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.ResultCallback;
import com.dalteza.assist.Toastor;

/**
 * The video post is ready to start: the choice of recording or album follows; otherwise the
 * reason is shown.
 */
class CreateVideoCallback implements ResultCallback<Object, Object> {

    private final TrendsActivity activity;
    private final MaterialDialog dialog;

    CreateVideoCallback(TrendsActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public Object success(Object result) {
        dialog.dismiss();
        // The choice dialog is skipped while the screen is finishing.
        if (!activity.isFinishing()) {
            activity.showCreateVideoDialog();
        }
        return null;
    }

    @Override
    public Object fail(Object error) {
        dialog.dismiss();
        // A null error just closes the dialog, with no message.
        if (error != null) {
            Toastor.showSingletonToast(App.getContext(), error.toString());
        }
        return null;
    }
}
