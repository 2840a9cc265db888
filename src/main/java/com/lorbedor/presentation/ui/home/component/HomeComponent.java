/*
 * Declares the Dagger component for the home shell and its pages, scoped @PerActivity, so scoped
 * bindings live as long as one built instance of it. It takes the bindings that
 * ApplicationComponent exposes and adds those of HomeModule and ViewDataModule. A host builds the
 * component, then calls the inject overload for its own type, and its @Inject fields are filled
 * from this combined graph.
 */
package com.lorbedor.presentation.ui.home.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.home.HomeAppGroupListActivity;
import com.lorbedor.presentation.ui.home.HomeGroupDetailActivity;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.home.fragment.MyFragment;
import com.lorbedor.presentation.ui.home.fragment.MyHomeAppsFragment;
import com.lorbedor.presentation.ui.home.fragment.MyHomeAppsV2Fragment;
import com.lorbedor.presentation.ui.home.fragment.NewMessageTabFragment;
import com.lorbedor.presentation.ui.home.module.HomeModule;

import dagger.Component;

/**
 * The home shell and its pages. Each inject method fills only the exact type it names.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {HomeModule.class, ViewDataModule.class})
public interface HomeComponent {

    void inject(NewHomeActivity newHomeActivity);

    void inject(MyFragment myFragment);

    void inject(NewMessageTabFragment newMessageTabFragment);

    void inject(MyHomeAppsFragment myHomeAppsFragment);

    // MyHomeAppsFragment and MyHomeAppsV2Fragment each have their own overload, so each page must
    // call the one matching its class.
    void inject(MyHomeAppsV2Fragment myHomeAppsV2Fragment);

    void inject(HomeGroupDetailActivity homeGroupDetailActivity);

    void inject(HomeAppGroupListActivity homeAppGroupListActivity);
}
