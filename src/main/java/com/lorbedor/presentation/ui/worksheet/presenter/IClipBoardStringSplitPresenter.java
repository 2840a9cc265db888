package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Splits copied text into words, to pick the one that goes into a field.
 */
public interface IClipBoardStringSplitPresenter extends IPresenter {

    void splitString(String text);
}
