/*
 * Dagger component interface that injects the chat screens, one presenter each. Repositories and
 * data sources come from ApplicationComponent, presenters from ChatModule and view data from
 * ViewDataModule. With the PerActivity scope, scoped bindings live as long as one built component.
 * DaggerChatComponent implements it, and DebugInfoActivity, for example, builds a new component in
 * its initInjector.
 */
package com.lorbedor.presentation.ui.chat.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.chat.ChatActivity;
import com.lorbedor.presentation.ui.chat.ChatContainerActivity;
import com.lorbedor.presentation.ui.chat.ChatFileFragment;
import com.lorbedor.presentation.ui.chat.ChatFragment;
import com.lorbedor.presentation.ui.chat.ChatHistoryPagerFragment;
import com.lorbedor.presentation.ui.chat.ChatHistorySearchFragment;
import com.lorbedor.presentation.ui.chat.ChatHistoryTimelineFragment;
import com.lorbedor.presentation.ui.chat.ChatListFragment;
import com.lorbedor.presentation.ui.chat.ChatMemberAtActivity;
import com.lorbedor.presentation.ui.chat.ChatSelectActivity;
import com.lorbedor.presentation.ui.chat.DebugInfoActivity;
import com.lorbedor.presentation.ui.chat.module.ChatModule;

import dagger.Component;

/**
 * The chat screens: the chat and its hosts, the chat list, a group's files, the history pages,
 * the @ picker, the chat picker and the push diagnostics.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ChatModule.class, ViewDataModule.class})
public interface ChatComponent {

    // ChatActivity and ChatContainerActivity both receive the container presenter. Within one
    // component they share the same instance.
    void inject(ChatActivity chatActivity);

    void inject(ChatContainerActivity chatContainerActivity);

    // The ChatFragment presenter has the widest set of inputs: eight kinds of view data.
    void inject(ChatFragment chatFragment);

    void inject(ChatListFragment chatListFragment);

    void inject(ChatFileFragment chatFileFragment);

    void inject(ChatHistoryPagerFragment chatHistoryPagerFragment);

    void inject(ChatHistorySearchFragment chatHistorySearchFragment);

    void inject(ChatHistoryTimelineFragment chatHistoryTimelineFragment);

    void inject(ChatMemberAtActivity chatMemberAtActivity);

    void inject(ChatSelectActivity chatSelectActivity);

    // Adding a screen needs a method here, a matching injector in DaggerChatComponent and a
    // presenter binding in ChatModule.
    void inject(DebugInfoActivity debugInfoActivity);
}
