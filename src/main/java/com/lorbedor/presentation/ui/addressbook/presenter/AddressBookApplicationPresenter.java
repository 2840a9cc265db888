/*
 * Loads the user's organisations for an ICompanyListView. getCompanies() subscribes to
 * CompanyViewData.refreshCompanies(false), ties the stream to the presenter's destroy binding,
 * runs it through RxUtil.common with the view, and then hands the list to mView.renderCompanies.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IAddressBookApplicationPresenter;
import com.lorbedor.presentation.ui.addressbook.view.ICompanyListView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's organisations, from the server (the stored list when that fails).
 */
public class AddressBookApplicationPresenter<T extends ICompanyListView> extends BasePresenter<T> implements IAddressBookApplicationPresenter {

    private final CompanyViewData mCompanyViewData;

    public AddressBookApplicationPresenter(CompanyViewData companyViewData) {
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getCompanies() {
        // Each call starts a new subscription. Only onNext is overridden, so a failed stream goes
        // to SimpleSubscriber's own error handling, and renderCompanies is not called on failure.
        mCompanyViewData.refreshCompanies(false)
                .compose(this.<List<Company>>bindToDestroyEvent())
                .compose(RxUtil.<List<Company>>common(mView))
                .subscribe(new SimpleSubscriber<List<Company>>() {
                    @Override
                    public void onNext(List<Company> companies) {
                        // A null list is passed on as an empty ArrayList, so renderCompanies never
                        // receives null from this presenter.
                        mView.renderCompanies(companies != null ? companies : new ArrayList<Company>());
                    }
                });
    }
}
