/*
 * Serves a tab screen with two things: it loads a locally stored company by id and hands it to the
 * view, and it returns the current user's watermark text on request.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorksheetViewTabActivityPresenter;
import com.lorbedor.presentation.ui.worksheet.view.INewWorksheetViewTabActivityView;
import com.lorbedor.presentation.util.rx.RxUtil;

public class NewWorksheetViewTabActivityPresenter<T extends INewWorksheetViewTabActivityView> extends BasePresenter<T> implements INewWorksheetViewTabActivityPresenter {

    private final CompanyViewData mCompanyViewData;
    private final ActionViewData mActionViewData;

    public NewWorksheetViewTabActivityPresenter(CompanyViewData companyViewData, ActionViewData actionViewData) {
        mCompanyViewData = companyViewData;
        mActionViewData = actionViewData;
    }

    @Override
    public void getCompany(String companyId) {
        mCompanyViewData.getLocalCompanyById(companyId)
                .compose(RxUtil.<Company>commonNoShowError(mView))
                .compose(this.<Company>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Company>() {
                    @Override
                    public void onNext(Company company) {
                        mView.renderCompany(company);
                    }
                });
    }

    @Override
    public String getUserWaterMark() {
        // getCurUser is called once for the null check and again for the lookup. When there is no
        // current user the result is an empty string, and the view data is not consulted.
        if (getCurUser() != null)
            return mCompanyViewData.getUserWaterMark(getCurUser());
        return "";
    }
}
