/*
 * Drives the address-book search screen: it holds the current keywords and company filter, asks
 * SearchViewData for results and pushes them to the view. initFilter loads the company list, puts
 * an "all" entry first and marks the entry matching mCompanyId as selected. search() and
 * refreshDataByFilter() call refreshData only when the keywords or the filter differ from the last
 * ones, and mLastCompanyId records the filter of the latest request. setCompanyId only stores the
 * id, so a reload needs a later refreshDataByFilter call.
 */
package com.lorbedor.presentation.ui.search.presenter;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.search.GlobalSearch;
import com.lorbedor.data.net.search.ISearchService.SearchRange;
import com.lorbedor.data.net.search.ISearchService.SearchType;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.company.vm.CompanyVM;
import com.lorbedor.domain.viewdata.search.SearchViewData;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.search.view.ISearchAddressBookView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.SimpleSubscriber;

import java.util.List;

import rx.functions.Action1;

public class SearchAddressBookPresenter<T extends ISearchAddressBookView> extends BasePresenter<T> implements ISearchAddressBookPresenter {

    private final SearchViewData mSearchViewData;
    private final CompanyViewData mCompanyViewData;

    private String mKeywords;
    private String mCompanyId;

    /**
     * Company id in effect when the latest search was requested; refreshDataByFilter compares it
     * with mCompanyId to skip needless reloads.
     */
    private String mLastCompanyId;
    /**
     * Set to true on the first delivered result and never reset to false.
     */
    private boolean mHasRequestData;

    public SearchAddressBookPresenter(SearchViewData searchViewData, CompanyViewData companyViewData) {
        mSearchViewData = searchViewData;
        mCompanyViewData = companyViewData;
    }

    @Override
    public boolean hasRequestData() {
        return mHasRequestData;
    }

    @Override
    public void initFilter() {
        mCompanyViewData.getCompaniesWithMine(util().res().getString(R.string.personal_project_with_friend))
                .compose(bindToLifecycle())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.error(mView))
                .doOnNext(new Action1<List<Company>>() {
                    @Override
                    public void call(List<Company> companies) {
                        // The "all" entry has a null company id, and TextUtils.equals treats two
                        // nulls as equal, so "all" is marked selected while mCompanyId is null.
                        Company all = new Company(null, util().res().getString(R.string.all));
                        companies.add(0, all);
                    }
                })
                .compose(VMUtil.toVMList(CompanyVM.class))
                .doOnNext(new Action1<List<CompanyVM>>() {
                    @Override
                    public void call(List<CompanyVM> companyVMS) {
                        for(CompanyVM vm : companyVMS) {
                            vm.setSelected(TextUtils.equals(vm.getData().companyId, mCompanyId));
                        }
                    }
                })
                .subscribe(new SimpleSubscriber<List<CompanyVM>>() {
                    @Override
                    public void onNext(List<CompanyVM> companyVM) {
                        mView.renderFilter(companyVM);
                    }
                });
    }

    @Override
    public void refreshData() {
        // Keywords shorter than two characters send no request and leave the view as it was; for
        // example "a" is ignored while "ab" searches.
        if(TextUtils.isEmpty(mKeywords) || mKeywords.length() < 2) {
            return;
        }
        // "project_mine" stands for the personal/friends range and is not sent as a company id
        mSearchViewData.smartSearch(mKeywords, SearchType.ALL, getSearchRange(),
                TextUtils.equals(mCompanyId, "project_mine")
                        ? null : mCompanyId, 1, 20)
                .compose(bindToLifecycle())
                .compose(RxUtil.common(mView))
                .doOnRequest(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The filter is recorded when the subscriber requests data, not when
                        // results arrive, so a repeat refreshDataByFilter with the same filter is
                        // skipped even if that request later fails.
                        mLastCompanyId = mCompanyId;
                    }
                })
                .subscribe(new SimpleSubscriber<GlobalSearch>() {
                    @Override
                    public void onNext(GlobalSearch globalSearch) {
                        mHasRequestData = true;
                        mView.refreshFilterButton();
                        // Posts, tasks and kcnodes are cleared before the count and rendering, so
                        // those categories are dropped from what this screen shows.
                        globalSearch.posts = null;
                        globalSearch.tasks = null;
                        globalSearch.kcnodes = null;
                        int size = globalSearch.getCount();
                        mView.setLabel(util().res().getString(R.string.search_label_all_template, mKeywords, size));
                        mView.renderAllData(globalSearch);
                    }
                });
    }

    // 0: all, 1: personal/friends, 2: a single company
    private int getSearchRange() {
        // A null or empty id means no filter, the "project_mine" marker selects the personal
        // range, and any other id is treated as one company.
        return TextUtils.isEmpty(mCompanyId) ? SearchRange.ALL :
                mCompanyId.equals("project_mine") ? SearchRange.MINE : SearchRange.COMPANY;
    }

    @Override
    public void search(String keywords) {
        // Passing the same keywords again does nothing, so an unchanged search text never sends a
        // duplicate request.
        if(!TextUtils.equals(keywords, mKeywords)) {
            mKeywords = keywords;
            refreshData();
        }
    }

    @Override
    public void refreshDataByFilter() {
        // For example, if the last request used "c1" and the filter is now "c2", data reloads; if
        // the filter is still "c1", nothing happens.
        if(!TextUtils.equals(mLastCompanyId, mCompanyId)) {
            refreshData();
        }
    }

    @Override
    public String getKeywords() {
        return mKeywords;
    }

    @Override
    public String getCompanyId() {
        return mCompanyId;
    }

    @Override
    public void setCompanyId(String id) {
        mCompanyId = id;
    }
}
