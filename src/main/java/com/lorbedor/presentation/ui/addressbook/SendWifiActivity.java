/*
 * Reads the Wi-Fi the phone is connected to when initData runs and shows its name and BSSID. When
 * the upload button is pressed, both values go to mPersenter together with uniqueId. The button is
 * enabled only for a known connection. The presenter answers with showSuccess, which shows a toast
 * and closes the screen, or with showFailed and a message.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ISendWifiPresenter;
import com.lorbedor.presentation.ui.addressbook.view.ISendWifiView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

/**
 * Opened from an attendance configuration's QR code (action=configAttendance&type=wifi): shows the
 * Wi-Fi the phone is connected to and uploads it as the configuration's attendance Wi-Fi.
 */
@RequireBundler
public class SendWifiActivity extends BaseActivityV2 implements ISendWifiView {

    /**
     * Read from the launch extras by Bundler.inject and passed unchanged to uploadWifi.
     */
    @Arg
    String uniqueId;

    /**
     * Set by SendWifiActivity_MembersInjector, so it cannot be private.
     */
    @Inject
    ISendWifiPresenter mPersenter;

    private TextView mTvWifiName;
    private TextView mTvWifiMac;
    private Button mBtnUpload;
    /**
     * SSID with its quotes stripped; null when there is no connection info.
     */
    private String mSsid;
    private String mBssid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_wifi;
    }

    @Override
    protected void initInjector() {
        DaggerAddressBookComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPersenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.upload_wifi);
        mTvWifiName = mRootView.findViewById(R.id.tv_wifi_name);
        mTvWifiMac = mRootView.findViewById(R.id.tv_wifi_mac);
        mBtnUpload = mRootView.findViewById(R.id.btn_upload);
        mBtnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersenter.uploadWifi(uniqueId, mSsid, mBssid);
            }
        });
    }

    @Override
    protected void initData() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        // Android reports a UTF-8 SSID wrapped in double quotes, so "Office" in quotes becomes
        // Office.
        mSsid = info != null && info.getSSID() != null ? info.getSSID().replace("\"", "") : null;
        mBssid = info != null ? info.getBSSID() : null;
        // info cannot be null here: an empty mSsid short-circuits first, and mSsid is only set
        // from a non-null info. UNKNOWN_SSID is what the platform reports when the name cannot be
        // read, so it counts as not connected.
        boolean connected = !TextUtils.isEmpty(mSsid) && !WifiManager.UNKNOWN_SSID.equals(info.getSSID()) && !TextUtils.isEmpty(mBssid);
        mTvWifiName.setText(connected ? mSsid : getString(R.string.no_wifi));
        mTvWifiMac.setText(connected ? mBssid : "");
        // Without a connection the button stays disabled, so the button never calls uploadWifi
        // with null values.
        mBtnUpload.setEnabled(connected);
    }

    @Override
    public void showSuccess() {
        util().toastor().showToast(R.string.upload_wifi_success);
        // The screen closes only after a successful upload; a failure keeps it open.
        finish();
    }

    @Override
    public void showFailed(String message) {
        showMsg(message);
    }
}
