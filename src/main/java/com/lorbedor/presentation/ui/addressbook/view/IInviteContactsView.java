/*
 * Single-callback view contract that reports the phone numbers an invitation went to.
 */
package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface IInviteContactsView extends IBaseView {

    /**
     * The phone numbers were invited.
     */
    void inviteSuccess(List<String> phones);
}
