/*
 * Dagger module that supplies the two login-flow presenters, each scoped per activity so one
 * activity's component reuses a single instance. Both presenters receive the current-user view
 * data, and only the login presenter also gets the OAuth view data, which Dagger must be able to
 * provide.
 */
package com.lorbedor.presentation.ui.login.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.login.OauthViewData;
import com.lorbedor.presentation.ui.login.presenter.ILoginPresenter;
import com.lorbedor.presentation.ui.login.presenter.IWelcomePresenter;
import com.lorbedor.presentation.ui.login.presenter.LoginPresenter;
import com.lorbedor.presentation.ui.login.presenter.WelcomePresenter;

import dagger.Provides;

@dagger.Module
public class UserModule {

    @Provides
    @PerActivity
    ILoginPresenter provideLoginPresenter(CurUserViewData curUserViewData, OauthViewData oauthViewData) {
        // The diamond lets Java infer LoginPresenter's type arguments from the declared
        // ILoginPresenter return type.
        return new LoginPresenter<>(curUserViewData, oauthViewData);
    }

    @Provides
    @PerActivity
    IWelcomePresenter provideWelcomePresenter(CurUserViewData curUserViewData) {
        return new WelcomePresenter<>(curUserViewData);
    }

}
