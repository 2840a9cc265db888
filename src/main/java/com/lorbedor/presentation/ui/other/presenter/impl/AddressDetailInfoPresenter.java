/*
 * Turns a latitude and longitude into a Google Static Maps image URL, logs it under the
 * google_static_map tag and passes it to the view's setGoogleImg through the mView field inherited
 * from BasePresenter.
 */
package com.lorbedor.presentation.ui.other.presenter.impl;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.common.constant.ThirdPartyConstant;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.other.presenter.IAddressDetailInfoPresenter;
import com.lorbedor.presentation.ui.other.view.IAddressDetailInfoView;
import com.dalteza.assist.L;

public class AddressDetailInfoPresenter extends BasePresenter<IAddressDetailInfoView> implements IAddressDetailInfoPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public AddressDetailInfoPresenter(WorksheetViewData mWorksheetViewData) {
        this.mWorksheetViewData = mWorksheetViewData;
    }

    @Override
    public void getAddressInfo(double lat, double lng) {
        // Doubles are concatenated with their default string form, for example 31.2 becomes
        // "31.2". The map is centred on the point at zoom 16 with one red marker labelled M, and
        // size 360x640 with scale=2 yields 720x1280 pixels.
        String url = "https://maps.googleapis.com/maps/api/staticmap?" +
                "center="+lat+","+lng+
                "&" +
                "zoom=16&size=360x640&" +
                "markers=color:red|label:M|" +
                +lat+","+lng+
                "&" +
                "key="+ ThirdPartyConstant.GOOGLE_MAP_KEY+"&scale=2";
        L.d("google_static_map",url);
        mView.setGoogleImg(url);
    }
}
