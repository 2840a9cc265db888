/*
 * Lets Dagger build GroupMemberViewData: get() reads the repository from its provider and passes
 * it to the injected constructor, and create() wraps a provider in a new factory.
 */
package com.lorbedor.domain.viewdata.group;

import com.lorbedor.data.repository.group.IGroupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new GroupMemberViewData from the current provider values and caches
 * nothing.
 */
public final class GroupMemberViewData_Factory implements Factory<GroupMemberViewData> {

    private final Provider<IGroupRepository> groupRepositoryProvider;

    public GroupMemberViewData_Factory(Provider<IGroupRepository> groupRepositoryProvider) {
        // This check runs only when assertions are enabled; otherwise a null provider is accepted
        // and fails later, in get().
        assert groupRepositoryProvider != null;
        this.groupRepositoryProvider = groupRepositoryProvider;
    }

    @Override
    public GroupMemberViewData get() {
        return new GroupMemberViewData(groupRepositoryProvider.get());
    }

    public static GroupMemberViewData_Factory create(Provider<IGroupRepository> groupRepositoryProvider) {
        return new GroupMemberViewData_Factory(groupRepositoryProvider);
    }
}
