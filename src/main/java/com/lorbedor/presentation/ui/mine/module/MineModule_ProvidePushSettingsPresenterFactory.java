/*
 * Supplies IPushSettingsPresenter to Dagger. The factory keeps the module and a ChatViewData
 * provider. get() fetches ChatViewData and passes it through the static
 * providePushSettingsPresenter to the module's method.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.presentation.ui.mine.presenter.IPushSettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for MineModule.providePushSettingsPresenter. It keeps no instance: each get() asks the module for a
 * new presenter; the component's DoubleCheck keeps one per component.
 */
public final class MineModule_ProvidePushSettingsPresenterFactory implements Factory<IPushSettingsPresenter> {
  private final MineModule module;

  private final Provider<ChatViewData> chatViewDataProvider;

  public MineModule_ProvidePushSettingsPresenterFactory(MineModule module,
      Provider<ChatViewData> chatViewDataProvider) {
    this.module = module;
    this.chatViewDataProvider = chatViewDataProvider;
  }

  @Override
  public IPushSettingsPresenter get() {
    // ChatViewData is fetched on each get() before the module call, so whether it is shared is the
    // provider's concern.
    return providePushSettingsPresenter(module, chatViewDataProvider.get());
  }

  public static MineModule_ProvidePushSettingsPresenterFactory create(MineModule module,
      Provider<ChatViewData> chatViewDataProvider) {
    // The arguments are kept unchecked; a null provider fails at the first get().
    return new MineModule_ProvidePushSettingsPresenterFactory(module, chatViewDataProvider);
  }

  public static IPushSettingsPresenter providePushSettingsPresenter(MineModule instance,
      ChatViewData chatViewData) {
    // A null return from the module throws NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.providePushSettingsPresenter(chatViewData));
  }
}
