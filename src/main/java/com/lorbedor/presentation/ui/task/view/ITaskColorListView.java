/*
 * View contract that receives a colour value and its task filter container view.
 */
package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.presentation.ui.base.IBaseView;

public interface ITaskColorListView extends IBaseView {
    void setColor(int color);
    void setTaskFilterContainerView(ITaskFilterContainerView taskFilterContainerView);
}
