/*
 * Declares the single request of the section sort screen, which takes the whole app to save.
 */
package com.lorbedor.presentation.ui.app.presenter;

import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IAppWorkSheetSectionSortPresenter extends IPresenter {
    /**
     * 保存分组的新顺序
     */
    void updateSort(AppDetailData appDetailData);
}
