/*
 * Dagger factory that builds a login presenter each time get() is called, by taking one value from
 * each view-data provider and passing both to UserModule.provideLoginPresenter. The constructor
 * stores the module and the two providers. The static create method is the usual way to obtain an
 * instance.
 */
package com.lorbedor.presentation.ui.login.module;

import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.login.OauthViewData;
import com.lorbedor.presentation.ui.login.presenter.ILoginPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvideLoginPresenterFactory implements Factory<ILoginPresenter> {
	  private final UserModule module;
	  private final Provider<CurUserViewData> viewDataProvider;
	  private final Provider<OauthViewData> oauthViewDataProvider;

	  public UserModule_ProvideLoginPresenterFactory(UserModule path, Provider<CurUserViewData> viewDataProvider, Provider<OauthViewData> oauthViewDataProvider) {
	    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
	    // null argument is stored and fails later inside get().
	    assert viewDataProvider != null;
	    this.viewDataProvider = viewDataProvider;
		assert oauthViewDataProvider != null;
		this.oauthViewDataProvider = oauthViewDataProvider;
		assert path != null;
	    this.module = path;
	  }

	  @Override
	  public ILoginPresenter get() {
	    // Each call asks both providers again, so any caching depends on how they are scoped.
	    ILoginPresenter result = module.provideLoginPresenter(viewDataProvider.get(), oauthViewDataProvider.get());
	    // A null result from the module is turned into an immediate exception rather than being
	    // injected.
	    if (result == null) {
	      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
	    }
	    return result;
	  }

	  public static Factory<ILoginPresenter> create(UserModule path, Provider<CurUserViewData> viewDataProvider, Provider<OauthViewData> oauthViewDataProvider) {
	    return new UserModule_ProvideLoginPresenterFactory(path, viewDataProvider, oauthViewDataProvider);
	  }
	}
