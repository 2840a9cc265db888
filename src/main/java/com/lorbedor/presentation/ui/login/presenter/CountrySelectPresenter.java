/*
 * Loads country dialing codes from RegisterViewData and hands each emitted list to the view.
 * loadCountries filters by a search key and goes through RxUtil.commonDelay, while
 * refreshCountries takes no key and uses RxUtil.common. Both streams are bound to the presenter's
 * destroy event, and both read mView.context() as soon as they are called, so a view must be
 * attached first.
 */
package com.lorbedor.presentation.ui.login.presenter;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.login.RegisterViewData;
import com.lorbedor.domain.viewdata.login.vm.CountryCodeVM;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.login.view.ICountrySelectView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

public class CountrySelectPresenter extends BasePresenter<ICountrySelectView> implements ICountrySelectPresenter {
    RegisterViewData mRegisterViewData;

    public CountrySelectPresenter(RegisterViewData registerViewData) {
        mRegisterViewData = registerViewData;
    }

    @Override
    public void loadCountries(boolean clear, String key) {
        // The clear flag and search key pass straight through to the view data; the context is
        // read now, when the stream is built.
        mRegisterViewData.getCountryCode(clear, key, mView.context())
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<List<CountryCodeVM>>commonDelay(mView))
                .subscribe(new SimpleSubscriber<List<CountryCodeVM>>() {
                    @Override
                    public void onNext(List<CountryCodeVM> countryCode) {
                        // Only onNext is overridden, so a failed load leaves the shown list
                        // unchanged and errors get whatever default handling SimpleSubscriber has.
                        mView.showData(countryCode);
                    }
                });
    }

    @Override
    public void refreshCountries(boolean clear) {
        // Unlike loadCountries, no key is passed and RxUtil.common is used in place of
        // commonDelay.
        mRegisterViewData.refreshCountryCode(clear, mView.context())
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<List<CountryCodeVM>>common(mView))
                .subscribe(new SimpleSubscriber<List<CountryCodeVM>>() {
                    @Override
                    public void onNext(List<CountryCodeVM> countryCode) {
                        mView.showData(countryCode);
                    }
                });
    }
}
