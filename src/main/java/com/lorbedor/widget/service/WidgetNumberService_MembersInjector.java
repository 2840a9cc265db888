/*
 * Dagger member injector for the number-widget job service. injectMembers takes one
 * WidgetDataLoadPatch from the wrapped provider and hands it to the static
 * injectMWidgetDataLoadPatch, which writes the service's loader field. create only wraps the
 * constructor.
 */
package com.lorbedor.widget.service;

import com.lorbedor.domain.interactor.passport.WidgetDataLoadPatch;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The data loader comes from the provider on every injectMembers call. WidgetNumberService's
 * field must stay non-private so this class can assign it.
 */
public final class WidgetNumberService_MembersInjector implements MembersInjector<WidgetNumberService> {
  private final Provider<WidgetDataLoadPatch> mWidgetDataLoadPatchProvider;

  public WidgetNumberService_MembersInjector(Provider<WidgetDataLoadPatch> mWidgetDataLoadPatchProvider) {
    this.mWidgetDataLoadPatchProvider = mWidgetDataLoadPatchProvider;
  }

  public static MembersInjector<WidgetNumberService> create(
      Provider<WidgetDataLoadPatch> mWidgetDataLoadPatchProvider) {
    return new WidgetNumberService_MembersInjector(mWidgetDataLoadPatchProvider);
  }

  @Override
  public void injectMembers(WidgetNumberService instance) {
    injectMWidgetDataLoadPatch(instance, mWidgetDataLoadPatchProvider.get());
  }

  public static void injectMWidgetDataLoadPatch(WidgetNumberService instance, WidgetDataLoadPatch mWidgetDataLoadPatch) {
    // Replaces whatever loader the service already held.
    instance.mWidgetDataLoadPatch = mWidgetDataLoadPatch;
  }
}
