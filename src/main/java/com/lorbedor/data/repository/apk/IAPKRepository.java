/*
 * Declares the app-related server calls as Rx Observables, with results arriving through the
 * Observable rather than as return values. No method takes a token, so callers pass only the
 * identifiers and values each request needs. APKRepositoryImpl implements it by forwarding to
 * IAPKService.
 */
package com.lorbedor.data.repository.apk;

import com.lorbedor.data.model.net.app.AppIcon;
import com.lorbedor.data.model.net.app.AppColor;
import com.lorbedor.data.model.net.app.AppApprovalRole;
import com.lorbedor.data.model.net.app.AppRole;
import com.lorbedor.data.model.net.apk.AppSimpleInfo;
import com.lorbedor.data.model.net.apk.CreateApp;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeAppsData;
import com.lorbedor.data.model.net.apk.HomeAppsOutDataV2;
import com.lorbedor.data.model.net.apk.NewSearchAppItemDatas;
import com.lorbedor.data.model.net.app.AppCategory;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.data.model.net.app.LangInfoDetail;
import com.lorbedor.data.model.net.app.NewCreateWorkSheet;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The apps of the home page on the server. The implementation adds the current token.
 */
public interface IAPKRepository {

    /**
     * Returns HomeAppsData, while the two project-scoped calls below return HomeAppsOutDataV2.
     */
    Observable<HomeAppsData> getHomeApps();

    Observable<HomeAppsOutDataV2> getHomeAppsByProject(String projectId);

    /**
     * Same result type as getHomeAppsByProject, with a language argument added.
     */
    Observable<HomeAppsOutDataV2> getHomeWorkBench(String projectId, String lang);

    Observable<AppDetailData> getAppDetail(String appId);

    Observable<List<LangInfoDetail>> getAppLangDetail(String projectId, String appId, String appLangId);

    Observable<AppSimpleInfo> getAppSimpleInfo(String workSheetId);

    Observable<AppLibrary> getAppLibraryDetail(String libraryId);

    /**
     * Emits the HomeApp for the installed app; appId comes before projectId here.
     */
    Observable<HomeApp> installApp(String appId, String projectId);

    /**
     * groupId and groupType are null for an app created outside a group.
     */
    Observable<CreateApp> createApp(String projectId, String name, String icon, String iconColor, String groupId, Integer groupType);

    Observable<String> copyApp(String appId, String appName);

    /**
     * appId precedes projectId here and in quitApp, but editApp and updateAppSort start with
     * projectId; all are Strings, so a swapped pair still compiles.
     */
    Observable<Boolean> deleteApp(String appId, String projectId);

    Observable<Boolean> quitApp(String appId, String projectId);

    /**
     * Implementations forward these nine values by position, so the order of the String parameters
     * must stay in step with the service.
     */
    Observable<Boolean> editApp(String projectId, String appId, String name, String description, String icon,
                                String iconColor, String navColor, String lightColor, boolean viewHideNavi);

    Observable<Boolean> markApp(String appId, boolean isMark, String projectId);

    /**
     * sourceId and targetId are both Strings, so swapping them compiles.
     */
    Observable<Boolean> updateAppSort(String projectId, String sourceId, String targetId, String groupId);

    Observable<Boolean> addAppApply(String appId, String remark);

    /**
     * startDate is taken as a String, so any formatting happens before this call.
     */
    Observable<Boolean> editAppApplyStatus(String appId, String id, int status, String feedback, String startDate);

    Observable<NewCreateWorkSheet> addWorkSheet(String appId, String sectionId, String name, String type);

    Observable<Boolean> updateWorkSheetStatus(String appId, String workSheetId, int status);

    Observable<Integer> getMemberStatus(String appId);

    Observable<Boolean> quitDebugModel(String appId, String roleIds);

    /**
     * Paging is by pageIndex and pageSize; appId comes last, after the paging values.
     */
    Observable<NewSearchAppItemDatas> searchAppItems(String projectId, String keywords, int searchType, int pageIndex, int pageSize, String appId);

    /**
     * Collection results are declared as ArrayList here, but as List for getAppLangDetail and the
     * sectionIds argument.
     */
    Observable<ArrayList<AppCategory>> getAppCategories();

    Observable<ArrayList<AppRole>> getAppRoles(String appId);

    Observable<ArrayList<AppRole.AppRoleMember>> getAppRoleMembers(String appId, String roleId);

    Observable<ArrayList<AppApprovalRole>> getAppApplyList(String appId);

    Observable<Boolean> updateAppHideMember(String appId, boolean hideMember);

    /**
     * The list is forwarded as the caller built it.
     */
    Observable<Boolean> updateAppSectionSort(String appId, List<String> sectionIds);

    Observable<String> addAppSection(String appId, String name);

    Observable<ArrayList<AppColor>> getAppColors();

    Observable<ArrayList<AppIcon>> getAppIcons();

    Observable<ArrayList<AppLibrary>> getAppLibraries(String categoryId);

    Observable<Boolean> updateAppShowMode(String appId, int showMode);
}
