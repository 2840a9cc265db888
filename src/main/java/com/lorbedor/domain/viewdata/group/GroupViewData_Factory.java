/*
 * Lets Dagger build GroupViewData. The three providers are stored at construction, and each get()
 * asks all of them for a value before calling the injected constructor. create() only forwards its
 * providers.
 */
package com.lorbedor.domain.viewdata.group;

import com.lorbedor.data.cache.source.chat.IChatDataSource;
import com.lorbedor.data.cache.source.group.IGroupDataSource;
import com.lorbedor.data.repository.group.IGroupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new GroupViewData from the current provider values and caches
 * nothing.
 */
public final class GroupViewData_Factory implements Factory<GroupViewData> {

    private final Provider<IGroupRepository> groupRepositoryProvider;
    private final Provider<IGroupDataSource> groupDataSourceProvider;
    private final Provider<IChatDataSource> chatDataSourceProvider;

    public GroupViewData_Factory(Provider<IGroupRepository> groupRepositoryProvider, Provider<IGroupDataSource> groupDataSourceProvider, Provider<IChatDataSource> chatDataSourceProvider) {
        // These asserts run only with assertions enabled; without them a null provider is accepted
        // here and throws a NullPointerException on the first get().
        assert groupRepositoryProvider != null;
        this.groupRepositoryProvider = groupRepositoryProvider;
        assert groupDataSourceProvider != null;
        this.groupDataSourceProvider = groupDataSourceProvider;
        assert chatDataSourceProvider != null;
        this.chatDataSourceProvider = chatDataSourceProvider;
    }

    @Override
    public GroupViewData get() {
        // The values must follow the constructor's order: repository, group data source, chat data
        // source. The three types differ, so a swap would not compile.
        return new GroupViewData(groupRepositoryProvider.get(), groupDataSourceProvider.get(), chatDataSourceProvider.get());
    }

    public static GroupViewData_Factory create(Provider<IGroupRepository> groupRepositoryProvider, Provider<IGroupDataSource> groupDataSourceProvider, Provider<IChatDataSource> chatDataSourceProvider) {
        return new GroupViewData_Factory(groupRepositoryProvider, groupDataSourceProvider, chatDataSourceProvider);
    }
}
