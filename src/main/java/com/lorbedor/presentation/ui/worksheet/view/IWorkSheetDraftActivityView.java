/*
 * Adds no methods, so an implementer needs only what IBaseView requires.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.presentation.ui.base.IBaseView;

public interface IWorkSheetDraftActivityView extends IBaseView {
}
