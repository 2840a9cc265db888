package com.lorbedor.presentation.ui.login.presenter.impl;

import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.login.presenter.IGuideToContactPresenter;
import com.lorbedor.presentation.ui.login.view.IGuideToContactView;

/**
 * The "invite contacts" step of onboarding: it opens the invite page for friends (invite type 0).
 */
public class GuideToContactPresenter<T extends IGuideToContactView> extends BasePresenter<T> implements IGuideToContactPresenter {

    /**
     * Invite type of the invite page for inviting friends (the account has no company yet).
     */
    static final int INVITE_TYPE_FRIEND = 0;

    @Override
    public void gotoContactInvitePage() {
        mView.gotoContactInvitePage(INVITE_TYPE_FRIEND, null);
    }
}
