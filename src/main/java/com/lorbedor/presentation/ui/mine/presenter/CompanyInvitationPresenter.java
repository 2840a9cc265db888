/*
 * Drives the invitation screen through two independent calls on CompanyViewData. One loads the
 * company's setting so the view can render it, and the other declines the invitation. Each chain
 * is bound to the presenter's destroy event through bindToDestroyEvent and passes through
 * RxUtil.commonWithDialog with the view before it is subscribed.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.data.model.net.company.CompanySetting;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.mine.view.ICompanyInvitationView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * An invitation into a company: joining first asks the company which card fields a new member
 * may fill in; refusing tells the server.
 */
public class CompanyInvitationPresenter<T extends ICompanyInvitationView> extends BasePresenter<T> implements ICompanyInvitationPresenter {

    private final CompanyViewData mCompanyViewData;

    public CompanyInvitationPresenter(CompanyViewData companyViewData) {
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getCompanySetting(String companyId) {
        mCompanyViewData.getCompanyById(companyId)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<CompanySetting>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<CompanySetting>() {
                    @Override
                    public void onNext(CompanySetting companySetting) {
                        // The setting object is passed on exactly as received, with no null check
                        // here, so the view gets whatever getCompanyById emits.
                        mView.renderCompany(companySetting);
                    }
                });
    }

    @Override
    public void refuseInvitation(String companyId) {
        mCompanyViewData.refuseCompanyInvitation(companyId)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Void>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        // The refusal stream emits Void, so reaching onNext is the only success
                        // signal. An error never reaches this callback, and then
                        // onInvitationRefused is not called.
                        mView.onInvitationRefused();
                    }
                });
    }
}
