/*
 * Declares a Dagger component, scoped per activity, whose graph combines the bindings exposed by
 * ApplicationComponent with those of OtherModule, ViewDataModule and KnowledgeModule. Each inject
 * method fills the @Inject members of the object passed in, so a screen must call its matching
 * method before reading those members. An ApplicationComponent instance must be supplied when the
 * component is built because it is a declared dependency.
 */
package com.lorbedor.presentation.ui.other.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivity;
import com.lorbedor.presentation.ui.knowledge.module.KnowledgeModule;
import com.lorbedor.presentation.ui.other.AMapAddressDetailInfoFragment;
import com.lorbedor.presentation.ui.other.ApiSettingActivity;
import com.lorbedor.presentation.ui.other.CompanyListActivity;
import com.lorbedor.presentation.ui.other.CompanyListFragment;
import com.lorbedor.presentation.ui.other.DialogActivity;
import com.lorbedor.presentation.ui.other.GoogleAddressDetailInfoFragment;
import com.lorbedor.presentation.ui.other.RichTextEditorActivity;
import com.lorbedor.presentation.ui.other.WebViewActivity;
import com.lorbedor.presentation.ui.other.WebViewFragment;
import com.lorbedor.presentation.ui.other.WebViewNormalFragment;
import com.lorbedor.presentation.ui.other.module.OtherModule;
import com.lorbedor.presentation.util.app.MDH5Interface;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                OtherModule.class,
                ViewDataModule.class,
                KnowledgeModule.class,
        }
)
public interface OtherComponent {

    // Dagger picks the overload from the argument's compile-time type, so callers pass a reference
    // typed as the exact class listed.
    void inject(AMapAddressDetailInfoFragment aMapAddressDetailInfoFragment);

    void inject(ApiSettingActivity apiSettingActivity);

    void inject(CompanyListActivity companyListActivity);

    void inject(CompanyListFragment companyListFragment);

    void inject(DialogActivity activity);

    void inject(GoogleAddressDetailInfoFragment googleAddressDetailInfoFragment);

    void inject(RichTextEditorActivity richTextEditorActivity);

    void inject(WebViewActivity webViewActivity);

    void inject(Camera2RecordActivity camera2RecordActivity);

    void inject(WebViewFragment webViewFragment);

    void inject(MDH5Interface mdh5Interface);

    void inject(WebViewNormalFragment webViewNormalFragment);
}
