/*
 * Callbacks for the app library list: show the loaded libraries and end the refresh state.
 */
package com.lorbedor.presentation.ui.app.view;

import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IAppLibraryListView extends IBaseView {

    void renderAppLibraries(ArrayList<AppLibrary> libraries);

    void hideRefresh();
}
