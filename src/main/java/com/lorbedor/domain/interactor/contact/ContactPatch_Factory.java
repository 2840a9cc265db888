/*
 * Builds a new ContactPatch on every get() by reading each of the four providers and passing the
 * values to the injecting constructor in the same order. The constructor checks the providers only
 * through assert statements. create is a static alias of the constructor and adds no checks.
 */
package com.lorbedor.domain.interactor.contact;

import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.contact.IContactDataSource;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.contact.IContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new ContactPatch from the current provider values and caches
 * nothing.
 */
public final class ContactPatch_Factory implements Factory<ContactPatch> {

    private final Provider<IContactDataSource> contactDataSourceProvider;
    private final Provider<ICompanyDataSource> companyDataSourceProvider;
    private final Provider<IContactRepository> contactRepositoryProvider;
    private final Provider<ICompanyRepository> companyRepositoryProvider;

    public ContactPatch_Factory(Provider<IContactDataSource> contactDataSourceProvider, Provider<ICompanyDataSource> companyDataSourceProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<ICompanyRepository> companyRepositoryProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider is stored
        // and fails later, with a NullPointerException in get().
        assert contactDataSourceProvider != null;
        this.contactDataSourceProvider = contactDataSourceProvider;
        assert companyDataSourceProvider != null;
        this.companyDataSourceProvider = companyDataSourceProvider;
        assert contactRepositoryProvider != null;
        this.contactRepositoryProvider = contactRepositoryProvider;
        assert companyRepositoryProvider != null;
        this.companyRepositoryProvider = companyRepositoryProvider;
    }

    @Override
    public ContactPatch get() {
        // Providers are read in constructor-parameter order. A throwing provider stops
        // construction before ContactPatch is created.
        return new ContactPatch(contactDataSourceProvider.get(), companyDataSourceProvider.get(), contactRepositoryProvider.get(), companyRepositoryProvider.get());
    }

    /**
     * Same as the constructor: the providers are stored and nothing is read yet.
     */
    public static ContactPatch_Factory create(Provider<IContactDataSource> contactDataSourceProvider, Provider<ICompanyDataSource> companyDataSourceProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<ICompanyRepository> companyRepositoryProvider) {
        return new ContactPatch_Factory(contactDataSourceProvider, companyDataSourceProvider, contactRepositoryProvider, companyRepositoryProvider);
    }
}
