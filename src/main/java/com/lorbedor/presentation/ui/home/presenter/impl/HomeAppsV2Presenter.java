package com.lorbedor.presentation.ui.home.presenter.impl;

import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.AppSettingWithCompanies;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.AllWorkBenchByProject;
import com.lorbedor.data.model.net.apk.CreateApp;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeAppGroup;
import com.lorbedor.data.model.net.apk.HomeAppsOutDataV2;
import com.lorbedor.data.model.net.apk.OfflineAppIdsDiffresult;
import com.lorbedor.data.model.net.apk.TempAppAndOfflineSheetIds;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;
import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;
import com.lorbedor.data.model.net.worksheet.RecordCollectionBean;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.home.presenter.IHomeAppsV2Presenter;
import com.lorbedor.presentation.ui.home.view.IMyHomeAppsV2View;
import com.lorbedor.presentation.util.app.HomeAppUtils;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * Presenter for a view of type T; every view callback goes through the inherited mView, and the
 * inherited util() supplies preferences and string resources.
 */
public class HomeAppsV2Presenter<T extends IMyHomeAppsV2View> extends BasePresenter<T> implements IHomeAppsV2Presenter {
    /**
     * The constructor injects all five collaborators and they are only read afterwards;
     * mAppDataSource is used only by the offline-sync code, to list, delete and save stored
     * worksheets.
     */
    private final APKViewData mApkViewData;
    private final WorksheetViewData mWorksheetViewData;
    private final WorkflowViewData mWorkflowViewData;
    private final CompanyViewData mCompanyViewData;
    private final IAppDataSource mAppDataSource;

    public HomeAppsV2Presenter(APKViewData apkViewData,
                               CompanyViewData companyViewData,
                               WorkflowViewData workflowViewData,
                               WorksheetViewData worksheetViewData,
                               IAppDataSource appDataSource) {
        mApkViewData = apkViewData;
        mCompanyViewData = companyViewData;
        mWorkflowViewData = workflowViewData;
        mWorksheetViewData = worksheetViewData;
        mAppDataSource = appDataSource;
    }

    /**
     * Restores the last selected company and refreshes the company list around it. A missing or
     * unparsable preference, or isForceUpdate, goes straight to the network path. Otherwise the
     * company list from getCompanies is checked for the cached id. For example, cached id "c2"
     * with list [c1, c2] renders the listed c2, while list [c1] falls back to
     * getCompaniesAndDataFromNet with c2 as the preferred choice.
     */
    @Override
    public void getCurrentCompanyShow(boolean isForceUpdate) {
        Company company = null;
        // An empty default means no selection was ever stored, which leaves company null and
        // forces the network path below.
        String hasSelectCompanyJson = util().preferenceManager().uGet("my_home_app_company_json", "");
        try {
            if (!TextUtils.isEmpty(hasSelectCompanyJson)) {
                // A JSON parse failure is caught and printed, so company stays null and the
                // network path is taken, just as when nothing is stored.
                company = new Gson().fromJson(hasSelectCompanyJson, Company.class);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The anonymous subscriber below can only capture an effectively final local, and company
        // is assigned inside the try, so a final copy is taken here.
        final Company finalCompany = company;
        // The refreshing indicator is turned off by the app-loading calls when they complete or
        // fail, or when the company list request from the network fails.
        mView.postRefreshing(true);
        if (company == null || isForceUpdate) {
            getCompaniesAndDataFromNet(company);
        } else {
            if (finalCompany != null) {
                mCompanyViewData.getCompanies()
                        .compose(RxUtil.common(mView))
                        .compose(bindToDestroyEvent())
                        .subscribe(new Subscriber<List<Company>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(List<Company> companies) {
                                // A null list is replaced with an empty one so the outside
                                // pseudo-company can still be appended and matched.
                                if (companies == null) {
                                    companies = new ArrayList<>();
                                }
                                // Appends the pseudo-company whose id is the company_outside_id
                                // resource; the other methods compare against that same resource
                                // id to treat it as "no company id".
                                companies.add(new Company(util().res().getString(R.string.company_outside_id),
                                        util().res().getString(R.string.cooperation_outside)));
                                boolean hasSelect = false;
                                Company selectCompany = finalCompany;
                                // Each listed company's companyId is dereferenced for equals, so
                                // every entry needs a non-null id; the cached company's id may be
                                // null only if no entry is reached.
                                for (Company company : companies) {
                                    if (company.companyId.equals(finalCompany.companyId)) {
                                        hasSelect = true;
                                        // The listed instance is rendered instead of the cached
                                        // one, so the view gets the current fields for the same
                                        // id.
                                        selectCompany = company;
                                        break;
                                    }
                                }
                                if (hasSelect) {
                                    mView.renderCompany(selectCompany, companies);
                                } else {
                                    // The cached id is no longer in the list, so the list is
                                    // fetched from the network with the cached company kept as the
                                    // preferred selection.
                                    getCompaniesAndDataFromNet(finalCompany);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Fetches companies from the network and picks the selection. A preferred company is matched
     * by id, otherwise the first entry is used. For example, [A, B] plus the appended outside
     * entry with preferred C selects A. A failure clears the refreshing indicator and the
     * skeleton, because no app load will follow to clear them.
     */
    private void getCompaniesAndDataFromNet(Company selectCompany) {
        mCompanyViewData.getCompaniesFromNet(OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"), true)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<List<Company>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.postRefreshing(false);
                        mView.hideSkeletonScreen();
                    }

                    @Override
                    public void onNext(List<Company> companies) {
                        if (companies == null) {
                            companies = new ArrayList<>();
                        }
                        companies.add(new Company(util().res().getString(R.string.company_outside_id),
                                util().res().getString(R.string.cooperation_outside)));
                        Company company = null;
                        boolean hasSelect = false;
                        if (selectCompany != null) {
                            for (Company tmpCompany : companies) {
                                if (tmpCompany.companyId.equals(selectCompany.companyId)) {
                                    company = tmpCompany;
                                    hasSelect = true;
                                    break;
                                }
                            }
                        }
                        // The outside entry is always appended before this check, so the list has
                        // at least one entry and company is never null when it reaches
                        // renderCompany.
                        if (!hasSelect && companies.size() > 0) {
                            company = companies.get(0);
                        }
                        mView.renderCompany(company, companies);
                    }
                });
    }

    /**
     * Refreshes the company list and opens the company picker, with the outside pseudo-company
     * appended last. Errors are ignored and no picker is shown.
     */
    @Override
    public void getCompaniesAndSelect() {
        mCompanyViewData.refreshCompanies(OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"), true)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<List<Company>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Company> companies) {
                        if (companies == null) {
                            companies = new ArrayList<>();
                        }
                        companies.add(new Company(util().res().getString(R.string.company_outside_id),
                                util().res().getString(R.string.cooperation_outside)));
                        mView.showCompaniesSelect(companies);
                    }
                });
    }

    /**
     * Defaults to 0 until setTodoViewType is called. generateBody reads it when each request is
     * built, so a new value takes effect from the next getTodoList or getTodoCountAndList call.
     */
    private int todoViewType;

    @Override
    public void setTodoViewType(int todoViewType) {
        this.todoViewType = todoViewType;
    }

    /**
     * App list loader that trueGetHomeApps uses when the private-deployment check against "5.2.0"
     * is true. Empty marked groups are removed before the data is rendered.
     */
    @Override
    public void getHomeApps(Company company) {
        // A null company or the outside pseudo-company maps to an empty id, and any other company
        // maps to its own id; for example, company "c7" sends "c7" and the outside entry sends "".
        String companyId = "";
        if (company != null && !util().res().getString(R.string.company_outside_id).equals(company.companyId)) {
            companyId = company.companyId;
        }
        mApkViewData.getHomeAppV2ByProject(companyId, false, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"))
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<HomeAppsOutDataV2>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted and onError are exclusive in RxJava, so each of them does
                        // this reset.
                        mView.postRefreshing(false);
                        mView.hideSkeletonScreen();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.postRefreshing(false);
                        mView.hideSkeletonScreen();
                    }

                    @Override
                    public void onNext(HomeAppsOutDataV2 homeAppsOutDataV2) {
                        removeEmptyMarkGroups(homeAppsOutDataV2, company);
                        mView.renderHomeAppsData(homeAppsOutDataV2);
                    }
                });
    }

    /**
     * Prunes marked group ids in place. An id with no matching group is dropped from
     * markedGroupIds. A group whose appIds is null or empty is removed from the data and its id is
     * dropped. For example, marked [g1, g2, g3] with g1 missing, g2 empty and g3 holding apps
     * leaves [g3] with g2 gone. A second run on the same data removes nothing, and the company
     * argument is not read.
     */
    private void removeEmptyMarkGroups(HomeAppsOutDataV2 homeAppsOutDataV2, Company company) {
        if (homeAppsOutDataV2.markedGroupIds != null && homeAppsOutDataV2.markedGroupIds.size() > 0) {
            // An explicit iterator is used so ids can be removed while looping without a
            // ConcurrentModificationException.
            Iterator<String> iterator = homeAppsOutDataV2.markedGroupIds.iterator();
            while (iterator.hasNext()) {
                String groupId = iterator.next();
                HomeAppGroup homeAppGroup = homeAppsOutDataV2.getGroupById(groupId);
                if (homeAppGroup == null) {
                    iterator.remove();
                    continue;
                }
                if (homeAppGroup != null && (homeAppGroup.appIds == null || homeAppGroup.appIds.isEmpty())) {
                    homeAppsOutDataV2.removeGroupById(groupId);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * The random color is picked once and passed both to the request and to createAppSuccess, so
     * the view gets the same color that was sent. The success callback gets a null group to mark a
     * top-level app.
     */
    @Override
    public void createApp(final String projectId, final String name) {
        String color = HomeAppUtils.getRandomColorStr();
        mApkViewData.createApp(projectId, name, "0_lego", color)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<CreateApp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an APIException with this error code opens the dialog from
                        // showCreateAppNumberOverDialog; this subscriber does nothing for any
                        // other error.
                        if (e instanceof APIException && ((APIException) e).errorCode == 300009) {
                            mView.showCreateAppNumberOverDialog(projectId);
                        }
                    }

                    @Override
                    public void onNext(CreateApp createApp) {
                        // A null result produces no success callback and no error, so the view
                        // gets no signal in that case.
                        if (createApp != null) {
                            mView.createAppSuccess(projectId, createApp, name, color, null);
                        }
                    }
                });
    }


    /**
     * Same flow as createApp, but the request carries the group's id and groupType and the group
     * is handed back on success. homeGroup is dereferenced before the request, so it must be
     * non-null.
     */
    @Override
    public void createGroupApp(final String projectId, final String name, final HomeAppGroup homeGroup) {
        String color = HomeAppUtils.getRandomColorStr();
        mApkViewData.createAppByGroup(projectId, name, "0_lego", color, homeGroup.id, homeGroup.groupType)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<CreateApp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof APIException && ((APIException) e).errorCode == 300009) {
                            mView.showCreateAppNumberOverDialog(projectId);
                        }
                    }

                    @Override
                    public void onNext(CreateApp createApp) {
                        if (createApp != null) {
                            mView.createAppSuccess(projectId, createApp, name, color, homeGroup);
                        }
                    }
                });
    }


    /**
     * Private deployments combine the locally stored app setting for the current user with the
     * company list. All other deployments render no setting and a list holding only the company
     * the view has selected.
     */
    @Override
    public void getAppSetting() {
        if (OemTypeEnumBiz.isPrivate()) {
            Observable.zip(
                    mCompanyViewData.getAppSettingFromLocal(getCurUserAccountId()),
                    mCompanyViewData.getCompanies(),
                    new Func2<AppSetting, List<Company>, AppSettingWithCompanies>() {
                        @Override
                        public AppSettingWithCompanies call(AppSetting appSetting, List<Company> companies) {
                            // The cast needs getCompanies to emit an ArrayList at runtime; any
                            // other List type throws here and the zip ends in an error.
                            return new AppSettingWithCompanies(appSetting, (ArrayList<Company>) companies);
                        }
                    })
                    .compose(RxUtil.common(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new SimpleSubscriber<AppSettingWithCompanies>() {
                        @Override
                        public void onNext(AppSettingWithCompanies appSettingWithCompanies) {
                            mView.renderAppSetting(appSettingWithCompanies);
                        }
                    });
        } else {
            AppSettingWithCompanies appSettingWithCompanies = new AppSettingWithCompanies();
            appSettingWithCompanies.mAppSetting = null;
            appSettingWithCompanies.mCompanies = new ArrayList<>();
            // Whatever getSelectCompany returns, including null, is added as the only entry.
            appSettingWithCompanies.mCompanies.add(mView.getSelectCompany());
            mView.renderAppSetting(appSettingWithCompanies);
        }
    }

    /**
     * A missing group or a group with an empty id reorders top-level apps; otherwise the move
     * happens inside that group. Both a false result and an error call updateSortFailed, so the
     * view can undo the move.
     */
    @Override
    public void updateSort(String projectId, String sourceId, String targetId, HomeAppGroup homeGroup) {
        if (homeGroup == null || TextUtils.isEmpty(homeGroup.id)) {
            mApkViewData.updateAppSort(projectId, sourceId, targetId)
                    .compose(RxUtil.commonWithDialogDelay(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.updateSortFailed();
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (!aBoolean) {
                                mView.updateSortFailed();
                            }
                        }
                    });
        } else {
            mApkViewData.updateAppSortByGroup(projectId, sourceId, targetId, homeGroup.id)
                    .compose(RxUtil.commonWithDialogDelay(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.updateSortFailed();
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (!aBoolean) {
                                mView.updateSortFailed();
                            }
                        }
                    });
        }
    }

    /**
     * Loads apps together with the to-do count. The count falls back to an empty
     * WorkFlowUnreadCount on error, so only an app-list failure fails the zip. After the combined
     * result is rendered, the to-do list is fetched as a separate request.
     */
    @Override
    public void getHomeAppsV2(Company company) {
        String companyId = "";
        if (company != null && !util().res().getString(R.string.company_outside_id).equals(company.companyId)) {
            companyId = company.companyId;
        }
        Observable.zip(
                mApkViewData.getHomeAppV2ByProject(companyId, false, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0")),
                mWorkflowViewData.getWorkFlowNewToDoCount().onErrorReturn(new Func1<Throwable, WorkFlowUnreadCount>() {
                    @Override
                    public WorkFlowUnreadCount call(Throwable throwable) {
                        return new WorkFlowUnreadCount();
                    }
                }),
                new Func2<HomeAppsOutDataV2, WorkFlowUnreadCount, AllWorkBenchByProject>() {
                    @Override
                    public AllWorkBenchByProject call(HomeAppsOutDataV2 mHomeAppsOutDataV2, WorkFlowUnreadCount mWorkFlowUnreadCount) {
                        AllWorkBenchByProject allWorkBenchByProject = new AllWorkBenchByProject();
                        allWorkBenchByProject.mHomeAppsOutDataV2 = mHomeAppsOutDataV2;
                        allWorkBenchByProject.mWorkFlowUnreadCount = mWorkFlowUnreadCount;
                        return allWorkBenchByProject;
                    }
                })
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<AllWorkBenchByProject>() {
                    @Override
                    public void onCompleted() {
                        mView.hideSkeletonScreen();
                        mView.postRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideSkeletonScreen();
                        mView.postRefreshing(false);
                    }

                    @Override
                    public void onNext(AllWorkBenchByProject allWorkBenchByProject) {
                        mView.renderWorkBenchProject(allWorkBenchByProject);
                        getTodoList();
                    }
                });
    }

    //刷新离线相关数据
    private void refreshOfflineDataByProject(final String companyId, List<HomeApp> listRet) {
        if (OemTypeEnumBiz.isSupportOffline()) {
            final List<AppDetailData> appDetailDataList = new ArrayList<>();
            // The zip pairs the single collected API result with the stored id list, so the diff
            // below runs once per call.
            Observable.zip(
                    Observable.from(listRet)
                            .filter(new Func1<HomeApp, Boolean>() {
                                @Override
                                public Boolean call(HomeApp homeAppData) {
                                    return homeAppData.isHasOfflineItem();
                                }
                            })
                            .flatMap(new Func1<HomeApp, Observable<AppDetailData>>() {
                                @Override
                                public Observable<AppDetailData> call(final HomeApp homeAppData) {
                                    return getIdsFromApi(homeAppData);
                                }
                            }).toList()
                            .flatMap(new Func1<List<AppDetailData>, Observable<TempAppAndOfflineSheetIds>>() {
                                @Override
                                public Observable<TempAppAndOfflineSheetIds> call(List<AppDetailData> appDetailDataList) {
                                    // A set removes ids shared by several apps, so each sheet is
                                    // fetched and saved only once.
                                    Set<String> ids = new HashSet<>();
                                    for (AppDetailData entity : appDetailDataList) {
                                        ids.addAll(entity.getOfflineItemIds());
                                    }
                                    return Observable.just(new TempAppAndOfflineSheetIds(appDetailDataList, ids));
                                }
                            }),
                    mAppDataSource.getSheetIdsByProjectId(companyId),
                    new Func2<TempAppAndOfflineSheetIds, List<String>, OfflineAppIdsDiffresult>() {
                        @Override
                        public OfflineAppIdsDiffresult call(TempAppAndOfflineSheetIds tempAppAndOfflineSheetIds, List<String> idExistInLocal) {
                            // Every API id goes into toAdd, because both new and existing sheets
                            // are refreshed, and toDelete is the stored ids minus the API ids. For
                            // example, stored {s1, s2} and API {s2, s3} give toAdd {s2, s3} and
                            // toDelete {s1}.
                            Set<String> idFromApi = tempAppAndOfflineSheetIds.idSet;
                            //提取增量（包含更新 与 新增）
                            Set<String> exist = new HashSet<>(idExistInLocal);
                            Set<String> toAdd = new HashSet<>();
                            if (idFromApi != null) {
                                toAdd.addAll(idFromApi);
                            }
                            //toDelete datas
                            Set<String> toDelete = new HashSet<>(exist);
                            toDelete.removeAll(idFromApi);
                            return new OfflineAppIdsDiffresult(toAdd, toDelete, tempAppAndOfflineSheetIds);
                        }
                    })

                    .flatMap(new Func1<OfflineAppIdsDiffresult, Observable<OfflineAppIdsDiffresult>>() {
                        @Override
                        public Observable<OfflineAppIdsDiffresult> call(final OfflineAppIdsDiffresult offlineAppIdsDiffresult) {
                            // Deletes each stale sheet, and last() collapses the per-id emissions
                            // into one, so the save stage runs once. The non-empty check matters
                            // because last() on an empty stream signals an error.
                            if (offlineAppIdsDiffresult.toDelete != null && !offlineAppIdsDiffresult.toDelete.isEmpty()) {
                                //删除
                                return Observable.from(offlineAppIdsDiffresult.toDelete)
                                        .flatMap(new Func1<String, Observable<OfflineAppIdsDiffresult>>() {
                                            @Override
                                            public Observable<OfflineAppIdsDiffresult> call(String sheetId) {
                                                mAppDataSource.deleteOfflieWorkSheet(sheetId);
                                                return Observable.just(offlineAppIdsDiffresult);
                                            }
                                        }).last();
                            } else {
                                return Observable.just(offlineAppIdsDiffresult);
                            }

                        }
                    })

                    .flatMap(new Func1<OfflineAppIdsDiffresult, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(OfflineAppIdsDiffresult OfflineAppIdsDiffresult) {
                            // With nothing to fetch, a single true is emitted so the chain still
                            // completes.
                            if (OfflineAppIdsDiffresult.toInsertOrUpdate == null || OfflineAppIdsDiffresult.toInsertOrUpdate.isEmpty()) {
                                return Observable.just(true);
                            } else {
                                return Observable.from(OfflineAppIdsDiffresult.toInsertOrUpdate)
                                        .flatMap(new Func1<String, Observable<WorkSheetDetail>>() {
                                            @Override
                                            public Observable<WorkSheetDetail> call(String sheetId) {
                                                // Fetches each sheet's detail with the app language;
                                                // these requests run through flatMap, so their order
                                                // is not guaranteed.
                                                return mWorksheetViewData.getAppWorkSheetDetailInfo(sheetId, true, null, false, LanguageUtil.getAppLang(), mView.context());
                                            }
                                        })
                                        .flatMap(new Func1<WorkSheetDetail, Observable<? extends OfflineWorkSheet>>() {
                                            @Override
                                            public Observable<? extends OfflineWorkSheet> call(final WorkSheetDetail workSheetDetail) {
                                                // A null detail yields an empty stream, so nothing
                                                // is saved for that sheet.
                                                if (workSheetDetail != null) {
                                                    final OfflineWorkSheet workSheet = new OfflineWorkSheet();
                                                    workSheet.setCompanyId(companyId);
                                                    workSheet.setWorksheetId(workSheetDetail.mWorksheetId);
                                                    workSheet.setWorksheetName(workSheetDetail.mName);
                                                    workSheet.setIconUrl(workSheetDetail.iconUrl);
                                                    workSheet.setAppId(workSheetDetail.appId);
                                                    workSheet.setWorkSheetDetailJson(new Gson().toJson(workSheetDetail));
                                                    if (workSheetDetail.appId.equals(workSheet.getAppId())) {
                                                        final Observable<AppDetailData> getAppNet = mApkViewData.getAppDetail(workSheetDetail.appId,
                                                                OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.1.1"),
                                                                LanguageUtil.getAppLang(), LanguageUtil.getLocalWebLang());
                                                        // App name, icon and colors come from the
                                                        // AppDetailData already fetched for the same appId;
                                                        // getAppNet is used only when the holder is null. If
                                                        // no fetched detail matches the appId, the filter
                                                        // emits nothing and this sheet is not saved.
                                                        return (OfflineAppIdsDiffresult.tempAppAndOfflineSheetIds != null ? Observable.from(OfflineAppIdsDiffresult.tempAppAndOfflineSheetIds.mAppDetailDatas)
                                                                .filter(new Func1<AppDetailData, Boolean>() {
                                                                    @Override
                                                                    public Boolean call(AppDetailData appDetailData) {
                                                                        return appDetailData.appId.equals(workSheetDetail.appId);
                                                                    }
                                                                }).flatMap(new Func1<AppDetailData, Observable<? extends AppDetailData>>() {
                                                                    @Override
                                                                    public Observable<? extends AppDetailData> call(AppDetailData entity) {
                                                                        if (entity != null) {
                                                                            return Observable.just(entity);
                                                                        } else {
                                                                            return getAppNet;
                                                                        }
                                                                    }
                                                                }) : getAppNet)
                                                                .map(new Func1<AppDetailData, OfflineWorkSheet>() {
                                                                    @Override
                                                                    public OfflineWorkSheet call(AppDetailData appDetailData) {
                                                                        // Copies the app's display fields onto the sheet and
                                                                        // serializes the detail JSON again before the sheet
                                                                        // is returned for saving.
                                                                        workSheet.setAppName(appDetailData.name);
                                                                        workSheet.setAppIcon(appDetailData.iconUrl);
                                                                        workSheet.setAppIconColor(appDetailData.getApiIconColor());
                                                                        workSheet.setAppNavColor(appDetailData.getApiNavColor());
                                                                        workSheet.setAppLightColor(appDetailData.lightColor);
                                                                        workSheet.setWorkSheetDetailJson(new Gson().toJson(workSheetDetail));
                                                                        return workSheet;
                                                                    }
                                                                });
                                                    } else {
                                                        workSheet.setAppId(workSheetDetail.appId);
                                                        workSheet.setWorkSheetDetailJson(new Gson().toJson(workSheetDetail));
                                                        return Observable.just(workSheet);
                                                    }
                                                }
                                                return Observable.empty();
                                            }
                                        })
                                        .flatMap(new Func1<OfflineWorkSheet, Observable<Boolean>>() {
                                            @Override
                                            public Observable<Boolean> call(OfflineWorkSheet sheets) {
                                                L.d("工作表:" + sheets.getWorksheetName() + "  模板已保存到本地");
                                                // Each built sheet is saved through the local data
                                                // source, which is given the view's context.
                                                return mAppDataSource.saveWorkSheet(sheets, mView.context());
                                            }
                                        }).all(new Func1<Boolean, Boolean>() {
                                            @Override
                                            public Boolean call(Boolean aBoolean) {
                                                return aBoolean;
                                            }
                                        });
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<Boolean>() {

                        // The chain runs on io threads and is not bound to the view's lifecycle,
                        // so it keeps running after the view is destroyed; all results and errors
                        // are discarded here.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                        }
                    });
        }

    }

    /**
     * Returns the full app detail for one home app. Its offline item ids are read later through
     * getOfflineItemIds, and the detail itself is reused for the sheets' app fields.
     */
    private Observable<AppDetailData> getIdsFromApi(HomeApp homeAppData) {
        return mApkViewData.getAppDetail(homeAppData.appId, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.1.1"), LanguageUtil.getAppLang(), LanguageUtil.getLocalWebLang());
    }


    @Override
    public void getTodoList() {
        mWorkflowViewData.getNewToDoList(generateBody())
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<NewWorkflowDetailInfoEntity>>() {
                    @Override
                    public void onNext(ArrayList<NewWorkflowDetailInfoEntity> newWorkflowDetailInfoEntities) {
                        mView.renderNewWorkflowDetailInfos(newWorkflowDetailInfoEntities);
                    }
                });
    }

    /**
     * A null company or the outside pseudo-company renders an empty favorites list at once without
     * any request; otherwise favorites are loaded with the given condition.
     */
    @Override
    public void getAllFavorites(Company company, int condition) {
        String companyId = "";
        if (company != null && !util().res().getString(R.string.company_outside_id).equals(company.companyId)) {
            companyId = company.companyId;
        }
        if (TextUtils.isEmpty(companyId)) {
            mView.renderCollectedChart(new ArrayList<RecordCollectionBean>());
            return;
        }
        mWorksheetViewData.getAllFavorites(companyId, condition, 0)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<RecordCollectionBean>>() {
                    @Override
                    public void onNext(List<RecordCollectionBean> recordCollectionList) {
                        mView.renderCollectedChart(recordCollectionList);
                    }
                });
    }

    /**
     * Refreshes offline data for every company except the outside entry and exceptCompany.
     * getHomeWorkBenchV2ByProject already runs the offline refresh for the company it loads.
     * Endpoint choice mirrors trueGetHomeApps. companies must be non-null, and each entry needs a
     * non-null companyId because equals is called on it.
     */
    @Override
    public void refreshAllOfflineData(List<Company> companies, final Company exceptCompany) {
        if (OemTypeEnumBiz.isSupportOffline()) {
            Observable.from(companies)
                    .filter(new Func1<Company, Boolean>() {
                        @Override
                        public Boolean call(Company company) {
                            if (company.companyId.equals(util().res().getString(R.string.company_outside_id))) {
                                return false;
                            }
                            if (exceptCompany != null) {
                                // TextUtils.equals treats two null ids as equal, so a null
                                // exceptCompany id only excludes companies whose id is also null.
                                return !TextUtils.equals(exceptCompany.companyId, company.companyId);
                            }
                            return true;
                        }
                    })
                    .flatMap(new Func1<Company, Observable<Pair<String, List<HomeApp>>>>() {

                        @Override
                        public Observable<Pair<String, List<HomeApp>>> call(final Company company) {
                            return (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.2.0") ?
                                    mApkViewData.getHomeAppV2ByProject(company.companyId, false, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"))
                                    : (company == null || util().res().getString(R.string.company_outside_id).equals(company.companyId)) ?
                                    mApkViewData.getHomeAppV2ByProject(company.companyId, false, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"))
                                    : mApkViewData.getHomeWorkBenchV2ByProject(company.companyId, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"), LanguageUtil.getAppLang())
                            )
                                    .map(new Func1<HomeAppsOutDataV2, Pair<String, List<HomeApp>>>() {
                                        @Override
                                        public Pair<String, List<HomeApp>> call(HomeAppsOutDataV2 listRet) {
                                            // A null response maps to an empty app list. That
                                            // still runs the offline diff for the company, which
                                            // then puts all of its stored sheets in the delete
                                            // set.
                                            return new Pair<String, List<HomeApp>>(company.companyId, listRet != null ? listRet.allApps : new ArrayList<HomeApp>());
                                        }
                                    });
                        }

                    })
                    .doOnNext(new Action1<Pair<String, List<HomeApp>>>() {
                        @Override
                        public void call(Pair<String, List<HomeApp>> pair) {
                            final String companyId = pair.first;
                            List<HomeApp> listRet = pair.second;
                            // Each company starts its own independent offline refresh on io
                            // threads, so refreshes for several companies can overlap.
                            refreshOfflineDataByProject(companyId, listRet);
                        }
                    })
                    .compose(RxUtil.commonNoShowError(mView))
                    .subscribe(new Subscriber<Pair<String, List<HomeApp>>>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error in any company's app request ends the whole stream, so
                            // companies not yet reached get no refresh.
                            L.d("");
                        }

                        @Override
                        public void onNext(Pair<String, List<HomeApp>> stringListPair) {

                        }
                    });
        }
    }

    /**
     * Chooses the loader. If the private-deployment check against "5.2.0" is true, getHomeApps is
     * used. Otherwise a null or outside company uses getHomeAppsV2, and any real company uses the
     * workbench loader. For example, company "c7" under that check being false goes to
     * getHomeWorkBenchV2ByProject.
     */
    @Override
    public void trueGetHomeApps(Company company) {
        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.2.0")) {
            getHomeApps(company);
        } else {
            if ((company == null || util().res().getString(R.string.company_outside_id).equals(company.companyId))) {
                getHomeAppsV2(company);
            } else {
                getHomeWorkBenchV2ByProject(company);
            }
        }
    }

    /**
     * Loads workbench data, the to-do count and favorites together. On success it renders them,
     * fetches the to-do list and starts the offline refresh for this company. company.companyId is
     * dereferenced on success, so company must be non-null; trueGetHomeApps only routes non-null,
     * non-outside companies here.
     */
    @Override
    public void getHomeWorkBenchV2ByProject(final Company company) {
        String companyId = "";
        if (company != null && !util().res().getString(R.string.company_outside_id).equals(company.companyId)) {
            companyId = company.companyId;
        }
        // Only the to-do count has an error fallback. A failure of the workbench or favorites
        // request fails the whole load, which then only clears the skeleton and the refreshing
        // state.
        Observable.zip(
                mApkViewData.getHomeWorkBenchV2ByProject(companyId, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"), LanguageUtil.getAppLang()),
                mWorkflowViewData.getWorkFlowNewToDoCount().onErrorReturn(new Func1<Throwable, WorkFlowUnreadCount>() {
                    @Override
                    public WorkFlowUnreadCount call(Throwable throwable) {
                        return new WorkFlowUnreadCount();
                    }
                }),
                mWorksheetViewData.getAllFavorites(companyId, 0),
                new Func3<HomeAppsOutDataV2, WorkFlowUnreadCount, List<RecordCollectionBean>, AllWorkBenchByProject>() {
                    @Override
                    public AllWorkBenchByProject call(HomeAppsOutDataV2 mHomeAppsOutDataV2, WorkFlowUnreadCount mWorkFlowUnreadCount, List<RecordCollectionBean> recordCollectionList) {
                        // Pruning runs inside the zip before the combined object is built; the
                        // later call in onNext removes nothing more from the same data.
                        removeEmptyMarkGroups(mHomeAppsOutDataV2, company);
                        AllWorkBenchByProject allWorkBenchByProject = new AllWorkBenchByProject();
                        allWorkBenchByProject.mHomeAppsOutDataV2 = mHomeAppsOutDataV2;
                        allWorkBenchByProject.mWorkFlowUnreadCount = mWorkFlowUnreadCount;
                        allWorkBenchByProject.recordCollectionList = recordCollectionList;
                        return allWorkBenchByProject;
                    }
                })
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<AllWorkBenchByProject>() {
                    @Override
                    public void onCompleted() {
                        mView.hideSkeletonScreen();
                        mView.postRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideSkeletonScreen();
                        mView.postRefreshing(false);
                    }

                    @Override
                    public void onNext(AllWorkBenchByProject allWorkBenchByProject) {
                        removeEmptyMarkGroups(allWorkBenchByProject.mHomeAppsOutDataV2, company);
                        mView.renderWorkBenchProject(allWorkBenchByProject);
                        getTodoList();
                        // allApps is passed as is to the offline refresh, which feeds it to
                        // Observable.from.
                        refreshOfflineDataByProject(company.companyId, allWorkBenchByProject.mHomeAppsOutDataV2.allApps);
                    }
                });
    }

    /**
     * Loads only the workbench data and renders it through the plain home-apps callback. This
     * subscriber does not clear the skeleton or the refreshing indicator.
     */
    @Override
    public void getHomeAppsV3(Company company) {
        String companyId = "";
        if (company != null && !util().res().getString(R.string.company_outside_id).equals(company.companyId)) {
            companyId = company.companyId;
        }
        mApkViewData.getHomeWorkBenchV2ByProject(companyId, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"), LanguageUtil.getAppLang())
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<HomeAppsOutDataV2>() {
                    @Override
                    public void onNext(HomeAppsOutDataV2 appData) {
                        removeEmptyMarkGroups(appData, company);
                        mView.renderHomeAppsData(appData);
                    }
                });
    }

    /**
     * Fetches the to-do count and the first page of to-dos together. The count falls back to an
     * empty object on error, but a list failure fails the zip; onError then changes nothing, so
     * the refreshing indicator stays as it was.
     */
    @Override
    public void getTodoCountAndList() {
        Observable.zip(mWorkflowViewData.getWorkFlowNewToDoCount().onErrorReturn(new Func1<Throwable, WorkFlowUnreadCount>() {
            @Override
            public WorkFlowUnreadCount call(Throwable throwable) {
                return new WorkFlowUnreadCount();
            }
        }), mWorkflowViewData.getNewToDoList(generateBody()), new Func2<WorkFlowUnreadCount, ArrayList<NewWorkflowDetailInfoEntity>, AllWorkBenchByProject>() {
            @Override
            public AllWorkBenchByProject call(WorkFlowUnreadCount mWorkFlowUnreadCount, ArrayList<NewWorkflowDetailInfoEntity> mWorkFlowTodoList) {
                AllWorkBenchByProject allWorkBenchByProject = new AllWorkBenchByProject();
                allWorkBenchByProject.mWorkFlowUnreadCount = mWorkFlowUnreadCount;
                allWorkBenchByProject.mWorkFlowTodoList = mWorkFlowTodoList;
                return allWorkBenchByProject;
            }
        }).compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<AllWorkBenchByProject>() {
                    @Override
                    public void onCompleted() {
                        mView.postRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AllWorkBenchByProject allWorkBenchByProject) {
                        mView.refreshWorkflowInfo(allWorkBenchByProject);
                    }
                });
    }

    private RequestBody generateBody() {
        JSONObject data = new JSONObject();
        data.put("pageIndex", "1");
        data.put("pageSize", "5");
        data.put("type", todoViewType);
        data.put("complete", false);
        String json = data.toJSONString();
        L.d("我的流程，json数据:" + json);
        // The JSON is sent as UTF-8 with the application/json media type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }


}
