/*
 * Custom page contract that receives the page data and, separately, the page name to render.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface ICustomPageView extends IBaseView {

    void renderPageData(CustomPageData customPageData);

    void renderPageName(String name);
}
