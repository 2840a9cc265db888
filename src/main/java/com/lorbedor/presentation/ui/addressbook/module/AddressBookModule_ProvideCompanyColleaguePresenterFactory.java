/*
 * Builds an ICompanyColleaguePresenter for Dagger from four view-data dependencies: contact,
 * group, company and role. The constructor or create() keeps the module and one provider for each.
 * get() resolves the four providers and passes the values to the static provide method, which
 * calls the module and rejects a null presenter.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.domain.viewdata.role.RoleViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ICompanyColleaguePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideCompanyColleaguePresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideCompanyColleaguePresenterFactory implements Factory<ICompanyColleaguePresenter> {
  /**
   * Shared module that performs construction; the factory holds it for its whole lifetime.
   */
  private final AddressBookModule module;

  private final Provider<ContactViewData> contactViewDataProvider;

  private final Provider<GroupViewData> groupViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<RoleViewData> roleViewDataProvider;

  /**
   * Stores the providers without resolving or checking them, so building the factory costs nothing
   * and a null provider surfaces only when get() uses it.
   */
  public AddressBookModule_ProvideCompanyColleaguePresenterFactory(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider, Provider<GroupViewData> groupViewDataProvider, Provider<CompanyViewData> companyViewDataProvider, Provider<RoleViewData> roleViewDataProvider) {
    this.module = module;
    this.contactViewDataProvider = contactViewDataProvider;
    this.groupViewDataProvider = groupViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
    this.roleViewDataProvider = roleViewDataProvider;
  }

  @Override
  public ICompanyColleaguePresenter get() {
    // Arguments evaluate left to right: contact, group, company, then role; if any provider
    // throws, the remaining ones are not asked and the module is never called.
    return provideCompanyColleaguePresenter(module, contactViewDataProvider.get(), groupViewDataProvider.get(), companyViewDataProvider.get(), roleViewDataProvider.get());
  }

  /**
   * Same as the constructor; the argument order must match it, and the two CompanyViewData and
   * GroupViewData providers are not interchangeable.
   */
  public static AddressBookModule_ProvideCompanyColleaguePresenterFactory create(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider, Provider<GroupViewData> groupViewDataProvider, Provider<CompanyViewData> companyViewDataProvider, Provider<RoleViewData> roleViewDataProvider) {
    return new AddressBookModule_ProvideCompanyColleaguePresenterFactory(module, contactViewDataProvider, groupViewDataProvider, companyViewDataProvider, roleViewDataProvider);
  }

  public static ICompanyColleaguePresenter provideCompanyColleaguePresenter(AddressBookModule instance, ContactViewData contactViewData, GroupViewData groupViewData, CompanyViewData companyViewData, RoleViewData roleViewData) {
    // Accepts instances directly, so it can build a presenter without a factory; a null from the
    // module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCompanyColleaguePresenter(contactViewData, groupViewData, companyViewData, roleViewData));
  }
}
