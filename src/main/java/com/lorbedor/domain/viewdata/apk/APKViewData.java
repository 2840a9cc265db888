package com.lorbedor.domain.viewdata.apk;

import com.lorbedor.data.model.net.app.AppIcon;
import com.lorbedor.data.model.net.app.AppColor;
import com.lorbedor.data.model.net.app.AppApprovalRole;
import com.lorbedor.data.model.net.app.AppRole;
import android.text.TextUtils;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.model.net.apk.AppSimpleInfo;
import com.lorbedor.data.model.net.apk.CreateApp;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeAppsData;
import com.lorbedor.data.model.net.apk.HomeAppsOutDataV2;
import com.lorbedor.data.model.net.apk.HomeProjectApps;
import com.lorbedor.data.model.net.apk.NewSearchAppItemDatas;
import com.lorbedor.data.model.net.app.AppCategory;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.data.model.net.app.LangInfo;
import com.lorbedor.data.model.net.app.LangInfoDetail;
import com.lorbedor.data.model.net.app.NewCreateWorkSheet;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.domain.viewdata.util.LangInfoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The apps of the home page: lists per organisation (from the server, or the copy of all apps
 * kept in the local database for search), app details translated with the app's language pack,
 * and the app management calls.
 */
public class APKViewData {

    private final IAPKRepository mApkRepository;
    private final IAppDataSource mAppDataSource;
    private final ILangInfoDataSource mLangInfoDataSource;
    private final IPreferenceManager mPreferenceManager;

    public APKViewData(IAPKRepository apkRepository, IAppDataSource appDataSource, ILangInfoDataSource langInfoDataSource,
                       IPreferenceManager preferenceManager) {
        mApkRepository = apkRepository;
        mAppDataSource = appDataSource;
        mLangInfoDataSource = langInfoDataSource;
        mPreferenceManager = preferenceManager;
    }

    /**
     * Every app of the user, grouped by organisation. The apps are also written to the local
     * database (replacing what was there), which the local app search reads.
     */
    public Observable<HomeAppsData> getHomeApps() {
        return mApkRepository.getHomeApps().doOnNext(new Action1<HomeAppsData>() {
            @Override
            public void call(HomeAppsData homeAppsData) {
                if (homeAppsData != null) {
                    mAppDataSource.updateHomeApps(flatten(homeAppsData));
                }
            }
        });
    }

    /**
     * The apps of one organisation whose name contains keywords (all of them for empty keywords).
     */
    public Observable<List<HomeApp>> getHomeAppsList(final String projectId, final String keywords) {
        return getHomeApps().map(new Func1<HomeAppsData, List<HomeApp>>() {
            @Override
            public List<HomeApp> call(HomeAppsData homeAppsData) {
                List<HomeApp> result = new ArrayList<>();
                for (HomeApp app : flatten(homeAppsData)) {
                    if (TextUtils.equals(app.projectId, projectId) && nameMatches(app, keywords)) {
                        result.add(app);
                    }
                }
                return result;
            }
        });
    }

    /**
     * Searches the user's apps on the server by name, across organisations.
     */
    public Observable<List<HomeApp>> searchHomeApps(final String keywords) {
        return getHomeApps().map(new Func1<HomeAppsData, List<HomeApp>>() {
            @Override
            public List<HomeApp> call(HomeAppsData homeAppsData) {
                List<HomeApp> result = new ArrayList<>();
                for (HomeApp app : flatten(homeAppsData)) {
                    if (nameMatches(app, keywords)) {
                        result.add(app);
                    }
                }
                return result;
            }
        });
    }

    /**
     * Searches the apps stored locally (by the last getHomeApps) of one organisation by name.
     */
    public Observable<List<HomeApp>> getHomeAppFromLocalByKeywords(String keywords, String companyId) {
        return mAppDataSource.getHomeappFromLocalByCompanyId(keywords, companyId);
    }

    public Observable<NewSearchAppItemDatas> newSearchAppItems(String projectId, String keywords, int searchType, int pageIndex, int pageSize, String appId) {
        return mApkRepository.searchAppItems(projectId, keywords, searchType, pageIndex, pageSize, appId);
    }

    /**
     * The home apps of one organisation. fromLocal reads the locally stored apps of that
     * organisation instead of asking the server. A server older than 5.5.0 (lowVersion) has no
     * per-organisation list: the organisation's part of the full list is used, without groups.
     */
    public Observable<HomeAppsOutDataV2> getHomeAppV2ByProject(final String projectId, boolean fromLocal, boolean lowVersion) {
        if (fromLocal) {
            return mAppDataSource.getHomeappFromLocal().map(new Func1<List<HomeApp>, HomeAppsOutDataV2>() {
                @Override
                public HomeAppsOutDataV2 call(List<HomeApp> homeApps) {
                    HomeAppsOutDataV2 data = new HomeAppsOutDataV2();
                    data.allApps = new ArrayList<>();
                    data.mMarkAppItems = new ArrayList<>();
                    if (homeApps != null) {
                        for (HomeApp app : homeApps) {
                            if (TextUtils.equals(app.projectId, projectId)) {
                                data.allApps.add(app);
                                if (app.isMarked) {
                                    data.mMarkAppItems.add(app);
                                }
                            }
                        }
                    }
                    return data;
                }
            });
        }
        if (lowVersion) {
            return getHomeApps().map(new Func1<HomeAppsData, HomeAppsOutDataV2>() {
                @Override
                public HomeAppsOutDataV2 call(HomeAppsData homeAppsData) {
                    return toProjectData(homeAppsData, projectId);
                }
            });
        }
        return mApkRepository.getHomeAppsByProject(projectId).map(new Func1<HomeAppsOutDataV2, HomeAppsOutDataV2>() {
            @Override
            public HomeAppsOutDataV2 call(HomeAppsOutDataV2 data) {
                fillProjectId(data, projectId);
                return data;
            }
        });
    }

    /**
     * The workbench of one organisation, with names in appLang. A server older than 5.5.0 has no
     * workbench: its home apps are used.
     */
    public Observable<HomeAppsOutDataV2> getHomeWorkBenchV2ByProject(final String projectId, boolean lowVersion, String appLang) {
        if (lowVersion) {
            return getHomeAppV2ByProject(projectId, false, true);
        }
        return mApkRepository.getHomeWorkBench(projectId, appLang).map(new Func1<HomeAppsOutDataV2, HomeAppsOutDataV2>() {
            @Override
            public HomeAppsOutDataV2 call(HomeAppsOutDataV2 data) {
                fillProjectId(data, projectId);
                return data;
            }
        });
    }

    /**
     * The app with its sections and worksheets, translated with the app's language pack for
     * appLang / localWebLang when it has one. The pack is read from the local database when the
     * stored version is the current one, else fetched and stored. A server below 5.1.1
     * (lowVersion) has no language packs. A pack that cannot be had leaves the detail as it came.
     */
    public Observable<AppDetailData> getAppDetail(final String appId, final boolean lowVersion, final String appLang, final int localWebLang) {
        return mApkRepository.getAppDetail(appId).flatMap(new Func1<AppDetailData, Observable<AppDetailData>>() {
            @Override
            public Observable<AppDetailData> call(final AppDetailData detail) {
                final LangInfo langInfo = detail.getNewLangInfo(appLang, localWebLang);
                if (lowVersion || langInfo == null) {
                    return Observable.just(detail);
                }
                Observable<List<LangInfoDetail>> langs;
                if (mLangInfoDataSource.checkCurrentVersionSame(detail, appLang, localWebLang)) {
                    langs = mLangInfoDataSource.getAppLangDetailFromLocal(detail, appLang, localWebLang);
                } else {
                    langs = mApkRepository.getAppLangDetail(detail.projectId, detail.appId, langInfo.getAppLangId())
                            .doOnNext(new Action1<List<LangInfoDetail>>() {
                                @Override
                                public void call(List<LangInfoDetail> details) {
                                    mAppDataSource.saveLangInfoDetails(details, detail.appId, langInfo.getAppLangId(), detail.projectId,
                                            detail, appLang, localWebLang);
                                }
                            });
                }
                return langs.map(new Func1<List<LangInfoDetail>, AppDetailData>() {
                    @Override
                    public AppDetailData call(List<LangInfoDetail> details) {
                        return LangInfoUtils.getInstance().replaceAppDetailTranslate(detail, details);
                    }
                }).onErrorReturn(new Func1<Throwable, AppDetailData>() {
                    @Override
                    public AppDetailData call(Throwable throwable) {
                        return detail;
                    }
                });
            }
        });
    }

    public Observable<AppSimpleInfo> getAppSimpleInfo(String workSheetId) {
        return mApkRepository.getAppSimpleInfo(workSheetId);
    }

    public Observable<AppLibrary> getAppLibraryDetail(String libraryId) {
        return mApkRepository.getAppLibraryDetail(libraryId);
    }

    /**
     * Installs a library app into the organisation (empty projectId: the personal apps).
     */
    public Observable<HomeApp> installApp(String appId, String projectId) {
        return mApkRepository.installApp(appId, projectId);
    }

    public Observable<CreateApp> createApp(String projectId, String name, String icon, String iconColor) {
        return mApkRepository.createApp(projectId, name, icon, iconColor, null, null);
    }

    public Observable<CreateApp> createAppByGroup(String projectId, String name, String icon, String iconColor, String groupId, int groupType) {
        return mApkRepository.createApp(projectId, name, icon, iconColor, groupId, groupType);
    }

    /**
     * Emits the id of the copy.
     */
    public Observable<String> copyApp(String appId, String appName) {
        return mApkRepository.copyApp(appId, appName);
    }

    public Observable<Boolean> deleteApp(String appId, String projectId) {
        return mApkRepository.deleteApp(appId, projectId);
    }

    public Observable<Boolean> quitApp(String appId, String projectId) {
        return mApkRepository.quitApp(appId, projectId);
    }

    /**
     * iconColor, navColor and lightColor left null keep their values.
     */
    public Observable<Boolean> editApp(String projectId, String appId, String name, String description, String icon,
                                       String iconColor, String navColor, String lightColor, boolean viewHideNavi) {
        return mApkRepository.editApp(projectId, appId, name, description, icon, iconColor, navColor, lightColor, viewHideNavi);
    }

    public Observable<Boolean> markApp(String appId, boolean isMark, String projectId) {
        return mApkRepository.markApp(appId, isMark, projectId);
    }

    /**
     * Moves sourceId to targetId's place in the organisation's app list.
     */
    public Observable<Boolean> updateAppSort(String projectId, String sourceId, String targetId) {
        return mApkRepository.updateAppSort(projectId, sourceId, targetId, null);
    }

    /**
     * Moves sourceId to targetId's place inside the group.
     */
    public Observable<Boolean> updateAppSortByGroup(String projectId, String sourceId, String targetId, String groupId) {
        return mApkRepository.updateAppSort(projectId, sourceId, targetId, groupId);
    }

    public Observable<Boolean> addAppApply(String appId, String remark) {
        return mApkRepository.addAppApply(appId, remark);
    }

    public Observable<Boolean> editAppApplyStatus(String appId, String id, int status, String feedback, String startDate) {
        return mApkRepository.editAppApplyStatus(appId, id, status, feedback, startDate);
    }

    public Observable<NewCreateWorkSheet> addWorkSheet(String appId, String sectionId, String name, String type) {
        return mApkRepository.addWorkSheet(appId, sectionId, name, type);
    }

    public Observable<Boolean> updateWorkSheetStatus(String appId, String workSheetId, int status) {
        return mApkRepository.updateWorkSheetStatus(appId, workSheetId, status);
    }

    public Observable<Integer> getMemberStatus(String appId) {
        return mApkRepository.getMemberStatus(appId);
    }

    /**
     * Leaves the role preview of the app (roleIds null: every role).
     */
    public Observable<Boolean> quitDebugModel(String appId, String roleIds) {
        return mApkRepository.quitDebugModel(appId, roleIds);
    }

    /**
     * The categories of the app library.
     */
    public Observable<ArrayList<AppCategory>> getAppCategories() {
        return mApkRepository.getAppCategories();
    }

    /**
     * Every app of the full list (valid and expired organisations, then alone and external apps),
     * each carrying its organisation id.
     */
    private static ArrayList<HomeApp> flatten(HomeAppsData data) {
        ArrayList<HomeApp> apps = new ArrayList<>();
        if (data == null) {
            return apps;
        }
        addProjects(apps, data.validProject);
        addProjects(apps, data.expireProject);
        if (data.aloneApps != null) {
            apps.addAll(data.aloneApps);
        }
        if (data.externalApps != null) {
            apps.addAll(data.externalApps);
        }
        return apps;
    }

    private static void addProjects(List<HomeApp> apps, List<HomeProjectApps> projects) {
        if (projects == null) {
            return;
        }
        for (HomeProjectApps project : projects) {
            if (project.projectApps == null) {
                continue;
            }
            for (HomeApp app : project.projectApps) {
                if (TextUtils.isEmpty(app.projectId)) {
                    app.projectId = project.projectId;
                }
                if (TextUtils.isEmpty(app.projectName)) {
                    app.projectName = project.projectName;
                }
                apps.add(app);
            }
        }
    }

    private static HomeAppsOutDataV2 toProjectData(HomeAppsData data, String projectId) {
        HomeAppsOutDataV2 out = new HomeAppsOutDataV2();
        out.allApps = new ArrayList<>();
        out.mMarkAppItems = new ArrayList<>();
        for (HomeApp app : flatten(data)) {
            if (TextUtils.equals(app.projectId, projectId)) {
                out.allApps.add(app);
            }
        }
        if (data != null && data.markedApps != null) {
            for (HomeApp app : data.markedApps) {
                if (TextUtils.equals(app.projectId, projectId)) {
                    out.mMarkAppItems.add(app);
                }
            }
        }
        return out;
    }

    private static void fillProjectId(HomeAppsOutDataV2 data, String projectId) {
        if (data == null || data.allApps == null) {
            return;
        }
        for (HomeApp app : data.allApps) {
            if (TextUtils.isEmpty(app.projectId)) {
                app.projectId = projectId;
            }
        }
    }

    private static boolean nameMatches(HomeApp app, String keywords) {
        if (TextUtils.isEmpty(keywords)) {
            return true;
        }
        return app.name != null && app.name.toLowerCase(Locale.getDefault()).contains(keywords.toLowerCase(Locale.getDefault()));
    }

    /**
     * The roles of the app with their members.
     */
    public Observable<ArrayList<AppRole>> getAppRoles(String appId) {
        return mApkRepository.getAppRoles(appId);
    }

    public Observable<ArrayList<AppRole.AppRoleMember>> getAppRoleMembers(String appId, String roleId) {
        return mApkRepository.getAppRoleMembers(appId, roleId);
    }

    /**
     * Requests to join the app waiting for an answer.
     */
    public Observable<ArrayList<AppApprovalRole>> getAppApplyList(String appId) {
        return mApkRepository.getAppApplyList(appId);
    }

    /**
     * Whether members see the other members of the app.
     */
    public Observable<Boolean> updateAppHideMember(String appId, boolean hideMember) {
        return mApkRepository.updateAppHideMember(appId, hideMember);
    }

    /**
     * The sections of the app in the given order.
     */
    public Observable<Boolean> updateAppSectionSort(String appId, List<String> sectionIds) {
        return mApkRepository.updateAppSectionSort(appId, sectionIds);
    }

    /**
     * Emits the new section id.
     */
    public Observable<String> addAppSection(String appId, String name) {
        return mApkRepository.addAppSection(appId, name);
    }

    /**
     * The colours an app icon may have.
     */
    public Observable<ArrayList<AppColor>> getAppColors() {
        return mApkRepository.getAppColors();
    }

    /**
     * The icons an app may have.
     */
    public Observable<ArrayList<AppIcon>> getAppIcons() {
        return mApkRepository.getAppIcons();
    }

    /**
     * The library apps of a category.
     */
    public Observable<ArrayList<AppLibrary>> getAppLibraries(String categoryId) {
        return mApkRepository.getAppLibraries(categoryId);
    }

    /**
     * How the app shows its worksheets (AppDetailData.mShowMode).
     */
    public Observable<Boolean> updateAppShowMode(String appId, int showMode) {
        return mApkRepository.updateAppShowMode(appId, showMode);
    }
}
