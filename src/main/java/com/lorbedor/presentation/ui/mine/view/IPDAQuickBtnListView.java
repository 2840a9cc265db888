/*
 * View for a list of PDA bound buttons: renders the whole list and drops one button after
 * deletion.
 */
package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.data.model.local.app.PDABindBtn;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IPDAQuickBtnListView extends IBaseView {

    void renderBtnList(ArrayList<PDABindBtn> list);

    void notifyBtnDeleted(PDABindBtn btn);

}
