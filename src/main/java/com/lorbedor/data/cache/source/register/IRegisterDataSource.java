package com.lorbedor.data.cache.source.register;

import com.lorbedor.data.model.local.register.CountryCode;

import java.util.List;

import rx.Observable;

/**
 * Calling codes of the country picker, cached on the device.
 */
public interface IRegisterDataSource {

    /**
     * All codes for an empty keyword, else those whose code or country name contains it.
     */
    Observable<List<CountryCode>> searchCountryCode(String keywords);

    boolean saveCountryCode(List<CountryCode> countryCodes);
}
