/*
 * Supplies pages of company jobs for a load-more list. BaseLoadMorePresenter calls
 * onFetchListData, which reads its page and pageSize and converts the result into CompanyJobVM
 * items.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.company.vm.CompanyJobVM;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.mine.view.ISelectJobsView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import rx.Observable;

public class SelectJobsPresenter<T extends ISelectJobsView> extends BaseLoadMorePresenter<T, CompanyJobVM> implements ISelectJobsPresenter {

    private final CompanyViewData mCompanyData;
    private String mProjectId;

    public SelectJobsPresenter(CompanyViewData companyData) {
        mCompanyData = companyData;
    }

    @Override
    public void setProjectId(String projectId) {
        // Call this before the first fetch; until then mProjectId is null and is passed to the
        // request as null.
        mProjectId = projectId;
    }

    @Override
    public Observable<List<CompanyJobVM>> onFetchListData() {
        // page and pageSize are read on each call, so every fetch requests whatever page the base
        // class holds at that moment.
        return mCompanyData.getCompanyJobs(mProjectId, page, pageSize)
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.error(mView))
                .compose(bindToDestroyEvent())
                .compose(VMUtil.toVMList(CompanyJobVM.class));
    }
}
