/*
 * Builds a one-entry Wi-Fi configuration from the connected network's SSID and BSSID and uploads
 * it to a path built from uniqueId. The outcome reaches the view only through showSuccess or
 * showFailed.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ISendWifiPresenter;
import com.lorbedor.presentation.ui.addressbook.view.ISendWifiView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * Uploads the Wi-Fi the phone is connected to as the attendance Wi-Fi of a configuration, the same
 * way SendAddressPresenter uploads attendance places (to NetConstant.CHECK + "/api/QRCode/" +
 * uniqueId).
 */
public class SendWifiPresenter<T extends ISendWifiView> extends BasePresenter<T> implements ISendWifiPresenter {

    private final CompanyViewData mCompanyViewData;

    public SendWifiPresenter(CompanyViewData companyViewData) {
        mCompanyViewData = companyViewData;
    }

    @Override
    public void uploadWifi(String uniqueId, String ssid, String bssid) {
        // Resulting body: {"wifi":[{"wifiName":<ssid>,"wifiMac":<bssid>}]}, sent as a JSON string.
        JsonObject wifi = new JsonObject();
        wifi.addProperty("wifiName", ssid);
        wifi.addProperty("wifiMac", bssid);
        JsonArray list = new JsonArray();
        list.add(wifi);
        JsonObject config = new JsonObject();
        config.add("wifi", list);
        mCompanyViewData.uploadAttanceConfig(NetConstant.CHECK + "/api/QRCode/" + uniqueId, config.toString())
                .compose(this.<Void>bindToDestroyEvent())
                .compose(RxUtil.<Void>applyAsySchedulers())
                .compose(RxUtil.<Void>loadingDialog(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void v) {
                        mView.showSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives only the error's message text.
                        mView.showFailed(e.getMessage());
                    }
                });
    }
}
