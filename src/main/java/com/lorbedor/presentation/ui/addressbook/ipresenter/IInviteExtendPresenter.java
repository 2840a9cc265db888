/*
 * Contract for invitations: a QR code, invite links for a given count, and invites by email or
 * phone. The source id, source name and invite type are each set through a separate setter call
 * instead of being passed to the invite methods.
 */
package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.addressbook.event.InviteExtendExtraEvent;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IInviteExtendPresenter extends IPresenter {


    void getQrCode();

    void getInviteLink(int num);

    void setSourceId(String userId);

    void setSourceName(String name);

    void checkAllFreeCompany();

    void setInviteType(int type);

    void inviteByEmail(String subject);

    void inviteByPhone(String message);

    String getAccountId();

    void getPersonalAuthUrl();

    boolean checkPersonalOrProjectNoAuth();

    void onInviteExtendExtraEvent(InviteExtendExtraEvent event);
}
