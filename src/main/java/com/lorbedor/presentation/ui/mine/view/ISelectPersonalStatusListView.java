/*
 * Marker view for a personal status list; it adds no callbacks beyond IBaseView.
 */
package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.presentation.ui.base.IBaseView;

public interface ISelectPersonalStatusListView extends IBaseView {

}
