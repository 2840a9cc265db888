/*
 * Dagger module giving the SSO page its presenter, built from the company and application view
 * data it receives as dependencies.
 */
package com.lorbedor.sso.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.app.ApplicationViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.sso.presenter.ISSOAccountPresenter;
import com.lorbedor.sso.presenter.SSOAccountPresenter;

import dagger.Provides;

/**
 * The SSO authorisation page's presenter (both the page and its older copy use it).
 */
@dagger.Module
public class SSOModule {

    @PerActivity
    @Provides
    ISSOAccountPresenter provideSSOAccountPresenter(CompanyViewData companyViewData,
                                                    ApplicationViewData applicationViewData) {
        // One presenter per activity scope, handed out under the presentation-layer presenter
        // interface that SSOAccountPresenter implements.
        return new SSOAccountPresenter<>(companyViewData, applicationViewData);
    }
}
