/*
 * Each @Provides method builds its presenter with new, from the view-data objects Dagger passes
 * in. @PerActivity scopes every binding, so a component of that scope creates one presenter of
 * each kind and hands the same instance to every injection site.
 */
package com.lorbedor.presentation.ui.login.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.login.OauthViewData;
import com.lorbedor.domain.viewdata.login.RegisterViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.login.presenter.CountrySelectPresenter;
import com.lorbedor.presentation.ui.login.presenter.ICountrySelectPresenter;
import com.lorbedor.presentation.ui.login.presenter.IGuideToContactPresenter;
import com.lorbedor.presentation.ui.login.presenter.IGuideToSelectUserKindPresenter;
import com.lorbedor.presentation.ui.login.presenter.IRegisterSetPasswordPresenter;
import com.lorbedor.presentation.ui.login.presenter.RegisterSetPasswordPresenter;
import com.lorbedor.presentation.ui.login.presenter.impl.GuideToContactPresenter;
import com.lorbedor.presentation.ui.login.presenter.impl.GuideToSelectUserKindPresenter;

import dagger.Provides;

/**
 * Presenters of registration and onboarding: the country list, the password step of the native
 * registration and the two onboarding guides.
 */
@dagger.Module
public class RegisterModule {

    @PerActivity
    @Provides
    ICountrySelectPresenter provideCountrySelectPresenter(RegisterViewData registerViewData) {
        return new CountrySelectPresenter(registerViewData);
    }

    @PerActivity
    @Provides
    IRegisterSetPasswordPresenter provideRegisterSetPasswordPresenter(RegisterViewData registerViewData,
                                                                      CurUserViewData curUserViewData,
                                                                      OauthViewData oauthViewData) {
        return new RegisterSetPasswordPresenter(registerViewData, curUserViewData, oauthViewData);
    }

    @PerActivity
    @Provides
    IGuideToSelectUserKindPresenter provideGuideToSelectUserKindPresenter(PassportViewData passportViewData) {
        // The diamond leaves the presenter's type argument to inference from the interface return
        // type. Nothing here fixes the view type.
        return new GuideToSelectUserKindPresenter<>(passportViewData);
    }

    @PerActivity
    @Provides
    IGuideToContactPresenter provideGuideToContactPresenter() {
        return new GuideToContactPresenter<>();
    }
}
