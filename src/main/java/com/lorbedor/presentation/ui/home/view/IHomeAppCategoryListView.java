/*
 * View callbacks for the native app category list: render the fetched categories, then stop the
 * refresh indicator.
 */
package com.lorbedor.presentation.ui.home.view;

import com.lorbedor.data.model.net.app.AppCategory;
import com.lorbedor.presentation.ui.base.IBaseView;
import java.util.ArrayList;

public interface IHomeAppCategoryListView extends IBaseView {
    void renderCategories(ArrayList<AppCategory> categories);

    void hideRefresh();
}
