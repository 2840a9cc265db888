/*
 * Builds IMyFragmentPresenter instances for Dagger. It holds the module and three Providers,
 * resolves them on each get() and hands the values to HomeModule.provideMyFragmentPresenter. The
 * result is checked for null before it is returned. Each get() calls the module again, because
 * this class caches nothing.
 */
package com.lorbedor.presentation.ui.home.module;

import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.home.presenter.IMyFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideMyFragmentPresenterFactory
    implements Factory<IMyFragmentPresenter> {
  private final HomeModule module;

  private final Provider<CurUserViewData> curUserViewDataProvider;

  private final Provider<PassportViewData> passportViewDataProvider;

  private final Provider<ContactViewData> contactViewDataProvider;

  /**
   * Only stores the references; none of the Providers is called here.
   */
  public HomeModule_ProvideMyFragmentPresenterFactory(HomeModule module,
      Provider<CurUserViewData> curUserViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider,
      Provider<ContactViewData> contactViewDataProvider) {
    this.module = module;
    this.curUserViewDataProvider = curUserViewDataProvider;
    this.passportViewDataProvider = passportViewDataProvider;
    this.contactViewDataProvider = contactViewDataProvider;
  }

  /**
   * Resolves the current-user, passport and contact Providers in that order, then builds through
   * the static method.
   */
  @Override
  public IMyFragmentPresenter get() {
    return provideMyFragmentPresenter(module, curUserViewDataProvider.get(), passportViewDataProvider.get(), contactViewDataProvider.get());
  }

  /**
   * Equivalent to the constructor.
   */
  public static HomeModule_ProvideMyFragmentPresenterFactory create(HomeModule module,
      Provider<CurUserViewData> curUserViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider,
      Provider<ContactViewData> contactViewDataProvider) {
    return new HomeModule_ProvideMyFragmentPresenterFactory(module, curUserViewDataProvider, passportViewDataProvider, contactViewDataProvider);
  }

  /**
   * A null returned by the module method becomes a NullPointerException from
   * checkNotNullFromProvides.
   */
  public static IMyFragmentPresenter provideMyFragmentPresenter(HomeModule instance,
      CurUserViewData curUserViewData, PassportViewData passportViewData,
      ContactViewData contactViewData) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyFragmentPresenter(curUserViewData, passportViewData, contactViewData));
  }
}
