/*
 * Loads the user's organisations from CompanyViewData and hands them to the filter view, turning a
 * null result into an empty list so renderCompanies never receives null.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IMyContactFilterPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IMyContactFilterView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The organisations of the user, as filters of the contact list.
 */
public class MyContactFilterPresenter extends BasePresenter<IMyContactFilterView> implements IMyContactFilterPresenter {

    private final CompanyViewData mCompanyViewData;

    public MyContactFilterPresenter(CompanyViewData companyViewData) {
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getCompanies() {
        // Each call starts a new subscription tied to bindToDestroyEvent; this chain composes
        // RxUtil.applyAsySchedulers instead of RxUtil.common(mView), so the view is not passed to
        // any transformer.
        mCompanyViewData.getCompanies()
                .compose(this.<List<Company>>bindToDestroyEvent())
                .compose(RxUtil.<List<Company>>applyAsySchedulers())
                .subscribe(new SimpleSubscriber<List<Company>>() {
                    @Override
                    public void onNext(List<Company> companies) {
                        // Null becomes an empty list, so the view can iterate without a null
                        // check.
                        mView.renderCompanies(companies != null ? companies : new ArrayList<Company>());
                    }
                });
    }
}
