package com.lorbedor.presentation.util.rn;

import android.content.Context;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DialogBuilder;

/**
 * Shown (on construction) when the installed HR app is too old for the page asked for:
 * "Update" opens its store page.
 */
public class CheckMdhrVrersionDialog {

    public CheckMdhrVrersionDialog(final Context context) {
        new DialogBuilder(context)
                .title(R.string.utilities_hr_update_title)
                .content(R.string.utilities_hr_update_content)
                .positiveText(R.string.utilities_hr_update)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        MarketUtil.openHrAppPage(context);
                    }
                })
                .show();
    }
}
