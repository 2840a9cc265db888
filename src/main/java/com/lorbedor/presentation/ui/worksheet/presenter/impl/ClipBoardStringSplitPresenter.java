/*
 * Breaks pasted text into separate words for the screen; this runs synchronously and makes no
 * request.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IClipBoardStringSplitPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IClipBoardStringSplitView;

import java.util.ArrayList;

/**
 * Splits at white space and at the common Latin and CJK punctuation; empty parts are dropped.
 */
public class ClipBoardStringSplitPresenter<T extends IClipBoardStringSplitView> extends BasePresenter<T> implements IClipBoardStringSplitPresenter {

    /**
     * The character class is followed by +, so a run of mixed separators such as ", ;" counts as a
     * single split point.
     */
    private static final String SEPARATORS = "[\\s,;:，。；：、!?！？\"'“”‘’()（）\\[\\]【】]+";

    private final WorksheetViewData mWorksheetViewData;

    public ClipBoardStringSplitPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void splitString(String text) {
        ArrayList<String> parts = new ArrayList<>();
        // Null or empty text renders an empty list.
        if (!TextUtils.isEmpty(text)) {
            for (String part : text.split(SEPARATORS)) {
                // split leaves an empty first part when the text starts with a separator: " a,b"
                // gives "", "a", "b". That empty part is skipped.
                if (!TextUtils.isEmpty(part)) {
                    parts.add(part);
                }
            }
        }
        mView.renderParts(parts);
    }
}
