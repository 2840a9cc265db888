package com.lorbedor.presentation.util.rn;

import android.content.Context;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DialogBuilder;

/**
 * Shown (on construction) when the HR app, which hosts approvals and attendance, is not
 * installed: "Install" opens its store page, then the listener hears which button was pressed.
 */
public class CheckMdhrInstallDialog {

    public CheckMdhrInstallDialog(final Context context, final MDHRActionListener listener) {
        new DialogBuilder(context)
                .title(R.string.utilities_hr_install_title)
                .content(R.string.utilities_hr_install_content)
                .positiveText(R.string.utilities_hr_install)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        MarketUtil.openHrAppPage(context);
                        if (listener != null) {
                            listener.onPositiveClick();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (listener != null) {
                            listener.onNegativeClick();
                        }
                    }
                })
                .show();
    }

    public interface MDHRActionListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
