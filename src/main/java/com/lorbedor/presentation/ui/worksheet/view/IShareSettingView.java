/*
 * IBaseView contract for share settings that supplies its view id and receives the share URL,
 * share-range results and URL errors.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.presentation.ui.base.IBaseView;

public interface IShareSettingView extends IBaseView {
    String getViewId();

    void jumpToChatSelect(String shareUrl);

    void restoreShareStatus(boolean isSelected);

    void showEditShareRangeSuccess(boolean isSelected);

    void showGetShareUrlError(Throwable e);
}
