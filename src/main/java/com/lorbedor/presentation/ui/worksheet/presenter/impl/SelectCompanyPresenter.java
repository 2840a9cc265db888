/*
 * Loads the user's companies and passes the list unchanged to the view.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectCompanyPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectCompanyView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

public class SelectCompanyPresenter<T extends ISelectCompanyView> extends BasePresenter<T> implements ISelectCompanyPresenter {

    private final CompanyViewData mCompanyViewData;

    public SelectCompanyPresenter(CompanyViewData companyViewData) {
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getCompanies() {
        // No paging or filtering is applied; whatever getCompanies emits is rendered.
        mCompanyViewData.getCompanies()
                .compose(RxUtil.<List<Company>>common(mView))
                .compose(this.<List<Company>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<Company>>() {
                    @Override
                    public void onNext(List<Company> companies) {
                        mView.renderCompanies(companies);
                    }
                });
    }
}
