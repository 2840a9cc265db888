/*
 * Event passing a chosen country code view model through a setter and getter; the getter returns
 * null until the setter is called.
 */
package com.lorbedor.presentation.eventbus.events.login;

import com.lorbedor.domain.viewdata.login.vm.CountryCodeVM;

public class SelectCountryEvent {
    private CountryCodeVM mCountryCodeVM;

    public void setCountryCodeVM(CountryCodeVM countryCodeVM) {
        mCountryCodeVM = countryCodeVM;
    }

    public CountryCodeVM getCountryCodeVM() {
        return mCountryCodeVM;
    }
}
