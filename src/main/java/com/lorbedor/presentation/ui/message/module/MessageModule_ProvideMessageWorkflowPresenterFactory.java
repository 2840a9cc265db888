/*
 * Wraps MessageModule.provideMessageWorkflowPresenter as a Factory over two view data providers.
 * get() resolves both and passes them to the static provide method, which calls the module and
 * rejects a null result. The component wraps this factory in DoubleCheck and passes it the same
 * message view data provider the other presenters use.
 */
package com.lorbedor.presentation.ui.message.module;

import com.lorbedor.domain.viewdata.message.MessageViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.message.presenter.MessageWorkflowPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for MessageModule.provideMessageWorkflowPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class MessageModule_ProvideMessageWorkflowPresenterFactory implements Factory<MessageWorkflowPresenter> {
  private final MessageModule module;

  private final Provider<MessageViewData> messageViewDataProvider;

  private final Provider<WorkflowViewData> workflowViewDataProvider;

  public MessageModule_ProvideMessageWorkflowPresenterFactory(MessageModule module, Provider<MessageViewData> messageViewDataProvider, Provider<WorkflowViewData> workflowViewDataProvider) {
    this.module = module;
    this.messageViewDataProvider = messageViewDataProvider;
    this.workflowViewDataProvider = workflowViewDataProvider;
  }

  @Override
  public MessageWorkflowPresenter get() {
    // Java evaluates arguments left to right, so message view data is resolved before workflow
    // view data. If the first call throws, the second is never made.
    return provideMessageWorkflowPresenter(module, messageViewDataProvider.get(), workflowViewDataProvider.get());
  }

  public static MessageModule_ProvideMessageWorkflowPresenterFactory create(MessageModule module, Provider<MessageViewData> messageViewDataProvider, Provider<WorkflowViewData> workflowViewDataProvider) {
    // Both providers are captured by reference; neither is called until get().
    return new MessageModule_ProvideMessageWorkflowPresenterFactory(module, messageViewDataProvider, workflowViewDataProvider);
  }

  public static MessageWorkflowPresenter provideMessageWorkflowPresenter(MessageModule instance, MessageViewData messageViewData, WorkflowViewData workflowViewData) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null presenter never reaches the activity.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageWorkflowPresenter(messageViewData, workflowViewData));
  }
}
