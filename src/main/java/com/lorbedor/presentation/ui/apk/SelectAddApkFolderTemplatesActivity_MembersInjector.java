package com.lorbedor.presentation.ui.apk;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of SelectAddApkFolderTemplatesActivity (). Those fields must
 * therefore stay non-private.
 */
public final class SelectAddApkFolderTemplatesActivity_MembersInjector implements MembersInjector<SelectAddApkFolderTemplatesActivity> {
  public SelectAddApkFolderTemplatesActivity_MembersInjector() {
  }

  public static MembersInjector<SelectAddApkFolderTemplatesActivity> create() {
    return new SelectAddApkFolderTemplatesActivity_MembersInjector();
  }

  @Override
  public void injectMembers(SelectAddApkFolderTemplatesActivity instance) {
  }
}
