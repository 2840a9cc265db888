/*
 * Loads and searches project roles (organizes) for one company and groups them for a selection
 * screen. setLoadParams, setKeyWords and setFilterRolesIds store the company, keyword and filter
 * ids that the queries below read, so they should be set before loading. onFetchListData feeds the
 * inherited load-more list. It either runs a paged role query or zips role groups with organizes,
 * nesting each organize under its group. searchProjectRoles and searchProjectRole run a separate
 * keyword search with their own page counter and hasMoreSearchData flag. getCurrentCompanyName and
 * getOrganizes each fetch one piece of data for the view.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.domain.viewdata.worksheet.OrganzieViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.domain.viewdata.worksheet.vm.ProjectRoleVM;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectProjectRolePresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectProjectRoleView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

public class SelectProjectRolePresenter<T extends ISelectProjectRoleView> extends BaseLoadMorePresenter<T, ProjectRoleVM> implements ISelectProjectRolePresenter {

    private String mCompanyId;
    private List<String> mFilterRolesIds;
    private int mPageIndex = 1;
    /**
     * Page counter for the keyword search only, kept apart from the inherited paging used by
     * onFetchListData; it starts at 1.
     */
    private int mSearchPageIndex = 1;
    /**
     * Updated after each search page: true when the page came back full, meaning its size equals
     * pageSize.
     */
    private boolean hasMoreSearchData = true;

    private String mKeyWords;

    private final WorksheetViewData mWorkSheetViewData;
    private final OrganzieViewData mOrganzieViewData;
    private final CompanyViewData mCompanyViewData;

    public SelectProjectRolePresenter(WorksheetViewData workSheetViewData, OrganzieViewData organzieViewData,
                                      CompanyViewData companyViewData) {
        this.mWorkSheetViewData = workSheetViewData;
        this.mOrganzieViewData = organzieViewData;
        this.mCompanyViewData = companyViewData;
    }

    @Override
    public void searchProjectRoles(boolean isLoadMore) {
        // Loading more moves to the next search page only while the last page was full; a new
        // search goes back to page 1. Example: with pageSize 20, page 1 returns 20 items, so
        // loading more asks for page 2; if page 2 returns 7, later load-more calls do nothing.
        if(isLoadMore){
            if(hasMoreSearchData){
                mSearchPageIndex += 1;
                searchProjectRole();
            }
        }else{
            mSearchPageIndex = 1;
            searchProjectRole();
        }
    }

    @Override
    public void setFilterRolesIds(List<String> filterRolesIds) {
        mFilterRolesIds = filterRolesIds;
    }

    @Override
    public void setLoadParams(String companyId, String keyword) {
        // Sets the company and the keyword together; setKeyWords changes only the keyword.
        mCompanyId = companyId;
        mKeyWords = keyword;
    }

    @Override
    public void setKeyWords(String keyWords) {
        mKeyWords = keyWords;
    }

    @Override
    public void getCurrentCompanyName() {
        mCompanyViewData.getCompanies()
                .flatMap(new Func1<List<Company>, Observable<Company>>() {
                    @Override
                    public Observable<Company> call(List<Company> selectedCompanies) {
                        // The loop scans the whole list, so if several companies share mCompanyId
                        // the last one wins; with no match or a null list, null is emitted and
                        // passed to renderCompanyName.
                        Company selectedCompany = null;
                        if(selectedCompanies!=null) {
                            for (Company item : selectedCompanies) {
                                if(item.companyId.equals(mCompanyId)){
                                    selectedCompany = item;
                                }
                            }
                        }
                        return Observable.just(selectedCompany);
                    }
                })
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Company>() {

                    @Override
                    public void onNext(Company company) {
                        mView.renderCompanyName(company);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void getOrganizes(String organQuery, final int clickPosition) {
        // clickPosition plays no part in the query; it is handed back to renderOrganizes together
        // with the result.
        mOrganzieViewData.getOrganizesV2(mCompanyId, mFilterRolesIds, organQuery)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<ProjectRole>>() {
                    @Override
                    public void onNext(List<ProjectRole> projectRoleList) {
                        mView.renderOrganizes(projectRoleList, clickPosition);
                    }
                });
    }


    @Override
    public Observable<List<ProjectRoleVM>> onFetchListData() {
        // When isPrivateAndVersionLowVersion is true for "5.3.0", roles come from the paged
        // getProjectRoles query using the keyword and the inherited page and pageSize. Otherwise
        // the zip below loads all groups and organizes with an empty query and no page, so neither
        // the keyword nor the page affects it.
        if(OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(),"5.3.0")) {
            return mOrganzieViewData.getProjectRoles(mCompanyId, mKeyWords, page, pageSize)
                    .compose(RxUtil.common(mView))
                    .compose(bindToDestroyEvent())
                    .map(new Func1<List<ProjectRole>, List<ProjectRoleVM>>() {
                        @Override
                        public List<ProjectRoleVM> call(List<ProjectRole> departmentEntityList) {
                            return VMUtil.toVMList(departmentEntityList, ProjectRoleVM.class);
                        }
                    });
        }
        // zip waits for both the role group list and the organize list and combines one emission
        // from each into one grouped list.
        return Observable.zip(mOrganzieViewData.getOrgRoleGroups(mCompanyId),
                mOrganzieViewData.getOrganizesV2(mCompanyId, mFilterRolesIds, ""),
                new Func2<ArrayList<ProjectRole>, ArrayList<ProjectRole>, List<ProjectRole>>() {
                    @Override
                    public List<ProjectRole> call(ArrayList<ProjectRole> projectRolesGroupList, ArrayList<ProjectRole> organizeRoleList) {
                        // With filter ids set, a default group with id "" is put first, and each
                        // group gets the organizes whose group id equals its own. Organizes with
                        // an empty group id land in the default group, and those whose group is
                        // not in the list are dropped. Example: groups A and B with organizes r1
                        // in A, r2 with "" and r3 in C give default[r2], A[r1] and B[]; B is then
                        // removed and r3 appears nowhere.
                        if(mFilterRolesIds!=null&&!mFilterRolesIds.isEmpty()) {
                            ProjectRole generalProjectRole = new ProjectRole();
                            generalProjectRole.mOrgRoleGroupName = getString(R.string.default_value);
                            generalProjectRole.mOrgRoleGroupId = "";
                            projectRolesGroupList.add(0, generalProjectRole);
                            for (ProjectRole item : projectRolesGroupList) {
                                ArrayList<ProjectRole> items = new ArrayList<ProjectRole>();
                                for (ProjectRole projectRole : organizeRoleList) {
                                    if (item.mOrgRoleGroupId.equals(projectRole.mOrgRoleGroupId)) {
                                        items.add(projectRole);
                                    }
                                }
                                item.organizeRole = items;
                            }
                            // Removal goes through the iterator because removing from the list
                            // inside a for-each loop would throw ConcurrentModificationException.
                            for (Iterator<ProjectRole> iter = projectRolesGroupList.iterator(); iter.hasNext(); ) {
                                ProjectRole projectRole = iter.next();
                                if (projectRole.organizeRole == null || projectRole.organizeRole.isEmpty()) {
                                    iter.remove();
                                }
                            }
                            // The first remaining group is preselected; this is the default group
                            // whenever it kept any organizes.
                            if (!projectRolesGroupList.isEmpty()) {
                                projectRolesGroupList.get(0).isSelected = true;
                            }
                        } else {
                            // Without filter ids, all organizes go into one default group that is
                            // put first and preselected, while the fetched groups keep whatever
                            // organizeRole they arrived with. With no organizes, the group list is
                            // returned unchanged and nothing is selected.
                            if(organizeRoleList!=null&&!organizeRoleList.isEmpty()) {
                                ProjectRole generalProjectRole = new ProjectRole();
                                generalProjectRole.mOrgRoleGroupName = getString(R.string.default_value);
                                generalProjectRole.mOrgRoleGroupId = "";
                                generalProjectRole.organizeRole = organizeRoleList;
                                generalProjectRole.isSelected = true;
                                projectRolesGroupList.add(0, generalProjectRole);
                            }
                        }
                        return projectRolesGroupList;
                    }
                })
                .compose(RxUtil.<List<ProjectRole>>common(mView))
                .compose(bindToDestroyEvent())
                .map(new Func1<List<ProjectRole>, List<ProjectRoleVM>>() {
                    @Override
                    public List<ProjectRoleVM> call(List<ProjectRole> projectRoleList) {
                        return VMUtil.toVMList(projectRoleList, ProjectRoleVM.class);
                    }
                });
    }

    @Override
    public void searchProjectRole(){
        // Searches with the current mSearchPageIndex and does not change it, so calling it
        // directly asks for the same page again.
        mOrganzieViewData.searchOrganizes(mCompanyId, mFilterRolesIds, mKeyWords, mSearchPageIndex)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .map(new Func1<List<ProjectRole>, List<ProjectRoleVM>>() {
                    @Override
                    public List<ProjectRoleVM> call(List<ProjectRole> projectRoles) {
                        return VMUtil.toVMList(projectRoles, ProjectRoleVM.class);
                    }
                })
                .subscribe(new SimpleSubscriber<List<ProjectRoleVM>>() {
                    @Override
                    public void onNext(List<ProjectRoleVM> list) {
                        // A page shorter than pageSize marks the end of the results, which stops
                        // searchProjectRoles from asking for more pages.
                        hasMoreSearchData = list.size() == pageSize;
                        // The second argument is true only for the first search page.
                        mView.renderSearchProjectRole(list, mSearchPageIndex == 1);
                    }

                    @Override
                    public void onCompleted() {
                        // hideLoading runs on completion, before whatever SimpleSubscriber does in
                        // super.onCompleted.
                        mView.hideLoading();
                        super.onCompleted();
                    }
                });
    }
}
