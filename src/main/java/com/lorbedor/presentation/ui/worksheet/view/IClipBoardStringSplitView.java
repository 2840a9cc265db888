/*
 * Screen contract that is handed a list of string parts to render.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IClipBoardStringSplitView extends IBaseView {

    void renderParts(ArrayList<String> parts);
}
