/*
 * Builds an ISearchAddressBookPresenter by taking one SearchViewData and one CompanyViewData from
 * their providers and passing them to SearchModule.provideSearchAddressBookPresenter. create() and
 * the constructor both just store the module and the two providers. Each call to get() asks the
 * providers and the module again, with no caching in this class.
 */
package com.lorbedor.presentation.ui.search.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.search.SearchViewData;
import com.lorbedor.presentation.ui.search.presenter.ISearchAddressBookPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchAddressBookPresenterFactory implements Factory<ISearchAddressBookPresenter> {
    private final SearchModule module;

    private final Provider<SearchViewData> searchViewDataProvider;

    private final Provider<CompanyViewData> companyViewDataProvider;

    public SearchModule_ProvideSearchAddressBookPresenterFactory(
            SearchModule module,
            Provider<SearchViewData> searchViewDataProvider,
            Provider<CompanyViewData> companyViewDataProvider) {
        // These asserts only run when Java assertions are enabled; otherwise a null argument is
        // stored and shows up later as a NullPointerException inside get().
        assert module != null;
        this.module = module;
        assert searchViewDataProvider != null;
        this.searchViewDataProvider = searchViewDataProvider;
        assert companyViewDataProvider != null;
        this.companyViewDataProvider = companyViewDataProvider;
    }

    @Override
    public ISearchAddressBookPresenter get() {
        ISearchAddressBookPresenter provided = module.provideSearchAddressBookPresenter(searchViewDataProvider.get(), companyViewDataProvider.get());
        // The provider method is not marked @Nullable, so a null result is rejected here instead
        // of being injected.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ISearchAddressBookPresenter> create(
            SearchModule module,
            Provider<SearchViewData> searchViewDataProvider,
            Provider<CompanyViewData> companyViewDataProvider) {
        return new SearchModule_ProvideSearchAddressBookPresenterFactory(module, searchViewDataProvider, companyViewDataProvider);
    }
}
