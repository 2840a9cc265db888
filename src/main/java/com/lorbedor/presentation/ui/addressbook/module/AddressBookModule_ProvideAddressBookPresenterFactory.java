/*
 * Supplies IAddressBookPresenter to Dagger by holding one Provider per dependency plus the module
 * instance. On each get, it fetches all five dependencies and passes them to the module's
 * provideAddressBookPresenter. The constructor and create only store references, so nothing is
 * resolved until get runs.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IAddressBookPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressBookModule_ProvideAddressBookPresenterFactory implements Factory<IAddressBookPresenter> {
    /**
     * Needed because provideAddressBookPresenter on the module is an instance method, not a static
     * one.
     */
    private final AddressBookModule module;

    private final Provider<CompanyViewData> companyViewDataProvider;

    private final Provider<ContactViewData> contactViewDataProvider;

    private final Provider<GroupViewData> groupViewDataProvider;

    private final Provider<ICompanyDataSource> iCompanyDataSourceProvider;

    private final Provider<PassportViewData> passportViewDataProvider;

    public AddressBookModule_ProvideAddressBookPresenterFactory(AddressBookModule module, Provider<CompanyViewData> companyViewDataProvider, Provider<ContactViewData> contactViewDataProvider, Provider<GroupViewData> groupViewDataProvider, Provider<ICompanyDataSource> iCompanyDataSourceProvider, Provider<PassportViewData> passportViewDataProvider) {
        this.module = module;
        this.companyViewDataProvider = companyViewDataProvider;
        this.contactViewDataProvider = contactViewDataProvider;
        this.groupViewDataProvider = groupViewDataProvider;
        this.iCompanyDataSourceProvider = iCompanyDataSourceProvider;
        this.passportViewDataProvider = passportViewDataProvider;
    }

    /**
     * Does no caching itself. Each call resolves every provider in the module method's parameter
     * order and, through that method, builds a new AddressBookPresenter.
     */
    @Override
    public IAddressBookPresenter get() {
        return provideAddressBookPresenter(module, companyViewDataProvider.get(), contactViewDataProvider.get(), groupViewDataProvider.get(), iCompanyDataSourceProvider.get(), passportViewDataProvider.get());
    }

    /**
     * Static equivalent of the constructor, taking the same module and providers.
     */
    public static AddressBookModule_ProvideAddressBookPresenterFactory create(AddressBookModule module, Provider<CompanyViewData> companyViewDataProvider, Provider<ContactViewData> contactViewDataProvider, Provider<GroupViewData> groupViewDataProvider, Provider<ICompanyDataSource> iCompanyDataSourceProvider, Provider<PassportViewData> passportViewDataProvider) {
        return new AddressBookModule_ProvideAddressBookPresenterFactory(module, companyViewDataProvider, contactViewDataProvider, groupViewDataProvider, iCompanyDataSourceProvider, passportViewDataProvider);
    }

    public static IAddressBookPresenter provideAddressBookPresenter(AddressBookModule instance, CompanyViewData companyViewData, ContactViewData contactViewData, GroupViewData groupViewData, ICompanyDataSource iCompanyDataSource, PassportViewData passportViewData) {
        return Preconditions.checkNotNullFromProvides(instance.provideAddressBookPresenter(companyViewData, contactViewData, groupViewData, iCompanyDataSource, passportViewData));
    }
}
