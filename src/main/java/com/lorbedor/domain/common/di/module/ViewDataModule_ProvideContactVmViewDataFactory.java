/*
 * Produces a ContactVmViewData by resolving a contact data source, a company data source and a
 * contact repository, then calling ViewDataModule.provideContactVmViewData with them and checking
 * the result for null.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.contact.IContactDataSource;
import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.domain.viewdata.contact.ContactVmViewData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.provideContactVmViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProvideContactVmViewDataFactory implements Factory<ContactVmViewData> {
  /**
   * Module whose provideContactVmViewData method is called once per get().
   */
  private final ViewDataModule module;

  private final Provider<IContactDataSource> contactDataSourceProvider;

  private final Provider<ICompanyDataSource> companyDataSourceProvider;

  private final Provider<IContactRepository> contactRepositoryProvider;

  /**
   * Keeps the three providers unresolved, so constructing the factory has no side effects on the
   * data layer.
   */
  public ViewDataModule_ProvideContactVmViewDataFactory(ViewDataModule module, Provider<IContactDataSource> contactDataSourceProvider, Provider<ICompanyDataSource> companyDataSourceProvider, Provider<IContactRepository> contactRepositoryProvider) {
    this.module = module;
    this.contactDataSourceProvider = contactDataSourceProvider;
    this.companyDataSourceProvider = companyDataSourceProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public ContactVmViewData get() {
    // Each call asks every provider again, in the order contact data source, company data source,
    // contact repository; whether those are fresh objects or shared ones depends on how the
    // providers are bound.
    return provideContactVmViewData(module, contactDataSourceProvider.get(), companyDataSourceProvider.get(), contactRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor with an identical argument list.
   */
  public static ViewDataModule_ProvideContactVmViewDataFactory create(ViewDataModule module, Provider<IContactDataSource> contactDataSourceProvider, Provider<ICompanyDataSource> companyDataSourceProvider, Provider<IContactRepository> contactRepositoryProvider) {
    return new ViewDataModule_ProvideContactVmViewDataFactory(module, contactDataSourceProvider, companyDataSourceProvider, contactRepositoryProvider);
  }

  public static ContactVmViewData provideContactVmViewData(ViewDataModule instance, IContactDataSource contactDataSource, ICompanyDataSource companyDataSource, IContactRepository contactRepository) {
    // Usable without a factory instance when a caller already holds the three dependencies; a null
    // return from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideContactVmViewData(contactDataSource, companyDataSource, contactRepository));
  }
}
