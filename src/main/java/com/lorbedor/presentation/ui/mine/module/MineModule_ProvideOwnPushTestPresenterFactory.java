/*
 * Supplies IOwnPushTestPresenter to Dagger. The factory holds the module and a ChatViewData
 * provider. get() fetches ChatViewData and passes it through the static
 * provideOwnPushTestPresenter to the module.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.presentation.ui.mine.presenter.IOwnPushTestPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for MineModule.provideOwnPushTestPresenter. It keeps no instance: each get() asks the module for a
 * new presenter; the component's DoubleCheck keeps one per component.
 */
public final class MineModule_ProvideOwnPushTestPresenterFactory implements Factory<IOwnPushTestPresenter> {
  private final MineModule module;

  private final Provider<ChatViewData> chatViewDataProvider;

  public MineModule_ProvideOwnPushTestPresenterFactory(MineModule module,
      Provider<ChatViewData> chatViewDataProvider) {
    this.module = module;
    this.chatViewDataProvider = chatViewDataProvider;
  }

  @Override
  public IOwnPushTestPresenter get() {
    // ChatViewData is requested from the provider each time, before the module is called, so the
    // provider's scope decides whether it is shared.
    return provideOwnPushTestPresenter(module, chatViewDataProvider.get());
  }

  public static MineModule_ProvideOwnPushTestPresenterFactory create(MineModule module,
      Provider<ChatViewData> chatViewDataProvider) {
    // No null checks are made here; bad arguments surface only when get() runs.
    return new MineModule_ProvideOwnPushTestPresenterFactory(module, chatViewDataProvider);
  }

  public static IOwnPushTestPresenter provideOwnPushTestPresenter(MineModule instance,
      ChatViewData chatViewData) {
    // Rejects a null module result with a NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideOwnPushTestPresenter(chatViewData));
  }
}
