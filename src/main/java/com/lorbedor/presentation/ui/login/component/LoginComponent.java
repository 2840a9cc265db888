/*
 * Dagger component that combines ApplicationComponent's exposed bindings with the activity, login
 * and view-data modules to inject the @Inject members of the login-related activities listed. Each
 * inject method fills one activity type, so an activity needs its own method here before this
 * component can inject it. It also inherits whatever ActivityComponent declares.
 */
package com.lorbedor.presentation.ui.login.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ActivityComponent;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.common.di.module.ActivityModule;
import com.lorbedor.presentation.ui.login.ChangePwdForFirstLoginActivity;
import com.lorbedor.presentation.ui.login.ConfigLdapProjectAliasActivity;
import com.lorbedor.presentation.ui.login.LdapLoginActivity;
import com.lorbedor.presentation.ui.login.LoginActivity;
import com.lorbedor.presentation.ui.login.PrivateApiHistoryActivity;
import com.lorbedor.presentation.ui.login.PrivateDeploySettingActivity;
import com.lorbedor.presentation.ui.login.RouterActivity;
import com.lorbedor.presentation.ui.login.WelcomeActivity;
import com.lorbedor.presentation.ui.login.module.LoginModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, LoginModule.class, ViewDataModule.class})
public interface LoginComponent extends ActivityComponent {
    void inject(LoginActivity loginActivity);
    void inject(WelcomeActivity welcomeActivity);
    void inject(PrivateDeploySettingActivity privateDeploySettingActivity);
    void inject(LdapLoginActivity ldapLoginActivity);
    void inject(ChangePwdForFirstLoginActivity changePwdForFirstLoginActivity);
    void inject(PrivateApiHistoryActivity privateApiHistoryActivity);
    void inject(RouterActivity routerActivity);
    void inject(ConfigLdapProjectAliasActivity configLdapProjectAliasActivity);
}
