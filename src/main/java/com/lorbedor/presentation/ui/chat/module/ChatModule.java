/*
 * Declares the Dagger bindings that map each chat presenter interface to a concrete presenter
 * built from the view-data objects passed in. Dagger resolves every method parameter by type from
 * other bindings in the graph, so each view-data type named here needs a binding somewhere or the
 * graph fails to build. Every method carries @PerActivity, so a component with that scope reuses
 * one presenter per binding instead of building a new one on each injection. The factory classes
 * beside this module call these methods through a module instance, so their argument lists follow
 * the parameter lists here.
 */
package com.lorbedor.presentation.ui.chat.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.dispatch.DispatchViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.chat.presenter.ChatContainerPresenter;
import com.lorbedor.presentation.ui.chat.presenter.ChatFilePresenter;
import com.lorbedor.presentation.ui.chat.presenter.ChatHistoryPagerPresenter;
import com.lorbedor.presentation.ui.chat.presenter.ChatHistorySearchPresenter;
import com.lorbedor.presentation.ui.chat.presenter.ChatHistoryTimelinePresenter;
import com.lorbedor.presentation.ui.chat.presenter.ChatListPresenter;
import com.lorbedor.presentation.ui.chat.presenter.ChatMemberAtPresenter;
import com.lorbedor.presentation.ui.chat.presenter.ChatPresenter;
import com.lorbedor.presentation.ui.chat.presenter.DebugInfoPresenter;
import com.lorbedor.presentation.ui.chat.presenter.IChatContainerPresenter;
import com.lorbedor.presentation.ui.chat.presenter.IChatFilePresenter;
import com.lorbedor.presentation.ui.chat.presenter.IChatHistoryPagerPresenter;
import com.lorbedor.presentation.ui.chat.presenter.IChatHistorySearchPresenter;
import com.lorbedor.presentation.ui.chat.presenter.IChatHistoryTimelinePresenter;
import com.lorbedor.presentation.ui.chat.presenter.IChatListPresenter;
import com.lorbedor.presentation.ui.chat.presenter.IChatMemberAtPresenter;
import com.lorbedor.presentation.ui.chat.presenter.IChatPresenter;
import com.lorbedor.presentation.ui.chat.presenter.IChatSelectPresenter;
import com.lorbedor.presentation.ui.chat.presenter.IDebugInfoPresenter;
import com.lorbedor.presentation.ui.chat.presenter.impl.ChatSelectPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ChatModule {

    /**
     * The select presenter needs only chat view data. Its concrete class comes from the impl
     * subpackage, unlike the other presenters in this module.
     */
    @PerActivity
    @Provides
    IChatSelectPresenter provideChatSelectPresenter(ChatViewData chatViewData) {
        return new ChatSelectPresenter<>(chatViewData);
    }

    @PerActivity
    @Provides
    IChatListPresenter provideChatListPresenter(ChatViewData chatViewData, GroupViewData groupViewData) {
        // The list presenter takes both chat and group view data, so the group binding must exist
        // for chat lists to inject.
        return new ChatListPresenter<>(chatViewData, groupViewData);
    }

    /**
     * The container presenter takes no dependencies, so nothing else in the graph is needed to
     * build it.
     */
    @PerActivity
    @Provides
    IChatContainerPresenter provideChatContainerPresenter() {
        return new ChatContainerPresenter<>();
    }

    /**
     * This binding has the widest set of dependencies: eight view-data types, each resolved
     * separately by Dagger before this method runs. The arguments at the constructor call follow
     * the parameter order shown here.
     */
    @PerActivity
    @Provides
    IChatPresenter provideChatPresenter(ChatViewData chatViewData,
                                        GroupViewData groupViewData,
                                        KnowledgeViewData knowledgeViewData,
                                        InvitationViewData invitationViewData,
                                        DispatchViewData dispatchViewData,
                                        APKViewData apkViewData,
                                        CompanyViewData mCompanyViewData,
                                        ContactViewData contactViewData) {
        return new ChatPresenter<>(chatViewData, groupViewData, knowledgeViewData, invitationViewData, dispatchViewData, apkViewData, mCompanyViewData, contactViewData);
    }

    @PerActivity
    @Provides
    IChatFilePresenter provideChatFilePresenter(ChatViewData chatViewData) {
        return new ChatFilePresenter<>(chatViewData);
    }

    /**
     * Member mentions draw on group and contact data only, with no chat view data.
     */
    @PerActivity
    @Provides
    IChatMemberAtPresenter provideChatMemberAtPresenter(GroupViewData groupViewData, ContactViewData contactViewData) {
        return new ChatMemberAtPresenter<>(groupViewData, contactViewData);
    }

    /**
     * The search, pager and timeline history presenters below all take the same chat and knowledge
     * pair. This matches the two-argument constructor of ChatBasePresenter that the pager extends.
     */
    @PerActivity
    @Provides
    IChatHistorySearchPresenter provideChatHistorySearchPresenter(ChatViewData chatViewData, KnowledgeViewData knowledgeViewData) {
        return new ChatHistorySearchPresenter<>(chatViewData, knowledgeViewData);
    }

    @PerActivity
    @Provides
    IChatHistoryPagerPresenter provideChatHistoryPagerPresenter(ChatViewData chatViewData, KnowledgeViewData knowledgeViewData) {
        return new ChatHistoryPagerPresenter<>(chatViewData, knowledgeViewData);
    }

    @PerActivity
    @Provides
    IChatHistoryTimelinePresenter provideChatHistoryTimelinePresenter(ChatViewData chatViewData, KnowledgeViewData knowledgeViewData) {
        return new ChatHistoryTimelinePresenter<>(chatViewData, knowledgeViewData);
    }

    /**
     * The debug info presenter reads only chat view data.
     */
    @PerActivity
    @Provides
    IDebugInfoPresenter providesDebugInfoPresenter(ChatViewData chatViewData){
        return new DebugInfoPresenter<>(chatViewData);
    }
}
