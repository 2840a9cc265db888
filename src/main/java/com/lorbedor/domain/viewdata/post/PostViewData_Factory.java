/*
 * Supplies PostViewData to Dagger. create() wraps the two providers, and on each call get() asks
 * both providers for a value, in the order of the constructor's parameters, and passes them on.
 */
package com.lorbedor.domain.viewdata.post;

import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.repository.post.IPostRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new PostViewData from the current provider values and caches
 * nothing.
 */
public final class PostViewData_Factory implements Factory<PostViewData> {

    private final Provider<IPostRepository> postRepositoryProvider;
    private final Provider<ICompanyDataSource> companyDataSourceProvider;

    public PostViewData_Factory(Provider<IPostRepository> postRepositoryProvider, Provider<ICompanyDataSource> companyDataSourceProvider) {
        // These asserts only check for null when Java assertions are enabled. Without assertions,
        // a null provider instead fails with a NullPointerException at the first get().
        assert postRepositoryProvider != null;
        this.postRepositoryProvider = postRepositoryProvider;
        assert companyDataSourceProvider != null;
        this.companyDataSourceProvider = companyDataSourceProvider;
    }

    @Override
    public PostViewData get() {
        return new PostViewData(postRepositoryProvider.get(), companyDataSourceProvider.get());
    }

    public static PostViewData_Factory create(Provider<IPostRepository> postRepositoryProvider, Provider<ICompanyDataSource> companyDataSourceProvider) {
        return new PostViewData_Factory(postRepositoryProvider, companyDataSourceProvider);
    }
}
