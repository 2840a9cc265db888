/*
 * Loads the organisation list for the company chooser and pushes it to the view. initData picks
 * one of two CompanyViewData queries by the showMyCompany flag, passes it through the shared
 * RxUtil transformer and the destroy-bound lifecycle, and calls mView.renderCompanies with each
 * list that is emitted.
 */
package com.lorbedor.presentation.ui.other.presenter;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.other.view.ICompanyListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import rx.Observable;

public class CompanyListPresenter<T extends ICompanyListView> extends BasePresenter<T> implements ICompanyListPresenter {

    private final CompanyViewData mCompanyViewData;

    public CompanyListPresenter(CompanyViewData companyViewData) {
        mCompanyViewData = companyViewData;
    }

    @Override
    public void initData(boolean showMyCompany, String myCompanyName) {
        // With showMyCompany true the query receives myCompanyName; with false the name is
        // ignored.
        Observable<List<Company>> companies = showMyCompany
                ? mCompanyViewData.getCompaniesWithMine(myCompanyName)
                : mCompanyViewData.getCompanies();
        companies.compose(RxUtil.<List<Company>>common(mView))
                .compose(this.<List<Company>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<Company>>() {
                    @Override
                    public void onNext(List<Company> list) {
                        mView.renderCompanies(list);
                    }
                });
    }
}
