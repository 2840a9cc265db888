package com.lorbedor.presentation.ui.app.view;

import com.lorbedor.data.model.net.app.AppColor;
import com.lorbedor.data.model.net.app.AppIcon;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IEditAppDetailView extends IBaseView {

    void renderColorsAndIcons(ArrayList<AppColor> colors, ArrayList<AppIcon> icons);

    /**
     * A section was added and the editor is redrawn.
     */
    void refreshSections();
}
