/*
 * Supplies IConfigLdapProjectAliasPresenter instances to Dagger by holding a LoginModule and two
 * providers for the presenter's inputs. Each get() pulls a PassportViewData and a CurUserViewData
 * from those providers and passes them to the module's provider method through the static helper.
 * The helper null-checks the result, so a null from the module throws instead of being injected.
 */
package com.lorbedor.presentation.ui.login.module;

import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.login.presenter.IConfigLdapProjectAliasPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideIConfigLdapProjectAliasPresenterFactory implements Factory<IConfigLdapProjectAliasPresenter> {
  /**
   * The module whose provider method performs the actual construction.
   */
  private final LoginModule module;

  private final Provider<PassportViewData> passportViewDataProvider;

  private final Provider<CurUserViewData> curUserViewDataProvider;

  public LoginModule_ProvideIConfigLdapProjectAliasPresenterFactory(LoginModule module, Provider<PassportViewData> passportViewDataProvider, Provider<CurUserViewData> curUserViewDataProvider) {  
    this.module = module;
    this.passportViewDataProvider = passportViewDataProvider;
    this.curUserViewDataProvider = curUserViewDataProvider;
  }

  @Override
  public IConfigLdapProjectAliasPresenter get() {  
    // The module method builds a new presenter every time, so each get() returns a fresh instance;
    // any reuse has to come from whatever wraps this factory.
    return provideIConfigLdapProjectAliasPresenter(module, passportViewDataProvider.get(), curUserViewDataProvider.get());
  }

  public static LoginModule_ProvideIConfigLdapProjectAliasPresenterFactory create(LoginModule module, Provider<PassportViewData> passportViewDataProvider, Provider<CurUserViewData> curUserViewDataProvider) {  
    return new LoginModule_ProvideIConfigLdapProjectAliasPresenterFactory(module, passportViewDataProvider, curUserViewDataProvider);
  }

  public static IConfigLdapProjectAliasPresenter provideIConfigLdapProjectAliasPresenter(LoginModule instance, PassportViewData passportViewData, CurUserViewData curUserViewData) {  
    // checkNotNullFromProvides throws a NullPointerException if the provider method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideIConfigLdapProjectAliasPresenter(passportViewData, curUserViewData));
  }
}
