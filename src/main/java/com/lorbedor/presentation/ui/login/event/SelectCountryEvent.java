/*
 * Mutable holder for a selected CountryCodeVM; the value stays null until setCountryCodeVM is
 * called.
 */
package com.lorbedor.presentation.ui.login.event;

import com.lorbedor.domain.viewdata.login.vm.CountryCodeVM;

public class SelectCountryEvent {
    private CountryCodeVM mCountryCodeVM;
    public void setCountryCodeVM(CountryCodeVM countryCodeVM) {
        this.mCountryCodeVM = countryCodeVM;
    }
    public CountryCodeVM getCountryCodeVM() {
        return mCountryCodeVM;
    }
}
