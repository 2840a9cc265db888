package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.company.CompanySetting;
import com.lorbedor.data.model.net.invitation.InvitationQrcodeEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * A screen that reads a code (camera scanner or NFC tag) and lets QRScannerPresenter resolve it.
 */
public interface IQRScannerView extends IBaseView {

    /**
     * What the scanned text stands for; invitationQrcode is null when it is no invitation code.
     */
    void handleScanResult(String qrStr, InvitationQrcodeEntity invitationQrcode);

    void renderCompanySetting(CompanySetting companySetting, Company company);

    void jumpToRowDetailActivity(WorkSheetShareIds workSheetShareIds);

    /**
     * A custom-page scan button could not route the scan: the plain result page opens.
     */
    void intoBtnScanResultActivity();

    /**
     * Camera scanner callbacks; a screen without a camera has nothing to do on them.
     */
    default void onQRCodeRead(String text) {
    }

    default void onCameraNotFound() {
    }

    default void onQRCodeNotFoundOnCamImage() {
    }
}
