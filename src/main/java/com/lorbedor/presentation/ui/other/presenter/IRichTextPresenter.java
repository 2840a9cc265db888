/*
 * Presenter contract for requesting tokens, singly or in a batch sized by an image count passed as
 * a String, plus watermark settings.
 */
package com.lorbedor.presentation.ui.other.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface IRichTextPresenter extends IPresenter{
    void getTokenBatch(String imgCount);
    void checkProjectEanbledWaterMark(String projectId);
    String getUserWaterMark();

    void getQiNiuToken();
}
