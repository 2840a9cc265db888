package com.lorbedor.domain.viewdata.role;

import com.lorbedor.data.repository.role.IRoleRepository;

import javax.inject.Inject;

/**
 * Roles for the company-colleague screen (its fourth source). Nothing is asked of it yet beyond
 * its repository.
 */
public class RoleViewData {

    private final IRoleRepository mRoleRepository;

    @Inject
    public RoleViewData(IRoleRepository roleRepository) {
        mRoleRepository = roleRepository;
    }
}
