/*
 * Supplies the Dagger bindings for the "mine" screens' presenters. Each @Provides method takes
 * view-data objects or ContactPatch, which the object graph resolves by type, passes them to a
 * presenter constructor, and returns the result as the presenter interface that screens request.
 * Every method is marked @PerActivity, so a component with that scope builds each presenter once
 * and gives the same instance to every injection point inside it. The MineModule_Provide...Factory
 * classes call these methods and reject a null result, and each factory's name is built from its
 * method's name.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.login.OauthViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.app.presenter.ICustomNavPresenter;
import com.lorbedor.presentation.ui.app.presenter.impl.CustomNavPresenter;
import com.lorbedor.presentation.ui.mine.presenter.BindEmailPresenter;
import com.lorbedor.presentation.ui.mine.presenter.CompanyCheckPendingListPresenter;
import com.lorbedor.presentation.ui.mine.presenter.CompanyInvitationPresenter;
import com.lorbedor.presentation.ui.mine.presenter.CompanyNetworkPresenter;
import com.lorbedor.presentation.ui.mine.presenter.CreateCompanySuccessPresenter;
import com.lorbedor.presentation.ui.mine.presenter.DeveloperConfigPresenter;
import com.lorbedor.presentation.ui.mine.presenter.EditCompanyCardPresenter;
import com.lorbedor.presentation.ui.mine.presenter.EditPersonStatusDetailPresenter;
import com.lorbedor.presentation.ui.mine.presenter.IBindEmailPresenter;
import com.lorbedor.presentation.ui.mine.presenter.ICompanyCheckPendingListPresenter;
import com.lorbedor.presentation.ui.mine.presenter.ICompanyInvitationPresenter;
import com.lorbedor.presentation.ui.mine.presenter.ICompanyNetworkPresenter;
import com.lorbedor.presentation.ui.mine.presenter.ICreateCompanySuccessPresenter;
import com.lorbedor.presentation.ui.mine.presenter.IDeveloperConfigPresenter;
import com.lorbedor.presentation.ui.mine.presenter.IEditCompanyCardPresenter;
import com.lorbedor.presentation.ui.mine.presenter.IEditPersonStatusDetailPresenter;
import com.lorbedor.presentation.ui.mine.presenter.INewPasswordPresenter;
import com.lorbedor.presentation.ui.mine.presenter.IOwnPushTestPresenter;
import com.lorbedor.presentation.ui.mine.presenter.IPDAQuickBtnListPresenter;
import com.lorbedor.presentation.ui.mine.presenter.IPasswordVerifyPresenter;
import com.lorbedor.presentation.ui.mine.presenter.IPersonalProfilePresenter;
import com.lorbedor.presentation.ui.mine.presenter.IPrivacySettingPresenter;
import com.lorbedor.presentation.ui.mine.presenter.IPushSettingsPresenter;
import com.lorbedor.presentation.ui.mine.presenter.ISecuritySettingPresenter;
import com.lorbedor.presentation.ui.mine.presenter.ISelectDepartmentPresenter;
import com.lorbedor.presentation.ui.mine.presenter.ISelectJobsPresenter;
import com.lorbedor.presentation.ui.mine.presenter.ISelectPersonalStatusListPresenter;
import com.lorbedor.presentation.ui.mine.presenter.ISelectPersonalStatusPresenter;
import com.lorbedor.presentation.ui.mine.presenter.ISystemSettingPresenter;
import com.lorbedor.presentation.ui.mine.presenter.NewPasswordPresenter;
import com.lorbedor.presentation.ui.mine.presenter.OwnPushTestPresenter;
import com.lorbedor.presentation.ui.mine.presenter.PDAQuickBtnListPresenter;
import com.lorbedor.presentation.ui.mine.presenter.PasswordVerifyPresenter;
import com.lorbedor.presentation.ui.mine.presenter.PersonalProfilePresenter;
import com.lorbedor.presentation.ui.mine.presenter.PrivacySettingPresenter;
import com.lorbedor.presentation.ui.mine.presenter.PushSettingsPresenter;
import com.lorbedor.presentation.ui.mine.presenter.SecuritySettingPresenter;
import com.lorbedor.presentation.ui.mine.presenter.SelectDepartmentPresenter;
import com.lorbedor.presentation.ui.mine.presenter.SelectJobsPresenter;
import com.lorbedor.presentation.ui.mine.presenter.SelectPersonalStatusListPresenter;
import com.lorbedor.presentation.ui.mine.presenter.SelectPersonalStatusPresenter;
import com.lorbedor.presentation.ui.mine.presenter.SystemSettingPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Holds no fields, so every method depends only on its arguments. Each interface type may be bound
 * once per component, since a second provider for the same return type there would be a duplicate
 * binding.
 */
@Module
public class MineModule {

    /**
     * Dagger matches parameters by type, so their order in the signature is free, but the
     * constructor call must keep passport data before company data.
     */
    @PerActivity
    @Provides
    IPersonalProfilePresenter providePersonalProfilePresenter(PassportViewData passportViewData, CompanyViewData companyViewData) {
        return new PersonalProfilePresenter<>(passportViewData, companyViewData);
    }

    /**
     * The widest provider here, mixing ContactPatch from the interactor layer with chat, company
     * and passport view data; all four go to the constructor in signature order.
     */
    @PerActivity
    @Provides
    ISystemSettingPresenter provideSystemSettingPresenter(ContactPatch contactPatch, ChatViewData chatViewData,
                                                          CompanyViewData companyViewData, PassportViewData passportViewData) {
        return new SystemSettingPresenter<>(contactPatch, chatViewData, companyViewData, passportViewData);
    }

    /**
     * Passport view data is the only input, as it is for the new-password and bind-email
     * presenters.
     */
    @PerActivity
    @Provides
    IPasswordVerifyPresenter providePasswordVerifyPresenter(PassportViewData passportViewData) {
        return new PasswordVerifyPresenter<>(passportViewData);
    }

    /**
     * Takes only PassportViewData; each call returns a new presenter, so any sharing comes only
     * from the PerActivity scope.
     */
    @PerActivity
    @Provides
    INewPasswordPresenter provideNewPasswordPresenter(PassportViewData passportViewData) {
        return new NewPasswordPresenter<>(passportViewData);
    }

    /**
     * Has the same single PassportViewData input as the two password providers before it.
     */
    @PerActivity
    @Provides
    IBindEmailPresenter provideBindEmailPresenter(PassportViewData passportViewData) {
        return new BindEmailPresenter<>(passportViewData);
    }

    /**
     * Depends on company view data alone.
     */
    @PerActivity
    @Provides
    ICompanyNetworkPresenter provideCompanyNetworkPresenter(CompanyViewData companyViewData) {
        return new CompanyNetworkPresenter<>(companyViewData);
    }

    /**
     * The only provider that needs OauthViewData; the four arguments reach the constructor in the
     * order company, passport, contact, oauth.
     */
    @PerActivity
    @Provides
    IEditCompanyCardPresenter provideEditCompanyCardPresenter(CompanyViewData companyViewData,
                                                              PassportViewData passportViewData,
                                                              ContactViewData contactViewData,OauthViewData oauthViewData) {
        return new EditCompanyCardPresenter<>(companyViewData, passportViewData, contactViewData,oauthViewData);
    }

    /**
     * Takes company view data only, like the network, department and jobs providers.
     */
    @PerActivity
    @Provides
    ICompanyInvitationPresenter provideCompanyInvitationPresenter(CompanyViewData companyViewData) {

        return new CompanyInvitationPresenter<>(companyViewData);
    }

    /**
     * The only provider that takes InvitationViewData, paired with company view data.
     */
    @PerActivity
    @Provides
    ICreateCompanySuccessPresenter provideCreateCompanySuccessPresenter(CompanyViewData companyViewData, InvitationViewData invitationViewData) {
        return new CreateCompanySuccessPresenter<>(companyViewData, invitationViewData);
    }

    /**
     * Pairs passport view data with CurUserViewData, which elsewhere in this module feeds only the
     * quick-button list presenter.
     */
    @PerActivity
    @Provides
    IPrivacySettingPresenter providePrivacySettingPresenter(PassportViewData passportViewData, CurUserViewData curUserViewData) {
        return new PrivacySettingPresenter<>(passportViewData, curUserViewData);
    }

    /**
     * Takes ContactPatch, which only the system settings provider also uses, after company and
     * contact view data.
     */
    @PerActivity
    @Provides
    ICompanyCheckPendingListPresenter provideCompanyCheckPendingListPresenter(CompanyViewData companyViewData,
                                                                              ContactViewData contactViewData,
                                                                              ContactPatch contactPatch) {
        return new CompanyCheckPendingListPresenter<>(companyViewData, contactViewData, contactPatch);
    }

    /**
     * The department and job selection providers both build from company view data alone.
     */
    @PerActivity
    @Provides
    ISelectDepartmentPresenter provideSelectDepartmentPresenter(CompanyViewData companyViewData) {
        return new SelectDepartmentPresenter<>(companyViewData);
    }

    @PerActivity
    @Provides
    ISelectJobsPresenter provideSelectJobsPresenter(CompanyViewData companyViewData) {
        return new SelectJobsPresenter<>(companyViewData);
    }

    /**
     * Takes the same two inputs, in the same order, as the personal profile provider.
     */
    @PerActivity
    @Provides
    ISecuritySettingPresenter provideSecuritySettingPresenter(PassportViewData passportViewData,
                                                              CompanyViewData companyViewData) {
        return new SecuritySettingPresenter<>(passportViewData, companyViewData);
    }

    /**
     * The push settings and own push test providers each take only ChatViewData.
     */
    @PerActivity
    @Provides
    IPushSettingsPresenter providePushSettingsPresenter(ChatViewData chatViewData) {
        return new PushSettingsPresenter<>(chatViewData);
    }

    @PerActivity
    @Provides
    IOwnPushTestPresenter provideOwnPushTestPresenter(ChatViewData chatViewData) {
        return new OwnPushTestPresenter<>(chatViewData);
    }

    @PerActivity
    @Provides
    IPDAQuickBtnListPresenter provideIPDAQuickBtnListPresenter(CurUserViewData curUserViewData) {
        return new PDAQuickBtnListPresenter<>(curUserViewData);
    }

    /**
     * Has no parameters, so its factory holds only the module, and the presenter is built with no
     * injected data.
     */
    @PerActivity
    @Provides
    IDeveloperConfigPresenter provideIDeveloperConfigPresenter() {
        return new DeveloperConfigPresenter<>();
    }

    /**
     * The three personal-status providers each take only ContactViewData.
     */
    @PerActivity
    @Provides
    ISelectPersonalStatusListPresenter provideISelectPersonalStatusListPresenter(ContactViewData contactViewData) {
        return new SelectPersonalStatusListPresenter<>(contactViewData);
    }

    @PerActivity
    @Provides
    IEditPersonStatusDetailPresenter provideIEditPersonStatusDetailPresenter(ContactViewData contactViewData) {
        return new EditPersonStatusDetailPresenter<>(contactViewData);
    }


    @PerActivity
    @Provides
    ISelectPersonalStatusPresenter provideISelectPersonalStatusPresenter(ContactViewData contactViewData) {
        return new SelectPersonalStatusPresenter<>(contactViewData);
    }

    /**
     * Binds an interface from the app presenter package in this module; like the developer config
     * provider, it needs no arguments.
     */
    @PerActivity
    @Provides
    ICustomNavPresenter provideICustomNavPresenter() {
        return new  CustomNavPresenter<>();
    }
}
