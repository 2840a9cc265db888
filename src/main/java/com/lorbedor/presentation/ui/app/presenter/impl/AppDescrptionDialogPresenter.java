/*
 * Serves the description dialog's watermark needs. It loads a company stored locally by id and
 * hands it to the view, and it returns the current user's watermark text from CompanyViewData. The
 * company lookup uses the RxUtil.common transformer and is bound to the presenter's destroy event.
 */
package com.lorbedor.presentation.ui.app.presenter.impl;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.app.presenter.IAppDescrptionDialogPresenter;
import com.lorbedor.presentation.ui.app.view.IAppDescrptionDialogView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import rx.Subscriber;

public class AppDescrptionDialogPresenter<T extends IAppDescrptionDialogView> extends BasePresenter<T> implements IAppDescrptionDialogPresenter {


    public AppDescrptionDialogPresenter(CompanyViewData companyViewData) {
        mCompanyViewData = companyViewData;
    }

    private final CompanyViewData mCompanyViewData;

    @Override
    public void checkProjectEanbledWaterMark(final String companyId) {
        // A null company triggers no view call. Errors are only printed as a stack trace, so the
        // view is not told that the lookup failed.
        mCompanyViewData.getLocalCompanyById(companyId)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Company>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(final Company company) {
                        if (company != null) {
                            mView.renderCompanyWaterMartShow(company);
                        }
                    }
                });
    }

    @Override
    public String getUserWaterMark() {
        // Passes getCurUser() straight to CompanyViewData, so the result is whatever that call
        // returns for the current user.
        return mCompanyViewData.getUserWaterMark(getCurUser());
    }
}
