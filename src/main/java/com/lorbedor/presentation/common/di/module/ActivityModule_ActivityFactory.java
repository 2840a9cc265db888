/*
 * Supplies the Activity held by an ActivityModule; get() and the static activity(...) both read it
 * through the module.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ActivityModule.activity(). It keeps no instance; the component's wrapping
 * provider does any caching.
 */
public final class ActivityModule_ActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return activity(module);
  }

  public static ActivityModule_ActivityFactory create(ActivityModule module) {
    return new ActivityModule_ActivityFactory(module);
  }

  public static Activity activity(ActivityModule instance) {
    // Throws if the module was built with a null Activity, because activity() carries no
    // @Nullable.
    return Preconditions.checkNotNullFromProvides(instance.activity());
  }
}
