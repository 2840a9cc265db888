/*
 * Stores the user kind picked on the page and, on Next, saves it on the account and then picks the
 * next page. selectUserKind must run first: gotoNextPage reads the kind it stored and returns at
 * once while that is still 0. The request is tied to the page's destroy event and shows a dialog
 * while it runs.
 */
package com.lorbedor.presentation.ui.login.presenter.impl;

import com.lorbedor.data.repository.passport.IPassportRepository;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.login.presenter.IGuideToSelectUserKindPresenter;
import com.lorbedor.presentation.ui.login.view.IGuideToSelectUserKindView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * Keeps the kind the user picked (1 personal, 2 department, 3 company); Next saves it on the
 * account and leads on: a personal user goes home, a department user to inviting contacts, a
 * company user to creating a company.
 */
public class GuideToSelectUserKindPresenter<T extends IGuideToSelectUserKindView> extends BasePresenter<T> implements IGuideToSelectUserKindPresenter {

    private final PassportViewData mPassportViewData;
    /**
     * 0 means nothing picked yet; any int passed to selectUserKind is stored, even out of range.
     */
    private int mSelectedKind;

    public GuideToSelectUserKindPresenter(PassportViewData passportViewData) {
        mPassportViewData = passportViewData;
    }

    @Override
    public void selectUserKind(int kind) {
        mSelectedKind = kind;
        mView.setUserKindSelected(kind);
        // Next is enabled only for kinds from Personal to Company, inclusive; e.g. 4 is stored but
        // leaves Next disabled.
        mView.setNextStepEnabled(kind >= IPassportRepository.PassportScale.Personal
                && kind <= IPassportRepository.PassportScale.Company);
    }

    @Override
    public void gotoNextPage() {
        // Copied into a final local so the callback routes on the kind that was sent, even if the
        // field changes before the reply.
        final int kind = mSelectedKind;
        if (kind == 0) {
            return;
        }
        mPassportViewData.selectPassportScale(kind)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Void>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        // No default branch: a saved kind other than the three leads to no page.
                        switch (kind) {
                            case IPassportRepository.PassportScale.Personal:
                                mView.gotoHomePage();
                                break;
                            case IPassportRepository.PassportScale.Department:
                                mView.gotoGuideToContactPage();
                                break;
                            case IPassportRepository.PassportScale.Company:
                                mView.gotoCreateCompany();
                                break;
                        }
                    }
                });
    }
}
