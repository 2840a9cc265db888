/*
 * Declares the callbacks an offline record-entry screen answers: control value updates, scan
 * entry, confirmed text changes and saving locally.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IOfflineRecordInputView extends IBaseView {

    /**
     * Overloaded, so an update can name either the control itself or its adapter position.
     */
    void onControlValueUpdated(WorksheetTemplateControl control);

    void onControlValueUpdated(int position);

    void setAdapterUpdatePosition();

    void startAddScanByType(WorksheetTemplateControl control, String value, boolean enableNoSearch);

    void onTextChangeConfirmHandle(int position);

    void saveLocal();
}
