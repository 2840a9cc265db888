/*
 * Opens a MaterialDialog with one text field over the editor; its callback writes into the
 * activity's rich editor only when something remains after trimming.
 */
package com.lorbedor.app.ui;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;

/**
 * The link button asks for an address and inserts it as a link (its text is the address).
 */
public class InsertLinkClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    public InsertLinkClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new MaterialDialog.Builder(activity)
                .title(R.string.gen2_insert_link)
                .input("http://", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        String url = input.toString().trim();
                        // Whitespace-only input trims to empty and inserts nothing; other text is
                        // used unchanged, with no scheme added.
                        if (!TextUtils.isEmpty(url)) {
                            activity.richEditor.insertLink(url, url);
                        }
                    }
                })
                .show();
    }
}
