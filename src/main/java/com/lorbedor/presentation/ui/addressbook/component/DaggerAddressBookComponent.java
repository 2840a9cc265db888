/*
 * Supplies the address book screens with their presenters using Dagger. A caller gets a Builder,
 * sets an ApplicationComponent and optionally the two modules, and calls build(), which fills in
 * default modules and passes all three to AddressBookComponentImpl. The constructor links every
 * provider once in initialize; each inject call then reads one presenter from its provider and
 * stores it on the given screen through that screen's members injector. Data sources, repositories
 * and other shared services are not built here: small Provider classes ask the
 * ApplicationComponent for them on each request and reject null. Presenters and several view-data
 * objects are built lazily on first request and then reused for the life of the component.
 */
package com.lorbedor.presentation.ui.addressbook.component;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.chat.IChatDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.contact.IContactDataSource;
import com.lorbedor.data.cache.source.group.IGroupDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.cache.source.user.IUserDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.repository.chat.IChatRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.group.IGroupRepository;
import com.lorbedor.data.repository.invitation.IInvitationRepository;
import com.lorbedor.data.repository.passport.IPassportRepository;
import com.lorbedor.data.repository.role.IRoleRepository;
import com.lorbedor.data.repository.search.ISearchRepository;
import com.lorbedor.data.repository.user.IUserRepository;
import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideChatViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideCompanyRViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvidePassportViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideSearchViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorkflowViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorksheetViewDataFactory;
import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.interactor.contact.ContactPatch_Factory;
import com.lorbedor.domain.interactor.download.IDownloadInteractor;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData_Factory;
import com.lorbedor.domain.viewdata.group.GroupMemberViewData;
import com.lorbedor.domain.viewdata.group.GroupMemberViewData_Factory;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData_Factory;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData_Factory;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.role.RoleViewData;
import com.lorbedor.domain.viewdata.role.RoleViewData_Factory;
import com.lorbedor.domain.viewdata.search.SearchViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.addressbook.AddressBookApplicationActivity;
import com.lorbedor.presentation.ui.addressbook.AddressBookApplicationActivity_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.AddressBookFragment;
import com.lorbedor.presentation.ui.addressbook.AddressBookFragment_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.AddressBookSearchFragment;
import com.lorbedor.presentation.ui.addressbook.AddressBookSearchFragment_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.AddressBookSelectActivity;
import com.lorbedor.presentation.ui.addressbook.AddressBookSelectActivity_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.ChooseCompanyActivity;
import com.lorbedor.presentation.ui.addressbook.ChooseCompanyActivity_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.CompanyColleagueFragment;
import com.lorbedor.presentation.ui.addressbook.CompanyColleagueFragment_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.CompanyFragment;
import com.lorbedor.presentation.ui.addressbook.CompanyFragment_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.CompanyGroupFragment;
import com.lorbedor.presentation.ui.addressbook.CompanyGroupFragment_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.ContactAddActivity;
import com.lorbedor.presentation.ui.addressbook.ContactAddActivity_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.ContactDetailActivity;
import com.lorbedor.presentation.ui.addressbook.ContactDetailActivity_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.ContactMoreInfoActivity;
import com.lorbedor.presentation.ui.addressbook.ContactMoreInfoActivity_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.ContactSearchFragment;
import com.lorbedor.presentation.ui.addressbook.ContactSearchFragment_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.DepartmentContactFragment;
import com.lorbedor.presentation.ui.addressbook.DepartmentContactFragment_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.DepartmentContactListActivity;
import com.lorbedor.presentation.ui.addressbook.DepartmentContactListActivity_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.GroupCreateActivity;
import com.lorbedor.presentation.ui.addressbook.GroupCreateActivity_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.GroupDetailActivity;
import com.lorbedor.presentation.ui.addressbook.GroupDetailActivity_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.GroupMemberActivity;
import com.lorbedor.presentation.ui.addressbook.GroupMemberActivity_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.GroupMemberSelectFragment;
import com.lorbedor.presentation.ui.addressbook.GroupMemberSelectFragment_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.GroupSettingActivity;
import com.lorbedor.presentation.ui.addressbook.GroupSettingActivity_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.InviteContactsFragment;
import com.lorbedor.presentation.ui.addressbook.InviteContactsFragment_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.InviteExtendFragment;
import com.lorbedor.presentation.ui.addressbook.InviteExtendFragment_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.InviteOtherActivity;
import com.lorbedor.presentation.ui.addressbook.InviteOtherActivity_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.InviteRecordsActivity;
import com.lorbedor.presentation.ui.addressbook.InviteRecordsActivity_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.MyContactFilterFragment;
import com.lorbedor.presentation.ui.addressbook.MyContactFilterFragment_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.MyContactFragment;
import com.lorbedor.presentation.ui.addressbook.MyContactFragment_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.MyGroupFragment;
import com.lorbedor.presentation.ui.addressbook.MyGroupFragment_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.NewContactActivity;
import com.lorbedor.presentation.ui.addressbook.NewContactActivity_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.QRCodeScannerActivity;
import com.lorbedor.presentation.ui.addressbook.QRCodeScannerActivity_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.QRScanActivity;
import com.lorbedor.presentation.ui.addressbook.SearAddressActivity;
import com.lorbedor.presentation.ui.addressbook.SendAddressActivity;
import com.lorbedor.presentation.ui.addressbook.SendAddressActivity_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.SendApplyVerifyActivity;
import com.lorbedor.presentation.ui.addressbook.SendApplyVerifyActivity_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.SendWifiActivity;
import com.lorbedor.presentation.ui.addressbook.SendWifiActivity_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.UsingLinksActivity;
import com.lorbedor.presentation.ui.addressbook.UsingLinksActivity_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.fragment.ExternalUserAddressBookFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.ExternalUserAddressBookFragment_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.fragment.LocationListSelectorFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.OtherCollaboratorsFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.OtherCollaboratorsFragment_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.fragment.SendAMapAddressFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.SendAMapAddressFragment_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.fragment.SendGoogleMapAddressFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.SendGoogleMapAddressFragment_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IAddressBookApplicationPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IAddressBookPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IAddressBookSelectPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IAddressbookSearchPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IChooseCompanyPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ICompanyColleaguePresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ICompanyGroupPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ICompanyPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IContactAddPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IContactDetailPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IContactMoreInfoPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IContactSearchPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IDepartmentContactListPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IDepartmentContactPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IExternalUserAddressBookPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupCreatePresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupDetailPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupMemberPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupMemberSelectPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupSettingPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IInviteContactsPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IInviteExtendPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IInviteOtherPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IInviteRecordsPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IMyContactFilterPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IMyContactPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IMyGroupPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.INewContactPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IOtherCollaboratorsPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IQRScannerPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ISendAddressPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ISendApplyVerifyPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ISendWifiPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IUsingLinksPresenter;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideAddressBookPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideAddressBookSelectPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideAddressbookSearchPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideChooseCompanyPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideCompanyColleaguePresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideCompanyPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideContactAddPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideContactDetailPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideContactMoreInfoPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideContactSearchPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideDepartmentContactListPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideDepartmentContactPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideGroupCreatePresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideGroupDetailPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideGroupMemberPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideGroupMemberSelectPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideGroupSettingPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideInviteContactsPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideInviteExtendPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideInviteOtherPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideInviteRecordsPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideMyContactFilterPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideMyContactPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideMyGroupPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideNewContactPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideQRScannerPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideSendAddressPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideSendApplyVerifyPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideSendWifiPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProvideUsingLinksPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProviderCompanyGroupPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProviderIAddressBookApplicationPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProviderIExternalUserAddressBookPresenterFactory;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule_ProviderOtherCollaboratorsPresenterFactory;
import com.lorbedor.presentation.ui.app.NFCReaderActivity;
import com.lorbedor.presentation.ui.app.NFCReaderActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds nothing itself; its only public entry point is builder(), and the component it hands out
 * is the nested AddressBookComponentImpl seen through the AddressBookComponent interface.
 */
public final class DaggerAddressBookComponent {
  /**
   * Private so the class cannot be instantiated; callers must go through builder().
   */
  private DaggerAddressBookComponent() {
  }

  /**
   * Returns a new Builder on every call, so two builder chains produce two independent components,
   * each with its own cached presenters.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the inputs for one component. The two modules are optional and get defaults in
   * build(); the ApplicationComponent is mandatory. Setters return the builder, so calls can be
   * chained in any order before build().
   */
  public static final class Builder {
    /**
     * Stays null until the setter is called; build() then replaces null with a default-constructed
     * module.
     */
    private AddressBookModule addressBookModule;

    private ViewDataModule viewDataModule;

    /**
     * Has no default. build() fails if this is still null, because every data source and
     * repository reaches this component through it.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on a null argument at once. An explicit null
     * therefore fails here instead of quietly falling through to the default module in build().
     * Calling the setter again replaces the earlier module.
     */
    public Builder addressBookModule(AddressBookModule addressBookModule) {
      this.addressBookModule = Preconditions.checkNotNull(addressBookModule);
      return this;
    }

    /**
     * Same contract as the address book setter: null is rejected immediately, and the last
     * non-null value set wins.
     */
    public Builder viewDataModule(ViewDataModule viewDataModule) {
      this.viewDataModule = Preconditions.checkNotNull(viewDataModule);
      return this;
    }

    /**
     * Also rejects null immediately. This is the one input build() insists on.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Defaults are filled in before the requirement check, so a missing module never causes a
     * failure; only a missing ApplicationComponent does. The defaults are written back into the
     * builder, so a second build() on the same builder reuses the same module objects but gets a
     * fresh component with separate caches.
     */
    public AddressBookComponent build() {
      if (addressBookModule == null) {
        this.addressBookModule = new AddressBookModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      // Throws IllegalStateException naming ApplicationComponent when it was never set. The check
      // comes before construction, so no partly wired component can escape.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // All wiring happens inside this constructor call, so the returned component is ready for
      // inject calls as soon as build() returns.
      return new AddressBookComponentImpl(addressBookModule, viewDataModule, applicationComponent);
    }
  }

  /**
   * Owns one Provider field per binding. Each field is assigned exactly once inside initialize and
   * only read after that. Fields built from the ApplicationComponent go through the nested adapter
   * classes at the bottom; the rest come from module or view-data factory create() calls, most
   * wrapped in DoubleCheck.
   */
  private static final class AddressBookComponentImpl implements AddressBookComponent {
    /**
     * Backed by the ApplicationComponent adapter below. It feeds the company view data, contact
     * view data, the address book presenter directly, and ContactPatch.
     */
    private Provider<ICompanyDataSource> companyDataSourceProvider;

    private Provider<ICompanyRepository> companyRepositoryProvider;

    /**
     * Cached through DoubleCheck and the most widely shared binding here. Fifteen presenters
     * receive it, from the address book presenter down to the application presenter, so within one
     * component they all hold the same CompanyViewData object.
     */
    private Provider<CompanyViewData> provideCompanyRViewDataProvider;

    private Provider<IContactDataSource> contactDataSourceProvider;

    private Provider<IContactRepository> contactRepositoryProvider;

    private Provider<IChatDataSource> chatDataSourceProvider;

    /**
     * Not wrapped in DoubleCheck, so it is not cached here. Sixteen presenters depend on it, and
     * each of them goes through the factory separately when it is first built.
     */
    private Provider<ContactViewData> contactViewDataProvider;

    /**
     * Read by the group view data, the chat view data and the group member view data factories.
     */
    private Provider<IGroupRepository> groupRepositoryProvider;

    private Provider<IGroupDataSource> groupDataSourceProvider;

    /**
     * Not cached here, like the contact view data. It feeds nine presenters, among them the group
     * detail, create, setting and member presenters.
     */
    private Provider<GroupViewData> groupViewDataProvider;

    private Provider<IPassportRepository> passportRepositoryProvider;

    /**
     * The field and adapter use this name and call the parent's useRepository() accessor. Its only
     * consumer is the passport view data.
     */
    private Provider<IUserRepository> useRepositoryProvider;

    private Provider<IUserDataSource> userDataSourceProvider;

    /**
     * Only the passport view data consumes this parameter object from the parent.
     */
    private Provider<IAppParam> appParamProvider;

    /**
     * Cached. It is built from the passport and user repositories, the user data source and the
     * app parameters, and five presenters share it.
     */
    private Provider<PassportViewData> providePassportViewDataProvider;

    private Provider<IAddressBookPresenter> provideAddressBookPresenterProvider;

    private Provider<IInvitationRepository> invitationRepositoryProvider;

    /**
     * Not cached here. It feeds nine presenters, mostly on the invitation screens, plus the QR
     * scanner, group setting and group member presenters.
     */
    private Provider<InvitationViewData> invitationViewDataProvider;

    private Provider<ICompanyPresenter> provideCompanyPresenterProvider;

    private Provider<IMyContactPresenter> provideMyContactPresenterProvider;

    private Provider<IWorksheetRepository> worksheetRepositoryProvider;

    private Provider<IDiscussionRepository> discussionRepositoryProvider;

    private Provider<GlobalEntity> globalEntityProvider;

    /**
     * Named for the parent's previewAppDataSource() accessor, which returns an IAppDataSource.
     * Only the worksheet view data uses it.
     */
    private Provider<IAppDataSource> previewAppDataSourceProvider;

    /**
     * Shared by the worksheet and workflow view data, which both take the language info source.
     */
    private Provider<ILangInfoDataSource> langinfoDataSourceProvider;

    private Provider<WorksheetViewData> provideWorksheetViewDataProvider;

    private Provider<IWorkflowRepository> workflowRepositoryProvider;

    private Provider<WorkflowViewData> provideWorkflowViewDataProvider;

    /**
     * One cached presenter that two screens share: NFCReaderActivity and QRCodeScannerActivity
     * receive the same instance from one component.
     */
    private Provider<IQRScannerPresenter> provideQRScannerPresenterProvider;

    private Provider<IMyGroupPresenter> provideMyGroupPresenterProvider;

    private Provider<INewContactPresenter> provideNewContactPresenterProvider;

    private Provider<IContactDetailPresenter> provideContactDetailPresenterProvider;

    private Provider<IContactMoreInfoPresenter> provideContactMoreInfoPresenterProvider;

    /**
     * Assigned partway through initialize but first read only when the search view data is wired.
     */
    private Provider<ISearchRepository> searchRepositoryProvider;

    private Provider<IInviteExtendPresenter> provideInviteExtendPresenterProvider;

    private Provider<IContactSearchPresenter> provideContactSearchPresenterProvider;

    /**
     * Not cached here. Its only consumer is the invite contacts presenter.
     */
    private Provider<ContactPatch> contactPatchProvider;

    private Provider<IInviteContactsPresenter> provideInviteContactsPresenterProvider;

    private Provider<IInviteOtherPresenter> provideInviteOtherPresenterProvider;

    private Provider<IUsingLinksPresenter> provideUsingLinksPresenterProvider;

    private Provider<IInviteRecordsPresenter> provideInviteRecordsPresenterProvider;

    private Provider<IGroupDetailPresenter> provideGroupDetailPresenterProvider;

    private Provider<IGroupMemberSelectPresenter> provideGroupMemberSelectPresenterProvider;

    private Provider<IGroupCreatePresenter> provideGroupCreatePresenterProvider;

    private Provider<IChooseCompanyPresenter> provideChooseCompanyPresenterProvider;

    private Provider<IRoleRepository> roleRepositoryProvider;

    /**
     * Not cached here. Only the company colleague presenter takes role view data.
     */
    private Provider<RoleViewData> roleViewDataProvider;

    private Provider<ICompanyColleaguePresenter> provideCompanyColleaguePresenterProvider;

    private Provider<ICompanyGroupPresenter> providerCompanyGroupPresenterProvider;

    private Provider<IChatRepository> chatRepositoryProvider;

    /**
     * Comes from the parent and is passed only into the chat view data.
     */
    private Provider<IDownloadInteractor> downloadInteractorProvider;

    private Provider<ChatViewData> provideChatViewDataProvider;

    private Provider<IGroupSettingPresenter> provideGroupSettingPresenterProvider;

    private Provider<IDepartmentContactPresenter> provideDepartmentContactPresenterProvider;

    private Provider<IContactAddPresenter> provideContactAddPresenterProvider;

    private Provider<ISendApplyVerifyPresenter> provideSendApplyVerifyPresenterProvider;

    private Provider<IAddressBookSelectPresenter> provideAddressBookSelectPresenterProvider;

    /**
     * Not cached here. It is built from the group repository alone and used only by the group
     * member presenter.
     */
    private Provider<GroupMemberViewData> groupMemberViewDataProvider;

    private Provider<IGroupMemberPresenter> provideGroupMemberPresenterProvider;

    private Provider<IMyContactFilterPresenter> provideMyContactFilterPresenterProvider;

    private Provider<SearchViewData> provideSearchViewDataProvider;

    private Provider<IAddressbookSearchPresenter> provideAddressbookSearchPresenterProvider;

    private Provider<ISendWifiPresenter> provideSendWifiPresenterProvider;

    /**
     * One cached presenter shared by three targets: SendAddressActivity, SendAMapAddressFragment
     * and SendGoogleMapAddressFragment all receive the same instance from one component.
     */
    private Provider<ISendAddressPresenter> provideSendAddressPresenterProvider;

    private Provider<IDepartmentContactListPresenter> provideDepartmentContactListPresenterProvider;

    private Provider<IOtherCollaboratorsPresenter> providerOtherCollaboratorsPresenterProvider;

    private Provider<IExternalUserAddressBookPresenter> providerIExternalUserAddressBookPresenterProvider;

    private Provider<IAddressBookApplicationPresenter> providerIAddressBookApplicationPresenterProvider;

    private final AddressBookComponentImpl addressBookComponentImpl = this;

    /**
     * The modules and the ApplicationComponent are not stored as fields. They are captured only
     * inside the providers that initialize creates.
     */
    private AddressBookComponentImpl(AddressBookModule addressBookModule,
        ViewDataModule viewDataModuleParam, ApplicationComponent applicationComponentParam) {
      // Every provider is linked here, but nothing is constructed yet. Each object is built the
      // first time some inject call asks for it.
      initialize(addressBookModule, viewDataModuleParam, applicationComponentParam);
    }

    /**
     * Order matters throughout. Each create() call and each DoubleCheck.provider call captures the
     * current value of the fields passed to it. If a field were still null when passed, that null
     * would be baked in, and the first get() would then fail with NullPointerException. So every
     * provider must be assigned before any line that passes it.
     */
    private void initialize(final AddressBookModule addressBookModule,
        final ViewDataModule viewDataModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // These adapters only keep the ApplicationComponent reference. The parent is not called
      // until some get() runs.
      this.companyDataSourceProvider = new CompanyDataSourceProvider(applicationComponentParam);
      this.companyRepositoryProvider = new CompanyRepositoryProvider(applicationComponentParam);
      // DoubleCheck wraps the factory so the first get() builds CompanyViewData and later calls
      // return that same object. For example, injecting AddressBookFragment and then
      // MyGroupFragment builds it once, on the first call, and both presenters receive it. If
      // building throws, nothing is stored and the next get() tries again. Its two inputs were
      // assigned on the two previous lines, which keeps the order rule.
      this.provideCompanyRViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideCompanyRViewDataFactory.create(viewDataModuleParam, companyDataSourceProvider, companyRepositoryProvider));
      this.contactDataSourceProvider = new ContactDataSourceProvider(applicationComponentParam);
      this.contactRepositoryProvider = new ContactRepositoryProvider(applicationComponentParam);
      this.chatDataSourceProvider = new ChatDataSourceProvider(applicationComponentParam);
      // Not wrapped, so this binding is not cached here. Contact, company and chat sources plus
      // the contact repository are passed as providers, and the factory asks them for values
      // whenever it builds.
      this.contactViewDataProvider = ContactViewData_Factory.create(contactDataSourceProvider, companyDataSourceProvider, contactRepositoryProvider, chatDataSourceProvider);
      this.groupRepositoryProvider = new GroupRepositoryProvider(applicationComponentParam);
      this.groupDataSourceProvider = new GroupDataSourceProvider(applicationComponentParam);
      // The chat data source provider assigned a few lines earlier is reused here and again for
      // the chat view data. One adapter object serves all three consumers.
      this.groupViewDataProvider = GroupViewData_Factory.create(groupRepositoryProvider, groupDataSourceProvider, chatDataSourceProvider);
      this.passportRepositoryProvider = new PassportRepositoryProvider(applicationComponentParam);
      this.useRepositoryProvider = new UseRepositoryProvider(applicationComponentParam);
      this.userDataSourceProvider = new UserDataSourceProvider(applicationComponentParam);
      this.appParamProvider = new AppParamProvider(applicationComponentParam);
      // Assembled from four adapters to the parent, all of which are assigned just above so the
      // captured fields are non-null.
      this.providePassportViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvidePassportViewDataFactory.create(viewDataModuleParam, passportRepositoryProvider, useRepositoryProvider, userDataSourceProvider, appParamProvider));
      // Takes the cached company and passport view data, the uncached contact and group view data,
      // and the raw company data source. The module instance passed in decides how the presenter
      // is built; it is called once, on the first get().
      this.provideAddressBookPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideAddressBookPresenterFactory.create(addressBookModule, provideCompanyRViewDataProvider, contactViewDataProvider, groupViewDataProvider, companyDataSourceProvider, providePassportViewDataProvider));
      this.invitationRepositoryProvider = new InvitationRepositoryProvider(applicationComponentParam);
      // Not cached here. It is assigned before its first consumer on the next line, and later
      // shared by many more presenter factories.
      this.invitationViewDataProvider = InvitationViewData_Factory.create(invitationRepositoryProvider);
      // Cached, so every CompanyFragment injected by this component gets one presenter, built with
      // whatever contact and invitation view data the factories return at that moment.
      this.provideCompanyPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideCompanyPresenterFactory.create(addressBookModule, contactViewDataProvider, invitationViewDataProvider));
      this.provideMyContactPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideMyContactPresenterFactory.create(addressBookModule, contactViewDataProvider));
      this.worksheetRepositoryProvider = new WorksheetRepositoryProvider(applicationComponentParam);
      this.discussionRepositoryProvider = new DiscussionRepositoryProvider(applicationComponentParam);
      this.globalEntityProvider = new GlobalEntityProvider(applicationComponentParam);
      this.previewAppDataSourceProvider = new PreviewAppDataSourceProvider(applicationComponentParam);
      this.langinfoDataSourceProvider = new LanginfoDataSourceProvider(applicationComponentParam);
      // Five parent-backed providers, all assigned on the lines just above, go into one cached
      // worksheet view data. The address book search presenter later receives the same cached
      // instance.
      this.provideWorksheetViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideWorksheetViewDataFactory.create(viewDataModuleParam, worksheetRepositoryProvider, discussionRepositoryProvider, globalEntityProvider, previewAppDataSourceProvider, langinfoDataSourceProvider));
      this.workflowRepositoryProvider = new WorkflowRepositoryProvider(applicationComponentParam);
      // Shares the language info provider with the worksheet view data; the workflow repository is
      // assigned on the previous line.
      this.provideWorkflowViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideWorkflowViewDataFactory.create(viewDataModuleParam, workflowRepositoryProvider, langinfoDataSourceProvider));
      // Needs invitation, company, worksheet and workflow view data, so it can only be wired after
      // all four exist. The result is shared by both scanner-style screens.
      this.provideQRScannerPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideQRScannerPresenterFactory.create(addressBookModule, invitationViewDataProvider, provideCompanyRViewDataProvider, provideWorksheetViewDataProvider, provideWorkflowViewDataProvider));
      this.provideMyGroupPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideMyGroupPresenterFactory.create(addressBookModule, groupViewDataProvider, provideCompanyRViewDataProvider));
      this.provideNewContactPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideNewContactPresenterFactory.create(addressBookModule, contactViewDataProvider, providePassportViewDataProvider, provideCompanyRViewDataProvider));
      this.provideContactDetailPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideContactDetailPresenterFactory.create(addressBookModule, contactViewDataProvider, provideCompanyRViewDataProvider, providePassportViewDataProvider));
      this.provideContactMoreInfoPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideContactMoreInfoPresenterFactory.create(addressBookModule, contactViewDataProvider));
      // Placed here, but it only has to come before the search view data further down, which is
      // its sole consumer.
      this.searchRepositoryProvider = new SearchRepositoryProvider(applicationComponentParam);
      this.provideInviteExtendPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideInviteExtendPresenterFactory.create(addressBookModule, invitationViewDataProvider, provideCompanyRViewDataProvider, providePassportViewDataProvider));
      this.provideContactSearchPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideContactSearchPresenterFactory.create(addressBookModule, contactViewDataProvider, invitationViewDataProvider));
      // Uses the same four contact and company adapters as the contact and company view data, so
      // each binding queries the same parent accessors.
      this.contactPatchProvider = ContactPatch_Factory.create(contactDataSourceProvider, companyDataSourceProvider, contactRepositoryProvider, companyRepositoryProvider);
      this.provideInviteContactsPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideInviteContactsPresenterFactory.create(addressBookModule, invitationViewDataProvider, contactPatchProvider));
      // The module is the only argument, so this presenter is built with no dependencies from this
      // component.
      this.provideInviteOtherPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideInviteOtherPresenterFactory.create(addressBookModule));
      this.provideUsingLinksPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideUsingLinksPresenterFactory.create(addressBookModule, invitationViewDataProvider));
      this.provideInviteRecordsPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideInviteRecordsPresenterFactory.create(addressBookModule, invitationViewDataProvider));
      // The detail, member-select and create presenters below each get their own cached presenter,
      // but they draw on the same uncached group view data binding.
      this.provideGroupDetailPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideGroupDetailPresenterFactory.create(addressBookModule, groupViewDataProvider, provideCompanyRViewDataProvider));
      this.provideGroupMemberSelectPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideGroupMemberSelectPresenterFactory.create(addressBookModule, groupViewDataProvider));
      this.provideGroupCreatePresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideGroupCreatePresenterFactory.create(addressBookModule, groupViewDataProvider, provideCompanyRViewDataProvider));
      // Depends only on the cached company view data.
      this.provideChooseCompanyPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideChooseCompanyPresenterFactory.create(addressBookModule, provideCompanyRViewDataProvider));
      this.roleRepositoryProvider = new RoleRepositoryProvider(applicationComponentParam);
      // Role view data is wired immediately before the only presenter that needs it.
      this.roleViewDataProvider = RoleViewData_Factory.create(roleRepositoryProvider);
      // Takes four dependencies: contact, group, company and role view data. It is the only
      // presenter here that uses roles.
      this.provideCompanyColleaguePresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideCompanyColleaguePresenterFactory.create(addressBookModule, contactViewDataProvider, groupViewDataProvider, provideCompanyRViewDataProvider, roleViewDataProvider));
      // Same two inputs as the company colleague presenter minus company and role, in
      // group-then-contact order as the factory expects.
      this.providerCompanyGroupPresenterProvider = DoubleCheck.provider(AddressBookModule_ProviderCompanyGroupPresenterFactory.create(addressBookModule, groupViewDataProvider, contactViewDataProvider));
      this.chatRepositoryProvider = new ChatRepositoryProvider(applicationComponentParam);
      this.downloadInteractorProvider = new DownloadInteractorProvider(applicationComponentParam);
      // Cached. The chat and group repositories, the shared chat data source and the download
      // interactor all come from the parent; the group repository adapter is the one created
      // earlier for the group view data.
      this.provideChatViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideChatViewDataFactory.create(viewDataModuleParam, chatRepositoryProvider, groupRepositoryProvider, chatDataSourceProvider, downloadInteractorProvider));
      // Wired after the chat view data on the previous line because it takes that provider along
      // with group, invitation and company view data.
      this.provideGroupSettingPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideGroupSettingPresenterFactory.create(addressBookModule, groupViewDataProvider, provideChatViewDataProvider, invitationViewDataProvider, provideCompanyRViewDataProvider));
      this.provideDepartmentContactPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideDepartmentContactPresenterFactory.create(addressBookModule, contactViewDataProvider));
      // Like the invite other presenter, it receives only the module.
      this.provideContactAddPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideContactAddPresenterFactory.create(addressBookModule));
      this.provideSendApplyVerifyPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideSendApplyVerifyPresenterFactory.create(addressBookModule, contactViewDataProvider, providePassportViewDataProvider));
      this.provideAddressBookSelectPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideAddressBookSelectPresenterFactory.create(addressBookModule, contactViewDataProvider));
      // Not cached here, and it reuses the group repository adapter instead of creating a new one.
      this.groupMemberViewDataProvider = GroupMemberViewData_Factory.create(groupRepositoryProvider);
      // The only presenter that combines group view data with group member view data and
      // invitation view data.
      this.provideGroupMemberPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideGroupMemberPresenterFactory.create(addressBookModule, groupViewDataProvider, groupMemberViewDataProvider, invitationViewDataProvider));
      this.provideMyContactFilterPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideMyContactFilterPresenterFactory.create(addressBookModule, provideCompanyRViewDataProvider));
      // Cached search view data over the search repository assigned earlier. The address book
      // search presenter is its only consumer.
      this.provideSearchViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideSearchViewDataFactory.create(viewDataModuleParam, searchRepositoryProvider));
      // Takes the search view data just built plus the cached worksheet view data shared with the
      // QR scanner presenter.
      this.provideAddressbookSearchPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideAddressbookSearchPresenterFactory.create(addressBookModule, contactViewDataProvider, provideSearchViewDataProvider, provideWorksheetViewDataProvider));
      this.provideSendWifiPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideSendWifiPresenterFactory.create(addressBookModule, provideCompanyRViewDataProvider));
      // Built once per component and handed to three screens: the activity and both map fragments.
      // State kept in the presenter is therefore visible to all of them.
      this.provideSendAddressPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideSendAddressPresenterFactory.create(addressBookModule, provideCompanyRViewDataProvider));
      this.provideDepartmentContactListPresenterProvider = DoubleCheck.provider(AddressBookModule_ProvideDepartmentContactListPresenterFactory.create(addressBookModule, contactViewDataProvider));
      this.providerOtherCollaboratorsPresenterProvider = DoubleCheck.provider(AddressBookModule_ProviderOtherCollaboratorsPresenterFactory.create(addressBookModule, contactViewDataProvider));
      this.providerIExternalUserAddressBookPresenterProvider = DoubleCheck.provider(AddressBookModule_ProviderIExternalUserAddressBookPresenterFactory.create(addressBookModule, contactViewDataProvider));
      // The last provider in the wiring order. From here on every field is non-null, which the
      // inject helpers rely on.
      this.providerIAddressBookApplicationPresenterProvider = DoubleCheck.provider(AddressBookModule_ProviderIAddressBookApplicationPresenterFactory.create(addressBookModule, provideCompanyRViewDataProvider));
    }

    /**
     * Sets nothing on the activity and reads no provider, so the call has no effect and builds no
     * dependency.
     */
    @Override
    public void inject(QRScanActivity qrScanActivity) {
    }

    /**
     * Like the QR scan case: the instance is accepted and left untouched.
     */
    @Override
    public void inject(SearAddressActivity searAddressActivity) {
    }

    /**
     * Each public inject delegates to a private helper that returns the instance. The return value
     * is dropped here because callers pass an existing screen object.
     */
    @Override
    public void inject(AddressBookFragment addressBookFragment) {
      injectAddressBookFragment(addressBookFragment);
    }

    @Override
    public void inject(CompanyFragment companyFragment) {
      injectCompanyFragment(companyFragment);
    }

    @Override
    public void inject(MyContactFragment myContactFragment) {
      injectMyContactFragment(myContactFragment);
    }

    /**
     * Routed to the QR scanner presenter, the same one QRCodeScannerActivity receives.
     */
    @Override
    public void inject(NFCReaderActivity nFCReaderActivity) {
      injectNFCReaderActivity(nFCReaderActivity);
    }

    @Override
    public void inject(MyGroupFragment myGroupFragment) {
      injectMyGroupFragment(myGroupFragment);
    }

    @Override
    public void inject(NewContactActivity newContactActivity) {
      injectNewContactActivity(newContactActivity);
    }

    @Override
    public void inject(ContactDetailActivity contactDetailActivity) {
      injectContactDetailActivity(contactDetailActivity);
    }

    @Override
    public void inject(ContactMoreInfoActivity contactMoreInfoActivity) {
      injectContactMoreInfoActivity(contactMoreInfoActivity);
    }

    /**
     * Invitation screens below use presenters that all depend on the uncached invitation view
     * data.
     */
    @Override
    public void inject(InviteExtendFragment inviteExtendFragment) {
      injectInviteExtendFragment(inviteExtendFragment);
    }

    @Override
    public void inject(ContactSearchFragment contactSearchFragment) {
      injectContactSearchFragment(contactSearchFragment);
    }

    @Override
    public void inject(InviteContactsFragment inviteContactsFragment) {
      injectInviteContactsFragment(inviteContactsFragment);
    }

    /**
     * Gets the same presenter instance as NFCReaderActivity when both are injected by one
     * component.
     */
    @Override
    public void inject(QRCodeScannerActivity qRCodeScannerActivity) {
      injectQRCodeScannerActivity(qRCodeScannerActivity);
    }

    @Override
    public void inject(InviteOtherActivity inviteOtherActivity) {
      injectInviteOtherActivity(inviteOtherActivity);
    }

    @Override
    public void inject(UsingLinksActivity usingLinksActivity) {
      injectUsingLinksActivity(usingLinksActivity);
    }

    @Override
    public void inject(InviteRecordsActivity inviteRecordsActivity) {
      injectInviteRecordsActivity(inviteRecordsActivity);
    }

    @Override
    public void inject(GroupDetailActivity groupDetailActivity) {
      injectGroupDetailActivity(groupDetailActivity);
    }

    @Override
    public void inject(GroupMemberSelectFragment groupMemberSelectFragment) {
      injectGroupMemberSelectFragment(groupMemberSelectFragment);
    }

    @Override
    public void inject(GroupCreateActivity groupCreateActivity) {
      injectGroupCreateActivity(groupCreateActivity);
    }

    @Override
    public void inject(ChooseCompanyActivity chooseCompanyActivity) {
      injectChooseCompanyActivity(chooseCompanyActivity);
    }

    @Override
    public void inject(CompanyColleagueFragment companyColleagueFragment) {
      injectCompanyColleagueFragment(companyColleagueFragment);
    }

    @Override
    public void inject(CompanyGroupFragment companyGroupFragment) {
      injectCompanyGroupFragment(companyGroupFragment);
    }

    @Override
    public void inject(GroupSettingActivity groupSettingActivity) {
      injectGroupSettingActivity(groupSettingActivity);
    }

    @Override
    public void inject(DepartmentContactFragment departmentContactFragment) {
      injectDepartmentContactFragment(departmentContactFragment);
    }

    @Override
    public void inject(ContactAddActivity contactAddActivity) {
      injectContactAddActivity(contactAddActivity);
    }

    @Override
    public void inject(SendApplyVerifyActivity sendApplyVerifyActivity) {
      injectSendApplyVerifyActivity(sendApplyVerifyActivity);
    }

    @Override
    public void inject(AddressBookSelectActivity addressBookSelectActivity) {
      injectAddressBookSelectActivity(addressBookSelectActivity);
    }

    @Override
    public void inject(GroupMemberActivity groupMemberActivity) {
      injectGroupMemberActivity(groupMemberActivity);
    }

    /**
     * The parameter name differs from the others, but the routing matches: one helper call that
     * sets the filter presenter.
     */
    @Override
    public void inject(MyContactFilterFragment filterFragment) {
      injectMyContactFilterFragment(filterFragment);
    }

    @Override
    public void inject(AddressBookSearchFragment addressBookSearchFragment) {
      injectAddressBookSearchFragment(addressBookSearchFragment);
    }

    @Override
    public void inject(SendWifiActivity sendWifiActivity) {
      injectSendWifiActivity(sendWifiActivity);
    }

    @Override
    public void inject(SendAddressActivity sendAddressActivity) {
      injectSendAddressActivity(sendAddressActivity);
    }

    @Override
    public void inject(DepartmentContactListActivity departmentContactListActivity) {
      injectDepartmentContactListActivity(departmentContactListActivity);
    }

    @Override
    public void inject(OtherCollaboratorsFragment otherCollaboratorsFragment) {
      injectOtherCollaboratorsFragment(otherCollaboratorsFragment);
    }

    @Override
    public void inject(ExternalUserAddressBookFragment externalUserAddressBookFragment) {
      injectExternalUserAddressBookFragment(externalUserAddressBookFragment);
    }

    @Override
    public void inject(AddressBookApplicationActivity addressBookApplicationActivity) {
      injectAddressBookApplicationActivity(addressBookApplicationActivity);
    }

    /**
     * Served by the send address presenter, which is shared with SendAddressActivity and the
     * Google Maps fragment.
     */
    @Override
    public void inject(SendAMapAddressFragment sendAMapAddressFragment) {
      injectSendAMapAddressFragment(sendAMapAddressFragment);
    }

    /**
     * Receives the same presenter object as the AMap fragment and SendAddressActivity.
     */
    @Override
    public void inject(SendGoogleMapAddressFragment sendGoogleMapAddressFragment) {
      injectSendGoogleMapAddressFragment(sendGoogleMapAddressFragment);
    }

    /**
     * The first call to get() builds the presenter and everything under it: company, passport,
     * contact and group view data plus the parent lookups they need. A second AddressBookFragment
     * injected by the same component receives that same presenter without rebuilding anything.
     */
    private AddressBookFragment injectAddressBookFragment(AddressBookFragment instance) {
      // The members injector writes the presenter into the fragment's field. The fragment must
      // therefore be injected before any code reads that field.
      AddressBookFragment_MembersInjector.injectMAddressBookPresenter(instance, provideAddressBookPresenterProvider.get());
      return instance;
    }

    /**
     * A cached presenter; repeated injections reuse the instance built on the first call.
     */
    private CompanyFragment injectCompanyFragment(CompanyFragment instance) {
      CompanyFragment_MembersInjector.injectMCompanyPresenter(instance, provideCompanyPresenterProvider.get());
      return instance;
    }

    private MyContactFragment injectMyContactFragment(MyContactFragment instance) {
      MyContactFragment_MembersInjector.injectMMyContactPresenter(instance, provideMyContactPresenterProvider.get());
      return instance;
    }

    /**
     * Uses the QR scanner provider rather than a dedicated NFC provider, so NFC and QR code
     * screens share presenter state.
     */
    private NFCReaderActivity injectNFCReaderActivity(NFCReaderActivity instance) {
      NFCReaderActivity_MembersInjector.injectMPresenter(instance, provideQRScannerPresenterProvider.get());
      return instance;
    }

    private MyGroupFragment injectMyGroupFragment(MyGroupFragment instance) {
      MyGroupFragment_MembersInjector.injectMMyGroupPresenter(instance, provideMyGroupPresenterProvider.get());
      return instance;
    }

    /**
     * The first call builds the presenter with contact, passport and company view data, and the
     * cached passport and company objects are reused if already built.
     */
    private NewContactActivity injectNewContactActivity(NewContactActivity instance) {
      NewContactActivity_MembersInjector.injectMNewContactPresenter(instance, provideNewContactPresenterProvider.get());
      return instance;
    }

    private ContactDetailActivity injectContactDetailActivity(ContactDetailActivity instance) {
      ContactDetailActivity_MembersInjector.injectMContactDetailPresenter(instance, provideContactDetailPresenterProvider.get());
      return instance;
    }

    private ContactMoreInfoActivity injectContactMoreInfoActivity(ContactMoreInfoActivity instance) {
      ContactMoreInfoActivity_MembersInjector.injectMContactMoreInfoPresenter(instance, provideContactMoreInfoPresenterProvider.get());
      return instance;
    }

    /**
     * The invite extend presenter combines invitation, company and passport view data, so the
     * first injection may trigger the parent's passport and user lookups.
     */
    private InviteExtendFragment injectInviteExtendFragment(InviteExtendFragment instance) {
      InviteExtendFragment_MembersInjector.injectMPresenter(instance, provideInviteExtendPresenterProvider.get());
      return instance;
    }

    private ContactSearchFragment injectContactSearchFragment(ContactSearchFragment instance) {
      ContactSearchFragment_MembersInjector.injectMPresenter(instance, provideContactSearchPresenterProvider.get());
      return instance;
    }

    /**
     * The first get() here is what causes ContactPatch to be created, since no other presenter
     * depends on it.
     */
    private InviteContactsFragment injectInviteContactsFragment(InviteContactsFragment instance) {
      InviteContactsFragment_MembersInjector.injectMPresenter(instance, provideInviteContactsPresenterProvider.get());
      return instance;
    }

    private QRCodeScannerActivity injectQRCodeScannerActivity(QRCodeScannerActivity instance) {
      QRCodeScannerActivity_MembersInjector.injectMPresenter(instance, provideQRScannerPresenterProvider.get());
      return instance;
    }

    /**
     * Building this presenter touches no other provider, because its factory receives only the
     * module.
     */
    private InviteOtherActivity injectInviteOtherActivity(InviteOtherActivity instance) {
      InviteOtherActivity_MembersInjector.injectMPresenter(instance, provideInviteOtherPresenterProvider.get());
      return instance;
    }

    private UsingLinksActivity injectUsingLinksActivity(UsingLinksActivity instance) {
      UsingLinksActivity_MembersInjector.injectMPresenter(instance, provideUsingLinksPresenterProvider.get());
      return instance;
    }

    private InviteRecordsActivity injectInviteRecordsActivity(InviteRecordsActivity instance) {
      InviteRecordsActivity_MembersInjector.injectMPresenter(instance, provideInviteRecordsPresenterProvider.get());
      return instance;
    }

    private GroupDetailActivity injectGroupDetailActivity(GroupDetailActivity instance) {
      GroupDetailActivity_MembersInjector.injectMGroupDetailPresenter(instance, provideGroupDetailPresenterProvider.get());
      return instance;
    }

    /**
     * The setter name says group member presenter, but the value comes from the member-select
     * provider.
     */
    private GroupMemberSelectFragment injectGroupMemberSelectFragment(GroupMemberSelectFragment instance) {
      GroupMemberSelectFragment_MembersInjector.injectMGroupMemberPresenter(instance, provideGroupMemberSelectPresenterProvider.get());
      return instance;
    }

    private GroupCreateActivity injectGroupCreateActivity(GroupCreateActivity instance) {
      GroupCreateActivity_MembersInjector.injectMGroupCreatePresenter(instance, provideGroupCreatePresenterProvider.get());
      return instance;
    }

    private ChooseCompanyActivity injectChooseCompanyActivity(ChooseCompanyActivity instance) {
      ChooseCompanyActivity_MembersInjector.injectMChooseCompanyPresenter(instance, provideChooseCompanyPresenterProvider.get());
      return instance;
    }

    /**
     * The first call here is the only path that builds role view data and reaches the parent's
     * role repository.
     */
    private CompanyColleagueFragment injectCompanyColleagueFragment(CompanyColleagueFragment instance) {
      CompanyColleagueFragment_MembersInjector.injectMColleaguePresenter(instance, provideCompanyColleaguePresenterProvider.get());
      return instance;
    }

    private CompanyGroupFragment injectCompanyGroupFragment(CompanyGroupFragment instance) {
      CompanyGroupFragment_MembersInjector.injectMGroupPresenter(instance, providerCompanyGroupPresenterProvider.get());
      return instance;
    }

    /**
     * Building this presenter also builds the chat view data if it does not exist yet, which asks
     * the parent for the chat repository and download interactor.
     */
    private GroupSettingActivity injectGroupSettingActivity(GroupSettingActivity instance) {
      GroupSettingActivity_MembersInjector.injectMPresenter(instance, provideGroupSettingPresenterProvider.get());
      return instance;
    }

    private DepartmentContactFragment injectDepartmentContactFragment(DepartmentContactFragment instance) {
      DepartmentContactFragment_MembersInjector.injectMDepartmentContactPresenter(instance, provideDepartmentContactPresenterProvider.get());
      return instance;
    }

    private ContactAddActivity injectContactAddActivity(ContactAddActivity instance) {
      ContactAddActivity_MembersInjector.injectMContactAddPresenter(instance, provideContactAddPresenterProvider.get());
      return instance;
    }

    /**
     * Needs the cached passport view data, so it shares that instance with the contact and invite
     * presenters already built.
     */
    private SendApplyVerifyActivity injectSendApplyVerifyActivity(SendApplyVerifyActivity instance) {
      SendApplyVerifyActivity_MembersInjector.injectMSendApplyVerifyPresenter(instance, provideSendApplyVerifyPresenterProvider.get());
      return instance;
    }

    private AddressBookSelectActivity injectAddressBookSelectActivity(AddressBookSelectActivity instance) {
      AddressBookSelectActivity_MembersInjector.injectMPresenter(instance, provideAddressBookSelectPresenterProvider.get());
      return instance;
    }

    private GroupMemberActivity injectGroupMemberActivity(GroupMemberActivity instance) {
      GroupMemberActivity_MembersInjector.injectMPresenter(instance, provideGroupMemberPresenterProvider.get());
      return instance;
    }

    /**
     * Depends only on the company view data, so if that was already built the first call
     * constructs just the presenter.
     */
    private MyContactFilterFragment injectMyContactFilterFragment(MyContactFilterFragment instance) {
      MyContactFilterFragment_MembersInjector.injectMFilterPresenter(instance, provideMyContactFilterPresenterProvider.get());
      return instance;
    }

    /**
     * The first call may construct the search view data and, unless the QR scanner presenter built
     * it first, the worksheet view data too.
     */
    private AddressBookSearchFragment injectAddressBookSearchFragment(AddressBookSearchFragment instance) {
      AddressBookSearchFragment_MembersInjector.injectMSearchPresenter(instance, provideAddressbookSearchPresenterProvider.get());
      return instance;
    }

    private SendWifiActivity injectSendWifiActivity(SendWifiActivity instance) {
      // The setter is named injectMPersenter; it writes the cached send wifi presenter into the
      // activity.
      SendWifiActivity_MembersInjector.injectMPersenter(instance, provideSendWifiPresenterProvider.get());
      return instance;
    }

    /**
     * This provider is also read by both map fragment helpers below, so whichever of the three
     * screens is injected first builds the shared presenter.
     */
    private SendAddressActivity injectSendAddressActivity(SendAddressActivity instance) {
      SendAddressActivity_MembersInjector.injectMPresenter(instance, provideSendAddressPresenterProvider.get());
      return instance;
    }

    private DepartmentContactListActivity injectDepartmentContactListActivity(DepartmentContactListActivity instance) {
      DepartmentContactListActivity_MembersInjector.injectMPresenter(instance, provideDepartmentContactListPresenterProvider.get());
      return instance;
    }

    private OtherCollaboratorsFragment injectOtherCollaboratorsFragment(OtherCollaboratorsFragment instance) {
      OtherCollaboratorsFragment_MembersInjector.injectMPresenter(instance, providerOtherCollaboratorsPresenterProvider.get());
      return instance;
    }

    /**
     * Like the collaborators and department list helpers, this presenter depends only on contact
     * view data.
     */
    private ExternalUserAddressBookFragment injectExternalUserAddressBookFragment(ExternalUserAddressBookFragment instance) {
      ExternalUserAddressBookFragment_MembersInjector.injectMPresenter(instance, providerIExternalUserAddressBookPresenterProvider.get());
      return instance;
    }

    private AddressBookApplicationActivity injectAddressBookApplicationActivity(AddressBookApplicationActivity instance) {
      AddressBookApplicationActivity_MembersInjector.injectMPresenter(instance, providerIAddressBookApplicationPresenterProvider.get());
      return instance;
    }

    /**
     * Reads the same provider as the activity helper, so no second presenter is built.
     */
    private SendAMapAddressFragment injectSendAMapAddressFragment(SendAMapAddressFragment instance) {
      SendAMapAddressFragment_MembersInjector.injectMPresenter(instance, provideSendAddressPresenterProvider.get());
      return instance;
    }

    /**
     * Third reader of the send address provider; the map fragments differ only in which members
     * injector writes the field.
     */
    private SendGoogleMapAddressFragment injectSendGoogleMapAddressFragment(SendGoogleMapAddressFragment instance) {
      SendGoogleMapAddressFragment_MembersInjector.injectMPresenter(instance, provideSendAddressPresenterProvider.get());
      return instance;
    }

    /**
     * Accepts the fragment without setting any field and reads no provider.
     */
    @Override
    public void inject(LocationListSelectorFragment locationListSelectorFragment) {
    }

    /**
     * Adapts one ApplicationComponent accessor to Provider. It keeps the parent reference only; it
     * caches nothing, so each get() asks the parent again, and whether repeated calls return the
     * same object depends on the parent. Cached consumers call get() only while they are first
     * being built.
     */
    private static final class CompanyDataSourceProvider implements Provider<ICompanyDataSource> {
      private final ApplicationComponent applicationComponent;

      CompanyDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ICompanyDataSource get() {
        // checkNotNullFromComponent throws NullPointerException if the parent's accessor returns
        // null, so a missing binding fails at the point of use instead of reaching a view data
        // object.
        return Preconditions.checkNotNullFromComponent(applicationComponent.companyDataSource());
      }
    }

    /**
     * Same adapter pattern for the company repository. It is read by the company view data and
     * ContactPatch.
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
     * Adapter for the contact data source. It is consumed by the contact view data and
     * ContactPatch factories, both uncached, so each build asks the parent again.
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
     * Adapter for the contact repository, shared by the same two factories as the contact data
     * source.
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
     * A single instance of this adapter serves the contact, group and chat view data.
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
     * Adapter for the group repository. Its three consumers are group, chat and group member view
     * data.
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
     * Adapter for the group data source, read only by the group view data factory.
     */
    private static final class GroupDataSourceProvider implements Provider<IGroupDataSource> {
      private final ApplicationComponent applicationComponent;

      GroupDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IGroupDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.groupDataSource());
      }
    }

    /**
     * Passport repository adapter. It is read once, when the cached passport view data is first
     * built.
     */
    private static final class PassportRepositoryProvider implements Provider<IPassportRepository> {
      private final ApplicationComponent applicationComponent;

      PassportRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IPassportRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.passportRepository());
      }
    }

    /**
     * Calls the parent's useRepository() accessor and returns it as an IUserRepository, rejecting
     * null.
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
     * User data source adapter, also used only by the passport view data.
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
     * Returns the parent's IAppParam. The passport view data is its only consumer.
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
     * Invitation repository adapter. Since the invitation view data is not cached here, every
     * build of that view data reads it again.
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

    /**
     * Worksheet repository adapter, read once when the cached worksheet view data is first built.
     */
    private static final class WorksheetRepositoryProvider implements Provider<IWorksheetRepository> {
      private final ApplicationComponent applicationComponent;

      WorksheetRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IWorksheetRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.worksheetRepository());
      }
    }

    /**
     * Discussion repository adapter, read only by the worksheet view data.
     */
    private static final class DiscussionRepositoryProvider implements Provider<IDiscussionRepository> {
      private final ApplicationComponent applicationComponent;

      DiscussionRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IDiscussionRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.discussionRepository());
      }
    }

    /**
     * Returns the parent's GlobalEntity object and rejects null, like every other adapter. It goes
     * only into the worksheet view data.
     */
    private static final class GlobalEntityProvider implements Provider<GlobalEntity> {
      private final ApplicationComponent applicationComponent;

      GlobalEntityProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public GlobalEntity get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.globalEntity());
      }
    }

    /**
     * Calls previewAppDataSource() on the parent and returns it as an IAppDataSource for the
     * worksheet view data.
     */
    private static final class PreviewAppDataSourceProvider implements Provider<IAppDataSource> {
      private final ApplicationComponent applicationComponent;

      PreviewAppDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IAppDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.previewAppDataSource());
      }
    }

    /**
     * Language info adapter, shared by the worksheet and workflow view data.
     */
    private static final class LanginfoDataSourceProvider implements Provider<ILangInfoDataSource> {
      private final ApplicationComponent applicationComponent;

      LanginfoDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ILangInfoDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.langinfoDataSource());
      }
    }

    /**
     * Workflow repository adapter, read only by the workflow view data.
     */
    private static final class WorkflowRepositoryProvider implements Provider<IWorkflowRepository> {
      private final ApplicationComponent applicationComponent;

      WorkflowRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IWorkflowRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.workflowRepository());
      }
    }

    /**
     * Search repository adapter, the sole input of the cached search view data.
     */
    private static final class SearchRepositoryProvider implements Provider<ISearchRepository> {
      private final ApplicationComponent applicationComponent;

      SearchRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ISearchRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.searchRepository());
      }
    }

    /**
     * Role repository adapter. The role view data is uncached, so each build asks the parent
     * again.
     */
    private static final class RoleRepositoryProvider implements Provider<IRoleRepository> {
      private final ApplicationComponent applicationComponent;

      RoleRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IRoleRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.roleRepository());
      }
    }

    /**
     * Chat repository adapter, read once when the cached chat view data is first built.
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
     * Returns the parent's download interactor for the chat view data. Like every adapter here, it
     * throws NullPointerException if the parent returns null.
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
  }
}
