/*
 * Puts a camera scanner fragment in the container and shows the first non-empty result in a dialog
 * that offers to copy it. The scanner's callback is moved to the UI thread before showResult runs.
 * mHandled makes sure at most one dialog is shown for the life of the activity, and either dialog
 * button finishes it. No presenter is involved.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.activity.QrCodeScannerFragment;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * A plain camera scanner: the code read is shown with the option to copy it.
 */
@RequireBundler
public class QRScanActivity extends BaseActivityV2 {

    /**
     * Set on the first accepted result and never cleared, so scans reported while the dialog is
     * open are dropped.
     */
    private boolean mHandled;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.scan);
        QrCodeScannerFragment fragment = new QrCodeScannerFragment(LorbedorApp.getInstance().isShowCrashInfo());
        CodeUtils.setFragmentArgs(fragment, -1);
        fragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap bitmap, final String result) {
                // runOnUiThread runs the block at once when already on the UI thread and posts it
                // otherwise. The dialog is built there, and the mHandled check and set happen on
                // one thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showResult(result);
                    }
                });
            }

            @Override
            public void onAnalyzeFailed() {
            }
        });
        // replace leaves this scanner as the only fragment in fl_container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commitAllowingStateLoss();
    }

    private void showResult(final String result) {
        // Null or empty results are ignored without setting mHandled, so scanning continues.
        if (mHandled || TextUtils.isEmpty(result)) {
            return;
        }
        mHandled = true;
        new MaterialDialog.Builder(this)
                .title(R.string.scan_result)
                .content(result)
                .positiveText(R.string.copy)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Copy puts the text on the clipboard through AppUtil and closes the
                        // screen; Complete only closes it.
                        AppUtil.copy(result);
                        finish();
                    }
                })
                .negativeText(R.string.complete)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void initData() {
    }
}
