/*
 * Supplies the ICooperationPresenter binding as a CooperationPresenter built on the
 * ApplicationViewData from ViewDataModule.
 */
package com.lorbedor.presentation.ui.cooperation.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.app.ApplicationViewData;
import com.lorbedor.presentation.ui.cooperation.presenter.CooperationPresenter;
import com.lorbedor.presentation.ui.cooperation.presenter.ICooperationPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * The cooperation page and the extended apps screen share one presenter type.
 */
@Module
public class CooperationModule {

    @Provides
    @PerActivity
    ICooperationPresenter provideCooperationPresenter(ApplicationViewData applicationViewData) {
        return new CooperationPresenter<>(applicationViewData);
    }
}
