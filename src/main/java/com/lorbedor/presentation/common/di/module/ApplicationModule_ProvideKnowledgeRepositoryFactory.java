/*
 * Produces IKnowledgeRepository values by taking a KnowledgeRepositoryImpl from a provider and
 * passing it to ApplicationModule, which returns the interface type; a null result is rejected.
 */
package com.lorbedor.presentation.common.di.module;

import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.data.repository.knowledge.impl.KnowledgeRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ApplicationModule.provideKnowledgeRepository. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ApplicationModule_ProvideKnowledgeRepositoryFactory implements Factory<IKnowledgeRepository> {
  private final ApplicationModule module;

  /**
   * The dependency is typed as the concrete KnowledgeRepositoryImpl, not an interface, so this
   * provider is what decides how that class is built.
   */
  private final Provider<KnowledgeRepositoryImpl> knowledgeRepositoryImplProvider;

  public ApplicationModule_ProvideKnowledgeRepositoryFactory(ApplicationModule module, Provider<KnowledgeRepositoryImpl> knowledgeRepositoryImplProvider) {
    this.module = module;
    this.knowledgeRepositoryImplProvider = knowledgeRepositoryImplProvider;
  }

  /**
   * One provider call per invocation, then delegation to the static method.
   */
  @Override
  public IKnowledgeRepository get() {
    return provideKnowledgeRepository(module, knowledgeRepositoryImplProvider.get());
  }

  /**
   * Records the module and provider without calling either.
   */
  public static ApplicationModule_ProvideKnowledgeRepositoryFactory create(ApplicationModule module, Provider<KnowledgeRepositoryImpl> knowledgeRepositoryImplProvider) {
    return new ApplicationModule_ProvideKnowledgeRepositoryFactory(module, knowledgeRepositoryImplProvider);
  }

  /**
   * Static entry for a caller that already holds an impl instance; checkNotNullFromProvides throws
   * a NullPointerException if the module returns null.
   */
  public static IKnowledgeRepository provideKnowledgeRepository(ApplicationModule instance, KnowledgeRepositoryImpl knowledgeRepositoryImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideKnowledgeRepository(knowledgeRepositoryImpl));
  }
}
