/*
 * Loads the cities under a parent area and hands them to the view, first moving any entries listed
 * in dictCountries to the front. Each getCitys call fires one request. onNext reorders the result
 * in place and then calls renderCities, while completion and errors produce no view call here.
 */
package com.lorbedor.presentation.ui.task.presenter.impl;

import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.task.presenter.INewSelectAreaPresenter;
import com.lorbedor.presentation.ui.task.view.INewSelectAreaView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import rx.Subscriber;

public class NewSelectAreaPresenter <T extends INewSelectAreaView> extends BasePresenter<T> implements INewSelectAreaPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public NewSelectAreaPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getCitys(String parentId, String countryid, boolean onlyEnabled, ArrayList<ProvinceCity> dictCountries) {
        // The request language comes from the app's local web language. The country id is passed
        // before the parent id, the reverse of this method's parameter order.
        mWorksheetViewData.newGetCity(countryid, parentId, LanguageUtil.getUpdateLangApiByLocal(LanguageUtil.getLocalWebLang()),onlyEnabled)
                .compose(RxUtil.common(mView))
                .compose(this.bindToDestroyEvent())
                .subscribe(new Subscriber<ArrayList<ProvinceCity>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<ProvinceCity> cities) {
                        // Without a priority list the server's order is rendered unchanged.
                        if(dictCountries != null && !dictCountries.isEmpty()){
                            // Ids are collected in dictCountries order, and that order ranks the
                            // priority entries against each other.
                            ArrayList<String> priorityCountryIds = new ArrayList<>();
                            for(ProvinceCity dictCountry:dictCountries){
                                priorityCountryIds.add(dictCountry.id);
                            }
                            // Priority entries sort before all others, and among themselves by
                            // their index in priorityCountryIds. Two non-priority entries compare
                            // equal, and since Collections.sort is stable they keep the server's
                            // order. For example, priority ids [C, A] and cities [A, B, C, D] give
                            // [C, A, B, D].
                            Collections.sort(cities, new Comparator<ProvinceCity>() {
                                @Override
                                public int compare(ProvinceCity o1, ProvinceCity o2) {
                                    boolean o1IsPriority = priorityCountryIds.contains(o1.id);
                                    boolean o2IsPriority = priorityCountryIds.contains(o2.id);
                                    if (o1IsPriority && !o2IsPriority) {
                                        return -1;
                                    } else if (!o1IsPriority && o2IsPriority) {
                                        return 1;
                                    } else if (o1IsPriority && o2IsPriority) {
                                        return Integer.compare(priorityCountryIds.indexOf(o1.id), priorityCountryIds.indexOf(o2.id));
                                    } else {
                                        return 0;
                                    }
                                }
                            });
                        }
                        mView.renderCities(cities);
                    }
                });
    }
}
