package com.lorbedor.presentation.util.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;

import androidx.annotation.NonNull;

/**
 * The system's permission settings of this app.
 */
public class DeviceUtil {

    private DeviceUtil() {
    }

    /** Opens this app's page of the system settings, where its permissions are granted. */
    public static Intent getPermissionIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Says that a permission is missing and offers to open the app's settings. */
    public static MaterialDialog showNoPermissionDialog(final Context context, String message) {
        return new MaterialDialog.Builder(context)
                .content(message)
                .positiveText(R.string.setting)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        try {
                            context.startActivity(getPermissionIntent(context));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .show();
    }
}
