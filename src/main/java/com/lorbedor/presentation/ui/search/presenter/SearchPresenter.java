/*
 * Drives a search screen: it keeps the query state (lowercased keywords, SearchType in mType,
 * company filter, 1-based page counter, has-more and has-requested flags) and sends each search to
 * one of several RxJava pipelines. search() picks the pipeline from mType: a combined
 * contact-plus-smart-search, apps, worksheets inside one app, data rows, chat sessions and
 * history, or one category through smartSearch or the task relation API. Each pipeline fetches
 * through the injected view-data objects, binds to the view lifecycle, updates mHasMoreData and
 * mHasRequestData, and renders into mView. getMoreData repeats the type dispatch in load-more mode
 * and runs only while mHasMoreData is true. Set the type, company and app detail through their
 * setters before calling search.
 */
package com.lorbedor.presentation.ui.search.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeAppsOutDataV2;
import com.lorbedor.data.model.net.apk.NewSearchAppItemDatas;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.search.GlobalSearch;
import com.lorbedor.data.model.net.search.SearchRow;
import com.lorbedor.data.model.net.search.SearchRowOutData;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.net.search.ISearchService.SearchRange;
import com.lorbedor.data.net.search.ISearchService.SearchType;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.company.vm.CompanyVM;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.search.SearchViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.search.view.ISearchView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;
import com.dalteza.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class SearchPresenter<T extends ISearchView> extends BasePresenter<T> implements ISearchPresenter {
    /**
     * Set by search: the lowercased query, or the empty string when search gets an empty keyword.
     * searchNetData stops early while it is empty.
     */
    private String mKeywords;
    /**
     * Company filter. Null or empty means no company scope, and the value "project_mine" selects
     * SearchRange.MINE and is sent as a null company id (see getSearchRange and
     * getCompanyIdParam).
     */
    private String mCompanyId;
    private boolean mHasRequestData;
    /**
     * Copied from mCompanyId when a smart search subscription requests data.
     */
    private String mLastCompanyId;
    /**
     * Shared 1-based page counter for every paged path. Fresh searches reset it to 1. Load-more
     * paths advance it either before the request (apps, rows, sessions) or in onCompleted (task
     * and smartSearch paging).
     */
    private int pageIndex;
    /**
     * SearchType constant from setType. Every dispatch in search, searchNetData,
     * refreshDataByFilter, getMoreData and HasMoreCheckAction branches on it.
     */
    private int mType;
    /**
     * Re-read from the ONLY_SEARCH_ROW_TITLE preference before each row query, so the stored
     * preference, not this initial value, decides the request.
     */
    private boolean mOnlySearchTitle = true;//是否只搜索标题
    /**
     * When non-empty, searchRows queries with appType 1 scoped to this app, and
     * createHomeAppBySearchRow marks the matching app as selected.
     */
    private String mFilterAppId;//搜索筛选 App Id
    /**
     * Gate checked first in getMoreData. Each result handler sets it by its own rule: a full page
     * of 20, at least 20, or at least one item in HasMoreCheckAction.
     */
    private boolean mHasMoreData;
    /**
     * When true, the generic single-category search and its load-more query task relation sources
     * instead of smartSearch.
     */
    private boolean mUserRelateTaskApi;
    /**
     * Source of worksheets for searchAppsItems. It must be set before an APP_ITEM_ROWS search,
     * because search reads its appId directly.
     */
    private AppDetailData mAppDetailData;

    private final SearchViewData mSearchViewData;
    private final CompanyViewData mCompanyViewData;
    private final ContactViewData mContactViewData;
    private final TaskViewData mTaskViewData;
    private final APKViewData mApkViewData;
    private final ChatViewData mChatViewData;
    /**
     * Used only by syncAddressBook in this class.
     */
    private ContactPatch mContactPatch;

    public SearchPresenter(SearchViewData searchViewData,
                           CompanyViewData companyViewData,
                           ContactViewData contactViewData,
                           ContactPatch contactPatch,
                           APKViewData apkViewData,
                           TaskViewData taskViewData,
                           ChatViewData chatViewData) {
        mSearchViewData = searchViewData;
        mCompanyViewData = companyViewData;
        mContactViewData = contactViewData;
        mContactPatch = contactPatch;
        mApkViewData = apkViewData;
        mTaskViewData = taskViewData;
        mChatViewData = chatViewData;
    }

    @Override
    public void setFilterAppId(String filterAppId) {
        mFilterAppId = filterAppId;
    }

    @Override
    public boolean getOnlySearchTitle() {
        // Reads the preference (default true) instead of mOnlySearchTitle, so it returns what
        // setOnlySearchRowTitle last stored.
        return util().preferenceManager().uGet("ONLY_SEARCH_ROW_TITLE", true);
    }

    @Override
    public void setOnlySearchRowTitle(boolean onlySearchTitle) {
        mOnlySearchTitle = onlySearchTitle;
        // Persisted as well because the row searches overwrite mOnlySearchTitle from this
        // preference before each request.
        util().preferenceManager().uPut("ONLY_SEARCH_ROW_TITLE", onlySearchTitle);
    }

    @Override
    public boolean hasRequestData() {
        // Becomes true after the first result in any path and is not reset to false anywhere in
        // this class.
        return mHasRequestData;
    }

    @Override
    public void setUserRelateTaskApi(boolean userRelateTaskApi) {
        mUserRelateTaskApi = userRelateTaskApi;
    }

    @Override
    public void initFilter() {
        // Loads the company list, mutates it in the first doOnNext, converts it to CompanyVM,
        // marks the one equal to mCompanyId as selected, and renders it. Load errors go through
        // RxUtil.error to the view.
        mCompanyViewData.getCompanies()
                .compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.error(mView))
                .doOnNext(new Action1<List<Company>>() {
                    @Override
                    public void call(List<Company> companies) {
                        // Version check with "7.7.0" through OemTypeEnumBiz. When it holds, the
                        // filter behaves as it does for row and app searches.
                        boolean needCompanyOutside = OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "7.7.0");
                        // For row or app searches, or when the check holds, the saved home company
                        // becomes the filter and its apps are loaded at once. Otherwise an "all"
                        // entry with a null id is prepended so the user can clear the company
                        // scope.
                        if (mType == SearchType.ROWS || needCompanyOutside || mType == SearchType.APPS) {
                            Company company = getHomeSelectedCompany();
                            if (company != null) {
                                mCompanyId = company.companyId;
                                getAppByProject(mCompanyId);
                            }
                        } else {
                            //全部组织
                            Company company = new Company(null, util().res().getString(R.string.all));
                            // Placed at index 0 so it lists first. Its null companyId is later
                            // matched against a null mCompanyId.
                            companies.add(0, company);
                        }
                    }
                })
                .compose(VMUtil.<Company, CompanyVM>toVMList(CompanyVM.class))
                .doOnNext(new Action1<List<CompanyVM>>() {
                    @Override
                    public void call(List<CompanyVM> companyVMS) {
                        for (CompanyVM companyVM : companyVMS) {
                            // TextUtils.equals treats two nulls as equal, so the prepended "all"
                            // entry is selected when mCompanyId is null. It is not selected when
                            // mCompanyId is "", because null and "" differ.
                            companyVM.setSelected(TextUtils.equals(companyVM.getData().companyId, mCompanyId));
                        }
                    }
                })
                .subscribe(new SimpleSubscriber<List<CompanyVM>>() {
                    @Override
                    public void onNext(List<CompanyVM> companyVMS) {
                        mView.renderFilter(companyVMS);
                    }
                });
    }

    @Override
    public void getAppByProject(String projectId) {
        // The outside-company id resource becomes "" and then hits the empty check, so no app list
        // is loaded for it or for a null or empty id.
        if (util().res().getString(R.string.company_outside_id).equals(projectId)) {
            projectId = "";
        }
        if (TextUtils.isEmpty(projectId)) {
            return;
        }
        // The third argument comes from the same version helper with "5.5.0". Only allApps from
        // the response reaches the view.
        mApkViewData.getHomeAppV2ByProject(projectId, false, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"))
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<HomeAppsOutDataV2>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HomeAppsOutDataV2 homeAppsOutDataV2) {
                        mView.renderFilterApps(homeAppsOutDataV2.allApps);
                    }
                });
    }

    @Override
    public void getAppByLocalRows(List<SearchRow> mSearchRows) {
        // Builds the app filter from rows already on screen, keeping one HomeApp per appId; the
        // first row for an app wins. For example, rows with app ids A, B, A give two apps. A null
        // or empty list renders nothing, and the order follows HashMap iteration, not row order.
        if (mSearchRows != null && mSearchRows.size() > 0) {
            ArrayList<HomeApp> apps = new ArrayList<>();
            HashMap<String, HomeApp> maps = new HashMap<>();
            for (SearchRow row : mSearchRows) {
                if (!maps.containsKey(row.getAppId())) {
                    HomeApp homeApp = createHomeAppBySearchRow(row);
                    maps.put(row.getAppId(), homeApp);
                }
            }
            apps.addAll(maps.values());
            mView.renderFilterApps(apps);
        }
    }

    @Override
    public void getSetting() {
        // Reads the app settings stored locally for the current user account and passes them to
        // the view as they are.
        mCompanyViewData.getAppSettingFromLocal(getCurUserAccountId())
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<AppSetting>() {
                    @Override
                    public void onNext(AppSetting appSetting) {
                        mView.renderAppSetting(appSetting);
                    }
                });
    }

    /**
     * Converts a search row into a HomeApp for the filter list. The row's icon URL fills both icon
     * and iconUrl, and the row color sets the icon color.
     */
    private HomeApp createHomeAppBySearchRow(SearchRow sr) {
        HomeApp homeApp = new HomeApp();
        homeApp.name = sr.getAppName();
        homeApp.appId = sr.getAppId();
        homeApp.icon = sr.getIconUrl();
        homeApp.iconUrl = sr.getIconUrl();
        // Selected only when a filter app id is set and equals this row's app id.
        homeApp.isSelected = (!TextUtils.isEmpty(mFilterAppId) && homeApp.appId.equals(mFilterAppId));
        homeApp.setIconColor(sr.getColor());
        return homeApp;
    }

    /**
     * Runs for ALL and for CONTACT. It renders local contact matches first, then a smart search,
     * zipped with a row search when a home company with an id exists, and renders everything
     * through renderAllData.
     */
    @Override
    public void searchContactAndNetData() {
        //用于全局查询
        pageIndex = 1;
        // CONTACT is sent to smartSearch as GROUP, and the app search is skipped for it. For
        // example, ALL queries smartSearch with ALL and also runs searchApps(false), while CONTACT
        // queries GROUP with no app search.
        int finalType = mType == SearchType.CONTACT ? SearchType.GROUP : mType;

        if (finalType != SearchType.GROUP)
            searchApps(false);

        Company filterCompany = getHomeSelectedCompany();
        // Contacts are rendered in doOnNext before the network call starts, with null turned into
        // an empty list, so local matches show without waiting for the server.
        Observable<GlobalSearch> globalSearchObs = mContactViewData.searchContact(mKeywords, mCompanyId)
                .compose(RxUtil.common(mView))
                .doOnNext(new Action1<List<Contact>>() {
                    @Override
                    public void call(List<Contact> contacts) {
                        if (contacts == null) {
                            contacts = new ArrayList<Contact>();
                        }
                        mView.updateContactData(contacts);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<Contact>, Observable<GlobalSearch>>() {
                    @Override
                    public Observable<GlobalSearch> call(List<Contact> contacts) {
                        // Page 1 with 4 items per category, far fewer than the 20 used by the
                        // single-category paths.
                        return mSearchViewData.smartSearch(mKeywords, finalType, getSearchRange(),
                                getCompanyIdParam(), pageIndex, 4);
                    }
                });
        mOnlySearchTitle = util().preferenceManager().uGet("ONLY_SEARCH_ROW_TITLE", true);
        // Rows are searched only when the saved home company has a non-empty id. zipWith emits
        // once both sources have emitted, so an error from either one reaches onError and
        // searchNewDataError.
        if (filterCompany != null && !TextUtils.isEmpty(filterCompany.companyId)) {
            globalSearchObs = globalSearchObs.zipWith(
                    mSearchViewData.getSearchRows(mKeywords, 2, 1, 20, null, filterCompany.companyId, 0, mOnlySearchTitle),
                    new Func2<GlobalSearch, SearchRowOutData, GlobalSearch>() {
                        @Override
                        public GlobalSearch call(GlobalSearch globalSearch, SearchRowOutData searchRowOutData) {
                            if (searchRowOutData.searchRows != null) {
                                for (SearchRow searchRow : searchRowOutData.searchRows) {
                                    if (searchRow != null && searchRowOutData.titleControls != null) {
                                        // The cast requires titleControls to be an ArrayList at
                                        // runtime.
                                        ArrayList<WorksheetTemplateControl> controls = (ArrayList<WorksheetTemplateControl>) searchRowOutData.titleControls;
                                        WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(controls, searchRow.getTitleControlId());
                                        if (control != null) {
                                            // The control is cloned so that writing this row's
                                            // title into value leaves the shared titleControls
                                            // entry unchanged for the next row.
                                            WorksheetTemplateControl templateControl = control.clone();
                                            templateControl.value = searchRow.getTitle();
                                            searchRow.setFormatTitle(WorkSheetControlUtils.formatControlTitleValue(templateControl, mView.context()));
                                        }
                                    }
                                }
                                // Rows and their total are copied into the result only when
                                // searchRows is non-null. Otherwise the GlobalSearch keeps the
                                // rows smartSearch returned.
                                globalSearch.mRows = searchRowOutData.searchRows;
                                globalSearch.mRowsTotalCount = searchRowOutData.total;
                            }
                            return globalSearch;
                        }
                    });
        }

        globalSearchObs
                .compose(bindToLifecycle())
                .compose(RxUtil.common(mView))
                .doOnRequest(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mLastCompanyId = mCompanyId;
                    }
                })
                .doOnNext(new HasMoreCheckAction())
                .subscribe(new SimpleSubscriber<GlobalSearch>() {
                    @Override
                    public void onError(Throwable error) {
                        L.e(error.toString());
                        mView.searchNewDataError();
                    }

                    @Override
                    public void onNext(GlobalSearch globalSearch) {
                        // Marks that a search has produced data, refreshes the filter button, and
                        // tags the result with the title-only setting used for the row query.
                        mHasRequestData = true;
                        mView.refreshFilterButton();
                        globalSearch.mOnlySearchRowTitle = mOnlySearchTitle;
                        mView.renderAllData(globalSearch);
                    }
                });
    }

    @Override
    public Company getHomeSelectedCompany() {
        // Reads the home company saved as JSON in preferences. An empty value or a parse failure
        // returns null. Each call parses a new object, so clearing companyId below does not change
        // the stored JSON.
        String companyJson = util().preferenceManager().uGet("my_home_app_company_json", "");
        Company filterCompany = null;
        if (!TextUtils.isEmpty(companyJson)) {
            try {
                Gson gson = new Gson();
                filterCompany = gson.fromJson(companyJson, Company.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The outside-company id is turned into "", so callers that test for an empty id treat it
        // as no company.
        if (filterCompany != null && util().res().getString(R.string.company_outside_id).equals(filterCompany.companyId)) {
            filterCompany.companyId = "";
        }
        return filterCompany;
    }

    @Override
    public void searchNetData() {
        // CONTACT and ONLY_CONTACT use only the local contact search here. APPS, ROWS and Session
        // go to their own methods. Every other type continues to the generic single-category
        // search below.
        if (TextUtils.isEmpty(mKeywords)) return;
        if (mType == SearchType.CONTACT || mType == SearchType.ONLY_CONTACT) {
            searchLocalContact();
            return;
        }
        if (mType == SearchType.APPS) {
            searchApps(false);
            return;
        }
        if (mType == SearchType.ROWS) {
            searchRows(false);
            return;
        }
        if (mType == SearchType.Session) {
            searchSessions(false);
            return;
        }
        // The first page always uses index 1. The task and smartSearch paths then advance
        // pageIndex differently; see their onCompleted handlers.
        pageIndex = 1;
        if (mUserRelateTaskApi) {
            // Queries relation sources for page 1 with 20 items and maps each RelevanceControl to
            // a TasksEntity: sid becomes taskId, plus name and account details. The results can
            // then be rendered like tasks from smartSearch.
            Observable<List<GlobalSearch.TasksWrapperEntity.TasksEntity>> taskSearchObs = mTaskViewData.getRelationSources(
                    1, 1,
                    null,
                    mKeywords,
                    1, 20)
                    .map(new Func1<List<RelevanceControl>, List<GlobalSearch.TasksWrapperEntity.TasksEntity>>() {
                        @Override
                        public List<GlobalSearch.TasksWrapperEntity.TasksEntity> call(List<RelevanceControl> relevanceControls) {
                            List<GlobalSearch.TasksWrapperEntity.TasksEntity> datas = new ArrayList<>();
                            for (RelevanceControl control : relevanceControls) {
                                GlobalSearch.TasksWrapperEntity.TasksEntity tasks = new GlobalSearch.TasksWrapperEntity.TasksEntity();
                                tasks.taskId = control.sid;
                                tasks.name = control.name;
                                tasks.account = new GlobalSearch.TasksWrapperEntity.TasksEntity.AccountEntity();
                                tasks.account.accountId = control.accountId;
                                tasks.account.fullName = control.fullname;
                                tasks.account.avatar = control.avatar;
                                datas.add(tasks);
                            }
                            return datas;
                        }
                    });
            taskSearchObs.compose(RxUtil.common(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<List<GlobalSearch.TasksWrapperEntity.TasksEntity>>() {
                        @Override
                        public void onCompleted() {
                            // Advanced on completion, so after the first page pageIndex is 2, and
                            // getMoreData's task branch requests pageIndex as it stands. For
                            // example, page 2, then 3.
                            pageIndex++;
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(List<GlobalSearch.TasksWrapperEntity.TasksEntity> datas) {
                            // More data is assumed only when a full page of exactly 20 arrived.
                            // For example, 20 gives true and 13 gives false.
                            mHasMoreData = datas != null && datas.size() == 20;
                            mHasRequestData = true;
                            mView.refreshFilterButton();
                            mView.renderSingleData(datas);
                        }
                    });
        } else {
            // First page, 20 items. Unlike the task branch, pageIndex stays 1 on completion, and
            // getMoreData requests pageIndex + 1.
            mSearchViewData.smartSearch(mKeywords, mType, getSearchRange(),
                    getCompanyIdParam(), pageIndex, 20)
                    .compose(bindToDestroyEvent())
                    .compose(RxUtil.common(mView))
                    .doOnRequest(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            mLastCompanyId = mCompanyId;
                        }
                    })
                    .doOnNext(new HasMoreCheckAction())
                    .subscribe(new SimpleSubscriber<GlobalSearch>() {
                        @Override
                        public void onError(Throwable error) {
                            L.e(error.toString());
                            // Only the ALL view is told about the failure. Other types only log
                            // it.
                            if (mType == SearchType.ALL) {
                                mView.searchNewDataError();
                            }
                        }

                        @Override
                        public void onNext(GlobalSearch globalSearch) {
                            mHasRequestData = true;
                            mView.refreshFilterButton();
                            switch (mType) {
                                case SearchType.ALL:
                                    mView.renderAllData(globalSearch);
                                    break;
                                case SearchType.CONTACT:
                                    // The ternary yields the list size when the list is non-null
                                    // and non-empty, otherwise 0. A count of 0 renders a new empty
                                    // list so the view replaces its previous results.
                                    if (((globalSearch.mContacts != null) && !globalSearch.mContacts.isEmpty() ? globalSearch.mContacts.size() : 0) == 0) {
                                        mView.renderSingleData(new ArrayList());
                                    } else {
                                        mView.renderSingleData(globalSearch.mContacts);
                                    }
                                    break;
                                case SearchType.POST:
                                    // The post, group, task, knowledge and chat branches test the
                                    // wrapper's count field, not a list size, before rendering the
                                    // inner list.
                                    if (((globalSearch.posts != null) && !globalSearch.posts.isEmpty() ? globalSearch.posts.count : 0) == 0) {
                                        mView.renderSingleData(new ArrayList());
                                    } else {
                                        mView.renderSingleData(globalSearch.posts.posts);
                                    }
                                    break;
                                case SearchType.GROUP:
                                    if (((globalSearch.groups != null) && !globalSearch.groups.isEmpty() ? globalSearch.groups.count : 0) == 0) {
                                        mView.renderSingleData(new ArrayList());
                                    } else {
                                        mView.renderSingleData(globalSearch.groups.groups);
                                    }
                                    break;
                                case SearchType.TASK:
                                    if (((globalSearch.tasks != null) && !globalSearch.tasks.isEmpty() ? globalSearch.tasks.count : 0) == 0) {
                                        mView.renderSingleData(new ArrayList());
                                    } else {
                                        mView.renderSingleData(globalSearch.tasks.tasks);
                                    }
                                    break;
                                case SearchType.KNOWLEDGE:
                                    if (((globalSearch.kcnodes != null) && !globalSearch.kcnodes.isEmpty() ? globalSearch.kcnodes.count : 0) == 0) {
                                        mView.renderSingleData(new ArrayList());
                                    } else {
                                        mView.renderSingleData(globalSearch.kcnodes.kcnodes);
                                    }
                                    break;
                                case SearchType.CHAT:
                                    if (((globalSearch.chats != null) && !globalSearch.chats.isEmpty() ? globalSearch.chats.count : 0) == 0) {
                                        mView.renderSingleData(new ArrayList());
                                    } else {
                                        mView.renderSingleData(globalSearch.chats.chatMsgs);
                                    }
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Pages through sessions stored locally that match the keywords, 20 per page. Load-more
     * advances pageIndex before the query, and a new search resets it to 1.
     */
    private void searchSessions(final boolean isSearchMore) {
        if (isSearchMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        mChatViewData.getChatListFromLocalBySearchByPagination(mKeywords, pageIndex, 20)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<List<Session>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Session> sessions) {
                        mHasRequestData = true;
                        // A load-more page is appended with addSingleData. A first page replaces
                        // the list with renderSingleData.
                        if (isSearchMore) {
                            mView.addSingleData(sessions);
                        } else {
                            mView.renderSingleData(sessions);
                        }
                    }
                });
    }

    private String getCompanyIdParam() {
        // Maps "project_mine" to null and returns every other value, including null and "",
        // unchanged.
        return "project_mine".equals(mCompanyId) ? null : mCompanyId;
    }

    @Override
    public void searchLocalContact() {
        searchLocalContactObservable(mKeywords, mCompanyId)
                .subscribe(new SimpleSubscriber<List<Contact>>() {
                    @Override
                    public void onNext(List<Contact> data) {
                        mHasRequestData = true;
                        mView.refreshFilterButton();
                        mView.updateContactData(data);
                    }
                });
    }

    /**
     * Returns the local contact search with the common RxUtil composition and destroy binding
     * already applied, so callers only add callbacks and subscribe.
     */
    private Observable<List<Contact>> searchLocalContactObservable(String keywords, String companyId) {
        return mContactViewData.searchContact(keywords, companyId)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent());
    }

    private int getSearchRange() {
        // For example, null or "" gives ALL, "project_mine" gives MINE, and any other id such as
        // "p1" gives COMPANY.
        return TextUtils.isEmpty(mCompanyId) ? SearchRange.ALL : (mCompanyId.equals("project_mine") ? SearchRange.MINE : SearchRange.COMPANY);
    }

    @Override
    public void search(String keywords) {
        // The keywords are stored lowercased. An empty input stores "", stops any refresh
        // indicator and returns without searching.
        mKeywords = TextUtils.isEmpty(keywords) ? "" : keywords.toLowerCase();
        if (TextUtils.isEmpty(keywords)) {
            if (mView.isRefreshing()) {
                mView.setRefreshing(false);
            }
            return;
        }
        L.d("search", StringUtil.isBlank(mKeywords) + "");
        // Non-empty but blank input, such as "   ", shows a toast and searches nothing.
        if (StringUtil.isBlank(mKeywords)) {
            util().toastor().showToast(R.string.search_content_can_not_empty);
            return;
        }
        // ALL and CONTACT both use the combined path, where CONTACT is queried as GROUP.
        if (mType == SearchType.ALL || mType == SearchType.CONTACT) {
            searchContactAndNetData();
        } else {
            if (mType == SearchType.APPS) {
                searchApps(false);
            } else if (mType == SearchType.APP_ITEMS) {
                searchAppsItems(false);
            } else if (mType == SearchType.APP_ITEM_ROWS) {
                // APP_ITEM_ROWS runs two searches: worksheet names inside mAppDetailData, then
                // rows scoped to that app. mFilterAppId is overwritten first so that searchRows
                // uses appType 1 with this app id.
                searchAppsItems(false);
                mFilterAppId = mAppDetailData.appId;
                searchRows(false);
            } else if (mType == SearchType.ChatSessionAndHistory) {
                searchChatSessionHistory();
            } else {
                // Remaining types go to searchNetData, which dispatches ROWS, Session and the
                // single-category searches again.
                searchNetData();
            }
        }
    }

    private void searchChatSessionHistory() {
        // Zips the local session search with a network chat search (page 1, 4 items) and attaches
        // the sessions to the network result, so renderAllData gets both together. The zip emits
        // only after both sources emit.
        Observable<GlobalSearch> netSearchObservable = Observable.zip(mChatViewData.getChatListFromLocalBySearch(mKeywords),
                mSearchViewData.smartSearch(mKeywords, SearchType.CHAT, getSearchRange(),
                        getCompanyIdParam(), 1, 4),
                new Func2<List<Session>, GlobalSearch, GlobalSearch>() {
                    @Override
                    public GlobalSearch call(List<Session> sessions, GlobalSearch globalSearch) {
                        globalSearch.sessions = sessions;
                        return globalSearch;
                    }
                }).compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .doOnNext(new Action1<GlobalSearch>() {
                    @Override
                    public void call(GlobalSearch globalSearch) {
                        mHasRequestData = true;
                        mView.refreshFilterButton();
                        mView.renderAllData(globalSearch);
                    }
                });
        // Local contacts run as a separate stream so they render on their own, without waiting for
        // the network search.
        Observable<List<Contact>> localContactObservable = searchLocalContactObservable(mKeywords, mCompanyId)
                .doOnNext(new Action1<List<Contact>>() {
                    @Override
                    public void call(List<Contact> contacts) {
                        mHasRequestData = true;
                        mView.refreshFilterButton();
                        mView.updateContactData(contacts);
                    }
                });
        // mergeDelayError lets both streams finish even if one fails. lastOrDefault(null) reduces
        // them to a single terminal event, so setAllSearchEnded is called once after both end, on
        // success or error. The subscriber actions are empty because all rendering happens in the
        // doOnNext steps above.
        Observable.mergeDelayError(netSearchObservable, localContactObservable)
                .lastOrDefault(null)
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mView.setAllSearchEnded();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        L.d("");
                    }
                })
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void searchApps(final boolean isLoadMore) {
        int needPageIndex;
        // When the "7.0.0" version check holds, load-more returns at once, so only the first page
        // of apps is ever fetched.
        boolean isOldSearch = OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "7.0.0") && isLoadMore;
        if (isOldSearch) {
            return;
        } else {
            if (isLoadMore) {
                pageIndex++;
            } else {
                pageIndex = 1;
            }
            needPageIndex = pageIndex;
        }
        Observable<List<HomeApp>> observable;
        boolean needHandleFilter = false;
        // The source depends on OemTypeEnumBiz checks: a local lookup by keywords and company,
        // searchHomeApps (which takes no company and is filtered afterwards), or the paged
        // newSearchAppItems query.
        if (OemTypeEnumBiz.isPrivateAndVersionLow330(mView.context())) {
            observable = mApkViewData.getHomeAppFromLocalByKeywords(mKeywords, mCompanyId);
        } else if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "7.0.0")) {
            observable = mApkViewData.searchHomeApps(mKeywords);
            // Client-side filtering is needed only on this branch, because searchHomeApps receives
            // no company id.
            needHandleFilter = !TextUtils.isEmpty(mCompanyId);
        } else {
            Company filterCompany = getHomeSelectedCompany();
            // Project id precedence: a non-empty mCompanyId, else the saved home company id, else
            // null.
            String projectId = !TextUtils.isEmpty(mCompanyId) ? mCompanyId : (filterCompany != null ? filterCompany.companyId : null);
            observable = mApkViewData.newSearchAppItems(projectId, mKeywords, 2, needPageIndex, 20, null)
                    .map(new Func1<NewSearchAppItemDatas, List<HomeApp>>() {
                        @Override
                        public List<HomeApp> call(NewSearchAppItemDatas newSearchAppItemDatas) {
                            return newSearchAppItemDatas.getHomeAppListConvert();
                        }
                    }).onErrorResumeNext(new Func1<Throwable, Observable<List<HomeApp>>>() {
                        @Override
                        public Observable<List<HomeApp>> call(Throwable throwable) {
                            L.d("搜索应用项报错:" + ((throwable != null)? throwable.getMessage() : ""));
                            return Observable.just(new ArrayList<HomeApp>());
                        }
                    });
        }
        final boolean finalNeedHandleFilter = needHandleFilter;
        observable
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<List<HomeApp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<HomeApp> apks) {
                        if (!isOldSearch) {
                            // At least 20 apps enables load-more. For example, 20 gives true and 7
                            // gives false.
                            mHasMoreData = apks != null && apks.size() >= 20;
                        }
                        if (finalNeedHandleFilter && !TextUtils.isEmpty(mCompanyId)) {
                            String projectId = mCompanyId;
                            // With "project_mine", apps with an empty projectId or marked
                            // isExternal are kept. With any other company, only apps whose
                            // projectId equals mCompanyId survive. For example, with "p1", an app
                            // in "p2" is removed.
                            boolean isFilterMine = "project_mine".equals(mCompanyId);
                            if (isFilterMine) {
                                projectId = "";
                            }
                            Iterator<HomeApp> iterator = apks.iterator();
                            while (iterator.hasNext()) {
                                HomeApp homeApp = iterator.next();

                                if (isFilterMine) {
                                    if (!homeApp.projectId.equals(projectId) && !homeApp.isExternal) {
                                        iterator.remove();
                                    }
                                } else {
                                    if (!homeApp.projectId.equals(projectId)) {
                                        iterator.remove();
                                    }
                                }
                            }
                        }
                        mHasRequestData = true;
                        mView.refreshFilterButton();
                        // isLoadMore tells the view whether to append this page or replace the
                        // list.
                        mView.updateAppsData(apks, isLoadMore);
                    }
                });

    }

    @Override
    public void setAppDetailData(AppDetailData appDetailData) {
        mAppDetailData = appDetailData;
    }

    /**
     * Searches worksheet names inside mAppDetailData without a network call. It does nothing when
     * mAppDetailData is null.
     */
    private void searchAppsItems(boolean isLoadMore) {
        boolean isOldSearch = OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "7.0.0") && isLoadMore;
        if (isOldSearch) {
            return;
        }
        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        if (mAppDetailData != null) {
            final List<AppWorkSheet> fAppWorkSheets = new ArrayList<>();
            // Worksheets are gathered from each section and from its direct child sections; deeper
            // levels are not visited.
            for (AppSection appSection : mAppDetailData.appSections) {
                fAppWorkSheets.addAll(appSection.mAppWorkSheets);
                if (appSection.childAppSections != null) {
                    for (AppSection cAppSection : appSection.childAppSections) {
                        fAppWorkSheets.addAll(cAppSection.mAppWorkSheets);
                    }
                }
            }
            //前端过滤
            Observable.from(fAppWorkSheets)
                    .filter(new Func1<AppWorkSheet, Boolean>() {
                        @Override
                        public Boolean call(AppWorkSheet item) {
                            // Case-insensitive substring match that excludes pages with mPageType
                            // 2. For example, the keywords "sal" keep "Sales" because "sales"
                            // contains "sal".
                            return item.mPageType != 2 && item.workSheetName != null && mKeywords != null &&
                                    item.workSheetName.toLowerCase(Locale.ROOT).contains(mKeywords.toLowerCase(Locale.ROOT));
                        }
                    }).toList()
                    .subscribe(new Subscriber<List<AppWorkSheet>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onNext(List<AppWorkSheet> appWorkSheets) {
                            // The number of matches is passed as the total, because this search
                            // has no server-side count.
                            mView.renderAppItems(appWorkSheets, appWorkSheets.size(), isLoadMore);
                        }
                    });
        }
    }

    /**
     * Without a saved home company nothing is requested or rendered, even when mCompanyId is set.
     */
    private void searchRows(boolean isLoadMore) {
        final Company finalCompany = getHomeSelectedCompany();
        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        // appType 2 searches all apps. A filter app id switches to appType 1 and scopes the query
        // to that app.
        int appType = 2;
        String appId = null;
        if (!TextUtils.isEmpty(mFilterAppId)) {
            appType = 1;
            appId = mFilterAppId;
        }
        if (finalCompany != null) {
            mOnlySearchTitle = util().preferenceManager().uGet("ONLY_SEARCH_ROW_TITLE", true);
            // Company precedence: a non-empty mCompanyId, else the home company id. An empty
            // result takes the branch below, which sends no request.
            String companyId = !TextUtils.isEmpty(mCompanyId) ? mCompanyId : finalCompany.companyId;
            if (!TextUtils.isEmpty(companyId)) {
                mSearchViewData.getSearchRows(mKeywords, appType, pageIndex, 20, appId, companyId, 0, mOnlySearchTitle)
                        .compose(RxUtil.common(mView))
                        .compose(bindToDestroyEvent())
                        .subscribe(new Subscriber<SearchRowOutData>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(SearchRowOutData outData) {
                                if (outData.searchRows != null) {
                                    for (SearchRow searchRow : outData.searchRows) {
                                        if (searchRow != null && outData.titleControls != null) {
                                            ArrayList<WorksheetTemplateControl> controls = (ArrayList<WorksheetTemplateControl>) outData.titleControls;
                                            WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(controls, searchRow.getTitleControlId());
                                            if (control != null) {
                                                WorksheetTemplateControl templateControl = control.clone();
                                                templateControl.value = searchRow.getTitle();
                                                searchRow.setFormatTitle(WorkSheetControlUtils.formatControlTitleValue(templateControl, mView.context()));
                                            }
                                        }
                                    }
                                } else {
                                    // A null row list is replaced with an empty one, so the view
                                    // always receives a list and mHasMoreData becomes false.
                                    outData.searchRows = new ArrayList<>();
                                }
                                // Load-more is enabled only by a full page of exactly 20 rows.
                                mHasMoreData = outData.searchRows != null && outData.searchRows.size() == 20;
                                mHasRequestData = true;
                                mView.refreshFilterButton();
                                mView.renderSearchRowsData(outData.searchRows, isLoadMore, outData.total);
                                // After the rows render, the company used is looked up locally so
                                // the view can refresh its company display.
                                getCurrentCompanyAndRefreshShow(!TextUtils.isEmpty(mCompanyId) ? mCompanyId : finalCompany.companyId);
                            }
                        });
            } else {
                // No company id is available: paging is turned off and the company display is
                // refreshed with that empty id.
                mHasMoreData = false;
                mHasRequestData = true;
                mView.refreshFilterButton();
                getCurrentCompanyAndRefreshShow(!TextUtils.isEmpty(mCompanyId) ? mCompanyId : finalCompany.companyId);
            }
        }

    }

    private void getCurrentCompanyAndRefreshShow(String companyId) {
        // Reads the company from local storage by id and passes it to refreshCompanyFreeShow.
        mCompanyViewData.getLocalCompanyById(companyId)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Company>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Company company) {
                        mView.refreshCompanyFreeShow(company);
                    }
                });
    }

    @Override
    public void refreshDataByFilter() {
        if (mType == SearchType.ALL) {
            searchContactAndNetData();
        } else if (mType == SearchType.APPS) {
            searchApps(false);
        } else {
            searchNetData();
        }
    }

    @Override
    public void getMoreData() {
        // Does nothing when the last page signalled no more data, or while the view is refreshing.
        if (!mHasMoreData) {
            //没有更多数据，返回
            return;
        }
        if (mView.isRefreshing()) {
            return;
        }
        if (mType == SearchType.ROWS) {
            searchRows(true);
        } else if (mType == SearchType.Session) {
            searchSessions(true);
        } else if (mType == SearchType.APPS) {
            searchApps(true);
        } else if (mType == SearchType.APP_ITEMS) {
            searchAppsItems(true);
        } else {
            // APP_ITEM_ROWS and every type not listed above reach this branch.
            if (mUserRelateTaskApi) {
                Observable<List<GlobalSearch.TasksWrapperEntity.TasksEntity>> taskSearchObs = mTaskViewData.getRelationSources(
                        1, 1,
                        null,
                        mKeywords,
                        pageIndex, 20)
                        .map(new Func1<List<RelevanceControl>, List<GlobalSearch.TasksWrapperEntity.TasksEntity>>() {
                            @Override
                            public List<GlobalSearch.TasksWrapperEntity.TasksEntity> call(List<RelevanceControl> relevanceControls) {
                                List<GlobalSearch.TasksWrapperEntity.TasksEntity> datas = new ArrayList<>();
                                for (RelevanceControl control : relevanceControls) {
                                    GlobalSearch.TasksWrapperEntity.TasksEntity tasks = new GlobalSearch.TasksWrapperEntity.TasksEntity();
                                    tasks.taskId = control.sid;
                                    tasks.name = control.name;
                                    tasks.account = new GlobalSearch.TasksWrapperEntity.TasksEntity.AccountEntity();
                                    tasks.account.accountId = control.accountId;
                                    tasks.account.fullName = control.fullname;
                                    tasks.account.avatar = control.avatar;
                                    datas.add(tasks);
                                }
                                return datas;
                            }
                        });
                taskSearchObs.compose(RxUtil.common(mView))
                        .compose(bindToDestroyEvent())
                        .subscribe(new Subscriber<List<GlobalSearch.TasksWrapperEntity.TasksEntity>>() {
                            @Override
                            public void onCompleted() {
                                pageIndex++;
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(List<GlobalSearch.TasksWrapperEntity.TasksEntity> datas) {
                                // The same rule as the first page applies: exactly 20 items means
                                // another page may exist.
                                mHasMoreData = datas != null && datas.size() == 20;
                                mView.addSingleData(datas);
                            }
                        });
            } else {
                mSearchViewData.smartSearch(mKeywords, mType, getSearchRange(),
                        getCompanyIdParam(), pageIndex + 1, 20)
                        .compose(bindToDestroyEvent())
                        .compose(RxUtil.common(mView))
                        .doOnNext(new HasMoreCheckAction())
                        .subscribe(new SimpleSubscriber<GlobalSearch>() {
                            @Override
                            public void onCompleted() {
                                pageIndex++;
                            }

                            @Override
                            public void onNext(GlobalSearch globalSearch) {
                                switch (mType) {
                                    // ALL appends nothing, and HasMoreCheckAction keeps
                                    // mHasMoreData false for it.
                                    case SearchType.ALL:
                                        break;
                                    case SearchType.CONTACT:
                                        if (globalSearch.users != null && globalSearch.users.users != null) {
                                            mView.addSingleData(globalSearch.users.users);
                                        }
                                        break;
                                    case SearchType.POST:
                                        if (globalSearch.posts != null && globalSearch.posts.posts != null) {
                                            mView.addSingleData(globalSearch.posts.posts);
                                        }
                                        break;
                                    case SearchType.GROUP:
                                        if (globalSearch.groups != null && globalSearch.groups.groups != null) {
                                            mView.addSingleData(globalSearch.groups.groups);
                                        }
                                        break;
                                    case SearchType.TASK:
                                        if (globalSearch.tasks != null && globalSearch.tasks.tasks != null) {
                                            mView.addSingleData(globalSearch.tasks.tasks);
                                        }
                                        break;
                                    case SearchType.KNOWLEDGE:
                                        if (globalSearch.kcnodes != null && globalSearch.kcnodes.kcnodes != null) {
                                            mView.addSingleData(globalSearch.kcnodes.kcnodes);
                                        }
                                        break;
                                    case SearchType.CHAT:
                                        if (globalSearch.chats != null && globalSearch.chats.chatMsgs != null) {
                                            mView.addSingleData(globalSearch.chats.chatMsgs);
                                        }
                                        break;
                                }
                            }
                        });
            }
        }
    }

    /**
     * Paging rule for smartSearch results: a non-empty page means more may follow, unlike the
     * full-page rules elsewhere. For example, 3 posts give true and an empty page gives false.
     * Types not listed leave mHasMoreData unchanged. As an inner class it writes the presenter's
     * fields.
     */
    class HasMoreCheckAction implements Action1<GlobalSearch> {
        @Override
        public void call(GlobalSearch globalSearch) {
            switch (mType) {
                case SearchType.ALL:
                    mHasMoreData = false;
                    break;
                case SearchType.CONTACT:
                    mHasMoreData = globalSearch.users != null && globalSearch.users.users != null && globalSearch.users.users.size() >= 1;
                    break;
                case SearchType.POST:
                    mHasMoreData = globalSearch.posts != null && globalSearch.posts.posts != null && globalSearch.posts.posts.size() >= 1;
                    break;
                case SearchType.GROUP:
                    mHasMoreData = globalSearch.groups != null && globalSearch.groups.groups != null && globalSearch.groups.groups.size() >= 1;
                    break;
                case SearchType.TASK:
                    mHasMoreData = globalSearch.tasks != null && globalSearch.tasks.tasks != null && globalSearch.tasks.tasks.size() >= 1;
                    break;
                case SearchType.KNOWLEDGE:
                    mHasMoreData = globalSearch.kcnodes != null && globalSearch.kcnodes.kcnodes != null && globalSearch.kcnodes.kcnodes.size() >= 1;
                    break;
                case SearchType.CHAT:
                    mHasMoreData = globalSearch.chats != null && globalSearch.chats.chatMsgs != null && globalSearch.chats.chatMsgs.size() >= 1;
                    break;
            }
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
    public void setCompanyId(String companyId) {
        mCompanyId = companyId;
    }

    @Override
    public void setType(int type) {
        mType = type;
    }

    @Override
    public void syncAddressBook() {
        // Runs a full contact update, with the "5.5.0" version check as its argument. A loading
        // dialog is shown on subscribe, and the dialog and keyboard are hidden after success or
        // error. A true result shows the success message, false shows the failure message, and
        // errors go to the view through RxUtil.error.
        mContactPatch.executeFullUpdate(OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"))
                .compose(RxUtil.applyAsySchedulers())
                .compose(bindToDestroyEvent())
                .compose(RxUtil.error(mView))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoadingDialog();
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mView.hideLoadingDialog();
                        mView.hideKeyboard();
                    }
                })
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            mView.syncSuccess();
                            mView.showMsg(R.string.sync_contact_success);
                        } else {
                            mView.showMsg(R.string.sync_contact_failed);
                        }
                    }
                });
    }
}
