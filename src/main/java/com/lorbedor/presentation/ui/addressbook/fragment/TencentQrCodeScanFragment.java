/*
 * Shows a QR code scanner in a fragment and passes what it reads to the QRCodeScannerActivity that
 * was set on it. setView registers a QBarSdkCallback on the scan view and then starts the view
 * with onCreate; the fragment's pause, resume, stop and destroy events are forwarded to that view.
 * A decoded string goes to the activity's onQRCodeRead, and a failure shows its code and message
 * as a toast.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.os.Bundle;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.addressbook.QRCodeScannerActivity;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.tencent.scanlib.kit.QBarSdkCallback;
import com.tencent.scanlib.model.ScanResult;
import com.tencent.scanlib.ui.ScanCodeDetectView;

import in.workarounds.bundler.Bundler;

/**
 * 扫码页面
 */
public class TencentQrCodeScanFragment extends BaseFragmentV2 {
    ScanCodeDetectView mScanView;

    private QRCodeScannerActivity mQrCodeScannerActivity;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tencent_qr_scan;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected void setView() {
        initListener();
    }

    /**
     * Must be called for scan results to reach anything; while no activity is set, decoded data is
     * dropped.
     */
    public void setQrCodeScannerActivity(QRCodeScannerActivity activity) {
        mQrCodeScannerActivity = activity;
    }

    /**
     * The callback is registered before mScanView.onCreate() so that results reported after the
     * view starts are handled.
     */
    private void initListener() {
        mScanView.setScanCallBack(new QBarSdkCallback() {
            @Override
            public void onIdentityResult(final ScanResult result) {
                final String data = result.getData();
                result.getTypeName();
                result.getCharset();
                if (mQrCodeScannerActivity != null) {
                    mQrCodeScannerActivity.onQRCodeRead(data);
                }
            }

            @Override
            public void onFail(final int errorCode, final String errorMsg) {
                try {
                    // The toast is posted through runOnUiThread so it runs on the main thread.
                    // getActivity() can return null once the fragment is detached, and the
                    // surrounding catch keeps that exception from propagating.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            util().toastor().showToast("code: " + errorCode + " msg: " + errorMsg);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mScanView.onCreate();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Failures thrown by the scan view during pause or resume are caught and printed, so they
        // do not break the fragment lifecycle.
        try {
            if (mScanView != null) {
                mScanView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (mScanView != null) {
                mScanView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mScanView != null) {
            mScanView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mScanView != null) {
            mScanView.onDestroy();
        }
    }
}
