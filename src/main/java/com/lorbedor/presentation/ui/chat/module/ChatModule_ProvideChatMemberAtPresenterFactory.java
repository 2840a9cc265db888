/*
 * Wraps ChatModule.provideChatMemberAtPresenter as a Dagger Factory. It keeps the module plus
 * providers for group and contact view data, pulls one value from each provider on every get(),
 * and passes both to the module method. The static helper routes the module's return value through
 * Preconditions.checkNotNullFromProvides, so a null from the module fails at injection time
 * instead of reaching a view.
 */
package com.lorbedor.presentation.ui.chat.module;

import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.presentation.ui.chat.presenter.IChatMemberAtPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideChatMemberAtPresenterFactory implements Factory<IChatMemberAtPresenter> {
    private final ChatModule module;

    private final Provider<GroupViewData> groupViewDataProvider;

    private final Provider<ContactViewData> contactViewDataProvider;

    public ChatModule_ProvideChatMemberAtPresenterFactory(ChatModule module, Provider<GroupViewData> groupViewDataProvider, Provider<ContactViewData> contactViewDataProvider) {

        this.module = module;

        this.groupViewDataProvider = groupViewDataProvider;

        this.contactViewDataProvider = contactViewDataProvider;
    }

    @Override
    public IChatMemberAtPresenter get() {
        // Nothing is cached here, so each call builds a new presenter. Reuse under @PerActivity
        // has to come from whatever holds this factory.
        return provideChatMemberAtPresenter(module, groupViewDataProvider.get(), contactViewDataProvider.get());
    }

    /**
     * Gives the same result as the constructor, as a static entry point.
     */
    public static ChatModule_ProvideChatMemberAtPresenterFactory create(ChatModule module, Provider<GroupViewData> groupViewDataProvider, Provider<ContactViewData> contactViewDataProvider) {
        return new ChatModule_ProvideChatMemberAtPresenterFactory(module, groupViewDataProvider, contactViewDataProvider);
    }

    public static IChatMemberAtPresenter provideChatMemberAtPresenter(ChatModule instance, GroupViewData groupViewData, ContactViewData contactViewData) {
        return Preconditions.checkNotNullFromProvides(instance.provideChatMemberAtPresenter(groupViewData, contactViewData));
    }
}
