/*
 * Produces the IQiNiuUploadManager binding by passing the Application and an IQiNiuUploader to
 * UtilModule.provideQiNiuUploadManager, fetching both from their providers on every get().
 * create() and the constructor only capture the module and the two providers, so building the
 * factory does no work and touches no dependency until get() runs.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;
import com.lorbedor.domain.interactor.qiniu.IQiNiuUploader;
import com.lorbedor.presentation.util.qiniu.IQiNiuUploadManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for UtilModule.provideQiNiuUploadManager. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class UtilModule_ProvideQiNiuUploadManagerFactory implements Factory<IQiNiuUploadManager> {
  private final UtilModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<IQiNiuUploader> qiNiuUploaderProvider;

  public UtilModule_ProvideQiNiuUploadManagerFactory(UtilModule module, Provider<Application> applicationProvider, Provider<IQiNiuUploader> qiNiuUploaderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.qiNiuUploaderProvider = qiNiuUploaderProvider;
  }

  @Override
  public IQiNiuUploadManager get() {
    // The uploader is resolved on each call, so this factory never holds an uploader between
    // calls.
    return provideQiNiuUploadManager(module, applicationProvider.get(), qiNiuUploaderProvider.get());
  }

  public static UtilModule_ProvideQiNiuUploadManagerFactory create(UtilModule module, Provider<Application> applicationProvider, Provider<IQiNiuUploader> qiNiuUploaderProvider) {
    return new UtilModule_ProvideQiNiuUploadManagerFactory(module, applicationProvider, qiNiuUploaderProvider);
  }

  public static IQiNiuUploadManager provideQiNiuUploadManager(UtilModule instance, Application application, IQiNiuUploader qiNiuUploader) {
    // Throws a NullPointerException when the module returns null, so a null manager is never
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideQiNiuUploadManager(application, qiNiuUploader));
  }
}
