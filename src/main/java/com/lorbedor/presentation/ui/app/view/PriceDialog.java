package com.lorbedor.presentation.ui.app.view;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;

/**
 * Tells the user that a paid limit stops the action: the organisation has expired
 * (TYPE_COMPANY_EXPIRED), the app limit is reached (TYPE_APP_LIMIT) or the worksheet / record
 * limit is reached (TYPE_WORKSHEET_LIMIT). It only informs: the action stays refused, and the
 * organisation's admin has to renew or upgrade.
 */
public class PriceDialog {

    public static final int TYPE_COMPANY_EXPIRED = 5;
    public static final int TYPE_APP_LIMIT = 6;
    public static final int TYPE_WORKSHEET_LIMIT = 10;

    private final Context mContext;
    private final int mType;
    private boolean mShowNegativeButton = true;
    private boolean mShowPositiveButton = true;

    public PriceDialog(Context context, int type) {
        mContext = context;
        mType = type;
    }

    public PriceDialog showNegativeButton(boolean show) {
        mShowNegativeButton = show;
        return this;
    }

    public PriceDialog showPositiveButton(boolean show) {
        mShowPositiveButton = show;
        return this;
    }

    public void show() {
        int title;
        int content;
        switch (mType) {
            case TYPE_COMPANY_EXPIRED:
                title = R.string.price_dialog_company_expired_title;
                content = R.string.price_dialog_company_expired_content;
                break;
            case TYPE_APP_LIMIT:
                title = R.string.price_dialog_app_limit_title;
                content = R.string.price_dialog_app_limit_content;
                break;
            default:
                title = R.string.price_dialog_worksheet_limit_title;
                content = R.string.price_dialog_worksheet_limit_content;
                break;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext)
                .title(title)
                .content(content);
        if (mShowPositiveButton) {
            builder.positiveText(R.string.price_dialog_ok);
        }
        if (mShowNegativeButton) {
            builder.negativeText(R.string.cancel);
        }
        // Closable by touching outside, which matters when both buttons are hidden.
        builder.canceledOnTouchOutside(true);
        builder.show();
    }

    public int getType() {
        return mType;
    }
}
