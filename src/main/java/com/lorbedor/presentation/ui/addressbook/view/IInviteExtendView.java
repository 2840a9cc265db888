package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The invite options (scan, my QR code, link, WeChat, QQ, phone, e-mail, phone contacts, records).
 */
public interface IInviteExtendView extends IBaseView {

    void gotoQRCodeScannerPage();

    void showMyQrCode(String qrCodeUrl, String title, String avatarUrl);

    void showWechatInvite(String link, String title, String description);

    void showQQInvite(String link, String title, String description);

    void showInviteLink(String link, String title, String description);

    /**
     * An account found by the phone / e-mail search.
     */
    void showSelectContact(Contact contact);

    void showInputPhoneDialog();

    void showInputEmailDialog();

    void gotoPhoneNumberInvitePage();

    void gotoOtherInvitePage(String title);

    void gotoUsingLinksPage();

    /**
     * Hands the found account to the screen that opened the invite page.
     */
    void sendContactSelectEvent(Contact contact);

    /**
     * Every organisation of the user is a free one (invitations need a certification then).
     */
    void renderAllFreeCompany(Boolean isAllFreeCompany);
}
