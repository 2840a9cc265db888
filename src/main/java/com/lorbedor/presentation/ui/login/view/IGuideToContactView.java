package com.lorbedor.presentation.ui.login.view;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * Onboarding step that leads to inviting contacts.
 */
public interface IGuideToContactView extends IBaseView {

    /**
     * Opens the invite page for the invite type (0 = friends) with the tips shown on it.
     */
    void gotoContactInvitePage(int type, String tips);
}
