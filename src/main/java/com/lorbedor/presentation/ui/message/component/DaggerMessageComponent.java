/*
 * Wires the inbox screens. The Builder collects two modules and the application component, and
 * build() creates a MessageComponentImpl. Its initialize() chains providers from application-level
 * repositories through view data to presenters. Each inject overload takes a presenter from a
 * cached provider and writes it into the activity through the matching MembersInjector's static
 * method. Within one built component, one MessageViewData is shared by all three presenters, and
 * one MessageListPresenter is shared by the six activities that take it (post, system, task,
 * schedule, examine and KC). A newly built component starts with empty caches.
 */
package com.lorbedor.presentation.ui.message.component;

import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.repository.message.IMessageRepository;
import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideMessageViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorkflowViewDataFactory;
import com.lorbedor.domain.viewdata.message.MessageViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.message.MessageExamineActivity;
import com.lorbedor.presentation.ui.message.MessageExamineActivity_MembersInjector;
import com.lorbedor.presentation.ui.message.MessageKCActivity;
import com.lorbedor.presentation.ui.message.MessageKCActivity_MembersInjector;
import com.lorbedor.presentation.ui.message.MessagePostActivity;
import com.lorbedor.presentation.ui.message.MessagePostActivity_MembersInjector;
import com.lorbedor.presentation.ui.message.MessageScheduleActivity;
import com.lorbedor.presentation.ui.message.MessageScheduleActivity_MembersInjector;
import com.lorbedor.presentation.ui.message.MessageSystemActivity;
import com.lorbedor.presentation.ui.message.MessageSystemActivity_MembersInjector;
import com.lorbedor.presentation.ui.message.MessageTaskActivity;
import com.lorbedor.presentation.ui.message.MessageTaskActivity_MembersInjector;
import com.lorbedor.presentation.ui.message.MessageWorkflowActivity;
import com.lorbedor.presentation.ui.message.MessageWorkflowActivity_MembersInjector;
import com.lorbedor.presentation.ui.message.MessageWorksheetActivity;
import com.lorbedor.presentation.ui.message.MessageWorksheetActivity_MembersInjector;
import com.lorbedor.presentation.ui.message.module.MessageModule;
import com.lorbedor.presentation.ui.message.module.MessageModule_ProvideMessageListPresenterFactory;
import com.lorbedor.presentation.ui.message.module.MessageModule_ProvideMessageWorkflowPresenterFactory;
import com.lorbedor.presentation.ui.message.module.MessageModule_ProvideMessageWorksheetPresenterFactory;
import com.lorbedor.presentation.ui.message.presenter.MessageListPresenter;
import com.lorbedor.presentation.ui.message.presenter.MessageWorkflowPresenter;
import com.lorbedor.presentation.ui.message.presenter.MessageWorksheetPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger component implementation for MessageComponent. Every view data and presenter is built from the
 * application component's repositories and data sources; per-activity bindings are cached with
 * DoubleCheck for the life of one built component.
 */
public final class DaggerMessageComponent {
  /**
   * No instances; builder() is the only entry point.
   */
  private DaggerMessageComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * These stay null until a setter runs or build() fills in a default.
     */
    private MessageModule messageModule;

    private ViewDataModule viewDataModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder messageModule(MessageModule messageModule) {
      // checkNotNull throws NullPointerException on a null argument, so the failure shows at the
      // setter call, not at build().
      this.messageModule = Preconditions.checkNotNull(messageModule);
      return this;
    }

    public Builder viewDataModule(ViewDataModule viewDataModule) {
      this.viewDataModule = Preconditions.checkNotNull(viewDataModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Modules fall back to fresh default instances when not set. The application component has
     * no default, and build() throws IllegalStateException if it was never passed.
     */
    public MessageComponent build() {
      // Defaults are written back into the Builder, so a second build() on the same Builder reuses
      // those module instances.
      if (messageModule == null) {
        this.messageModule = new MessageModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new MessageComponentImpl(messageModule, viewDataModule, applicationComponent);
    }
  }

  private static final class MessageComponentImpl implements MessageComponent {
    /**
     * Self-reference.
     */
    private final MessageComponentImpl messageComponentImpl = this;

    /**
     * Not cached: every get() asks the application component again; the DoubleCheck view data
     * provider above it calls it once.
     */
    private Provider<IMessageRepository> messageRepositoryProvider;

    /**
     * DoubleCheck builds the value on the first get() under a lock and returns that same instance
     * on every later get() of this component.
     */
    private Provider<MessageViewData> provideMessageViewDataProvider;

    /**
     * Cached per component, so every worksheet activity injected by this component gets the same
     * presenter.
     */
    private Provider<MessageWorksheetPresenter> provideMessageWorksheetPresenterProvider;

    private Provider<IWorkflowRepository> workflowRepositoryProvider;

    private Provider<ILangInfoDataSource> langinfoDataSourceProvider;

    private Provider<WorkflowViewData> provideWorkflowViewDataProvider;

    /**
     * Cached like the others; built from the shared message view data plus the workflow view data.
     */
    private Provider<MessageWorkflowPresenter> provideMessageWorkflowPresenterProvider;

    /**
     * One cached list presenter, shared by all six activities injected with it through this
     * component.
     */
    private Provider<MessageListPresenter> provideMessageListPresenterProvider;

    private MessageComponentImpl(MessageModule messageModuleParam, ViewDataModule viewDataModuleParam, ApplicationComponent applicationComponentParam) {
      initialize(messageModuleParam, viewDataModuleParam, applicationComponentParam);
    }

    /**
     * Providers are created in dependency order: each factory captures the provider fields that
     * already exist when it is created.
     */
    private void initialize(final MessageModule messageModuleParam, final ViewDataModule viewDataModuleParam, final ApplicationComponent applicationComponentParam) {
      // Order matters: each factory copies the provider field's value at create() time. If a
      // provider were assigned after the factory that uses it, that factory would hold null and
      // fail on its first get().
      this.messageRepositoryProvider = new MessageRepositoryProvider(applicationComponentParam);
      // The message repository is requested only when this view data is first built, then never
      // again for this component.
      this.provideMessageViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideMessageViewDataFactory.create(viewDataModuleParam, messageRepositoryProvider));
      this.provideMessageWorksheetPresenterProvider = DoubleCheck.provider(MessageModule_ProvideMessageWorksheetPresenterFactory.create(messageModuleParam, provideMessageViewDataProvider));
      this.workflowRepositoryProvider = new WorkflowRepositoryProvider(applicationComponentParam);
      // Both of these must exist before the workflow view data factory below captures them.
      this.langinfoDataSourceProvider = new LanginfoDataSourceProvider(applicationComponentParam);
      this.provideWorkflowViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideWorkflowViewDataFactory.create(viewDataModuleParam, workflowRepositoryProvider, langinfoDataSourceProvider));
      // Captures the same cached message view data provider as the worksheet and list presenters,
      // so all three see one MessageViewData.
      this.provideMessageWorkflowPresenterProvider = DoubleCheck.provider(MessageModule_ProvideMessageWorkflowPresenterFactory.create(messageModuleParam, provideMessageViewDataProvider, provideWorkflowViewDataProvider));
      // The same message view data again, captured after it was created above.
      this.provideMessageListPresenterProvider = DoubleCheck.provider(MessageModule_ProvideMessageListPresenterFactory.create(messageModuleParam, provideMessageViewDataProvider));
    }

    /**
     * Each override forwards to a private helper that writes the presenter; the helper returns the
     * instance only to keep the call chainable.
     */
    @Override
    public void inject(MessageWorksheetActivity messageWorksheetActivity) {
      injectMessageWorksheetActivity(messageWorksheetActivity);
    }

    @Override
    public void inject(MessageWorkflowActivity messageWorkflowActivity) {
      injectMessageWorkflowActivity(messageWorkflowActivity);
    }

    @Override
    public void inject(MessagePostActivity messagePostActivity) {
      injectMessagePostActivity(messagePostActivity);
    }

    @Override
    public void inject(MessageSystemActivity messageSystemActivity) {
      injectMessageSystemActivity(messageSystemActivity);
    }

    @Override
    public void inject(MessageTaskActivity messageTaskActivity) {
      injectMessageTaskActivity(messageTaskActivity);
    }

    @Override
    public void inject(MessageScheduleActivity messageScheduleActivity) {
      injectMessageScheduleActivity(messageScheduleActivity);
    }

    @Override
    public void inject(MessageExamineActivity messageExamineActivity) {
      injectMessageExamineActivity(messageExamineActivity);
    }

    @Override
    public void inject(MessageKCActivity messageKCActivity) {
      injectMessageKCActivity(messageKCActivity);
    }

    private MessageWorksheetActivity injectMessageWorksheetActivity(MessageWorksheetActivity instance) {
      // The first get() builds the worksheet presenter and, through it, the message view data;
      // later injections reuse both.
      MessageWorksheetActivity_MembersInjector.injectMPresenter(instance, provideMessageWorksheetPresenterProvider.get());
      return instance;
    }

    private MessageWorkflowActivity injectMessageWorkflowActivity(MessageWorkflowActivity instance) {
      // Resolving this presenter may build the workflow view data, which reads the workflow
      // repository and the language data source once.
      MessageWorkflowActivity_MembersInjector.injectMPresenter(instance, provideMessageWorkflowPresenterProvider.get());
      return instance;
    }

    private MessagePostActivity injectMessagePostActivity(MessagePostActivity instance) {
      // Post, system, task, schedule, examine and KC all receive this same list presenter from one
      // component.
      MessagePostActivity_MembersInjector.injectMPresenter(instance, provideMessageListPresenterProvider.get());
      return instance;
    }

    private MessageSystemActivity injectMessageSystemActivity(MessageSystemActivity instance) {
      MessageSystemActivity_MembersInjector.injectMPresenter(instance, provideMessageListPresenterProvider.get());
      return instance;
    }

    private MessageTaskActivity injectMessageTaskActivity(MessageTaskActivity instance) {
      MessageTaskActivity_MembersInjector.injectMPresenter(instance, provideMessageListPresenterProvider.get());
      return instance;
    }

    private MessageScheduleActivity injectMessageScheduleActivity(MessageScheduleActivity instance) {
      MessageScheduleActivity_MembersInjector.injectMPresenter(instance, provideMessageListPresenterProvider.get());
      return instance;
    }

    private MessageExamineActivity injectMessageExamineActivity(MessageExamineActivity instance) {
      MessageExamineActivity_MembersInjector.injectMPresenter(instance, provideMessageListPresenterProvider.get());
      return instance;
    }

    private MessageKCActivity injectMessageKCActivity(MessageKCActivity instance) {
      MessageKCActivity_MembersInjector.injectMPresenter(instance, provideMessageListPresenterProvider.get());
      return instance;
    }

    /**
     * Adapts the application component's repository method to a Provider so the factories can take
     * it lazily.
     */
    private static final class MessageRepositoryProvider implements Provider<IMessageRepository> {
      private final ApplicationComponent applicationComponent;

      MessageRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IMessageRepository get() {
        // checkNotNullFromComponent throws NullPointerException if the application component
        // returns null.
        return Preconditions.checkNotNullFromComponent(applicationComponent.messageRepository());
      }
    }

    private static final class WorkflowRepositoryProvider implements Provider<IWorkflowRepository> {
      private final ApplicationComponent applicationComponent;

      WorkflowRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IWorkflowRepository get() {
        // Same null check: a null workflow repository fails at the first get(), not at build().
        return Preconditions.checkNotNullFromComponent(applicationComponent.workflowRepository());
      }
    }

    private static final class LanginfoDataSourceProvider implements Provider<ILangInfoDataSource> {
      private final ApplicationComponent applicationComponent;

      LanginfoDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ILangInfoDataSource get() {
        // Called at most once per component, because only the DoubleCheck workflow view data
        // provider asks for it.
        return Preconditions.checkNotNullFromComponent(applicationComponent.langinfoDataSource());
      }
    }
  }
}
