/*
 * Declares the Dagger component that injects dependencies into the APK and app screens below, plus
 * two home category fragments. It is scoped @PerActivity and builds on ApplicationComponent, so
 * bindings from that component sit alongside those from APKModule and ViewDataModule. A screen
 * fills its @Inject members by calling the inject overload for its own class on the generated
 * implementation.
 */
package com.lorbedor.presentation.ui.apk.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.apk.AppEntityFilesListActivity;
import com.lorbedor.presentation.ui.apk.AppEntityProjectListActivity;
import com.lorbedor.presentation.ui.apk.AppEntityWorkSheetListActivity;
import com.lorbedor.presentation.ui.apk.SelectAddApkFolderTemplatesActivity;
import com.lorbedor.presentation.ui.apk.fragment.HRFragment;
import com.lorbedor.presentation.ui.apk.module.APKModule;
import com.lorbedor.presentation.ui.app.ApkLibraryDetailActivity;
import com.lorbedor.presentation.ui.app.AppApplyRoleManagerActivity;
import com.lorbedor.presentation.ui.app.AppDetailActivity;
import com.lorbedor.presentation.ui.app.AppLibraryListActivity;
import com.lorbedor.presentation.ui.app.AppRoleMemberHideSettingActivity;
import com.lorbedor.presentation.ui.app.AppRoleMembersListActivity;
import com.lorbedor.presentation.ui.app.AppRolesActivity;
import com.lorbedor.presentation.ui.app.AppWorkSheetSectionSortActivity;
import com.lorbedor.presentation.ui.app.ChangeAppLangActivity;
import com.lorbedor.presentation.ui.app.CustomAppGuideConfigActivity;
import com.lorbedor.presentation.ui.app.EditAppDescriptionActivity;
import com.lorbedor.presentation.ui.app.EditAppDetailActivity;
import com.lorbedor.presentation.ui.app.fragment.AppBottomGuideStyleFragment;
import com.lorbedor.presentation.ui.app.fragment.AppBottomGuideStyleMoreSettingFragment;
import com.lorbedor.presentation.ui.app.fragment.AppDetailFragment;
import com.lorbedor.presentation.ui.app.fragment.AppWorkSheetListFragment;
import com.lorbedor.presentation.ui.home.fragment.AppCategoryListH5Fragment;
import com.lorbedor.presentation.ui.home.fragment.HomeAppCategoryListFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {APKModule.class, ViewDataModule.class})
public interface APKComponent {

    // Dagger generates one members injector per overload. Only the fields of the declared
    // parameter type are filled, so a subclass passed here would not get its own fields injected.
    void inject(AppEntityFilesListActivity appEntityFilesListActivity);

    void inject(AppEntityProjectListActivity appEntityProjectListActivity);

    void inject(AppEntityWorkSheetListActivity appEntityWorkSheetListActivity);

    void inject(SelectAddApkFolderTemplatesActivity selectAddApkFolderTemplatesActivity);

    // Fragments go through the same component, so they share any @PerActivity objects of the
    // component instance they are injected from.
    void inject(HRFragment hrFragment);

    void inject(ApkLibraryDetailActivity apkLibraryDetailActivity);

    void inject(AppApplyRoleManagerActivity appApplyRoleManagerActivity);

    void inject(AppDetailActivity appDetailActivity);

    void inject(AppLibraryListActivity appLibraryListActivity);

    void inject(AppRoleMemberHideSettingActivity appRoleMemberHideSettingActivity);

    void inject(AppRoleMembersListActivity appRoleMembersListActivity);

    void inject(AppRolesActivity appRolesActivity);

    void inject(AppWorkSheetSectionSortActivity appWorkSheetSectionSortActivity);

    void inject(ChangeAppLangActivity changeAppLangActivity);

    void inject(CustomAppGuideConfigActivity customAppGuideConfigActivity);

    void inject(EditAppDescriptionActivity editAppDescriptionActivity);

    void inject(EditAppDetailActivity editAppDetailActivity);

    // Fragments from the app and home packages also use this component, so every binding they
    // request must come from these two modules or from ApplicationComponent.
    void inject(AppBottomGuideStyleFragment appBottomGuideStyleFragment);

    void inject(AppBottomGuideStyleMoreSettingFragment appBottomGuideStyleMoreSettingFragment);

    void inject(AppDetailFragment appDetailFragment);

    void inject(AppWorkSheetListFragment appWorkSheetListFragment);

    void inject(AppCategoryListH5Fragment appCategoryListH5Fragment);

    void inject(HomeAppCategoryListFragment homeAppCategoryListFragment);
}
