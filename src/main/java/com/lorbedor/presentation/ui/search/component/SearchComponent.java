/*
 * Dagger component that fills the @Inject fields of the two search activities. It draws on
 * SearchModule, ViewDataModule and what ApplicationComponent exposes, and it shares
 * PerActivity-scoped bindings only within one component instance.
 */
package com.lorbedor.presentation.ui.search.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.search.SearchActivity;
import com.lorbedor.presentation.ui.search.SearchAddressBookActivity;
import com.lorbedor.presentation.ui.search.module.SearchModule;

import dagger.Component;

/**
 * The global search screen.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {SearchModule.class, ViewDataModule.class})
public interface SearchComponent {

    void inject(SearchActivity searchActivity);

    void inject(SearchAddressBookActivity searchAddressBookActivity);
}
