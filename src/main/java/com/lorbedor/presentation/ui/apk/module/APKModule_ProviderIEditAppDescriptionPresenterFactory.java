/*
 * Wraps APKModule.providerIEditAppDescriptionPresenter as a Dagger Factory that holds the module
 * and four providers, one per method parameter. Each get() resolves all four dependencies afresh
 * and passes them to the module method, so no presenter is kept between calls.
 */
package com.lorbedor.presentation.ui.apk.module;

import com.lorbedor.data.repository.qiniu.IQiNiuRepository;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.dispatch.DispatchViewData;
import com.lorbedor.presentation.ui.app.presenter.IEditAppDescriptionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class APKModule_ProviderIEditAppDescriptionPresenterFactory implements Factory<IEditAppDescriptionPresenter> {
    private final APKModule module;

    /**
     * The four provider fields mirror the module method's parameters in order. A new parameter
     * there needs a matching field, constructor argument and get() call here.
     */
    private final Provider<APKViewData> apkViewDataProvider;

    private final Provider<DispatchViewData> dispatchViewDataProvider;

    private final Provider<IQiNiuRepository> qiNiuRepositoryProvider;

    private final Provider<CompanyViewData> companyViewDataProvider;

    public APKModule_ProviderIEditAppDescriptionPresenterFactory(APKModule module, Provider<APKViewData> apkViewDataProvider, Provider<DispatchViewData> dispatchViewDataProvider, Provider<IQiNiuRepository> qiNiuRepositoryProvider, Provider<CompanyViewData> companyViewDataProvider) {
        this.module = module;
        this.apkViewDataProvider = apkViewDataProvider;
        this.dispatchViewDataProvider = dispatchViewDataProvider;
        this.qiNiuRepositoryProvider = qiNiuRepositoryProvider;
        this.companyViewDataProvider = companyViewDataProvider;
    }

    @Override
    public IEditAppDescriptionPresenter get() {
        // Java evaluates arguments left to right, so the providers are asked in this order:
        // APKViewData, DispatchViewData, IQiNiuRepository, CompanyViewData. If any get() throws,
        // the later providers are not called and no presenter is built.
        return providerIEditAppDescriptionPresenter(module, apkViewDataProvider.get(), dispatchViewDataProvider.get(), qiNiuRepositoryProvider.get(), companyViewDataProvider.get());
    }

    public static APKModule_ProviderIEditAppDescriptionPresenterFactory create(APKModule module, Provider<APKViewData> apkViewDataProvider, Provider<DispatchViewData> dispatchViewDataProvider, Provider<IQiNiuRepository> qiNiuRepositoryProvider, Provider<CompanyViewData> companyViewDataProvider) {
        return new APKModule_ProviderIEditAppDescriptionPresenterFactory(module, apkViewDataProvider, dispatchViewDataProvider, qiNiuRepositoryProvider, companyViewDataProvider);
    }

    public static IEditAppDescriptionPresenter providerIEditAppDescriptionPresenter(APKModule instance, APKViewData apkViewData, DispatchViewData dispatchViewData, IQiNiuRepository iQiNiuRepository, CompanyViewData companyViewData) {
        // This can be called without a factory when the arguments are already at hand. A null
        // presenter from the module fails with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.providerIEditAppDescriptionPresenter(apkViewData, dispatchViewData, iQiNiuRepository, companyViewData));
    }
}
