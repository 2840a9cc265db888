/*
 * Builds and wires the presenters for the account, company, settings and personal-status screens,
 * then hands one presenter to each screen through its presenter field. A caller configures a
 * Builder, which supplies default modules when none are set and requires an application component,
 * and gets back a component whose inject overloads fill in activities and fragments. At build time
 * the constructor links provider objects into a graph: bridge providers fetch repositories and
 * data sources from the application component, view-data providers combine those, and presenter
 * providers combine view data. Most view data and every presenter are wrapped with Dagger's
 * DoubleCheck, so each is created once per built component, on first request, and then shared.
 * Nothing is resolved until the first inject call, so lookups on the application component and
 * null checks on its results happen lazily at injection time.
 */
package com.lorbedor.presentation.ui.mine.component;

import com.lorbedor.data.cache.source.chat.IChatDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.contact.IContactDataSource;
import com.lorbedor.data.cache.source.user.IUserDataSource;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.repository.chat.IChatRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.data.repository.group.IGroupRepository;
import com.lorbedor.data.repository.invitation.IInvitationRepository;
import com.lorbedor.data.repository.oauth.IOauthRepository;
import com.lorbedor.data.repository.passport.IPassportRepository;
import com.lorbedor.data.repository.user.IUserRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideChatViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideCompanyRViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideLoginViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideOauthViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvidePassportViewDataFactory;
import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.interactor.contact.ContactPatch_Factory;
import com.lorbedor.domain.interactor.download.IDownloadInteractor;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData_Factory;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData_Factory;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.login.OauthViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.app.CustomNavActivity;
import com.lorbedor.presentation.ui.app.CustomNavActivity_MembersInjector;
import com.lorbedor.presentation.ui.app.presenter.ICustomNavPresenter;
import com.lorbedor.presentation.ui.mine.AddPdaBindBtnActivity;
import com.lorbedor.presentation.ui.mine.AddPdaBindBtnActivity_MembersInjector;
import com.lorbedor.presentation.ui.mine.BindEmailFragment;
import com.lorbedor.presentation.ui.mine.BindEmailFragment_MembersInjector;
import com.lorbedor.presentation.ui.mine.CompanyCheckPendingListActivity;
import com.lorbedor.presentation.ui.mine.CompanyCheckPendingListActivity_MembersInjector;
import com.lorbedor.presentation.ui.mine.CompanyInvitationActivity;
import com.lorbedor.presentation.ui.mine.CompanyInvitationActivity_MembersInjector;
import com.lorbedor.presentation.ui.mine.CompanyNetworkActivity;
import com.lorbedor.presentation.ui.mine.CompanyNetworkActivity_MembersInjector;
import com.lorbedor.presentation.ui.mine.CreateCompanySuccessActivity;
import com.lorbedor.presentation.ui.mine.CreateCompanySuccessActivity_MembersInjector;
import com.lorbedor.presentation.ui.mine.DeveloperConfigActivity;
import com.lorbedor.presentation.ui.mine.DeveloperConfigActivity_MembersInjector;
import com.lorbedor.presentation.ui.mine.EditCompanyCardActivity;
import com.lorbedor.presentation.ui.mine.EditCompanyCardActivity_MembersInjector;
import com.lorbedor.presentation.ui.mine.NewPasswordFragment;
import com.lorbedor.presentation.ui.mine.NewPasswordFragment_MembersInjector;
import com.lorbedor.presentation.ui.mine.OwnPushTestActivity;
import com.lorbedor.presentation.ui.mine.OwnPushTestActivity_MembersInjector;
import com.lorbedor.presentation.ui.mine.PDAQuickBtnListActivity;
import com.lorbedor.presentation.ui.mine.PDAQuickBtnListActivity_MembersInjector;
import com.lorbedor.presentation.ui.mine.PasswordVerifyFragment;
import com.lorbedor.presentation.ui.mine.PasswordVerifyFragment_MembersInjector;
import com.lorbedor.presentation.ui.mine.PersonalProfileActivity;
import com.lorbedor.presentation.ui.mine.PersonalProfileActivity_MembersInjector;
import com.lorbedor.presentation.ui.mine.PrivacySettingActivity;
import com.lorbedor.presentation.ui.mine.PrivacySettingActivity_MembersInjector;
import com.lorbedor.presentation.ui.mine.PushSettingsActivity;
import com.lorbedor.presentation.ui.mine.PushSettingsActivity_MembersInjector;
import com.lorbedor.presentation.ui.mine.SecuritySettingActivity;
import com.lorbedor.presentation.ui.mine.SecuritySettingActivity_MembersInjector;
import com.lorbedor.presentation.ui.mine.SelectDepartmentActivity;
import com.lorbedor.presentation.ui.mine.SelectDepartmentActivity_MembersInjector;
import com.lorbedor.presentation.ui.mine.SelectJobsActivity;
import com.lorbedor.presentation.ui.mine.SelectJobsActivity_MembersInjector;
import com.lorbedor.presentation.ui.mine.SystemSettingActivity;
import com.lorbedor.presentation.ui.mine.SystemSettingActivity_MembersInjector;
import com.lorbedor.presentation.ui.mine.fragment.EditPersonStatusDetailFragment;
import com.lorbedor.presentation.ui.mine.fragment.EditPersonStatusDetailFragment_MembersInjector;
import com.lorbedor.presentation.ui.mine.fragment.SelectPersonalStatusFragment;
import com.lorbedor.presentation.ui.mine.fragment.SelectPersonalStatusFragment_MembersInjector;
import com.lorbedor.presentation.ui.mine.fragment.SelectPersonalStatusListFragment;
import com.lorbedor.presentation.ui.mine.fragment.SelectPersonalStatusListFragment_MembersInjector;
import com.lorbedor.presentation.ui.mine.module.MineModule;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvideBindEmailPresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvideCompanyCheckPendingListPresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvideCompanyInvitationPresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvideCompanyNetworkPresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvideCreateCompanySuccessPresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvideEditCompanyCardPresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvideICustomNavPresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvideIDeveloperConfigPresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvideIEditPersonStatusDetailPresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvideIPDAQuickBtnListPresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvideISelectPersonalStatusListPresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvideISelectPersonalStatusPresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvideNewPasswordPresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvideOwnPushTestPresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvidePasswordVerifyPresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvidePersonalProfilePresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvidePrivacySettingPresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvidePushSettingsPresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvideSecuritySettingPresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvideSelectDepartmentPresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvideSelectJobsPresenterFactory;
import com.lorbedor.presentation.ui.mine.module.MineModule_ProvideSystemSettingPresenterFactory;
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point for creating the component; the only public way in is builder(), and the
 * implementation class stays private so callers see only the MineComponent interface.
 */
public final class DaggerMineComponent {
  /**
   * Private so the class acts purely as a namespace for builder() and is never instantiated.
   */
  private DaggerMineComponent() {
  }

  /**
   * Returns a new Builder on every call, so separate callers never share module or
   * application-component settings.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the whole provider graph for one built component; every memoized view data and presenter
   * lives in these fields, so two components built separately never share presenter or view-data
   * instances.
   */
  private static final class MineComponentImpl implements MineComponent {
    private final MineComponentImpl mineComponentImpl = this;

    /**
     * Bridge providers such as this one hold only the application component and ask it for the
     * dependency on every get(), without caching the result here.
     */
    private Provider<IPassportRepository> passportRepositoryProvider;

    private Provider<IUserRepository> useRepositoryProvider;

    private Provider<IUserDataSource> userDataSourceProvider;

    private Provider<IAppParam> appParamProvider;

    /**
     * Memoized through DoubleCheck, so the personal profile, system, security, password-verify,
     * new-password, bind-email, company-card and privacy presenters all receive the same
     * PassportViewData instance within this component.
     */
    private Provider<PassportViewData> providePassportViewDataProvider;

    private Provider<ICompanyDataSource> companyDataSourceProvider;

    private Provider<ICompanyRepository> companyRepositoryProvider;

    /**
     * Memoized company view data; the presenters for personal profile, system settings, security,
     * company network, company card, invitation, create-company success, pending list, department
     * and jobs all share this single instance.
     */
    private Provider<CompanyViewData> provideCompanyRViewDataProvider;

    /**
     * Presenter providers from here on are all wrapped in DoubleCheck, so a screen injected again,
     * for example after it is recreated, receives the same presenter object it had before.
     */
    private Provider<IPersonalProfilePresenter> providePersonalProfilePresenterProvider;

    private Provider<IContactDataSource> contactDataSourceProvider;

    private Provider<IContactRepository> contactRepositoryProvider;

    /**
     * Not wrapped in DoubleCheck, so every get() builds a new ContactPatch; the system-settings
     * and pending-list presenters therefore each receive their own instance when they are first
     * created.
     */
    private Provider<ContactPatch> contactPatchProvider;

    private Provider<IChatRepository> chatRepositoryProvider;

    private Provider<IGroupRepository> groupRepositoryProvider;

    private Provider<IChatDataSource> chatDataSourceProvider;

    private Provider<IDownloadInteractor> downloadInteractorProvider;

    /**
     * Memoized chat view data shared by the system-settings, push-settings and push-test
     * presenters.
     */
    private Provider<ChatViewData> provideChatViewDataProvider;

    private Provider<ISystemSettingPresenter> provideSystemSettingPresenterProvider;

    private Provider<ISecuritySettingPresenter> provideSecuritySettingPresenterProvider;

    private Provider<IPasswordVerifyPresenter> providePasswordVerifyPresenterProvider;

    private Provider<INewPasswordPresenter> provideNewPasswordPresenterProvider;

    private Provider<IBindEmailPresenter> provideBindEmailPresenterProvider;

    private Provider<ICompanyNetworkPresenter> provideCompanyNetworkPresenterProvider;

    /**
     * Unscoped, so each presenter that depends on it (company card, pending list and the three
     * personal-status presenters) is given its own ContactViewData at the moment that presenter is
     * first built.
     */
    private Provider<ContactViewData> contactViewDataProvider;

    private Provider<IOauthRepository> oauthRepositoryProvider;

    /**
     * Memoized OAuth view data; within this component only the company-card presenter consumes it.
     */
    private Provider<OauthViewData> provideOauthViewDataProvider;

    private Provider<IEditCompanyCardPresenter> provideEditCompanyCardPresenterProvider;

    private Provider<ICompanyInvitationPresenter> provideCompanyInvitationPresenterProvider;

    private Provider<IInvitationRepository> invitationRepositoryProvider;

    /**
     * Unscoped; a new InvitationViewData is built from the invitation repository bridge each time
     * get() is called, which here happens once, when the create-company-success presenter is first
     * built.
     */
    private Provider<InvitationViewData> invitationViewDataProvider;

    private Provider<ICreateCompanySuccessPresenter> provideCreateCompanySuccessPresenterProvider;

    /**
     * Memoized user view data built from the same user repository and user data source bridges as
     * the passport view data, and shared by the privacy-settings and quick-button presenters.
     */
    private Provider<CurUserViewData> provideLoginViewDataProvider;

    private Provider<IPrivacySettingPresenter> providePrivacySettingPresenterProvider;

    private Provider<ICompanyCheckPendingListPresenter> provideCompanyCheckPendingListPresenterProvider;

    private Provider<ISelectDepartmentPresenter> provideSelectDepartmentPresenterProvider;

    private Provider<ISelectJobsPresenter> provideSelectJobsPresenterProvider;

    private Provider<IPushSettingsPresenter> providePushSettingsPresenterProvider;

    private Provider<IOwnPushTestPresenter> provideOwnPushTestPresenterProvider;

    /**
     * Serves both the quick-button list screen and the add-binding screen, so the two screens hold
     * one and the same presenter within a component.
     */
    private Provider<IPDAQuickBtnListPresenter> provideIPDAQuickBtnListPresenterProvider;

    /**
     * Its factory takes only the module, so this presenter needs nothing from the view-data layer
     * or the application component.
     */
    private Provider<IDeveloperConfigPresenter> provideIDeveloperConfigPresenterProvider;

    private Provider<ISelectPersonalStatusListPresenter> provideISelectPersonalStatusListPresenterProvider;

    private Provider<IEditPersonStatusDetailPresenter> provideIEditPersonStatusDetailPresenterProvider;

    private Provider<ISelectPersonalStatusPresenter> provideISelectPersonalStatusPresenterProvider;

    private Provider<ICustomNavPresenter> provideICustomNavPresenterProvider;

    /**
     * Private so that only Builder.build() can create the graph, which guarantees both modules are
     * non-null and that the application component was supplied before initialization runs.
     */
    private MineComponentImpl(MineModule mineModuleParam,
        ViewDataModule viewDataModuleParam, ApplicationComponent applicationComponentParam) {

      // All provider fields are assigned here in one pass; the inject methods read those fields,
      // so they must not run before this call completes, which the constructor enforces.
      initialize(mineModuleParam, viewDataModuleParam, applicationComponentParam);

    }

    /**
     * Assigns the providers in dependency order: each factory's create call receives provider
     * fields that must already be assigned, so moving a line above the assignment of a field it
     * reads would hand a null provider to that factory and fail when it is first used. Only
     * provider objects are linked here; no repository, view data or presenter is created until an
     * inject call asks for one.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MineModule mineModuleParam,
        final ViewDataModule viewDataModuleParam,
        final ApplicationComponent applicationComponentParam) {

      // The four bridges assigned here feed the passport view data at the next step, and two of
      // them (user repository and user data source) are reused later by the user view data.
      this.passportRepositoryProvider = new PassportRepositoryProvider(applicationComponentParam);

      this.useRepositoryProvider = new UseRepositoryProvider(applicationComponentParam);

      this.userDataSourceProvider = new UserDataSourceProvider(applicationComponentParam);

      this.appParamProvider = new AppParamProvider(applicationComponentParam);

      // Passport view data combines four inputs; example: the first PersonalProfileActivity
      // injection calls get() on the profile presenter, which resolves this provider, which in
      // turn asks the application component for the passport repository, user repository, user
      // data source and app parameters once and caches the resulting PassportViewData.
      this.providePassportViewDataProvider = DoubleCheck.provider(
          ViewDataModule_ProvidePassportViewDataFactory.create(viewDataModuleParam, passportRepositoryProvider, useRepositoryProvider, userDataSourceProvider, appParamProvider));

      // The company data source bridge is created before company view data and is reused later for
      // ContactPatch and ContactViewData, so it must stay above those assignments.
      this.companyDataSourceProvider = new CompanyDataSourceProvider(applicationComponentParam);

      this.companyRepositoryProvider = new CompanyRepositoryProvider(applicationComponentParam);

      // Combines the company data source and company repository into the single company view data
      // shared across the company-related presenters.
      this.provideCompanyRViewDataProvider = DoubleCheck.provider(
          ViewDataModule_ProvideCompanyRViewDataFactory.create(viewDataModuleParam, companyDataSourceProvider, companyRepositoryProvider));

      // The profile presenter depends on both memoized view data providers assigned just above, so
      // it must be assigned after both.
      this.providePersonalProfilePresenterProvider = DoubleCheck.provider(MineModule_ProvidePersonalProfilePresenterFactory.create(mineModuleParam, providePassportViewDataProvider, provideCompanyRViewDataProvider));

      // Contact data source and repository bridges are created here because both ContactPatch and
      // ContactViewData read them further down.
      this.contactDataSourceProvider = new ContactDataSourceProvider(applicationComponentParam);

      this.contactRepositoryProvider = new ContactRepositoryProvider(applicationComponentParam);

      // ContactPatch draws on contact and company sources and repositories; because it is
      // unscoped, two presenters that ask for it get two different objects that share the
      // underlying bridges but not any state held in the patch itself.
      this.contactPatchProvider = ContactPatch_Factory.create(contactDataSourceProvider, companyDataSourceProvider, contactRepositoryProvider, companyRepositoryProvider);

      // The chat repository, group repository, chat data source and download interactor bridges
      // are assembled here only because the chat view data on the next step needs all four; the
      // chat data source is also reused by ContactViewData.
      this.chatRepositoryProvider = new ChatRepositoryProvider(applicationComponentParam);

      this.groupRepositoryProvider = new GroupRepositoryProvider(applicationComponentParam);

      this.chatDataSourceProvider = new ChatDataSourceProvider(applicationComponentParam);

      this.downloadInteractorProvider = new DownloadInteractorProvider(applicationComponentParam);

      // Chat view data is memoized, so a push-settings screen and a system-settings screen see the
      // same ChatViewData object within this component.
      this.provideChatViewDataProvider = DoubleCheck.provider(
          ViewDataModule_ProvideChatViewDataFactory.create(viewDataModuleParam, chatRepositoryProvider, groupRepositoryProvider, chatDataSourceProvider, downloadInteractorProvider));

      // The system-settings presenter draws on four inputs, which must all be assigned above:
      // ContactPatch, chat view data, company view data and passport view data.
      this.provideSystemSettingPresenterProvider = DoubleCheck.provider(
          MineModule_ProvideSystemSettingPresenterFactory.create(mineModuleParam, contactPatchProvider, provideChatViewDataProvider, provideCompanyRViewDataProvider, providePassportViewDataProvider));

      // Security, password-verify, new-password and bind-email presenters draw on the same
      // memoized passport view data, so changes made through one are visible to the others through
      // that shared object.
      this.provideSecuritySettingPresenterProvider = DoubleCheck.provider(
          MineModule_ProvideSecuritySettingPresenterFactory.create(mineModuleParam, providePassportViewDataProvider, provideCompanyRViewDataProvider));

      this.providePasswordVerifyPresenterProvider = DoubleCheck.provider(
          MineModule_ProvidePasswordVerifyPresenterFactory.create(mineModuleParam, providePassportViewDataProvider));

      this.provideNewPasswordPresenterProvider = DoubleCheck.provider(MineModule_ProvideNewPasswordPresenterFactory.create(mineModuleParam, providePassportViewDataProvider));

      this.provideBindEmailPresenterProvider = DoubleCheck.provider(MineModule_ProvideBindEmailPresenterFactory.create(mineModuleParam, providePassportViewDataProvider));

      // The company network presenter needs only the shared company view data.
      this.provideCompanyNetworkPresenterProvider = DoubleCheck.provider(
          MineModule_ProvideCompanyNetworkPresenterFactory.create(mineModuleParam, provideCompanyRViewDataProvider));

      // ContactViewData reads the chat data source bridge, so it must follow the chat bridges
      // assigned above; being unscoped, each dependent presenter builds its own instance.
      this.contactViewDataProvider = ContactViewData_Factory.create(contactDataSourceProvider, companyDataSourceProvider, contactRepositoryProvider, chatDataSourceProvider);

      // The OAuth repository bridge exists only to feed the OAuth view data on the next step.
      this.oauthRepositoryProvider = new OauthRepositoryProvider(applicationComponentParam);

      // OAuth view data is memoized even though only one presenter in this component reads it, so
      // it is built at most once per component.
      this.provideOauthViewDataProvider = DoubleCheck.provider(
          ViewDataModule_ProvideOauthViewDataFactory.create(viewDataModuleParam, oauthRepositoryProvider));

      // The company-card presenter combines company, passport, contact and OAuth view data, so its
      // assignment must come after all four of those providers.
      this.provideEditCompanyCardPresenterProvider = DoubleCheck.provider(MineModule_ProvideEditCompanyCardPresenterFactory.create(mineModuleParam, provideCompanyRViewDataProvider, providePassportViewDataProvider, contactViewDataProvider, provideOauthViewDataProvider));

      this.provideCompanyInvitationPresenterProvider = DoubleCheck.provider(
          MineModule_ProvideCompanyInvitationPresenterFactory.create(mineModuleParam, provideCompanyRViewDataProvider));

      // The invitation repository bridge is created just before its only consumer, the invitation
      // view data.
      this.invitationRepositoryProvider = new InvitationRepositoryProvider(applicationComponentParam);

      this.invitationViewDataProvider = InvitationViewData_Factory.create(invitationRepositoryProvider);

      // The create-company-success presenter takes the shared company view data plus an invitation
      // view data instance of its own.
      this.provideCreateCompanySuccessPresenterProvider = DoubleCheck.provider(
          MineModule_ProvideCreateCompanySuccessPresenterFactory.create(mineModuleParam, provideCompanyRViewDataProvider, invitationViewDataProvider));

      // User view data reuses bridges created at the top; it is assigned here because it is first
      // needed by the privacy presenter just below.
      this.provideLoginViewDataProvider = DoubleCheck.provider(
          ViewDataModule_ProvideLoginViewDataFactory.create(viewDataModuleParam, useRepositoryProvider, userDataSourceProvider));

      // The privacy presenter takes both passport view data and user view data, so both providers
      // must already be assigned.
      this.providePrivacySettingPresenterProvider = DoubleCheck.provider(
          MineModule_ProvidePrivacySettingPresenterFactory.create(mineModuleParam, providePassportViewDataProvider, provideLoginViewDataProvider));

      // The pending-list presenter combines company view data with its own ContactViewData and its
      // own ContactPatch, neither shared with the system-settings presenter.
      this.provideCompanyCheckPendingListPresenterProvider = DoubleCheck.provider(
          MineModule_ProvideCompanyCheckPendingListPresenterFactory.create(mineModuleParam, provideCompanyRViewDataProvider, contactViewDataProvider, contactPatchProvider));

      this.provideSelectDepartmentPresenterProvider = DoubleCheck.provider(MineModule_ProvideSelectDepartmentPresenterFactory.create(mineModuleParam, provideCompanyRViewDataProvider));

      this.provideSelectJobsPresenterProvider = DoubleCheck.provider(MineModule_ProvideSelectJobsPresenterFactory.create(mineModuleParam, provideCompanyRViewDataProvider));

      // The push-settings and push-test presenters both read the shared chat view data.
      this.providePushSettingsPresenterProvider = DoubleCheck.provider(
          MineModule_ProvidePushSettingsPresenterFactory.create(mineModuleParam, provideChatViewDataProvider));

      this.provideOwnPushTestPresenterProvider = DoubleCheck.provider(
          MineModule_ProvideOwnPushTestPresenterFactory.create(mineModuleParam, provideChatViewDataProvider));

      // One memoized presenter built from the user view data; both quick-button screens are
      // injected from this field.
      this.provideIPDAQuickBtnListPresenterProvider = DoubleCheck.provider(
          MineModule_ProvideIPDAQuickBtnListPresenterFactory.create(mineModuleParam, provideLoginViewDataProvider));

      // The developer-config presenter has no inputs besides the module, so creating it never
      // touches the application component.
      this.provideIDeveloperConfigPresenterProvider = DoubleCheck.provider(MineModule_ProvideIDeveloperConfigPresenterFactory.create(mineModuleParam));

      // The three personal-status presenters each receive a separate ContactViewData from the
      // unscoped provider, while each presenter itself is memoized.
      this.provideISelectPersonalStatusListPresenterProvider = DoubleCheck.provider(
          MineModule_ProvideISelectPersonalStatusListPresenterFactory.create(mineModuleParam, contactViewDataProvider));

      this.provideIEditPersonStatusDetailPresenterProvider = DoubleCheck.provider(
          MineModule_ProvideIEditPersonStatusDetailPresenterFactory.create(mineModuleParam, contactViewDataProvider));

      this.provideISelectPersonalStatusPresenterProvider = DoubleCheck.provider(MineModule_ProvideISelectPersonalStatusPresenterFactory.create(mineModuleParam, contactViewDataProvider));

      // The navigation presenter likewise depends only on the module; it is assigned last but has
      // no ordering constraint with the other fields.
      this.provideICustomNavPresenterProvider = DoubleCheck.provider(MineModule_ProvideICustomNavPresenterFactory.create(mineModuleParam));
    }

    /**
     * Each inject overload delegates to a private helper of the same shape; overload resolution on
     * the static type of the argument picks which presenter is supplied.
     */
    @Override
    public void inject(PersonalProfileActivity personalProfileActivity) {
      injectPersonalProfileActivity(personalProfileActivity);
    }

    @Override
    public void inject(SystemSettingActivity systemSettingActivity) {
      injectSystemSettingActivity(systemSettingActivity);
    }

    @Override
    public void inject(SecuritySettingActivity securitySettingActivity) {
      injectSecuritySettingActivity(securitySettingActivity);
    }

    @Override
    public void inject(PasswordVerifyFragment passwordVerifyFragment) {
      injectPasswordVerifyFragment(passwordVerifyFragment);
    }

    @Override
    public void inject(NewPasswordFragment newPasswordFragment) {
      injectNewPasswordFragment(newPasswordFragment);
    }

    @Override
    public void inject(BindEmailFragment bindEmailFragment) {
      injectBindEmailFragment(bindEmailFragment);
    }

    @Override
    public void inject(CompanyNetworkActivity companyNetworkActivity) {
      injectCompanyNetworkActivity(companyNetworkActivity);
    }

    @Override
    public void inject(EditCompanyCardActivity editCompanyCardActivity) {
      injectEditCompanyCardActivity(editCompanyCardActivity);
    }

    @Override
    public void inject(CompanyInvitationActivity companyInvitationActivity) {
      injectCompanyInvitationActivity(companyInvitationActivity);
    }

    @Override
    public void inject(CreateCompanySuccessActivity createCompanySuccessActivity) {
      injectCreateCompanySuccessActivity(createCompanySuccessActivity);
    }

    @Override
    public void inject(PrivacySettingActivity privacySettingActivity) {
      injectPrivacySettingActivity(privacySettingActivity);
    }

    @Override
    public void inject(CompanyCheckPendingListActivity companyCheckPendingListActivity) {
      injectCompanyCheckPendingListActivity(companyCheckPendingListActivity);
    }

    @Override
    public void inject(SelectDepartmentActivity selectDepartmentActivity) {
      injectSelectDepartmentActivity(selectDepartmentActivity);
    }

    @Override
    public void inject(SelectJobsActivity selectJobsActivity) {
      injectSelectJobsActivity(selectJobsActivity);
    }

    @Override
    public void inject(PushSettingsActivity pushSettingsActivity) {
      injectPushSettingsActivity(pushSettingsActivity);
    }

    @Override
    public void inject(OwnPushTestActivity ownPushTestActivity) {
      injectOwnPushTestActivity(ownPushTestActivity);
    }

    @Override
    public void inject(PDAQuickBtnListActivity pDAQuickBtnListActivity) {
      injectPDAQuickBtnListActivity(pDAQuickBtnListActivity);
    }

    @Override
    public void inject(AddPdaBindBtnActivity addPdaBindBtnActivity) {
      injectAddPdaBindBtnActivity(addPdaBindBtnActivity);
    }

    @Override
    public void inject(DeveloperConfigActivity developerConfigActivity) {
      injectDeveloperConfigActivity(developerConfigActivity);
    }

    @Override
    public void inject(SelectPersonalStatusListFragment selectPersonalStatusListFragment) {
      injectSelectPersonalStatusListFragment(selectPersonalStatusListFragment);
    }

    @Override
    public void inject(EditPersonStatusDetailFragment editPersonStatusDetailFragment) {
      injectEditPersonStatusDetailFragment(editPersonStatusDetailFragment);
    }

    @Override
    public void inject(SelectPersonalStatusFragment selectPersonalStatusFragment) {
      injectSelectPersonalStatusFragment(selectPersonalStatusFragment);
    }

    /**
     * The navigation activity sits outside the mine package but is still injected by this
     * component from the module's navigation presenter provider.
     */
    @Override
    public void inject(CustomNavActivity customNavActivity) {
      injectCustomNavActivity(customNavActivity);
    }

    /**
     * Each helper fetches the presenter from its memoized provider and stores it through the
     * screen's generated member injector, then returns the same instance for chaining.
     */
    private PersonalProfileActivity injectPersonalProfileActivity(
        PersonalProfileActivity instance) {
      // The first call here triggers creation of the presenter and any view data it needs; later
      // calls return the cached presenter, so the lookup cost is paid once per component.
      PersonalProfileActivity_MembersInjector.injectMPresenter(instance, providePersonalProfilePresenterProvider.get());
      return instance;
    }

    private SystemSettingActivity injectSystemSettingActivity(SystemSettingActivity instance) {
      // Resolving this presenter for the first time also creates a fresh ContactPatch and, if not
      // already present, the shared chat, company and passport view data.
      SystemSettingActivity_MembersInjector.injectMPresenter(instance, provideSystemSettingPresenterProvider.get());
      return instance;
    }

    private SecuritySettingActivity injectSecuritySettingActivity(SecuritySettingActivity instance) {
      SecuritySettingActivity_MembersInjector.injectMPresenter(instance, provideSecuritySettingPresenterProvider.get());
      return instance;
    }

    private PasswordVerifyFragment injectPasswordVerifyFragment(PasswordVerifyFragment instance) {
      // Password-verify, new-password and bind-email fragments each get their own presenter type,
      // all of which were built around the same passport view data.
      PasswordVerifyFragment_MembersInjector.injectMPresenter(instance, providePasswordVerifyPresenterProvider.get());
      return instance;
    }

    private NewPasswordFragment injectNewPasswordFragment(NewPasswordFragment instance) {
      NewPasswordFragment_MembersInjector.injectMPresenter(instance, provideNewPasswordPresenterProvider.get());
      return instance;
    }

    private BindEmailFragment injectBindEmailFragment(BindEmailFragment instance) {
      BindEmailFragment_MembersInjector.injectMPresenter(instance, provideBindEmailPresenterProvider.get());
      return instance;
    }

    private CompanyNetworkActivity injectCompanyNetworkActivity(CompanyNetworkActivity instance) {
      CompanyNetworkActivity_MembersInjector.injectMPresenter(instance, provideCompanyNetworkPresenterProvider.get());
      return instance;
    }

    private EditCompanyCardActivity injectEditCompanyCardActivity(EditCompanyCardActivity instance) {
      // The first company-card injection may trigger the application component lookups for the
      // OAuth repository and contact sources, since those bridges are not called earlier.
      EditCompanyCardActivity_MembersInjector.injectMPresenter(instance, provideEditCompanyCardPresenterProvider.get());
      return instance;
    }

    private CompanyInvitationActivity injectCompanyInvitationActivity(
        CompanyInvitationActivity instance) {
      CompanyInvitationActivity_MembersInjector.injectMPresenter(instance, provideCompanyInvitationPresenterProvider.get());
      return instance;
    }

    private CreateCompanySuccessActivity injectCreateCompanySuccessActivity(
        CreateCompanySuccessActivity instance) {
      CreateCompanySuccessActivity_MembersInjector.injectMPresenter(instance, provideCreateCompanySuccessPresenterProvider.get());
      return instance;
    }

    private PrivacySettingActivity injectPrivacySettingActivity(PrivacySettingActivity instance) {
      PrivacySettingActivity_MembersInjector.injectMPresenter(instance, providePrivacySettingPresenterProvider.get());
      return instance;
    }

    private CompanyCheckPendingListActivity injectCompanyCheckPendingListActivity(
        CompanyCheckPendingListActivity instance) {
      CompanyCheckPendingListActivity_MembersInjector.injectMPresenter(instance, provideCompanyCheckPendingListPresenterProvider.get());
      return instance;
    }

    private SelectDepartmentActivity injectSelectDepartmentActivity(
        SelectDepartmentActivity instance) {
      SelectDepartmentActivity_MembersInjector.injectMPresenter(instance, provideSelectDepartmentPresenterProvider.get());
      return instance;
    }

    private SelectJobsActivity injectSelectJobsActivity(SelectJobsActivity instance) {
      SelectJobsActivity_MembersInjector.injectMPresenter(instance, provideSelectJobsPresenterProvider.get());
      return instance;
    }

    private PushSettingsActivity injectPushSettingsActivity(PushSettingsActivity instance) {
      PushSettingsActivity_MembersInjector.injectMPresenter(instance, providePushSettingsPresenterProvider.get());
      return instance;
    }

    private OwnPushTestActivity injectOwnPushTestActivity(OwnPushTestActivity instance) {
      OwnPushTestActivity_MembersInjector.injectMPresenter(instance, provideOwnPushTestPresenterProvider.get());
      return instance;
    }

    private PDAQuickBtnListActivity injectPDAQuickBtnListActivity(
        PDAQuickBtnListActivity instance) {
      // Both quick-button screens read the same provider, so whichever screen is injected first
      // causes the presenter to be created and the other reuses it.
      PDAQuickBtnListActivity_MembersInjector.injectMPresenter(instance, provideIPDAQuickBtnListPresenterProvider.get());
      return instance;
    }

    private AddPdaBindBtnActivity injectAddPdaBindBtnActivity(AddPdaBindBtnActivity instance) {
      // The add-binding screen receives the quick-button list presenter, so it shares that
      // presenter instance and its state with PDAQuickBtnListActivity within this component.
      AddPdaBindBtnActivity_MembersInjector.injectMPresenter(instance, provideIPDAQuickBtnListPresenterProvider.get());
      return instance;
    }

    private DeveloperConfigActivity injectDeveloperConfigActivity(
        DeveloperConfigActivity instance) {
      // The developer-config presenter is created on first injection without any view data, so
      // this path never queries the application component.
      DeveloperConfigActivity_MembersInjector.injectMPresenter(instance, provideIDeveloperConfigPresenterProvider.get());
      return instance;
    }

    private SelectPersonalStatusListFragment injectSelectPersonalStatusListFragment(
        SelectPersonalStatusListFragment instance) {
      // Each personal-status fragment gets its own presenter type, and each of those presenters
      // holds a distinct ContactViewData created when the presenter was first built.
      SelectPersonalStatusListFragment_MembersInjector.injectMPresenter(instance, provideISelectPersonalStatusListPresenterProvider.get());
      return instance;
    }

    private EditPersonStatusDetailFragment injectEditPersonStatusDetailFragment(
        EditPersonStatusDetailFragment instance) {
      EditPersonStatusDetailFragment_MembersInjector.injectMPresenter(instance, provideIEditPersonStatusDetailPresenterProvider.get());
      return instance;
    }

    private SelectPersonalStatusFragment injectSelectPersonalStatusFragment(
        SelectPersonalStatusFragment instance) {
      SelectPersonalStatusFragment_MembersInjector.injectMPresenter(instance, provideISelectPersonalStatusPresenterProvider.get());
      return instance;
    }

    private CustomNavActivity injectCustomNavActivity(CustomNavActivity instance) {
      // The navigation presenter is memoized like the others, so recreated navigation activities
      // keep the same presenter within this component.
      CustomNavActivity_MembersInjector.injectMPresenter(instance, provideICustomNavPresenterProvider.get());
      return instance;
    }

    /**
     * Bridges one dependency from the application component into this graph; each get() calls the
     * application component again, so whether repeated calls return the same repository depends on
     * the application component, not on this class.
     */
    private static final class PassportRepositoryProvider implements Provider<IPassportRepository> {
      private final ApplicationComponent applicationComponent;

      PassportRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IPassportRepository get() {
        // Throws NullPointerException at injection time if the application component returns null,
        // rather than letting a null reach the view data that needs it.
        return Preconditions.checkNotNullFromComponent(applicationComponent.passportRepository());
      }
    }

    /**
     * Bridge for the user repository; it reads useRepository() from the application component and
     * is fed into both the passport view data and the user view data.
     */
    private static final class UseRepositoryProvider implements Provider<IUserRepository> {
      private final ApplicationComponent applicationComponent;

      UseRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IUserRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.useRepository());
      }
    }

    /**
     * Bridge for the user data source, also shared between the passport and user view data.
     */
    private static final class UserDataSourceProvider implements Provider<IUserDataSource> {
      private final ApplicationComponent applicationComponent;

      UserDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IUserDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.userDataSource());
      }
    }

    /**
     * Bridge for the app parameter object, used only by the passport view data.
     */
    private static final class AppParamProvider implements Provider<IAppParam> {
      private final ApplicationComponent applicationComponent;

      AppParamProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IAppParam get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.appParam());
      }
    }

    /**
     * Bridge for the company data source, read by company view data, ContactPatch and
     * ContactViewData.
     */
    private static final class CompanyDataSourceProvider implements Provider<ICompanyDataSource> {
      private final ApplicationComponent applicationComponent;

      CompanyDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ICompanyDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.companyDataSource());
      }
    }

    /**
     * Bridge for the company repository, read by company view data and ContactPatch.
     */
    private static final class CompanyRepositoryProvider implements Provider<ICompanyRepository> {
      private final ApplicationComponent applicationComponent;

      CompanyRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ICompanyRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.companyRepository());
      }
    }

    /**
     * Bridge for the contact data source, read by ContactPatch and ContactViewData.
     */
    private static final class ContactDataSourceProvider implements Provider<IContactDataSource> {
      private final ApplicationComponent applicationComponent;

      ContactDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IContactDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.contactDataSource());
      }
    }

    /**
     * Bridge for the contact repository, read by ContactPatch and ContactViewData.
     */
    private static final class ContactRepositoryProvider implements Provider<IContactRepository> {
      private final ApplicationComponent applicationComponent;

      ContactRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IContactRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.contactRepository());
      }
    }

    /**
     * Bridge for the chat repository, read only by the chat view data.
     */
    private static final class ChatRepositoryProvider implements Provider<IChatRepository> {
      private final ApplicationComponent applicationComponent;

      ChatRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IChatRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.chatRepository());
      }
    }

    /**
     * Bridge for the group repository, read only by the chat view data.
     */
    private static final class GroupRepositoryProvider implements Provider<IGroupRepository> {
      private final ApplicationComponent applicationComponent;

      GroupRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IGroupRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.groupRepository());
      }
    }

    /**
     * Bridge for the chat data source, read by the chat view data and by ContactViewData.
     */
    private static final class ChatDataSourceProvider implements Provider<IChatDataSource> {
      private final ApplicationComponent applicationComponent;

      ChatDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IChatDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.chatDataSource());
      }
    }

    /**
     * Bridge for the download interactor, read only by the chat view data.
     */
    private static final class DownloadInteractorProvider implements Provider<IDownloadInteractor> {
      private final ApplicationComponent applicationComponent;

      DownloadInteractorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IDownloadInteractor get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.downloadInteractor());
      }
    }

    /**
     * Bridge for the OAuth repository, read only by the OAuth view data.
     */
    private static final class OauthRepositoryProvider implements Provider<IOauthRepository> {
      private final ApplicationComponent applicationComponent;

      OauthRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IOauthRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.oauthRepository());
      }
    }

    /**
     * Bridge for the invitation repository, read only by the invitation view data.
     */
    private static final class InvitationRepositoryProvider implements Provider<IInvitationRepository> {
      private final ApplicationComponent applicationComponent;

      InvitationRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IInvitationRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.invitationRepository());
      }
    }
  }

  /**
   * Collects the two modules and the application component before building; the modules are
   * optional and the application component is required.
   */
  public static final class Builder {
    private MineModule mineModule;

    private ViewDataModule viewDataModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Rejects null immediately with a NullPointerException, so an unset module is always
     * represented by the field still being null rather than by an explicit null argument.
     */
    public Builder mineModule(MineModule mineModule) {
      this.mineModule = Preconditions.checkNotNull(mineModule);
      return this;
    }

    public Builder viewDataModule(ViewDataModule viewDataModule) {
      this.viewDataModule = Preconditions.checkNotNull(viewDataModule);
      return this;
    }

    /**
     * Required input; it is the only source of repositories and data sources for every bridge
     * provider in the graph.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Each call creates a new component with its own memoized view data and presenters, so
     * building twice from one Builder yields two graphs that share nothing but the modules and
     * application component.
     */
    public MineComponent build() {
      // A missing module is replaced by a default instance and stored in the builder, so a second
      // build() from the same builder reuses that same default module.
      if (mineModule == null) {
        this.mineModule = new MineModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      // Fails with IllegalStateException when no application component was supplied, because every
      // bridge provider depends on it.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // The constructor runs initialize immediately, but no dependency is resolved until the first
      // inject call on the returned component.
      return new MineComponentImpl(mineModule, viewDataModule, applicationComponent);
    }
  }
}
