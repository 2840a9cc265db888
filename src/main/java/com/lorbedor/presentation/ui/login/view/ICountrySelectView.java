package com.lorbedor.presentation.ui.login.view;

import com.lorbedor.domain.viewdata.login.vm.CountryCodeVM;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * The country (dialling code) list.
 */
public interface ICountrySelectView extends IBaseView {

    /**
     * The countries matching the current search, grouped by their first letter.
     */
    void showData(List<CountryCodeVM> countryCodes);
}
