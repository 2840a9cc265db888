package com.lorbedor.data.di.module;

import com.lorbedor.data.util.IResUtil;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for FakeUtilModule.provideResUtil. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class FakeUtilModule_ProvideResUtilFactory implements Factory<IResUtil> {
  private final FakeUtilModule module;

  public FakeUtilModule_ProvideResUtilFactory(FakeUtilModule module) {
    this.module = module;
  }

  @Override
  public IResUtil get() {
    return provideResUtil(module);
  }

  public static FakeUtilModule_ProvideResUtilFactory create(FakeUtilModule module) {
    return new FakeUtilModule_ProvideResUtilFactory(module);
  }

  public static IResUtil provideResUtil(FakeUtilModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideResUtil());
  }
}
