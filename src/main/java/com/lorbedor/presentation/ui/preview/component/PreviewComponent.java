/*
 * Declares the activity-scoped Dagger component for the file, H5 file and image preview screens.
 * It takes shared bindings from ApplicationComponent and adds PreviewModule and ViewDataModule.
 * Because the presenter bindings are @PerActivity, one component instance gives the same presenter
 * to every request it serves.
 */
package com.lorbedor.presentation.ui.preview.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.preview.FilePreviewActivity;
import com.lorbedor.presentation.ui.preview.H5FilePreviewActivity;
import com.lorbedor.presentation.ui.preview.ImagePreviewActivity;
import com.lorbedor.presentation.ui.preview.module.PreviewModule;

import dagger.Component;

/**
 * Dagger component of the preview screens (files, H5 file preview, pictures).
 */
@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                PreviewModule.class,
                ViewDataModule.class,
        }
)
public interface PreviewComponent {

    void inject(FilePreviewActivity filePreviewActivity);

    void inject(H5FilePreviewActivity h5FilePreviewActivity);

    void inject(ImagePreviewActivity imagePreviewActivity);
}
