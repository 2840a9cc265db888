package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.data.model.net.contact.AddFriendResult;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The friend request form.
 */
public interface ISendApplyVerifyView extends IBaseView {

    void sendApplyVerify();

    void sendApplyMsgResult(AddFriendResult result);

    void hideWorkInfo();

    /**
     * The user has no organisation: company and job must be given with the request.
     */
    void showWorkInfo(String company, String job);
}
