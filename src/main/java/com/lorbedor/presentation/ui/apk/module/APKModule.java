/*
 * Supplies the presenters for the app-related screens to Dagger. Each @Provides method takes
 * view-data objects, and in one case a repository, that Dagger resolves from other bindings, then
 * passes them to the matching presenter constructor. Every method is marked @PerActivity and
 * creates a new presenter with `new` on each call, so any reuse is left to Dagger and to the
 * component that installs this module. Every method except the language-change one takes
 * APKViewData, so most presenters here depend on it. Factories such as the two that follow call
 * these methods through a module instance and reject a null result before handing the presenter
 * on.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.data.repository.qiniu.IQiNiuRepository;
import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.dispatch.DispatchViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.apk.presenter.IApkPresenter;
import com.lorbedor.presentation.ui.apk.presenter.IAppEntityFilesListPresenter;
import com.lorbedor.presentation.ui.apk.presenter.IAppEntityProjectsListPresenter;
import com.lorbedor.presentation.ui.apk.presenter.IAppEntityWorkSheetListPresenter;
import com.lorbedor.presentation.ui.apk.presenter.IHrPresenter;
import com.lorbedor.presentation.ui.apk.presenter.impl.ApkPresenter;
import com.lorbedor.presentation.ui.apk.presenter.impl.AppEntityFilesPresenter;
import com.lorbedor.presentation.ui.apk.presenter.impl.AppEntityProjectsPresenter;
import com.lorbedor.presentation.ui.apk.presenter.impl.AppEntityWorkSheetListPresenter;
import com.lorbedor.presentation.ui.apk.presenter.impl.HrPresenter;
import com.lorbedor.presentation.ui.app.presenter.IApkLibraryDetailPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppApplyRoleManagerPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppBottomGuideStyleMoreSettingPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppDetailPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppGuidePresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppLibraryListPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppRoleMemberHideSettingPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppRoleMembersListPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppRolesPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppWorkSheetSectionSortPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppWorksheetListPresenter;
import com.lorbedor.presentation.ui.app.presenter.IChangeAppLangPresenter;
import com.lorbedor.presentation.ui.app.presenter.ICustomAppGuideConfigPresenter;
import com.lorbedor.presentation.ui.app.presenter.IEditAppDescriptionPresenter;
import com.lorbedor.presentation.ui.app.presenter.IEditAppDetailPresenter;
import com.lorbedor.presentation.ui.app.presenter.impl.ApkLibraryDetailPresenter;
import com.lorbedor.presentation.ui.app.presenter.impl.AppApplyRoleManagerPresenter;
import com.lorbedor.presentation.ui.app.presenter.impl.AppBottomGuideStyleMoreSettingPresenter;
import com.lorbedor.presentation.ui.app.presenter.impl.AppDetailPresenter;
import com.lorbedor.presentation.ui.app.presenter.impl.AppGuidePresenter;
import com.lorbedor.presentation.ui.app.presenter.impl.AppLibraryListPresenter;
import com.lorbedor.presentation.ui.app.presenter.impl.AppRoleMemberHideSettingPresenter;
import com.lorbedor.presentation.ui.app.presenter.impl.AppRoleMembersListPresenter;
import com.lorbedor.presentation.ui.app.presenter.impl.AppRolesPresenter;
import com.lorbedor.presentation.ui.app.presenter.impl.AppWorkSheetSectionSortPresenter;
import com.lorbedor.presentation.ui.app.presenter.impl.AppWorksheetListPresenter;
import com.lorbedor.presentation.ui.app.presenter.impl.ChangeAppLangPresenter;
import com.lorbedor.presentation.ui.app.presenter.impl.CustomAppGuideConfigPresenter;
import com.lorbedor.presentation.ui.app.presenter.impl.EditAppDescriptionPresenter;
import com.lorbedor.presentation.ui.app.presenter.impl.EditAppDetailPresenter;
import com.lorbedor.presentation.ui.home.presenter.impl.HomeAppCategoryListH5Presenter;
import com.lorbedor.presentation.ui.home.presenter.impl.HomeAppCategoryListPresenter;
import com.lorbedor.presentation.ui.home.view.IHomeAppCategoryListH5Presenter;
import com.lorbedor.presentation.ui.home.view.IHomeAppCategoryListPresenter;

import dagger.Provides;

/**
 * The class has no fields, so each method depends only on its arguments. Each return type is a
 * different interface, which matters because Dagger rejects two bindings for the same type in one
 * component.
 */
@dagger.Module
public class APKModule {

    /**
     * Dagger matches each parameter by its type, so adding a parameter here needs a binding for
     * that type somewhere in the graph. The method name also fixes the name of the factory that
     * calls it, as APKModule_ProviderIChangeAppLangPresenterFactory shows for
     * providerIChangeAppLangPresenter.
     */
    @PerActivity
    @Provides
    public IHrPresenter providerHrPresenter(APKViewData apkViewData, CompanyViewData companyViewData) {
        // The diamond makes the compiler infer HrPresenter's type argument from the IHrPresenter
        // return type, so callers see the binding only through the interface.
        return new HrPresenter<>(apkViewData, companyViewData);
    }

    @PerActivity
    @Provides
    public IApkPresenter providerApkPresenter(APKViewData apkViewData) {
        return new ApkPresenter<>(apkViewData);
    }

    /**
     * Besides APKViewData, this presenter receives KnowledgeViewData, so the component must also
     * be able to provide that type.
     */
    @PerActivity
    @Provides
    public IAppEntityFilesListPresenter providerAppEntityFilesListPresenter(APKViewData apkViewData, KnowledgeViewData knowledgeViewData) {
        return new AppEntityFilesPresenter<>(apkViewData, knowledgeViewData);
    }

    @PerActivity
    @Provides
    public IAppEntityProjectsListPresenter providerAppEntityProjectsListPresenter(APKViewData apkViewData) {
        return new AppEntityProjectsPresenter<>(apkViewData);
    }

    @PerActivity
    @Provides
    public IAppEntityWorkSheetListPresenter providerAppEntityWorkSheetListPresenter(APKViewData apkViewData) {
        return new AppEntityWorkSheetListPresenter<>(apkViewData);
    }
    /**
     * This provider needs three view-data objects, and it is the only method in this module that
     * requests ActionViewData.
     */
    @PerActivity
    @Provides
    public IAppDetailPresenter providerIAppDetailPresenter(APKViewData apkViewData, CompanyViewData companyViewData, ActionViewData actionViewData) {
        return new AppDetailPresenter<>(apkViewData, companyViewData, actionViewData);
    }

    /**
     * This is the only provider here that takes a repository as well as view data.
     * IQiNiuRepository and DispatchViewData must both be bound in the component, and
     * APKModule_ProviderIEditAppDescriptionPresenterFactory supplies all four arguments in this
     * same parameter order.
     */
    @PerActivity
    @Provides
    public IEditAppDescriptionPresenter providerIEditAppDescriptionPresenter(APKViewData apkViewData, DispatchViewData dispatchViewData,
                                                                             IQiNiuRepository iQiNiuRepository, CompanyViewData companyViewData) {
        return new EditAppDescriptionPresenter<>(apkViewData, dispatchViewData, iQiNiuRepository, companyViewData);
    }

    @PerActivity
    @Provides
    public IEditAppDetailPresenter providerIEditAppDetailPresenter(APKViewData apkViewData) {
        return new EditAppDetailPresenter<>(apkViewData);
    }

    @PerActivity
    @Provides
    public IAppWorkSheetSectionSortPresenter providerIAppWorkSheetSectionSortPresenter(APKViewData apkViewData) {
        return new AppWorkSheetSectionSortPresenter<>(apkViewData);
    }

    @PerActivity
    @Provides
    public IAppRolesPresenter providerIAppRolesPresenter(APKViewData apkViewData) {
        return new AppRolesPresenter<>(apkViewData);
    }

    @PerActivity
    @Provides
    public IAppRoleMembersListPresenter providerIAppRoleMembersListPresenter(APKViewData apkViewData, CompanyViewData companyViewData) {
        return new AppRoleMembersListPresenter<>(apkViewData, companyViewData);
    }

    @PerActivity
    @Provides
    public IAppApplyRoleManagerPresenter providerIAppApplyRoleManagerPresenter(APKViewData apkViewData) {
        return new AppApplyRoleManagerPresenter<>(apkViewData);
    }

    /**
     * The interface and class come from the home packages, yet this module supplies the binding.
     * Adding the same binding in another module of the same component would be rejected as a
     * duplicate.
     */
    @PerActivity
    @Provides
    public IHomeAppCategoryListPresenter providerIHomeAppCategoryListPresenter(APKViewData apkViewData) {
        return new HomeAppCategoryListPresenter<>(apkViewData);
    }

    @PerActivity
    @Provides
    public IAppLibraryListPresenter providerIAppLibraryListPresenter(APKViewData apkViewData, CompanyViewData companyViewData) {
        // AppLibraryListPresenter and ApkLibraryDetailPresenter both take APKViewData and
        // CompanyViewData. Each call still builds its own presenter, so the two share view-data
        // objects only when Dagger hands out the same instances.
        return new AppLibraryListPresenter<>(apkViewData, companyViewData);
    }

    @PerActivity
    @Provides
    public IAppRoleMemberHideSettingPresenter providerIAppRoleMemberHideSettingPresenter(APKViewData apkViewData) {
        return new AppRoleMemberHideSettingPresenter<>(apkViewData);
    }

    @PerActivity
    @Provides
    public IApkLibraryDetailPresenter providerApkLibraryDetailPresenter(APKViewData apkViewData, CompanyViewData companyViewData) {
        return new ApkLibraryDetailPresenter<>(apkViewData, companyViewData);
    }

    @PerActivity
    @Provides
    public IAppWorksheetListPresenter providerAppWorksheetListPresenter(APKViewData apkViewData, CompanyViewData companyViewData) {
        return new AppWorksheetListPresenter<>(apkViewData, companyViewData);
    }

    @PerActivity
    @Provides
    public IAppGuidePresenter providerIAppGuidePresenter(APKViewData apkViewData, CompanyViewData companyViewData) {
        return new AppGuidePresenter<>(apkViewData, companyViewData);
    }

    @PerActivity
    @Provides
    public IAppBottomGuideStyleMoreSettingPresenter providerIAppBottomGuideStyleMoreSettingPresenter(APKViewData apkViewData) {
        return new AppBottomGuideStyleMoreSettingPresenter<>(apkViewData);
    }

    @PerActivity
    @Provides
    public ICustomAppGuideConfigPresenter providerICustomAppGuideConfigPresenter(APKViewData apkViewData) {
        return new CustomAppGuideConfigPresenter<>(apkViewData);
    }

    /**
     * Dagger resolves userViewData by its type, CurUserViewData, not by the parameter name, so
     * renaming the parameter changes nothing in the graph.
     */
    @PerActivity
    @Provides
    public IHomeAppCategoryListH5Presenter providerIHomeAppCategoryListH5Presenter(APKViewData apkViewData,
                                                                                   CompanyViewData companyViewData, CurUserViewData userViewData) {
        return new HomeAppCategoryListH5Presenter<>(apkViewData, companyViewData, userViewData);
    }

    /**
     * This is the one provider here that does not use APKViewData. It needs only PassportViewData,
     * which APKModule_ProviderIChangeAppLangPresenterFactory fetches from its provider on every
     * call.
     */
    @PerActivity
    @Provides
    public IChangeAppLangPresenter providerIChangeAppLangPresenter(PassportViewData passportViewData) {
        return new ChangeAppLangPresenter<>(passportViewData);
    }
}
