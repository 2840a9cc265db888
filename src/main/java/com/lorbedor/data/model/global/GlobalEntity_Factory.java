package com.lorbedor.data.model.global;

import dagger.internal.Factory;

/**
 * Dagger factory for GlobalEntity's @Inject constructor. It keeps no instance; scoping comes from
 * the component's wrapping provider.
 */
public final class GlobalEntity_Factory implements Factory<GlobalEntity> {

  @Override
  public GlobalEntity get() {
    return newInstance();
  }

  public static GlobalEntity_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GlobalEntity newInstance() {
    return new GlobalEntity();
  }

  private static final class InstanceHolder {
    private static final GlobalEntity_Factory INSTANCE = new GlobalEntity_Factory();
  }
}
