/*
 * Declares a per-activity Dagger component that depends on ApplicationComponent and pulls in the
 * presenter and view data modules. Its one method fills in an AttachmentUploadActivity's
 * presenter.
 */
package com.lorbedor.presentation.ui.reactnative.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.reactnative.AttachmentUploadActivity;
import com.lorbedor.presentation.ui.reactnative.module.ReactNativeModule;

import dagger.Component;

/**
 * Dagger component of the attachment screen of records and tasks.
 */
@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                ReactNativeModule.class,
                ViewDataModule.class,
        }
)
public interface ReactNativeComponent {

    // Sets the activity's presenter to this component's single cached instance.
    void inject(AttachmentUploadActivity attachmentUploadActivity);
}
