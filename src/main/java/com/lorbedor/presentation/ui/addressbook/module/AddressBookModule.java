/*
 * Binds each address-book presenter interface to a concrete presenter, with one @Provides method
 * per interface. Dagger resolves each method's parameters from bindings elsewhere in the
 * component, calls the method, and hands the result to whatever injects the interface, so views
 * depend only on interfaces. Every method carries @PerActivity, so each interface resolves to one
 * cached presenter per component of that scope, and all its injection points share that instance.
 * The methods hold no state and never call one another. What links them is the view-data types
 * they ask for, with ContactViewData and CompanyViewData requested by many of them.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.group.GroupMemberViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.role.RoleViewData;
import com.lorbedor.domain.viewdata.search.SearchViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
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
import com.lorbedor.presentation.ui.addressbook.presenter.AddressBookApplicationPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.AddressBookPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.AddressBookSelectPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.AddressbookSearchPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.ChooseCompanyPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.CompanyColleaguePresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.CompanyGroupPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.CompanyPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.ContactAddPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.ContactDetailPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.ContactMoreInfoPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.ContactSearchPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.DepartmentContactListPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.DepartmentContactPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.ExternalUserAddressBookPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.GroupCreatePresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.GroupDetailPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.GroupMemberPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.GroupMemberSelectPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.GroupSettingPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.InviteContactsPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.InviteExtendPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.InviteOtherPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.InviteRecordsPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.MyContactFilterPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.MyContactPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.MyGroupPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.NewContactPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.OtherCollaboratorsPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.QRScannerPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.SendAddressPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.SendApplyVerifyPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.SendWifiPresenter;
import com.lorbedor.presentation.ui.addressbook.presenter.UsingLinksPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Has no fields and no constructor arguments, so each method depends only on its parameters.
 * Dagger still needs an instance because the methods are not static; the factory classes keep that
 * instance and call into it.
 */
@Module
public class AddressBookModule {

    /**
     * Builds the main address-book presenter from five sources, and it is the only method here
     * that takes ICompanyDataSource rather than only view-data objects.
     * AddressBookModule_ProvideAddressBookPresenterFactory calls this method by its exact name and
     * parameter list, so renaming it or changing its parameters means changing that factory as
     * well.
     */
    @PerActivity
    @Provides
    IAddressBookPresenter provideAddressBookPresenter(
            CompanyViewData companyViewData,
            ContactViewData contactViewData,
            GroupViewData groupViewData,
            ICompanyDataSource iCompanyDataSource,
            PassportViewData passportViewData) {
        // The diamond leaves AddressBookPresenter's type argument to inference from the
        // IAddressBookPresenter return type.
        return new AddressBookPresenter<>(companyViewData, contactViewData, groupViewData, iCompanyDataSource, passportViewData);
    }

    /**
     * CompanyPresenter gets contact data and invitation data. Because the binding is scoped, a
     * second injection of ICompanyPresenter in the same component receives the same instance.
     */
    @PerActivity
    @Provides
    ICompanyPresenter provideCompanyPresenter(ContactViewData contactViewData, InvitationViewData invitationViewData) {
        return new CompanyPresenter<>(contactViewData, invitationViewData);
    }

    /**
     * MyContactPresenter needs only ContactViewData. Any dependency added to its constructor must
     * first appear here as a parameter so that Dagger can supply it.
     */
    @PerActivity
    @Provides
    IMyContactPresenter provideMyContactPresenter(
            ContactViewData contactViewData
    ) {
        return new MyContactPresenter<>(contactViewData);
    }

    /**
     * MyGroupPresenter takes group then company view data. This module binds no view data itself,
     * so both come from elsewhere in the component.
     */
    @PerActivity
    @Provides
    IMyGroupPresenter provideMyGroupPresenter(
            GroupViewData groupViewData,
            CompanyViewData companyViewData
    ) {
        return new MyGroupPresenter<>(groupViewData, companyViewData);
    }

    /**
     * Binds INewContactPresenter, which agrees to, refuses and ignores contacts, to
     * NewContactPresenter. That presenter is built from contact, passport and company view data,
     * in that order.
     */
    @PerActivity
    @Provides
    INewContactPresenter provideNewContactPresenter(
            ContactViewData contactViewData,
            PassportViewData passportViewData,
            CompanyViewData companyViewData
    ) {
        return new NewContactPresenter<>(contactViewData, passportViewData, companyViewData);
    }

    /**
     * Uses the same three sources as the new-contact provider, but puts company before passport,
     * following ContactDetailPresenter's constructor rather than NewContactPresenter's.
     */
    @PerActivity
    @Provides
    IContactDetailPresenter provideContactDetailPresenter(
            ContactViewData contactViewData,
            CompanyViewData companyViewData,
            PassportViewData passportViewData
    ) {
        return new ContactDetailPresenter<>(contactViewData, companyViewData, passportViewData);
    }

    /**
     * ContactMoreInfoPresenter depends only on ContactViewData. It can reach company, group or
     * passport data only if a parameter is added here.
     */
    @PerActivity
    @Provides
    IContactMoreInfoPresenter provideContactMoreInfoPresenter(
            ContactViewData contactViewData
    ) {
        return new ContactMoreInfoPresenter<>(contactViewData);
    }

    /**
     * Binds IInviteExtendPresenter, which covers QR codes, invite links and invites by email or
     * phone, to InviteExtendPresenter built from invitation, company and passport view data.
     */
    @PerActivity
    @Provides
    IInviteExtendPresenter provideInviteExtendPresenter(
            InvitationViewData invitationViewData,
            CompanyViewData companyViewData,
            PassportViewData passportViewData
    ) {
        return new InviteExtendPresenter<>(invitationViewData, companyViewData, passportViewData);
    }

    /**
     * Written without the diamond, and the second argument is ContactPatch from the domain
     * interactor package rather than a view-data object.
     */
    @PerActivity
    @Provides
    IInviteContactsPresenter provideInviteContactsPresenter(
            InvitationViewData invitationViewData,
            ContactPatch contactPatch
    ) {
        return new InviteContactsPresenter(invitationViewData, contactPatch);
    }

    /**
     * ContactSearchPresenter receives contact and then invitation view data, and it too is
     * constructed without the diamond.
     */
    @PerActivity
    @Provides
    IContactSearchPresenter provideContactSearchPresenter(
            ContactViewData contactViewData,
            InvitationViewData invitationViewData) {
        return new ContactSearchPresenter(contactViewData, invitationViewData);
    }

    /**
     * ContactAddPresenter takes no dependencies. The binding is still scoped, so every injection
     * of IContactAddPresenter within one component shares one instance.
     */
    @PerActivity
    @Provides
    IContactAddPresenter provideContactAddPresenter(
    ) {
        return new ContactAddPresenter();
    }

    /**
     * QRScannerPresenter takes four sources: invitation, company, worksheet and workflow view
     * data. WorkflowViewData is requested by no other method here.
     */
    @PerActivity
    @Provides
    IQRScannerPresenter provideQRScannerPresenter(
            InvitationViewData invitationViewData,
            CompanyViewData companyViewData,
            WorksheetViewData worksheetViewData,
            WorkflowViewData workflowViewData
    ) {
        return new QRScannerPresenter<>(invitationViewData, companyViewData, worksheetViewData, workflowViewData);
    }

    /**
     * InviteOtherPresenter needs no data. Binding it here still lets views inject the interface
     * instead of naming the class.
     */
    @PerActivity
    @Provides
    IInviteOtherPresenter provideInviteOtherPresenter(
    ) {
        return new InviteOtherPresenter<>();
    }

    /**
     * UsingLinksPresenter and InviteRecordsPresenter below both take only InvitationViewData. They
     * are separate bindings, so each interface gets its own scoped instance.
     */
    @PerActivity
    @Provides
    IUsingLinksPresenter provideUsingLinksPresenter(
            InvitationViewData invitationViewData
    ) {
        return new UsingLinksPresenter(invitationViewData);
    }

    /**
     * InviteRecordsPresenter depends on invitation data alone and is constructed without the
     * diamond.
     */
    @PerActivity
    @Provides
    IInviteRecordsPresenter provideInviteRecordsPresenter(
            InvitationViewData invitationViewData
    ) {
        return new InviteRecordsPresenter(invitationViewData);
    }

    /**
     * GroupDetailPresenter takes group then company view data, the same pair in the same order as
     * MyGroupPresenter and GroupCreatePresenter.
     */
    @PerActivity
    @Provides
    IGroupDetailPresenter provideGroupDetailPresenter(
            GroupViewData groupViewData,
            CompanyViewData companyViewData
    ) {
        return new GroupDetailPresenter<>(groupViewData, companyViewData);
    }

    /**
     * GroupMemberSelectPresenter gets only group data, whereas GroupMemberPresenter further down
     * also receives member and invitation data.
     */
    @PerActivity
    @Provides
    IGroupMemberSelectPresenter provideGroupMemberSelectPresenter(
            GroupViewData groupViewData
    ) {
        return new GroupMemberSelectPresenter<>(groupViewData);
    }

    /**
     * GroupCreatePresenter uses the same group-plus-company pair as the group-detail binding.
     */
    @PerActivity
    @Provides
    IGroupCreatePresenter provideGroupCreatePresenter(
            GroupViewData groupViewData,
            CompanyViewData companyViewData
    ) {
        return new GroupCreatePresenter<>(groupViewData, companyViewData);
    }

    /**
     * ChooseCompanyPresenter depends on company view data alone.
     */
    @PerActivity
    @Provides
    IChooseCompanyPresenter provideChooseCompanyPresenter(
            CompanyViewData companyViewData
    ) {
        return new ChooseCompanyPresenter<>(companyViewData);
    }

    /**
     * CompanyColleaguePresenter takes contact, group, company and role view data. RoleViewData is
     * requested by no other method here.
     */
    @PerActivity
    @Provides
    ICompanyColleaguePresenter provideCompanyColleaguePresenter(
            ContactViewData contactViewData,
            GroupViewData groupViewData,
            CompanyViewData companyViewData,
            RoleViewData roleViewData
    ) {
        return new CompanyColleaguePresenter<>(contactViewData, groupViewData, companyViewData, roleViewData);
    }

    /**
     * CompanyGroupPresenter takes group before contact view data, which is the reverse of the
     * order CompanyColleaguePresenter uses for those two.
     */
    @PerActivity
    @Provides
    ICompanyGroupPresenter providerCompanyGroupPresenter(
            GroupViewData groupViewData,
            ContactViewData contactViewData
    ) {
        return new CompanyGroupPresenter<>(groupViewData, contactViewData);
    }

    /**
     * GroupSettingPresenter takes group, chat, invitation and company view data. ChatViewData
     * appears in no other method here.
     */
    @PerActivity
    @Provides
    IGroupSettingPresenter provideGroupSettingPresenter(
            GroupViewData groupViewData,
            ChatViewData chatViewData,
            InvitationViewData invitationViewData,
            CompanyViewData companyViewData
    ) {
        return new GroupSettingPresenter<>(groupViewData, chatViewData, invitationViewData, companyViewData);
    }

    /**
     * DepartmentContactPresenter and DepartmentContactListPresenter are both built from
     * ContactViewData alone, but they are bound to separate interfaces, so each gets its own
     * instance.
     */
    @PerActivity
    @Provides
    IDepartmentContactPresenter provideDepartmentContactPresenter(
            ContactViewData contactViewData
    ) {
        return new DepartmentContactPresenter(contactViewData);
    }

    /**
     * SendApplyVerifyPresenter receives contact and then passport view data, and it is constructed
     * without the diamond.
     */
    @PerActivity
    @Provides
    ISendApplyVerifyPresenter provideSendApplyVerifyPresenter(
            ContactViewData contactViewData,
            PassportViewData passportViewData
    ) {
        return new SendApplyVerifyPresenter(contactViewData, passportViewData);
    }

    /**
     * GroupMemberPresenter takes group, group-member and invitation view data. It is the only
     * method here that requests GroupMemberViewData.
     */
    @PerActivity
    @Provides
    IGroupMemberPresenter provideGroupMemberPresenter(
            GroupViewData groupViewData,
            GroupMemberViewData groupMemberViewData,
            InvitationViewData invitationViewData
    ) {
        return new GroupMemberPresenter<>(groupViewData, groupMemberViewData, invitationViewData);
    }

    /**
     * MyContactFilterPresenter depends on company view data alone.
     */
    @PerActivity
    @Provides
    IMyContactFilterPresenter provideMyContactFilterPresenter(
            CompanyViewData companyViewData
    ) {
        return new MyContactFilterPresenter(companyViewData);
    }


    /**
     * AddressbookSearchPresenter combines contact, search and worksheet view data. SearchViewData
     * is requested by no other method here, and WorksheetViewData is shared only with the
     * QR-scanner binding.
     */
    @PerActivity
    @Provides
    IAddressbookSearchPresenter provideAddressbookSearchPresenter(
            ContactViewData contactViewData,
            SearchViewData searchViewData,
            WorksheetViewData worksheetViewData
    ) {
        return new AddressbookSearchPresenter(contactViewData, searchViewData, worksheetViewData);
    }

    /**
     * AddressBookSelectPresenter is built from ContactViewData alone.
     */
    @PerActivity
    @Provides
    IAddressBookSelectPresenter provideAddressBookSelectPresenter(
            ContactViewData contactViewData
    ) {
        return new AddressBookSelectPresenter<>(contactViewData);
    }

    /**
     * SendWifiPresenter depends only on company view data, as does SendAddressPresenter below.
     */
    @PerActivity
    @Provides
    ISendWifiPresenter provideSendWifiPresenter(
            CompanyViewData companyViewData
    ) {
        return new SendWifiPresenter<>(companyViewData);
    }

    /**
     * SendAddressPresenter gets only company data from injection. The location and Places clients
     * that ISendAddressPresenter uses are handed over later through setGoogleClient.
     */
    @PerActivity
    @Provides
    ISendAddressPresenter provideSendAddressPresenter(
            CompanyViewData companyViewData
    ) {
        return new SendAddressPresenter<>(companyViewData);
    }

    /**
     * DepartmentContactListPresenter takes the same single ContactViewData dependency as
     * DepartmentContactPresenter.
     */
    @PerActivity
    @Provides
    IDepartmentContactListPresenter provideDepartmentContactListPresenter(
            ContactViewData contactViewData
    ) {
        return new DepartmentContactListPresenter<>(contactViewData);
    }


    /**
     * OtherCollaboratorsPresenter depends on contact data alone.
     */
    @PerActivity
    @Provides
    IOtherCollaboratorsPresenter providerOtherCollaboratorsPresenter(
            ContactViewData contactViewData
    ) {
        return new OtherCollaboratorsPresenter<>(contactViewData);
    }

    /**
     * ExternalUserAddressBookPresenter depends on contact data alone. Dagger binds it by the
     * return type IExternalUserAddressBookPresenter.
     */
    @PerActivity
    @Provides
    IExternalUserAddressBookPresenter providerIExternalUserAddressBookPresenter(
            ContactViewData contactViewData
    ) {
        return new ExternalUserAddressBookPresenter<>(contactViewData);
    }

    /**
     * AddressBookApplicationPresenter receives company view data alone.
     */
    @PerActivity
    @Provides
    IAddressBookApplicationPresenter providerIAddressBookApplicationPresenter(
            CompanyViewData companyViewData
    ) {
        return new AddressBookApplicationPresenter<>(companyViewData);
    }
}
