/*
 * Keeps a local cache of worksheets for offline use and shows it grouped by app.
 * getAppAndSheetList reads the stored sheets, attaches each sheet's record count, groups the
 * sheets by app id and passes the groups to the view. newRefreshTemplateV3 and newRefreshTemplate
 * (through refreshAllOfflineData) fetch app lists from the network and hand each list to
 * refreshOfflineDataByProject. That method diffs the offered offline sheet ids against the stored
 * ids, disables or deletes the sheets marked for removal and saves the offered ones, after which
 * the list is reloaded. refreshTemplate re-downloads every stored sheet through
 * updateSheetFromNetwork, and refreshSheetRowCount updates one sheet's count.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeAppsData;
import com.lorbedor.data.model.net.apk.HomeAppsOutDataV2;
import com.lorbedor.data.model.net.apk.HomeProjectApps;
import com.lorbedor.data.model.net.apk.OfflineAppIdsDiffresult;
import com.lorbedor.data.model.net.apk.TempAppAndOfflineSheetIds;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.OfflineAppDetailWithSheet;
import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineWorkSheetListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IOfflineWorkSheetListView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Generic over the view type so that any IOfflineWorkSheetListView can use it. Its own fields are
 * final and set once in the constructor, so each public call builds an independent stream.
 */
public class OfflineWorkSheetListPresenter<T extends IOfflineWorkSheetListView> extends BasePresenter<T> implements IOfflineWorkSheetListPresenter {

    /**
     * Source of home app lists, workbench lists and single app details (getAppDetail). Their
     * results supply the offline sheet ids, plus the app names, icons and colours copied onto
     * stored sheets.
     */
    private final APKViewData mApkViewData;
    /**
     * Local store of offline sheets. It lists and looks up stored sheets, counts their records,
     * lists stored sheet ids per project, and saves and deletes sheets.
     */
    private final IAppDataSource mAppDataSource;
    /**
     * Fetches full worksheet details, which are serialized with Gson into each stored sheet.
     */
    private final WorksheetViewData mWorkSheetViewData;
    /**
     * Provides getCompanies. newRefreshTemplate falls back to getCompaniesFromNet when
     * getCompanies returns nothing.
     */
    private final CompanyViewData mCompanyViewData;

    /**
     * All four collaborators are stored without null checks, and the refresh methods call into
     * each of them.
     */
    public OfflineWorkSheetListPresenter(WorksheetViewData mWorkSheetViewData, IAppDataSource mAppDataSource, APKViewData mApkViewData, CompanyViewData mCompanyViewData) {
        this.mWorkSheetViewData = mWorkSheetViewData;
        this.mAppDataSource = mAppDataSource;
        this.mApkViewData = mApkViewData;
        this.mCompanyViewData = mCompanyViewData;
    }

    /**
     * Reads the stored offline sheets without using the network and renders them grouped by app.
     * The refresh paths call this after saving, so the view reflects the new cache.
     */
    @Override
    public void getAppAndSheetList() {
        mAppDataSource
                .getOfflineAppSheetList()
                .compose(RxUtil.common(mView))
                .compose(this.<List<OfflineWorkSheet>>bindToDestroyEvent())
                .flatMap(new Func1<List<OfflineWorkSheet>, Observable<OfflineWorkSheet>>() {
                    @Override
                    public Observable<OfflineWorkSheet> call(List<OfflineWorkSheet> offlineWorkSheets) {
                        // A null or empty list becomes an empty stream. toList then still emits an
                        // empty list, so the view receives an empty group list rather than
                        // nothing.
                        if (offlineWorkSheets == null || offlineWorkSheets.isEmpty()) {
                            return Observable.empty();
                        }
                        return Observable.from(offlineWorkSheets);
                    }
                })
                .flatMap(new Func1<OfflineWorkSheet, Observable<OfflineWorkSheet>>() {
                    @Override
                    public Observable<OfflineWorkSheet> call(final OfflineWorkSheet offlineWorkSheet) {
                        // Each sheet's record count is looked up separately. flatMap merges these
                        // lookups, so if they finish out of order the sheets arrive in a different
                        // order than they were stored.
                        return mAppDataSource
                                .getOfflineRecordCount(offlineWorkSheet.getWorksheetId())
                                .map(new Func1<Long, OfflineWorkSheet>() {
                                    @Override
                                    public OfflineWorkSheet call(Long aLong) {
                                        // The count is kept as text, so a count of 12 becomes
                                        // "12". The same sheet object is mutated and passed on.
                                        offlineWorkSheet.setDataCount(String.valueOf(aLong));
                                        return offlineWorkSheet;
                                    }
                                });
                    }
                })
                .toList()
                .map(new Func1<List<OfflineWorkSheet>, List<OfflineAppDetailWithSheet>>() {
                    @Override
                    public List<OfflineAppDetailWithSheet> call(List<OfflineWorkSheet> offlineWorkSheets) {
                        // Groups the sheets by app id. For example, sheets A(app1), B(app2) and
                        // C(app1) give app1 -> [A, C] and app2 -> [B]. HashMap iteration decides
                        // the order of apps in the result, so app order can differ between calls.
                        Map<String, List<OfflineWorkSheet>> map = new HashMap<>();
                        for (OfflineWorkSheet offlineWorkSheet : offlineWorkSheets) {
                            String appId = offlineWorkSheet.getAppId();
                            if (!map.containsKey(appId)) {
                                map.put(appId, new ArrayList<OfflineWorkSheet>());
                            }
                            map.get(appId).add(offlineWorkSheet);
                        }
                        List<OfflineAppDetailWithSheet> appDetailWithSheets = new ArrayList<>();
                        Set<Map.Entry<String, List<OfflineWorkSheet>>> entrys = map.entrySet();
                        for (Map.Entry<String, List<OfflineWorkSheet>> entry : entrys) {
                            OfflineAppDetailWithSheet app = new OfflineAppDetailWithSheet();
                            List<OfflineWorkSheet> workSheetList = entry.getValue();
                            // Every list holds at least one sheet, because a list is only created
                            // when a sheet is about to be added to it.
                            if (workSheetList != null && !workSheetList.isEmpty()) {
                                // The app header fields come from the first sheet. Each stored
                                // sheet carries copies of its app's name, icon and colours,
                                // written when the sheet was saved.
                                OfflineWorkSheet offlineWorkSheet = workSheetList.get(0);
                                app.setmAppId(offlineWorkSheet.getAppId());
                                app.setmAppIcon(offlineWorkSheet.getAppIcon());
                                app.setmAppName(offlineWorkSheet.getAppName());
                                app.setIconColor(offlineWorkSheet.getAppIconColor());
                                app.setAppNavColor(offlineWorkSheet.getAppNavColor());
                                app.setAppLightColor(offlineWorkSheet.getAppLightColor());
                                appDetailWithSheets.add(app);
                                // This cast holds because every map value is created as an
                                // ArrayList above. Switching to another List type would throw
                                // ClassCastException here.
                                app.setSheets((ArrayList<OfflineWorkSheet>) workSheetList);
                            }
                        }
                        return appDetailWithSheets;
                    }
                })
                .subscribe(new Subscriber<List<OfflineAppDetailWithSheet>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<OfflineAppDetailWithSheet> appDetails) {
                        if (appDetails != null) {
                            // The map step builds an ArrayList, so this cast holds.
                            mView.renderAppSheetsList((ArrayList<OfflineAppDetailWithSheet>) appDetails);
                        }
                    }
                });
    }

    /**
     * Refreshes the cache from one flat home app list rather than per company. It then reloads the
     * list and clears the refresh indicator.
     */
    @Override
    public void newRefreshTemplateV3() {
        mApkViewData
                .getHomeApps()
                .flatMap(new Func1<HomeAppsData, Observable<List<HomeApp>>>() {
                    @Override
                    public Observable<List<HomeApp>> call(HomeAppsData homeAppsData) {
                        List<HomeApp> homeAppList = new ArrayList<>();
                        // Missing data or a missing project list yields an empty app list.
                        // refreshOfflineDataByProject then treats nothing as offered for offline
                        // use.
                        if (homeAppsData != null && homeAppsData.validProject != null) {
                            for (HomeProjectApps projectApps : homeAppsData.validProject) {
                                if (projectApps.projectApps != null) {
                                    homeAppList.addAll(projectApps.projectApps);
                                }
                            }
                        }
                        return Observable.just(homeAppList);
                    }
                })
                .flatMap(new Func1<List<HomeApp>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<HomeApp> homeAppList) {
                        // Passes null as the project id. Stored ids are therefore looked up for a
                        // null project, and newly saved sheets get a null company id.
                        return refreshOfflineDataByProject(null, homeAppList);
                    }
                })
                .compose(RxUtil.common(mView))
                .compose(RxUtil.commonNoShowError(mView))
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // postRefresh(false) is called on both completion and error, so the
                        // refresh indicator stops either way.
                        mView.postRefresh(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.postRefresh(false);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Reloads the cached list and shows the success message for each boolean
                        // emitted, whatever its value.
                        getAppAndSheetList();
                        mView.showMsg(R.string.update_success);
                    }
                });
    }

    /**
     * Loads the companies, falling back to the network when none are returned, and refreshes the
     * offline data for each of them.
     */
    @Override
    public void newRefreshTemplate() {
        mCompanyViewData.getCompanies()
                .flatMap(new Func1<List<Company>, Observable<List<Company>>>() {
                    @Override
                    public Observable<List<Company>> call(List<Company> companies) {
                        if (companies == null || companies.isEmpty()) {
                            // The result of the isPrivateAndVersionLowVersion check is passed
                            // straight through to the network call.
                            return mCompanyViewData.getCompaniesFromNet(OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"));
                        } else {
                            return Observable.just(companies);
                        }
                    }
                })
                .compose(RxUtil.<List<Company>>common(mView))
                .compose(this.<List<Company>>bindToDestroyEvent())
                .subscribe(new Subscriber<List<Company>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<Company> companies) {
                        // No company is excluded here. Passing a company as the second argument
                        // would skip it.
                        OfflineWorkSheetListPresenter.this.refreshAllOfflineData(companies, null);
                    }
                });
    }

    /**
     * Refreshes the offline cache for each company except the outside company and exceptCompany,
     * then reloads the list once all companies finish. When offline support is off, nothing is
     * subscribed and the view is not touched.
     */
    public void refreshAllOfflineData(List<Company> companies, final Company exceptCompany) {
        if (OemTypeEnumBiz.isSupportOffline()) {
            Observable.from(companies)
                    .filter(new Func1<Company, Boolean>() {
                        @Override
                        public Boolean call(Company company) {
                            // Companies whose id matches the company_outside_id string resource
                            // are never refreshed. For example, [X, Y, outside] with exceptCompany
                            // Y leaves only X.
                            if (company.companyId.equals(util().res().getString(R.string.company_outside_id))) {
                                return false;
                            } else if (exceptCompany != null) {
                                return !TextUtils.equals(exceptCompany.companyId, company.companyId);
                            } else {
                                return true;
                            }
                        }
                    })
                    .flatMap(new Func1<Company, Observable<Pair<String, List<HomeApp>>>>() {
                        @Override
                        public Observable<Pair<String, List<HomeApp>>> call(final Company company) {
                            Observable<HomeAppsOutDataV2> ob;
                            // Chooses the app source per company. The home-app call is used when
                            // the version check passes or the company is the outside one;
                            // otherwise the workbench call is used with the app language.
                            if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.2.0")) {
                                ob = mApkViewData.getHomeAppV2ByProject(company.companyId, false, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"));
                            } else if (company == null || util().res().getString(R.string.company_outside_id).equals(company.companyId)) {
                                ob = mApkViewData.getHomeAppV2ByProject(company.companyId, false, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"));
                            } else {
                                ob = mApkViewData.getHomeWorkBenchV2ByProject(company.companyId, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"), LanguageUtil.getAppLang());
                            }
                            return ob.map(new Func1<HomeAppsOutDataV2, Pair<String, List<HomeApp>>>() {
                                @Override
                                public Pair<String, List<HomeApp>> call(HomeAppsOutDataV2 homeAppsOutDataV2) {
                                    // Keeps the company id with its apps so the next step can
                                    // scope the diff to that project. A null response becomes an
                                    // empty app list.
                                    return new Pair<>(company.companyId,
                                            homeAppsOutDataV2 != null ? homeAppsOutDataV2.allApps : new ArrayList<HomeApp>());
                                }
                            });
                        }
                    })
                    .flatMap(new Func1<Pair<String, List<HomeApp>>, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Pair<String, List<HomeApp>> homeAppsDataPair) {
                            String projectId = homeAppsDataPair.first;
                            List<HomeApp> homeAppList = homeAppsDataPair.second;
                            // Each company is refreshed independently, and flatMap lets these
                            // refreshes overlap.
                            return refreshOfflineDataByProject(projectId, homeAppList);
                        }
                    })
                    .all(new Func1<Boolean, Boolean>() {
                        @Override
                        public Boolean call(Boolean aBoolean) {
                            return aBoolean;
                        }
                    })
                    .compose(RxUtil.<Boolean>common(mView))
                    .compose(RxUtil.<Boolean>commonNoShowError(mView))
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            getAppAndSheetList();
                            mView.showMsg(R.string.update_success);
                        }
                    });
        }
    }

    /**
     * Fetches one app's detail, which includes its offline sheet ids. The call passes the version
     * check result and the app and web languages.
     */
    private Observable<AppDetailData> getIdsFromApi(HomeApp app) {
        return mApkViewData.getAppDetail(app.appId, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.1.1"), LanguageUtil.getAppLang(), LanguageUtil.getLocalWebLang());
    }

    /**
     * Brings the stored offline sheets for one project in line with the apps offered now. It emits
     * true when nothing needs saving or every save reports true. When offline support is off, it
     * returns false without doing any work.
     */
    @SuppressWarnings("all")
    private Observable<Boolean> refreshOfflineDataByProject(final String projectId, final List<HomeApp> homeAppList) {
        if (OemTypeEnumBiz.isSupportOffline()) {
            final List<AppDetailData> appDetailDatas = new ArrayList<>();
            // zip pairs the offered ids (together with the fetched app details) with the ids
            // stored locally for the project. It waits for one item from each source before
            // diffing.
            return Observable.zip(Observable.from(homeAppList)
                            .filter(new Func1<HomeApp, Boolean>() {
                                @Override
                                public Boolean call(HomeApp homeApp) {
                                    // Only apps that report offline items are fetched. Apps
                                    // without them contribute no ids, so their stored sheets are
                                    // not in the offered set.
                                    return homeApp.isHasOfflineItem();
                                }
                            })
                            .flatMap(new Func1<HomeApp, Observable<AppDetailData>>() {
                                @Override
                                public Observable<AppDetailData> call(HomeApp homeApp) {
                                    // App details are requested concurrently, one request per
                                    // offline-capable app.
                                    return getIdsFromApi(homeApp);
                                }
                            })
                            .toList()
                            .flatMap(new Func1<List<AppDetailData>, Observable<TempAppAndOfflineSheetIds>>() {
                                @Override
                                public Observable<TempAppAndOfflineSheetIds> call(List<AppDetailData> datas) {
                                    // The union drops duplicates: app1 offering {s1, s2} and app2
                                    // offering {s2, s3} give {s1, s2, s3}. The fetched details are
                                    // kept alongside so the save step can reuse their names and
                                    // colours.
                                    Set<String> set = new HashSet<>();
                                    for (AppDetailData appDetailData : datas) {
                                        set.addAll(appDetailData.getOfflineItemIds());
                                    }
                                    return Observable.just(new TempAppAndOfflineSheetIds(datas, set));
                                }
                            })

                    , mAppDataSource.getSheetIdsByProjectId(projectId),
                    new Func2<TempAppAndOfflineSheetIds, List<String>, OfflineAppIdsDiffresult>() {
                        @Override
                        public OfflineAppIdsDiffresult call(TempAppAndOfflineSheetIds tempAppAndOfflineSheetIds, List<String> idList) {
                            // existIdSet holds every offered id, including ids already stored, so
                            // those sheets are downloaded again. For example, offered {s1, s2, s3}
                            // and stored {s2, s4} give existIdSet {s1, s2, s3} and staleIdSet
                            // {s4}.
                            Set<String> allIdSet = tempAppAndOfflineSheetIds.idSet;
                            Set<String> dbIdSet = new HashSet<>(idList);
                            Set<String> existIdSet = new HashSet<>();
                            if (allIdSet != null) {
                                existIdSet.addAll(allIdSet);
                            }
                            // ids stored locally that are no longer offered for offline use
                            Set<String> staleIdSet = new HashSet<>(dbIdSet);
                            staleIdSet.removeAll(allIdSet);
                            return new OfflineAppIdsDiffresult(existIdSet, staleIdSet, tempAppAndOfflineSheetIds);
                        }
                    })
                    .flatMap(new Func1<OfflineAppIdsDiffresult, Observable<OfflineAppIdsDiffresult>>() {
                        @Override
                        public Observable<OfflineAppIdsDiffresult> call(final OfflineAppIdsDiffresult offlineAppIdsDiffresult) {
                            // With nothing to remove, the result passes on unchanged.
                            if (offlineAppIdsDiffresult.toDelete == null || offlineAppIdsDiffresult.toDelete.isEmpty())
                                return Observable.just(offlineAppIdsDiffresult);
                            return Observable.from(offlineAppIdsDiffresult.toDelete)
                                    .flatMap(new Func1<String, Observable<OfflineAppIdsDiffresult>>() {
                                        @Override
                                        public Observable<OfflineAppIdsDiffresult> call(final String s) {
                                            // A sheet marked for removal that still holds local
                                            // records is kept but disabled, so its stored rows
                                            // remain. A sheet with no records is deleted outright.
                                            return mAppDataSource.getOfflineRecordCount(s)
                                                    .flatMap(new Func1<Long, Observable<? extends OfflineAppIdsDiffresult>>() {
                                                        @Override
                                                        public Observable<? extends OfflineAppIdsDiffresult> call(Long aLong) {
                                                            if (aLong > 0) {
                                                                return mAppDataSource.getOfflineAppSheetById(s, mView.context())
                                                                        .doOnNext(new Action1<OfflineWorkSheet>() {
                                                                            @Override
                                                                            public void call(OfflineWorkSheet offlineWorkSheet) {
                                                                                // setEnabled(false) followed by save writes the
                                                                                // disabled flag back to the local store.
                                                                                offlineWorkSheet.setEnabled(false);
                                                                                offlineWorkSheet.save();
                                                                            }
                                                                        })
                                                                        .map(new Func1<OfflineWorkSheet, OfflineAppIdsDiffresult>() {
                                                                            @Override
                                                                            public OfflineAppIdsDiffresult call(OfflineWorkSheet offlineWorkSheet) {
                                                                                return offlineAppIdsDiffresult;
                                                                            }
                                                                        });
                                                            } else {
                                                                // deleteOfflieWorkSheet runs as soon as this
                                                                // function is called, because Observable.just
                                                                // receives its already computed result. The returned
                                                                // boolean is then replaced by the shared diff
                                                                // result.
                                                                return Observable.just(mAppDataSource.deleteOfflieWorkSheet(s))
                                                                        .map(new Func1<Boolean, OfflineAppIdsDiffresult>() {
                                                                            @Override
                                                                            public OfflineAppIdsDiffresult call(Boolean aBoolean) {
                                                                                return offlineAppIdsDiffresult;
                                                                            }
                                                                        });
                                                            }
                                                        }
                                                    });

                                        }
                                    })
                                    .toList()
                                    .map(new Func1<List<OfflineAppIdsDiffresult>, OfflineAppIdsDiffresult>() {
                                        @Override
                                        public OfflineAppIdsDiffresult call(List<OfflineAppIdsDiffresult> results) {
                                            return offlineAppIdsDiffresult;
                                        }
                                    });
                        }

                    })
                    .flatMap(new Func1<OfflineAppIdsDiffresult, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(final OfflineAppIdsDiffresult offlineAppIdsDiffresult) {
                            // With nothing offered, the project counts as successfully refreshed.
                            if (offlineAppIdsDiffresult.toInsertOrUpdate == null || offlineAppIdsDiffresult.toInsertOrUpdate.isEmpty())
                                return Observable.just(true);
                            return Observable.from(offlineAppIdsDiffresult.toInsertOrUpdate)
                                    .flatMap(new Func1<String, Observable<WorkSheetDetail>>() {
                                        @Override
                                        public Observable<WorkSheetDetail> call(String workSheetId) {
                                            // Each offered sheet's full detail is downloaded, and
                                            // these requests run concurrently.
                                            return mWorkSheetViewData.getAppWorkSheetDetailInfo(workSheetId, true, null, false, LanguageUtil.getAppLang(), mView.context());
                                        }
                                    })
                                    .flatMap(new Func1<WorkSheetDetail, Observable<? extends OfflineWorkSheet>>() {
                                        @Override
                                        public Observable<? extends OfflineWorkSheet> call(final WorkSheetDetail workSheetDetail) {
                                            // A missing detail emits nothing, so that sheet is
                                            // neither saved nor counted by all() below.
                                            if (workSheetDetail == null) return Observable.empty();
                                            // A new record is built rather than the stored one
                                            // being updated. It takes the project id as its
                                            // company id and stores the whole detail as Gson JSON.
                                            final OfflineWorkSheet workSheet = new OfflineWorkSheet();
                                            workSheet.setCompanyId(projectId);
                                            workSheet.setWorksheetId(workSheetDetail.mWorksheetId);
                                            workSheet.setWorksheetName(workSheetDetail.mName);
                                            workSheet.setIconUrl(workSheetDetail.iconUrl);
                                            workSheet.setAppId(workSheetDetail.appId);
                                            workSheet.setWorkSheetDetailJson(new Gson().toJson(workSheetDetail));
                                            if (workSheetDetail.appId.equals(workSheet.getAppId())) {
                                                final Observable<AppDetailData> getAppNet = mApkViewData.getAppDetail(workSheetDetail.appId, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.1.1"), LanguageUtil.getAppLang(), LanguageUtil.getLocalWebLang());
                                                // When the diff carries the app details fetched
                                                // earlier, the matching detail is reused instead of
                                                // making a second request; otherwise getAppNet is
                                                // used. If no fetched detail has this app id, the
                                                // filter passes nothing and the sheet is not saved.
                                                return (offlineAppIdsDiffresult.tempAppAndOfflineSheetIds != null ?
                                                        Observable
                                                                .from(offlineAppIdsDiffresult.tempAppAndOfflineSheetIds.mAppDetailDatas)
                                                                .filter(new Func1<AppDetailData, Boolean>() {
                                                                    @Override
                                                                    public Boolean call(AppDetailData appDetailData) {
                                                                        return appDetailData.appId.equals(workSheetDetail.appId);
                                                                    }
                                                                })
                                                                .flatMap(new Func1<AppDetailData, Observable<? extends AppDetailData>>() {
                                                                    @Override
                                                                    public Observable<? extends AppDetailData> call(AppDetailData appDetailData) {
                                                                        if (appDetailData != null) return Observable.just(appDetailData);
                                                                        return getAppNet;
                                                                    }
                                                                }) :
                                                        getAppNet)
                                                        .map(new Func1<AppDetailData, OfflineWorkSheet>() {
                                                            @Override
                                                            public OfflineWorkSheet call(AppDetailData appDetailData) {
                                                                // Copies the app name, icon and colours onto the
                                                                // sheet. getAppAndSheetList later reads these from
                                                                // the first sheet of each app group.
                                                                workSheet.setAppName(appDetailData.name);
                                                                workSheet.setAppIcon(appDetailData.iconUrl);
                                                                workSheet.setAppIconColor(appDetailData.getApiIconColor());
                                                                workSheet.setAppNavColor(appDetailData.getApiNavColor());
                                                                workSheet.setAppLightColor(appDetailData.lightColor);
                                                                workSheet.setWorkSheetDetailJson(new Gson().toJson(workSheetDetail));
                                                                return workSheet;
                                                            }
                                                        });
                                            }

                                            workSheet.setAppId(workSheetDetail.appId);
                                            workSheet.setWorkSheetDetailJson(new Gson().toJson(workSheetDetail));
                                            return Observable.just(workSheet);
                                        }
                                    })
                                    .flatMap(new Func1<OfflineWorkSheet, Observable<Boolean>>() {
                                        @Override
                                        public Observable<Boolean> call(OfflineWorkSheet workSheet) {
                                            // Logs the worksheet name before saving.
                                            L.d("工作表:" + workSheet.getWorksheetName() + "  模板已保存到本地");
                                            // saveWorkSheet yields a boolean for each sheet.
                                            return mAppDataSource.saveWorkSheet(workSheet, mView.context());
                                        }
                                    })
                                    .all(new Func1<Boolean, Boolean>() {
                                        @Override
                                        public Boolean call(Boolean aBoolean) {
                                            return aBoolean;
                                        }
                                    });
                        }
                    });

        } else {
            // With offline support off, this reports false without touching the network or the
            // store.
            return Observable.just(false);
        }
    }

    /**
     * Re-downloads the template of every stored sheet, refreshes each sheet's record count and
     * renders the updated groups.
     */
    @Override
    public void refreshTemplate() {
        mAppDataSource
                .getOfflineAppSheetList()
                .subscribeOn(Schedulers.io())
                .flatMapIterable(new Func1<List<OfflineWorkSheet>, Iterable<OfflineWorkSheet>>() {
                    @Override
                    public Iterable<OfflineWorkSheet> call(List<OfflineWorkSheet> offlineWorkSheets) {
                        return offlineWorkSheets;
                    }
                })
                .flatMap(new Func1<OfflineWorkSheet, Observable<OfflineWorkSheet>>() { //更新表的模板
                    @Override
                    public Observable<OfflineWorkSheet> call(OfflineWorkSheet offlineWorkSheet) {
                        // updateSheetFromNetwork recovers from its own errors by emitting the
                        // stored sheet. One failing sheet therefore does not stop the others from
                        // updating.
                        return updateSheetFromNetwork(offlineWorkSheet);
                    }
                })
                .flatMap(new Func1<OfflineWorkSheet, Observable<OfflineWorkSheet>>() {  //更新数据的条数
                    @Override
                    public Observable<OfflineWorkSheet> call(final OfflineWorkSheet offlineWorkSheet) {
                        return mAppDataSource
                                .getOfflineRecordCount(offlineWorkSheet.getWorksheetId())
                                .map(new Func1<Long, OfflineWorkSheet>() {
                                    @Override
                                    public OfflineWorkSheet call(Long aLong) {
                                        offlineWorkSheet.setDataCount(String.valueOf(aLong));
                                        return offlineWorkSheet;
                                    }
                                });
                    }
                })
                .toList()
                .map(new Func1<List<OfflineWorkSheet>, List<OfflineAppDetailWithSheet>>() {
                    @Override
                    public List<OfflineAppDetailWithSheet> call(List<OfflineWorkSheet> offlineWorkSheets) {
                        Map<String, List<OfflineWorkSheet>> map = new HashMap<>(); //key为AppId,value为所有的表单
                        for (OfflineWorkSheet offlineWorkSheet : offlineWorkSheets) {
                            String appId = offlineWorkSheet.getAppId();
                            if (!map.containsKey(appId)) {
                                map.put(appId, new ArrayList<OfflineWorkSheet>());
                            }
                            map.get(appId).add(offlineWorkSheet);
                        }
                        // Groups the sheets the same way as getAppAndSheetList, so the app header
                        // fields come from each group's first, freshly updated sheet.
                        List<OfflineAppDetailWithSheet> appDetailWithSheets = new ArrayList<>();
                        Set<Map.Entry<String, List<OfflineWorkSheet>>> entrys = map.entrySet();
                        for (Map.Entry<String, List<OfflineWorkSheet>> entry : entrys) {
                            OfflineAppDetailWithSheet app = new OfflineAppDetailWithSheet();
                            List<OfflineWorkSheet> workSheetList = entry.getValue();
                            if (workSheetList != null && !workSheetList.isEmpty()) {
                                OfflineWorkSheet offlineWorkSheet = workSheetList.get(0);
                                app.setmAppId(offlineWorkSheet.getAppId());
                                app.setmAppIcon(offlineWorkSheet.getAppIcon());
                                app.setmAppName(offlineWorkSheet.getAppName());
                                app.setIconColor(offlineWorkSheet.getAppIconColor());
                                app.setAppNavColor(offlineWorkSheet.getAppNavColor());
                                app.setAppLightColor(offlineWorkSheet.getAppLightColor());
                                appDetailWithSheets.add(app);
                                app.setSheets((ArrayList<OfflineWorkSheet>) workSheetList);
                            }
                        }
                        return appDetailWithSheets;
                    }
                })
                .compose(RxUtil.<List<OfflineAppDetailWithSheet>>commonWithDialog(mView))
                .compose(this.<List<OfflineAppDetailWithSheet>>bindToDestroyEvent())
                .subscribe(new Subscriber<List<OfflineAppDetailWithSheet>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.d("");
                    }

                    @Override
                    public void onNext(List<OfflineAppDetailWithSheet> appDetails) {
                        if (appDetails != null) {
                            mView.renderAppSheetsList((ArrayList<OfflineAppDetailWithSheet>) appDetails);
                        }
                    }
                });
    }

    //更新订阅模板
    private Observable<OfflineWorkSheet> updateSheetFromNetwork(final OfflineWorkSheet offlineWorkSheet) {
        // Updates one stored sheet in place from the network. Name, icon and ids change whenever a
        // detail arrives; app display fields change only when the app id is unchanged. The same
        // object is saved and emitted.
        return mWorkSheetViewData.getAppWorkSheetDetailInfo(offlineWorkSheet.getWorksheetId(), true, offlineWorkSheet.getAppId(), true, LanguageUtil.getAppLang(), mView.context())
                .subscribeOn(Schedulers.io())
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .flatMap(new Func1<WorkSheetDetail, Observable<? extends OfflineWorkSheet>>() {
                    @Override
                    public Observable<? extends OfflineWorkSheet> call(WorkSheetDetail workSheetDetail) {
                        // When the app id still matches, the app detail is fetched to refresh the
                        // name, icon and colours. When it differs, the sheet takes the new app id
                        // and keeps its old app display fields.
                        if (workSheetDetail != null) {
                            offlineWorkSheet.setWorksheetId(workSheetDetail.mWorksheetId);
                            offlineWorkSheet.setWorksheetName(workSheetDetail.mName);
                            offlineWorkSheet.setIconUrl(workSheetDetail.iconUrl);
                            if (workSheetDetail.appId.equals(offlineWorkSheet.getAppId())) {
                                return mApkViewData.getAppDetail(workSheetDetail.appId, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.1.1"), LanguageUtil.getAppLang(), LanguageUtil.getLocalWebLang())
                                        .map(new Func1<AppDetailData, OfflineWorkSheet>() {
                                            @Override
                                            public OfflineWorkSheet call(AppDetailData apkDetailData) {
                                                offlineWorkSheet.setAppName(apkDetailData.name);
                                                offlineWorkSheet.setAppIcon(apkDetailData.iconUrl);
                                                offlineWorkSheet.setAppIconColor(apkDetailData.getApiIconColor());
                                                offlineWorkSheet.setAppNavColor(apkDetailData.getApiNavColor());
                                                offlineWorkSheet.setAppLightColor(apkDetailData.lightColor);
                                                offlineWorkSheet.setWorkSheetDetailJson(new Gson().toJson(workSheetDetail));
                                                return offlineWorkSheet;
                                            }
                                        });
                            } else {
                                offlineWorkSheet.setAppId(workSheetDetail.appId);
                                offlineWorkSheet.setWorkSheetDetailJson(new Gson().toJson(workSheetDetail));
                            }
                            return Observable.just(offlineWorkSheet);
                        }
                        // With a null detail, Gson writes the text "null" as the stored JSON, and
                        // the sheet is passed on.
                        offlineWorkSheet.setWorkSheetDetailJson(new Gson().toJson(workSheetDetail));
                        return Observable.just(offlineWorkSheet);
                    }
                })
                .doOnNext(new Action1<OfflineWorkSheet>() {
                    @Override
                    public void call(OfflineWorkSheet offlineWorkSheet) {
                        if (offlineWorkSheet != null) {
                            // The updated sheet is written back to the local store before it is
                            // emitted further.
                            mAppDataSource.saveWorkSheet(offlineWorkSheet, mView.context());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.just(offlineWorkSheet));
    }

    /**
     * Recounts one sheet's records and passes the stored sheet with its new count to the view.
     * This lets a single row change without reloading the whole list.
     */
    @Override
    public void refreshSheetRowCount(String worksheetId) {
        mAppDataSource.getOfflineRecordCount(worksheetId)
                .zipWith(mAppDataSource.getOfflineAppSheetById(worksheetId, mView.context()), new Func2<Long, OfflineWorkSheet, OfflineWorkSheet>() {
                    @Override
                    public OfflineWorkSheet call(Long aLong, OfflineWorkSheet offlineWorkSheet) {
                        offlineWorkSheet.setDataCount(String.valueOf(aLong));
                        return offlineWorkSheet;
                    }
                }).compose(RxUtil.<OfflineWorkSheet>common(mView))
                .compose(this.<OfflineWorkSheet>bindToDestroyEvent())
                .subscribe(new Subscriber<OfflineWorkSheet>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(OfflineWorkSheet offlineWorkSheet) {
                        mView.updateWorksheetCount(offlineWorkSheet);
                    }
                });
    }
}
