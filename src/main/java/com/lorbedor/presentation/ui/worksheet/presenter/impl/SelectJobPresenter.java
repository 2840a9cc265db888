/*
 * Loads a company's jobs in pages of 50 and returns each page to the view with its page index and
 * a flag saying whether more may follow.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.local.CompanyJob;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectJobPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectJobView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

public class SelectJobPresenter<T extends ISelectJobView> extends BasePresenter<T> implements ISelectJobPresenter {

    /**
     * Serves as both the request size and the threshold for the more-pages flag.
     */
    private static final int PAGE_SIZE = 50;

    private final CompanyViewData mCompanyViewData;

    public SelectJobPresenter(CompanyViewData companyViewData) {
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getJobs(String companyId, final int pageIndex) {
        mCompanyViewData.getCompanyJobs(companyId, pageIndex, PAGE_SIZE)
                .compose(RxUtil.<ArrayList<CompanyJob>>common(mView))
                .compose(this.<ArrayList<CompanyJob>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<CompanyJob>>() {
                    @Override
                    public void onNext(ArrayList<CompanyJob> jobs) {
                        // A null response is replaced by an empty list. Exactly 50 jobs report
                        // that another page may exist; fewer report that none does.
                        ArrayList<CompanyJob> list = jobs == null ? new ArrayList<CompanyJob>() : jobs;
                        mView.renderJobs(list, pageIndex, list.size() >= PAGE_SIZE);
                    }
                });
    }
}
