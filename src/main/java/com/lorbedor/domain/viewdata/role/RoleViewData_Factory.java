/*
 * Supplies RoleViewData to Dagger from one provider of the role repository. create() builds the
 * factory, and get() reads the provider again on every call.
 */
package com.lorbedor.domain.viewdata.role;

import com.lorbedor.data.repository.role.IRoleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new RoleViewData from the current provider values and caches
 * nothing.
 */
public final class RoleViewData_Factory implements Factory<RoleViewData> {

    private final Provider<IRoleRepository> roleRepositoryProvider;

    public RoleViewData_Factory(Provider<IRoleRepository> roleRepositoryProvider) {
        // The null check runs only when assertions are enabled; otherwise a null provider fails at
        // get().
        assert roleRepositoryProvider != null;
        this.roleRepositoryProvider = roleRepositoryProvider;
    }

    @Override
    public RoleViewData get() {
        return new RoleViewData(roleRepositoryProvider.get());
    }

    public static RoleViewData_Factory create(Provider<IRoleRepository> roleRepositoryProvider) {
        return new RoleViewData_Factory(roleRepositoryProvider);
    }
}
