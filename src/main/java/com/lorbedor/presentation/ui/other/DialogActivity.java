/*
 * Shows one of three dialog flows chosen by an int launch extra, from an activity with no toolbar
 * and a transparent status bar. Dagger supplies the presenter and Bundler fills mShowType, mEvent
 * and mExt in initInjector. initData then switches on mShowType: it asks the presenter for a node
 * detail using mExt, shows the download dialog from the util helper, or builds an upload/download
 * prompt from mEvent. In the download and upload flows, button callbacks and dismissal call
 * finishView, so the activity closes along with its dialog.
 */
package com.lorbedor.presentation.ui.other;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.event.ShowDownDialogEvent;
import com.lorbedor.presentation.ui.other.component.DaggerOtherComponent;
import com.lorbedor.presentation.ui.other.presenter.IDialogActivityPresenter;
import com.lorbedor.presentation.util.downloaddialog.IDownloadDialogUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;

import in.workarounds.bundler.Bundler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

public class DialogActivity extends BaseActivityV2 {

    /**
     * Selects the flow in initData. It holds one of the Type constants; any other value, including
     * the int default 0 when no extra was set, shows nothing.
     */
    int mShowType;
    /**
     * Read only by showUploadDialog, so it has to be supplied whenever mShowType is
     * SHOW_UPLOAD_TO_KC.
     */
    ShowDownDialogEvent mEvent;
    /**
     * Passed as the argument of the presenter's getNodeDetail call in the GET_NODE_DETAIL flow.
     */
    String mExt;
    @Inject
    IDialogActivityPresenter mPresenter;

    @Override
    protected void initInjector() {
        DaggerOtherComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Runs after the Dagger injection and copies the launch extras into the three
        // package-private fields, so initData can read them.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested on every API level except 26 (O), where the request is skipped.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void initData() {
        switch (mShowType) {
            case Type.GET_NODE_DETAIL:
                mPresenter.getNodeDetail(mExt);
                break;
            case Type.SHOW_DOWNLOAD_APK:
                // Finishing from the click callback ties the activity's lifetime to the download
                // dialog.
                util().downloadDialogUtil().showDialog(this, new IDownloadDialogUtil.IDownloadDialogUtilDialogClickCallBack() {
                    @Override
                    public void dialogClick() {
                        finishView();
                    }
                });
                break;
            case Type.SHOW_UPLOAD_TO_KC:
                showUploadDialog();
                break;
            default:
                break;
        }
    }

    private void showUploadDialog() {
        MaterialDialog.Builder builder = new DialogBuilder(this);
        // The count picks the text. With mUploadingNum of 3, the upload tip formatted with 3 is
        // shown; with 0, the failed-download tip formatted with mDownloadingNum is used instead.
        builder.content(mEvent.mUploadingNum > 0? res().getString(R.string.uploda_download_tips, mEvent.mUploadingNum) : res().getString(R.string.download_failed_tips, mEvent.mDownloadingNum));
        builder.positiveText(res().getString(R.string.go_to_upload_down_list))
        .negativeText(res().getString(R.string.i_know))
        .dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finishView();
            }
        })
        .onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Starts the transmission center while this activity is still alive, then finishes
                // it.
                Bundler.transmissionCenterActivity().start(DialogActivity.this);
                finishView();
            }
        })
        .onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                finishView();
            }
        });
        builder.build().show();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTransparent(this);
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog;
    }

    /**
     * Source-retention constants for mShowType. The values 1 to 3 are matched in initData's
     * switch, so they must stay distinct.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int SHOW_DOWNLOAD_APK = 1;
        int SHOW_UPLOAD_TO_KC = 2;
        int GET_NODE_DETAIL = 3;
    }
}
