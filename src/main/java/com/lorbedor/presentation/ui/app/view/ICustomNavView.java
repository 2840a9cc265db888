/*
 * View contract that receives two lists of MyNavigation entries to render as navigation.
 */
package com.lorbedor.presentation.ui.app.view;

import com.lorbedor.data.model.local.app.MyNavigation;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface ICustomNavView extends IBaseView {
    void renderNav(ArrayList<MyNavigation> mMRRen, ArrayList<MyNavigation> mMCRen);
}
