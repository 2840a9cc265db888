/*
 * Marker view contract that adds no methods beyond IBaseView.
 */
package com.lorbedor.presentation.ui.reactnative.view;

import com.lorbedor.presentation.ui.base.IBaseView;

public interface IJsSdkAttachmentManageView extends IBaseView {
}
