/*
 * Hands ContactViewData instances to Dagger injection. The constructor, or the static create,
 * keeps four providers, and get() reads each of them once per call, passing the values in the
 * order the ContactViewData constructor declares them.
 */
package com.lorbedor.domain.viewdata.contact;

import com.lorbedor.data.cache.source.chat.IChatDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.contact.IContactDataSource;
import com.lorbedor.data.repository.contact.IContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new ContactViewData from the current provider values and caches
 * nothing.
 */
public final class ContactViewData_Factory implements Factory<ContactViewData> {

    /**
     * One provider per ContactViewData constructor parameter, kept in that parameter's order.
     */
    private final Provider<IContactDataSource> contactDataSourceProvider;
    private final Provider<ICompanyDataSource> companyDataSourceProvider;
    private final Provider<IContactRepository> contactRepositoryProvider;
    private final Provider<IChatDataSource> chatDataSourceProvider;

    public ContactViewData_Factory(Provider<IContactDataSource> contactDataSourceProvider, Provider<ICompanyDataSource> companyDataSourceProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<IChatDataSource> chatDataSourceProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider is
        // stored, and get() then throws a NullPointerException.
        assert contactDataSourceProvider != null;
        this.contactDataSourceProvider = contactDataSourceProvider;
        assert companyDataSourceProvider != null;
        this.companyDataSourceProvider = companyDataSourceProvider;
        assert contactRepositoryProvider != null;
        this.contactRepositoryProvider = contactRepositoryProvider;
        assert chatDataSourceProvider != null;
        this.chatDataSourceProvider = chatDataSourceProvider;
    }

    @Override
    public ContactViewData get() {
        // The four provider types are distinct interfaces, so putting the arguments in a different
        // order would not compile.
        return new ContactViewData(contactDataSourceProvider.get(), companyDataSourceProvider.get(), contactRepositoryProvider.get(), chatDataSourceProvider.get());
    }

    /**
     * Builds the same factory as the constructor.
     */
    public static ContactViewData_Factory create(Provider<IContactDataSource> contactDataSourceProvider, Provider<ICompanyDataSource> companyDataSourceProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<IChatDataSource> chatDataSourceProvider) {
        return new ContactViewData_Factory(contactDataSourceProvider, companyDataSourceProvider, contactRepositoryProvider, chatDataSourceProvider);
    }
}
