package com.lorbedor.presentation.ui.app.view;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The section sort screen; after a saved order the presenter only closes it (finishView).
 */
public interface IAppWorkSheetSectionSortView extends IBaseView {
}
