package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

/**
 * The areas under a parent (countries, provinces, cities, districts) for the area picker; the
 * common countries come first.
 */
public interface INewSelectAreaPresenter extends IPresenter {

    void getCitys(String parentId, String countryId, boolean onlyEnabled, ArrayList<ProvinceCity> dictCountries);
}
