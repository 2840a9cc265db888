package com.lorbedor.presentation.ui.apk.view;

import com.lorbedor.data.model.net.apk.AppEntityData;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

/**
 * A list of an application's entities: worksheets, organisations or files.
 */
public interface IAppEntityListView extends IBaseView {

    void renderEntities(ArrayList<AppEntityData> entities);
}
