package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Resolves what a scanned code stands for (invitation, organisation code, shared record, a custom
 * page button's worksheet search or workflow).
 */
public interface IQRScannerPresenter extends IPresenter {

    void getQrCodeEntity(String scanResult);

    void getCompanySetting(Company company);

    void getShareInfoByShareId(String shareId);

    void getWorkSheetInfoAndIntoSearchActivity(ComponentButton.ButtonListBean mComponentBtnListBean, String scanResult);

    void startProcessByPbc(ComponentButton.ButtonListBean mComponentBtnListBean, String scanResult, String mAppId, String projectId, String mPushId);
}
