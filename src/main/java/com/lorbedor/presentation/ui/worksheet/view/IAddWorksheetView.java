/*
 * Screen contract, extending IBaseView, that is handed the list of industries to render.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.IndustryEntity;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IAddWorksheetView extends IBaseView {

    void renderIndustries(ArrayList<IndustryEntity> industries);
}
