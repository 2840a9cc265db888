/*
 * Declares the injector for the post screens, scoped with PerActivity so that the
 * DoubleCheck-wrapped presenters and view data live once per component instance. Repositories and
 * data sources come from ApplicationComponent, and presenters and view data come from PostModule
 * and ViewDataModule.
 */
package com.lorbedor.presentation.ui.post.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.post.AllPostActivity;
import com.lorbedor.presentation.ui.post.NewSendPostActivity;
import com.lorbedor.presentation.ui.post.PostDetailActivity;
import com.lorbedor.presentation.ui.post.PostFilterFragment;
import com.lorbedor.presentation.ui.post.PostListActivity;
import com.lorbedor.presentation.ui.post.PostListFragment;
import com.lorbedor.presentation.ui.post.SelectPostRangeActivity;
import com.lorbedor.presentation.ui.post.SelectPostTagActivity;
import com.lorbedor.presentation.ui.post.module.PostModule;

import dagger.Component;

/**
 * The feed screens: the module screen and lists, the filter page, the composer and its range and
 * tag pages, and the detail page.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {PostModule.class, ViewDataModule.class})
public interface PostComponent {
    // Overloads are chosen by the argument's compile-time type, so passing a subclass injects only
    // the fields that the matching declared class has.
    void inject(AllPostActivity activity);

    void inject(PostListActivity activity);

    // This fragment and PostListActivity use the same presenter type, so both receive the same
    // instance when injected from one component.
    void inject(PostListFragment fragment);

    void inject(PostFilterFragment fragment);

    void inject(NewSendPostActivity activity);

    void inject(SelectPostRangeActivity activity);

    void inject(SelectPostTagActivity activity);

    void inject(PostDetailActivity activity);
}
