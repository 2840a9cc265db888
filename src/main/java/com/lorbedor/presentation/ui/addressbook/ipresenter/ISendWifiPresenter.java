package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Sets the attendance Wi-Fi of an attendance configuration (uniqueId, from its QR code).
 */
public interface ISendWifiPresenter extends IPresenter {

    void uploadWifi(String uniqueId, String ssid, String bssid);
}
