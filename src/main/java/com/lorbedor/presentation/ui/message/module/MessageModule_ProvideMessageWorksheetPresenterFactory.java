/*
 * Wraps MessageModule.provideMessageWorksheetPresenter as a Factory over one view data provider.
 * get() resolves the view data and hands it to the static provide method. The static method can
 * also be called directly with a ready MessageViewData.
 */
package com.lorbedor.presentation.ui.message.module;

import com.lorbedor.domain.viewdata.message.MessageViewData;
import com.lorbedor.presentation.ui.message.presenter.MessageWorksheetPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for MessageModule.provideMessageWorksheetPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class MessageModule_ProvideMessageWorksheetPresenterFactory implements Factory<MessageWorksheetPresenter> {
  private final MessageModule module;

  private final Provider<MessageViewData> messageViewDataProvider;

  public MessageModule_ProvideMessageWorksheetPresenterFactory(MessageModule module, Provider<MessageViewData> messageViewDataProvider) {
    this.module = module;
    this.messageViewDataProvider = messageViewDataProvider;
  }

  @Override
  public MessageWorksheetPresenter get() {
    // The view data is fetched first; with a DoubleCheck provider this returns the component's
    // shared instance.
    return provideMessageWorksheetPresenter(module, messageViewDataProvider.get());
  }

  public static MessageModule_ProvideMessageWorksheetPresenterFactory create(MessageModule module, Provider<MessageViewData> messageViewDataProvider) {
    // The module instance and provider are stored as given; no dependency is resolved here.
    return new MessageModule_ProvideMessageWorksheetPresenterFactory(module, messageViewDataProvider);
  }

  public static MessageWorksheetPresenter provideMessageWorksheetPresenter(MessageModule instance, MessageViewData messageViewData) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageWorksheetPresenter(messageViewData));
  }
}
