/*
 * Supplies the Home screen presenters to Dagger. Each @Provides method takes the view data,
 * repositories and data sources that Dagger resolves from the graph and passes them straight into
 * a new presenter. The module has no fields, so any instance returns equivalent results. Dagger
 * looks up these bindings by return type, which makes the interface types the injection keys; the
 * method names do not matter. Every binding is marked @PerActivity, so Dagger keeps one presenter
 * per instance of a component carrying that scope instead of building one at each injection.
 */
package com.lorbedor.presentation.ui.home.module;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.repository.passport.IPassportRepository;
import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.home.presenter.IHomeAppGroupListPresenter;
import com.lorbedor.presentation.ui.home.presenter.IHomeAppsV2Presenter;
import com.lorbedor.presentation.ui.home.presenter.IHomeGroupDetailPresenter;
import com.lorbedor.presentation.ui.home.presenter.IHomePresenter;
import com.lorbedor.presentation.ui.home.presenter.IHomeV2Presenter;
import com.lorbedor.presentation.ui.home.presenter.IMyFragmentPresenter;
import com.lorbedor.presentation.ui.home.presenter.IMyHomeAppsPresenter;
import com.lorbedor.presentation.ui.home.presenter.INewMessageTabPresenter;
import com.lorbedor.presentation.ui.home.presenter.impl.HomeAppGroupListPresenter;
import com.lorbedor.presentation.ui.home.presenter.impl.HomeAppsV2Presenter;
import com.lorbedor.presentation.ui.home.presenter.impl.HomeGroupDetailPresenter;
import com.lorbedor.presentation.ui.home.presenter.HomePresenter;
import com.lorbedor.presentation.ui.home.presenter.impl.HomeV2Presenter;
import com.lorbedor.presentation.ui.home.presenter.impl.MyFragmentPresenter;
import com.lorbedor.presentation.ui.home.presenter.impl.MyHomeAppsPresenter;
import com.lorbedor.presentation.ui.home.presenter.impl.NewMessageTabPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeModule {
    /**
     * Binds IHomePresenter. The four view-data arguments come from elsewhere in the graph, so the
     * component fails to build if any of them has no binding.
     */
    @Provides
    @PerActivity
    IHomePresenter provideHomePresenter(ChatViewData chatViewData,
                                        CurUserViewData curUserViewData,
                                        CompanyViewData companyViewData,
                                        InvitationViewData invitationViewData) {
        // The diamond lets Java infer the presenter's type argument from the declared
        // IHomePresenter return type. The argument order must match the HomePresenter constructor.
        return new HomePresenter<>(chatViewData, curUserViewData, companyViewData, invitationViewData);
    }

    /**
     * Binds IMyFragmentPresenter from the current-user, passport and contact view data.
     */
    @Provides
    @PerActivity
    IMyFragmentPresenter provideMyFragmentPresenter(CurUserViewData curUserViewData,
                                                    PassportViewData passportViewData,
                                                    ContactViewData contactViewData) {
        return new MyFragmentPresenter<>(curUserViewData, passportViewData, contactViewData);
    }

    /**
     * Binds INewMessageTabPresenter. It takes the same four inputs as provideHomePresenter plus
     * PassportViewData.
     */
    @Provides
    @PerActivity
    INewMessageTabPresenter provideNewMessageTabPresenter(ChatViewData chatViewData,
                                                          CurUserViewData curUserViewData,
                                                          CompanyViewData companyViewData,
                                                          InvitationViewData invitationViewData,
                                                          PassportViewData passportViewData) {
        return new NewMessageTabPresenter<>(chatViewData, curUserViewData, companyViewData, invitationViewData, passportViewData);
    }
    /**
     * Binds IMyHomeAppsPresenter from the APK and company view data only.
     */
    @Provides
    @PerActivity
    IMyHomeAppsPresenter provideMyHomeAppsPresenter(APKViewData apkViewData,
                                                    CompanyViewData companyViewData) {
        return new MyHomeAppsPresenter<>(apkViewData, companyViewData);
    }
    /**
     * Binds IHomeV2Presenter; the method name does not match the interface name, but Dagger keys
     * the binding by return type. Unlike the other methods, it also takes a repository
     * (IPassportRepository) and an interactor (ContactPatch) in addition to view data.
     */
    @Provides
    @PerActivity
    IHomeV2Presenter provideHome2Presenter(ChatViewData chatViewData,
                                           CurUserViewData curUserViewData,
                                           CompanyViewData companyViewData,
                                           InvitationViewData invitationViewData, IPassportRepository repository,
                                           WorkflowViewData workflowViewData,
                                           ContactPatch contactPatch,
                                           ContactViewData contactViewData,
                                           ActionViewData actionViewData,
                                           WorksheetViewData worksheetViewData) {
        // All ten arguments are passed positionally. Swapping two of the same type would still
        // compile, so their order must track the HomeV2Presenter constructor exactly.
        return new HomeV2Presenter<>(chatViewData, curUserViewData, companyViewData, invitationViewData, repository, workflowViewData, contactPatch,contactViewData, actionViewData, worksheetViewData);
    }
    /**
     * Binds IHomeAppsV2Presenter. Besides view data, it receives an IAppDataSource from the cache
     * layer.
     */
    @Provides
    @PerActivity
    IHomeAppsV2Presenter provideIHomeAppsV2Presenter(APKViewData apkViewData,
                                                     CompanyViewData companyViewData,
                                                     WorkflowViewData workflowViewData,
                                                     WorksheetViewData worksheetViewData,
                                                     IAppDataSource appDataSource) {
        return new HomeAppsV2Presenter<>(apkViewData, companyViewData, workflowViewData, worksheetViewData, appDataSource);
    }

    /**
     * Takes the same two inputs as provideIHomeGroupDetailPresenter. Because the return types
     * differ, Dagger keeps them as separate bindings.
     */
    @Provides
    @PerActivity
    IHomeAppGroupListPresenter provideIHomeAppGroupListPresenter(APKViewData apkViewData,
                                                                 CompanyViewData companyViewData) {
        return new HomeAppGroupListPresenter<>(apkViewData, companyViewData);
    }

    /**
     * Binds IHomeGroupDetailPresenter from the APK and company view data.
     */
    @Provides
    @PerActivity
    IHomeGroupDetailPresenter provideIHomeGroupDetailPresenter(APKViewData apkViewData,
                                                               CompanyViewData companyViewData) {
        return new HomeGroupDetailPresenter<>(apkViewData, companyViewData);
    }
}
