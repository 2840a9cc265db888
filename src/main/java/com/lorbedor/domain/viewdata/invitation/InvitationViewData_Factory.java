/*
 * Lets Dagger build InvitationViewData: each get() takes the invitation repository from its
 * provider and hands it to the injected constructor, and create() just forwards the provider.
 */
package com.lorbedor.domain.viewdata.invitation;

import com.lorbedor.data.repository.invitation.IInvitationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new InvitationViewData from the current provider values and caches
 * nothing.
 */
public final class InvitationViewData_Factory implements Factory<InvitationViewData> {

    private final Provider<IInvitationRepository> invitationRepositoryProvider;

    public InvitationViewData_Factory(Provider<IInvitationRepository> invitationRepositoryProvider) {
        // This is checked only when assertions are on; otherwise a null provider surfaces as a
        // NullPointerException in get().
        assert invitationRepositoryProvider != null;
        this.invitationRepositoryProvider = invitationRepositoryProvider;
    }

    @Override
    public InvitationViewData get() {
        return new InvitationViewData(invitationRepositoryProvider.get());
    }

    public static InvitationViewData_Factory create(Provider<IInvitationRepository> invitationRepositoryProvider) {
        return new InvitationViewData_Factory(invitationRepositoryProvider);
    }
}
