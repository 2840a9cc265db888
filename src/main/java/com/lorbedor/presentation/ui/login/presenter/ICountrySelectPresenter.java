package com.lorbedor.presentation.ui.login.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface ICountrySelectPresenter extends IPresenter {

    /**
     * The stored countries matching the key (all for an empty key), with English names when
     * isEnglish (the first argument), else Chinese ones.
     */
    void loadCountries(boolean isEnglish, String key);

    /**
     * Fetches the country list from the server again and stores it.
     */
    void refreshCountries(boolean isEnglish);
}
