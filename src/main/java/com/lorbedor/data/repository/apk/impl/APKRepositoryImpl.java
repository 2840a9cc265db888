/*
 * Gives each IAPKRepository call the current token and hands it, with the caller's arguments in
 * the same order, to the matching IAPKService method, returning that service's Observable as is.
 * No method transforms, caches or validates anything; getService and getToken are the only shared
 * steps, and both run once per call. Because the token is fetched when a method is called, a
 * request built before a login change carries the old token even if subscribed later.
 */
package com.lorbedor.data.repository.apk.impl;

import com.lorbedor.data.model.net.app.AppIcon;
import com.lorbedor.data.model.net.app.AppColor;
import com.lorbedor.data.model.net.app.AppApprovalRole;
import com.lorbedor.data.model.net.app.AppRole;
import com.lorbedor.data.model.global.GlobalEntity;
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
import com.lorbedor.data.net.apk.IAPKService;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.apk.IAPKRepository;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * A thin layer over IAPKService that adds the current token to every request.
 */
public class APKRepositoryImpl implements IAPKRepository {

    /**
     * Source of the IAPKService; asked for the service anew on every repository call through
     * getService.
     */
    private final ApiServiceProxy mApiServiceProxy;
    /**
     * Shared holder of the session token; only getToken reads it.
     */
    private final GlobalEntity mGlobalEntity;

    /**
     * Neither argument is checked, so a null collaborator surfaces as a NullPointerException at
     * the first repository call rather than here.
     */
    public APKRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }

    /**
     * No field keeps the returned service, so whatever getProxy returns at call time is used.
     */
    private IAPKService getService() {
        return mApiServiceProxy.getProxy(IAPKService.class);
    }

    /**
     * Read eagerly by every method before the service call, so the value is fixed when the
     * Observable is created.
     */
    private String getToken() {
        return mGlobalEntity.getToken();
    }

    @Override
    public Observable<HomeAppsData> getHomeApps() {
        // The repository and service names differ here: getHomeApps maps to getAllHomeApp.
        return getService().getAllHomeApp(getToken());
    }

    @Override
    public Observable<HomeAppsOutDataV2> getHomeAppsByProject(String projectId) {
        return getService().getHomeAppsByProject(getToken(), projectId);
    }

    @Override
    public Observable<HomeAppsOutDataV2> getHomeWorkBench(String projectId, String lang) {
        // getHomeWorkBench maps to getMyWorkbench; lang is forwarded as given.
        return getService().getMyWorkbench(getToken(), projectId, lang);
    }

    @Override
    public Observable<AppDetailData> getAppDetail(String appId) {
        return getService().getAppDetail(getToken(), appId);
    }

    @Override
    public Observable<List<LangInfoDetail>> getAppLangDetail(String projectId, String appId, String appLangId) {
        return getService().getAppLangDetail(getToken(), projectId, appId, appLangId);
    }

    @Override
    public Observable<AppSimpleInfo> getAppSimpleInfo(String workSheetId) {
        return getService().getAppSimpleInfo(getToken(), workSheetId);
    }

    @Override
    public Observable<AppLibrary> getAppLibraryDetail(String libraryId) {
        return getService().getAppLibraryDetail(getToken(), libraryId);
    }

    @Override
    public Observable<HomeApp> installApp(String appId, String projectId) {
        return getService().installApp(getToken(), appId, projectId);
    }

    @Override
    public Observable<CreateApp> createApp(String projectId, String name, String icon, String iconColor, String groupId, Integer groupType) {
        // groupType is a boxed Integer so callers can pass null; it and groupId are handed on
        // without any check.
        return getService().createApp(getToken(), projectId, name, icon, iconColor, groupId, groupType);
    }

    @Override
    public Observable<String> copyApp(String appId, String appName) {
        return getService().copyApp(getToken(), appId, appName);
    }

    @Override
    public Observable<Boolean> deleteApp(String appId, String projectId) {
        // Argument order here is appId then projectId, unlike editApp and updateAppSort, which
        // start with projectId; all are Strings, so a swap compiles silently.
        return getService().deleteApp(getToken(), appId, projectId);
    }

    @Override
    public Observable<Boolean> quitApp(String appId, String projectId) {
        return getService().quitApp(getToken(), appId, projectId);
    }

    @Override
    public Observable<Boolean> editApp(String projectId, String appId, String name, String description, String icon,
                                       String iconColor, String navColor, String lightColor, boolean viewHideNavi) {
        // Nine arguments are forwarded by position behind the token; since seven are Strings, keep
        // this order in step with IAPKService.editApp when either changes.
        return getService().editApp(getToken(), projectId, appId, name, description, icon, iconColor, navColor, lightColor, viewHideNavi);
    }

    @Override
    public Observable<Boolean> markApp(String appId, boolean isMark, String projectId) {
        // isMark sits between appId and projectId, matching the interface order.
        return getService().markApp(getToken(), appId, isMark, projectId);
    }

    @Override
    public Observable<Boolean> updateAppSort(String projectId, String sourceId, String targetId, String groupId) {
        // sourceId and targetId are forwarded in that order; swapping them still compiles because
        // both are Strings.
        return getService().updateAppSort(getToken(), projectId, sourceId, targetId, groupId);
    }

    @Override
    public Observable<Boolean> addAppApply(String appId, String remark) {
        return getService().addAppApply(getToken(), appId, remark);
    }

    @Override
    public Observable<Boolean> editAppApplyStatus(String appId, String id, int status, String feedback, String startDate) {
        // status and startDate pass through as an int and a String; no parsing of the date happens
        // here.
        return getService().editAppApplyStatus(getToken(), appId, id, status, feedback, startDate);
    }

    @Override
    public Observable<NewCreateWorkSheet> addWorkSheet(String appId, String sectionId, String name, String type) {
        return getService().addWorkSheet(getToken(), appId, sectionId, name, type);
    }

    @Override
    public Observable<Boolean> updateWorkSheetStatus(String appId, String workSheetId, int status) {
        return getService().updateWorkSheetStatus(getToken(), appId, workSheetId, status);
    }

    @Override
    public Observable<Integer> getMemberStatus(String appId) {
        return getService().getMemberStatus(getToken(), appId);
    }

    @Override
    public Observable<Boolean> quitDebugModel(String appId, String roleIds) {
        return getService().quitDebugModel(getToken(), appId, roleIds);
    }

    @Override
    public Observable<NewSearchAppItemDatas> searchAppItems(String projectId, String keywords, int searchType, int pageIndex, int pageSize, String appId) {
        // Paging values pass straight through; nothing here checks that pageIndex or pageSize are
        // positive.
        return getService().searchAppItems(getToken(), projectId, keywords, searchType, pageIndex, pageSize, appId);
    }

    @Override
    public Observable<ArrayList<AppCategory>> getAppCategories() {
        return getService().getAppCategories(getToken());
    }

    @Override
    public Observable<ArrayList<AppRole>> getAppRoles(String appId) {
        return getService().getAppRoles(getToken(), appId);
    }

    @Override
    public Observable<ArrayList<AppRole.AppRoleMember>> getAppRoleMembers(String appId, String roleId) {
        return getService().getAppRoleMembers(getToken(), appId, roleId);
    }

    @Override
    public Observable<ArrayList<AppApprovalRole>> getAppApplyList(String appId) {
        return getService().getAppApplyList(getToken(), appId);
    }

    @Override
    public Observable<Boolean> updateAppHideMember(String appId, boolean hideMember) {
        return getService().updateAppHideMember(getToken(), appId, hideMember);
    }

    @Override
    public Observable<Boolean> updateAppSectionSort(String appId, List<String> sectionIds) {
        // sectionIds is passed on without copying or sorting here, so its order is whatever the
        // caller built.
        return getService().updateAppSectionSort(getToken(), appId, sectionIds);
    }

    @Override
    public Observable<String> addAppSection(String appId, String name) {
        return getService().addAppSection(getToken(), appId, name);
    }

    @Override
    public Observable<ArrayList<AppColor>> getAppColors() {
        return getService().getAppColors(getToken());
    }

    @Override
    public Observable<ArrayList<AppIcon>> getAppIcons() {
        return getService().getAppIcons(getToken());
    }

    @Override
    public Observable<ArrayList<AppLibrary>> getAppLibraries(String categoryId) {
        // categoryId goes through as given.
        return getService().getAppLibraries(getToken(), categoryId);
    }

    @Override
    public Observable<Boolean> updateAppShowMode(String appId, int showMode) {
        // showMode is an int forwarded unchanged; which values are accepted is not checked here.
        return getService().updateAppShowMode(getToken(), appId, showMode);
    }
}
