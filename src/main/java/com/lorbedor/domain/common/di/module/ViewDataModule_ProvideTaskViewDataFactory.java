/*
 * Builds a TaskViewData by resolving a task repository, a discussion repository and a
 * GlobalEntity, then passing them to ViewDataModule.provideTaskViewData and checking its result
 * for null.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.provideTaskViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProvideTaskViewDataFactory implements Factory<TaskViewData> {
  /**
   * The module instance whose provideTaskViewData each get() invokes.
   */
  private final ViewDataModule module;

  private final Provider<ITaskRepository> taskRepositoryProvider;

  private final Provider<IDiscussionRepository> discussionRepositoryProvider;

  /**
   * Supplies the GlobalEntity passed as the module's last argument; it is resolved again on every
   * call.
   */
  private final Provider<GlobalEntity> globalEntityProvider;

  /**
   * Stores the three providers only; none is resolved at construction.
   */
  public ViewDataModule_ProvideTaskViewDataFactory(ViewDataModule module, Provider<ITaskRepository> taskRepositoryProvider, Provider<IDiscussionRepository> discussionRepositoryProvider, Provider<GlobalEntity> globalEntityProvider) {
    this.module = module;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.discussionRepositoryProvider = discussionRepositoryProvider;
    this.globalEntityProvider = globalEntityProvider;
  }

  @Override
  public TaskViewData get() {
    // Providers are asked in the order task repository, discussion repository, GlobalEntity; if
    // one throws, the later ones are skipped and no TaskViewData is built.
    return provideTaskViewData(module, taskRepositoryProvider.get(), discussionRepositoryProvider.get(), globalEntityProvider.get());
  }

  /**
   * Static construction entry point with the constructor's parameter order.
   */
  public static ViewDataModule_ProvideTaskViewDataFactory create(ViewDataModule module, Provider<ITaskRepository> taskRepositoryProvider, Provider<IDiscussionRepository> discussionRepositoryProvider, Provider<GlobalEntity> globalEntityProvider) {
    return new ViewDataModule_ProvideTaskViewDataFactory(module, taskRepositoryProvider, discussionRepositoryProvider, globalEntityProvider);
  }

  public static TaskViewData provideTaskViewData(ViewDataModule instance, ITaskRepository taskRepository, IDiscussionRepository discussionRepository, GlobalEntity globalEntity) {
    // Callable directly with resolved dependencies; a null return from the module becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTaskViewData(taskRepository, discussionRepository, globalEntity));
  }
}
