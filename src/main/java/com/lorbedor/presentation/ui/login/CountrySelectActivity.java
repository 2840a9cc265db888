package com.lorbedor.presentation.ui.login;

import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.domain.viewdata.login.vm.CountryCodeVM;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.login.component.DaggerRegisterComponent;
import com.lorbedor.presentation.ui.login.fragment.CountrySelectFragment;
import com.lorbedor.presentation.ui.login.presenter.ICountrySelectPresenter;
import com.lorbedor.presentation.ui.login.view.ICountrySelectView;

import in.workarounds.bundler.Bundler;

import java.util.List;

import javax.inject.Inject;

/**
 * The country (dialling code) list as a screen: it hosts CountrySelectFragment and, when opened,
 * fetches the current list from the server (the stored list is shown meanwhile). Choosing a
 * country posts a SelectCountryEvent and closes the screen.
 */
public class CountrySelectActivity extends BaseActivityV2 implements ICountrySelectView {

    @Inject
    ICountrySelectPresenter mCountrySelectPresenter;

    private CountrySelectFragment mFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_select;
    }

    @Override
    protected void initInjector() {
        DaggerRegisterComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mCountrySelectPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.country_select_title);
        mFragment = (CountrySelectFragment) getSupportFragmentManager().findFragmentById(R.id.country_select_container);
        if (mFragment == null) {
            mFragment = Bundler.countrySelectFragment(R.layout.fragment_country_select).create();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.country_select_container, mFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
        mCountrySelectPresenter.refreshCountries(LanguageUtil.isSystemEnglish());
    }

    /**
     * The list fetched from the server (now stored) goes to the list.
     */
    @Override
    public void showData(List<CountryCodeVM> countryCodes) {
        if (mFragment != null && mFragment.isAdded()) {
            mFragment.showData(countryCodes);
        }
    }
}
