/*
 * Adapts ChatModule.provideChatPresenter to Dagger's Factory interface. It holds the module and
 * one Provider for each of the eight view-data dependencies. On get() it asks each provider for a
 * value and hands all of them to the module method. The static provideChatPresenter helper
 * performs that call and rejects a null result through Preconditions.checkNotNullFromProvides.
 * Construction only stores providers, so no dependency is resolved until get() is first called.
 */
package com.lorbedor.presentation.ui.chat.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.dispatch.DispatchViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.chat.presenter.IChatPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideChatPresenterFactory implements Factory<IChatPresenter> {
    private final ChatModule module;

    private final Provider<ChatViewData> chatViewDataProvider;

    private final Provider<GroupViewData> groupViewDataProvider;

    private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

    private final Provider<InvitationViewData> invitationViewDataProvider;

    private final Provider<DispatchViewData> dispatchViewDataProvider;

    /**
     * This is stored under an m-prefixed name, while the constructor parameter feeding it is
     * apkViewDataProvider.
     */
    private final Provider<APKViewData> mApkViewDataProvider;

    private final Provider<CompanyViewData> mCompanyViewDataProvider;

    private final Provider<ContactViewData> contactViewDataProvider;

    /**
     * Only references are kept here. Building the factory triggers no provider, so dependency
     * errors appear only when get() runs.
     */
    public ChatModule_ProvideChatPresenterFactory(ChatModule module, Provider<ChatViewData> chatViewDataProvider, Provider<GroupViewData> groupViewDataProvider, Provider<KnowledgeViewData> knowledgeViewDataProvider, Provider<InvitationViewData> invitationViewDataProvider, Provider<DispatchViewData> dispatchViewDataProvider, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> mCompanyViewDataProvider, Provider<ContactViewData> contactViewDataProvider) {

        this.module = module;

        this.chatViewDataProvider = chatViewDataProvider;

        this.groupViewDataProvider = groupViewDataProvider;

        this.knowledgeViewDataProvider = knowledgeViewDataProvider;

        this.invitationViewDataProvider = invitationViewDataProvider;

        this.dispatchViewDataProvider = dispatchViewDataProvider;

        this.mApkViewDataProvider = apkViewDataProvider;

        this.mCompanyViewDataProvider = mCompanyViewDataProvider;

        this.contactViewDataProvider = contactViewDataProvider;
    }

    @Override
    public IChatPresenter get() {
        // Providers are queried left to right in the module method's parameter order. If any
        // provider throws, the module method never runs and no presenter is built. Nothing is
        // cached, so each get() builds a new presenter from whatever the providers return.
        return provideChatPresenter(module, chatViewDataProvider.get(), groupViewDataProvider.get(), knowledgeViewDataProvider.get(), invitationViewDataProvider.get(), dispatchViewDataProvider.get(), mApkViewDataProvider.get(), mCompanyViewDataProvider.get(), contactViewDataProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor, taking the same nine arguments in the same
     * order.
     */
    public static ChatModule_ProvideChatPresenterFactory create(ChatModule module, Provider<ChatViewData> chatViewDataProvider, Provider<GroupViewData> groupViewDataProvider, Provider<KnowledgeViewData> knowledgeViewDataProvider, Provider<InvitationViewData> invitationViewDataProvider, Provider<DispatchViewData> dispatchViewDataProvider, Provider<APKViewData> apkViewDataProvider, Provider<CompanyViewData> mCompanyViewDataProvider, Provider<ContactViewData> contactViewDataProvider) {
        return new ChatModule_ProvideChatPresenterFactory(module, chatViewDataProvider, groupViewDataProvider, knowledgeViewDataProvider, invitationViewDataProvider, dispatchViewDataProvider, apkViewDataProvider, mCompanyViewDataProvider, contactViewDataProvider);
    }

    /**
     * The module instance is passed in explicitly, which lets the module method be called without
     * a factory object.
     */
    public static IChatPresenter provideChatPresenter(ChatModule instance, ChatViewData chatViewData, GroupViewData groupViewData, KnowledgeViewData knowledgeViewData, InvitationViewData invitationViewData, DispatchViewData dispatchViewData, APKViewData apkViewData, CompanyViewData mCompanyViewData, ContactViewData contactViewData) {
        // If the module method returns null, checkNotNullFromProvides throws instead of handing
        // null to the injection site.
        return Preconditions.checkNotNullFromProvides(instance.provideChatPresenter(chatViewData, groupViewData, knowledgeViewData, invitationViewData, dispatchViewData, apkViewData, mCompanyViewData, contactViewData));
    }
}
