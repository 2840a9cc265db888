package com.lorbedor.app.ui.chat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.app.ui.DetailActivity;

/**
 * The "email not bound" choices: bind an email, write to the support address, or call the
 * support line.
 */
class EmailDialogCallback implements MaterialDialog.ListCallback {

    private final ChatFragment fragment;

    EmailDialogCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        if (fragment.getActivity() == null) {
            return;
        }
        try {
            switch (which) {
                case 0:
                    DetailActivity.actionStartEmailBind(fragment.getActivity());
                    break;
                case 1:
                    fragment.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@help.example")));
                    break;
                case 2:
                    fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
                    break;
            }
        } catch (ActivityNotFoundException e) {
            // No mail or phone app on the device.
        }
    }
}
