/*
 * Loads the user's company list in two stages. getCompanies reads CompanyViewData.getCompanies
 * through applyAsySchedulers and renders it. Then refreshCompanies calls refreshCompanies(false),
 * adds the loading view and error handling, and renders again. The stages always run in this order
 * because the second call is started only from the first stream's terminal handlers.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.mine.view.ICompanyNetworkView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

/**
 * The companies the user belongs to: the stored list is shown at once, then replaced by the
 * server's (refreshCompanies stores it).
 */
public class CompanyNetworkPresenter<T extends ICompanyNetworkView> extends BasePresenter<T> implements ICompanyNetworkPresenter {

    private final CompanyViewData mCompanyViewData;

    public CompanyNetworkPresenter(CompanyViewData companyViewData) {
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getCompanies() {
        mCompanyViewData.getCompanies()
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<List<Company>>applyAsySchedulers())
                .subscribe(new SimpleSubscriber<List<Company>>() {
                    @Override
                    public void onNext(List<Company> companies) {
                        mView.renderCompanies(companies);
                    }

                    // The refresh starts from both onCompleted and onError, so a failed local read
                    // still leads to the server list. An Rx stream ends with only one terminal
                    // event, so the refresh fires once per getCompanies.
                    @Override
                    public void onCompleted() {
                        refreshCompanies();
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshCompanies();
                    }
                });
    }

    @Override
    public void refreshCompanies() {
        mCompanyViewData.refreshCompanies(false)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<List<Company>>applyAsySchedulers())
                .compose(RxUtil.<List<Company>>loadingView(mView))
                .compose(RxUtil.<List<Company>>error(mView))
                .subscribe(new SimpleSubscriber<List<Company>>() {
                    @Override
                    public void onNext(List<Company> companies) {
                        // Each emission replaces what the view shows, so the server's list
                        // overwrites the stored one that was rendered first.
                        mView.renderCompanies(companies);
                    }
                });
    }

    @Override
    public String getCurUserName() {
        return getCurUser().fullName;
    }
}
