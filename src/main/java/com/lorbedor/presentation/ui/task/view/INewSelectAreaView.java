/*
 * View callback through which the area picker receives the cities to display.
 */
package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface  INewSelectAreaView extends IBaseView {

    void renderCities(ArrayList<ProvinceCity> cities);
}
