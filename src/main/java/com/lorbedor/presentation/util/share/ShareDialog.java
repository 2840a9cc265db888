/*
 * Builds a titled list dialog of three share targets and hands the one chosen to ShareUtil.share.
 * The ids in platforms and the labels in names are parallel arrays, so the tapped row's position
 * indexes both.
 */
package com.lorbedor.presentation.util.share;

import android.content.Context;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;

/**
 * Lets the user choose where to share: WeChat friends, WeChat Moments or another app.
 */
public class ShareDialog {

    private final MaterialDialog mDialog;

    public ShareDialog(Context context, final ShareUtil shareUtil) {
        // Keep this order matched with names below; a new target must be added to both arrays at
        // the same index.
        final int[] platforms = {ShareUtil.SharePlatForm.WECHAT, ShareUtil.SharePlatForm.WECHAT_CIRCLE,
                ShareUtil.SharePlatForm.OTHER};
        CharSequence[] names = {context.getString(R.string.share_wechat_friends),
                context.getString(R.string.share_wechat_moments), context.getString(R.string.share_other_apps)};
        mDialog = new MaterialDialog.Builder(context)
                .title(R.string.share)
                .items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(@NonNull MaterialDialog dialog, android.view.View itemView, int position, CharSequence text) {
                        // position is the tapped row, 0 to 2, and picks the platform id at the
                        // same index.
                        shareUtil.share(platforms[position]);
                    }
                })
                .build();
    }

    public void show() {
        mDialog.show();
    }
}
