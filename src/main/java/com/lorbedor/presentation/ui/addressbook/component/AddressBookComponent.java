/*
 * Declares the Dagger component that injects the address book screens, some related location, scan
 * and invite screens, and the NFC reader activity. Dagger builds an implementation whose builder
 * takes an ApplicationComponent instance, since that component is declared as a dependency. Each
 * inject method fills the @Inject fields of one screen type from AddressBookModule, ViewDataModule
 * and whatever bindings ApplicationComponent exposes. A screen calls the matching inject method on
 * itself during setup, before it uses any injected field.
 */
package com.lorbedor.presentation.ui.addressbook.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.addressbook.AddressBookApplicationActivity;
import com.lorbedor.presentation.ui.addressbook.AddressBookFragment;
import com.lorbedor.presentation.ui.addressbook.AddressBookSearchFragment;
import com.lorbedor.presentation.ui.addressbook.AddressBookSelectActivity;
import com.lorbedor.presentation.ui.addressbook.ChooseCompanyActivity;
import com.lorbedor.presentation.ui.addressbook.CompanyColleagueFragment;
import com.lorbedor.presentation.ui.addressbook.CompanyFragment;
import com.lorbedor.presentation.ui.addressbook.CompanyGroupFragment;
import com.lorbedor.presentation.ui.addressbook.ContactAddActivity;
import com.lorbedor.presentation.ui.addressbook.ContactDetailActivity;
import com.lorbedor.presentation.ui.addressbook.ContactMoreInfoActivity;
import com.lorbedor.presentation.ui.addressbook.ContactSearchFragment;
import com.lorbedor.presentation.ui.addressbook.DepartmentContactFragment;
import com.lorbedor.presentation.ui.addressbook.DepartmentContactListActivity;
import com.lorbedor.presentation.ui.addressbook.GroupCreateActivity;
import com.lorbedor.presentation.ui.addressbook.GroupDetailActivity;
import com.lorbedor.presentation.ui.addressbook.GroupMemberActivity;
import com.lorbedor.presentation.ui.addressbook.GroupMemberSelectFragment;
import com.lorbedor.presentation.ui.addressbook.GroupSettingActivity;
import com.lorbedor.presentation.ui.addressbook.InviteContactsFragment;
import com.lorbedor.presentation.ui.addressbook.InviteExtendFragment;
import com.lorbedor.presentation.ui.addressbook.InviteOtherActivity;
import com.lorbedor.presentation.ui.addressbook.InviteRecordsActivity;
import com.lorbedor.presentation.ui.addressbook.MyContactFilterFragment;
import com.lorbedor.presentation.ui.addressbook.MyContactFragment;
import com.lorbedor.presentation.ui.addressbook.MyGroupFragment;
import com.lorbedor.presentation.ui.addressbook.NewContactActivity;
import com.lorbedor.presentation.ui.addressbook.QRCodeScannerActivity;
import com.lorbedor.presentation.ui.addressbook.QRScanActivity;
import com.lorbedor.presentation.ui.addressbook.SearAddressActivity;
import com.lorbedor.presentation.ui.addressbook.SendAddressActivity;
import com.lorbedor.presentation.ui.addressbook.SendApplyVerifyActivity;
import com.lorbedor.presentation.ui.addressbook.SendWifiActivity;
import com.lorbedor.presentation.ui.addressbook.UsingLinksActivity;
import com.lorbedor.presentation.ui.addressbook.fragment.ExternalUserAddressBookFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.LocationListSelectorFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.OtherCollaboratorsFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.SendAMapAddressFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.SendGoogleMapAddressFragment;
import com.lorbedor.presentation.ui.addressbook.module.AddressBookModule;
import com.lorbedor.presentation.ui.app.NFCReaderActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {AddressBookModule.class, ViewDataModule.class})
public interface AddressBookComponent {
    // Each overload takes a concrete screen type. Dagger injects the fields of the declared
    // parameter type and its supertypes, so a subclass passed through a supertype method would not
    // get its own fields. A new screen therefore needs its own method here.
    void inject(MyContactFilterFragment myContactFilterFragment);

    void inject(MyContactFragment myContactFragment);

    void inject(CompanyFragment companyFragment);

    // The parameter names do not affect resolution; Java picks the overload by the argument's
    // static type.
    void inject(AddressBookFragment fragment);

    void inject(AddressBookSearchFragment addressBookSearchFragment);

    // Activities and fragments share this one component type. Which graph a screen gets depends
    // only on which inject overload it calls.
    void inject(AddressBookSelectActivity addressBookSelectActivity);

    void inject(AddressBookApplicationActivity addressBookApplicationActivity);

    void inject(MyGroupFragment myGroupFragment);

    void inject(CompanyGroupFragment companyGroupFragment);

    void inject(GroupDetailActivity groupDetailActivity);

    void inject(GroupMemberActivity groupMemberActivity);

    void inject(GroupMemberSelectFragment groupMemberSelectFragment);

    void inject(GroupCreateActivity groupCreateActivity);

    void inject(GroupSettingActivity groupSettingActivity);

    void inject(DepartmentContactFragment departmentContactFragment);

    void inject(CompanyColleagueFragment companyColleagueFragment);

    void inject(ContactDetailActivity contactDetailActivity);

    void inject(DepartmentContactListActivity departmentContactListActivity);

    void inject(UsingLinksActivity usingLinksActivity);

    // QRCodeScannerActivity and QRScanActivity are distinct types, so each needs its own overload
    // even though both are scanner screens.
    void inject(QRCodeScannerActivity contactScannerActivity);

    void inject(InviteContactsFragment inviteContactsFragment);

    void inject(InviteRecordsActivity inviteRecordsActivity);

    void inject(ChooseCompanyActivity chooseCompanyActivity);

    void inject(ContactAddActivity contactAddActivity);

    void inject(NewContactActivity newContactActivity);

    void inject(ContactMoreInfoActivity contactMoreInfoActivity);

    void inject(InviteOtherActivity inviteActivity);

    // The screens imported from the fragment subpackage are injected through this component as
    // well.
    void inject(ExternalUserAddressBookFragment externalUserAddressBookFragment);

    // The Google Maps and AMap address fragments have separate overloads because they are
    // unrelated types. A shared supertype method would not reach their own fields.
    void inject(SendGoogleMapAddressFragment googleMapAddressFragment);

    void inject(SendAMapAddressFragment AMapAddressFragment);

    void inject(SearAddressActivity SearAddressActivity);

    void inject(InviteExtendFragment inviteExtendFragment);

    void inject(SendAddressActivity sendAddressActivity);

    void inject(SendApplyVerifyActivity sendAddressActivity);

    void inject(OtherCollaboratorsFragment otherCollaboratorsFragment);

    void inject(LocationListSelectorFragment locationListSelectorFragment);

    void inject(SendWifiActivity sendWifiActivity);

    void inject(QRScanActivity qrScanActivity);

    // NFCReaderActivity lives in the app package but is still injected from this address book
    // graph, so it can only use bindings available here.
    void inject(NFCReaderActivity nfcReaderActivity);

    // Every @Inject field in the listed screens must be satisfiable from this graph, otherwise
    // Dagger rejects the component when it builds it.
    void inject(ContactSearchFragment contactSearchFragment);

}
