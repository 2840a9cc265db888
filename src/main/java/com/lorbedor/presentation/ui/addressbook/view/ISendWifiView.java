/*
 * Screen contract for an outcome: success, or failure with a message.
 */
package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.presentation.ui.base.IBaseView;

public interface ISendWifiView extends IBaseView {

    void showSuccess();

    void showFailed(String message);
}
