package com.lorbedor.presentation.ui.file.event;

import android.text.TextUtils;

/**
 * A local file picked for the screen (mClass, mId) that opened the picker. mIsOcrControl: the file
 * is for an OCR field (only pictures and PDFs are taken there).
 */
public class FileSelectResultEvent {
    public String mSelectedFilePath;
    public Class mClass;
    public String mId;
    public boolean mIsOcrControl;

    public FileSelectResultEvent(String selectedFilePath, Class clazz, String id) {
        mSelectedFilePath = selectedFilePath;
        mClass = clazz;
        mId = id;
    }

    public String getSelectedFilePath() {
        return mSelectedFilePath;
    }

    public boolean check(Class aClass, String id) {
        return mClass != null && mClass.equals(aClass) && TextUtils.equals(mId, id);
    }
}
