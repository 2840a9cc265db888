/*
 * Declares the presenter contract for an offline record-entry form: setting up the template
 * controls, opening pickers and dialogs for one control, location, clipboard and long-press
 * actions, attachment upload events, and moving on to the next input or submitting. Several
 * methods receive the FragmentActivity or the OfflineRecordInputFragment as an argument on each
 * call. Every member returns void.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventH5AttachmentUploadResp;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputFragment;

import java.util.ArrayList;

public interface IOfflineRecordInputPresenter extends IPresenter {
    /**
     * Only member that takes the whole control list, together with the isEdit flag, the ids and
     * originalData; most other members take a single WorksheetTemplateControl.
     */
    void initAllControls(ArrayList<WorksheetTemplateControl> controls, boolean isEdit, String worksheetId, String recordId, String appId,
                         String originalData, FragmentActivity fragmentActivity, String viewId);

    void clearActivity();

    /**
     * The radio and checkbox dialogs share one signature: the control, an int style and the host
     * activity.
     */
    void showRadioDialog(WorksheetTemplateControl control, int style, FragmentActivity fragmentActivity);

    void showCheckBoxDialog(WorksheetTemplateControl control, int style, FragmentActivity fragmentActivity);

    /**
     * The three pickers take only the control and, unlike the dialog methods, no activity.
     */
    void showTimePicker(WorksheetTemplateControl control);

    void showDateTimePicker(WorksheetTemplateControl control);

    void showDatePicker(WorksheetTemplateControl control);

    void showDescDialog(View title, int style, WorksheetTemplateControl control, FragmentActivity fragmentActivity);

    /**
     * The seek bar and star bar methods both take a View, named viewLine, alongside the control
     * and the activity.
     */
    void showSelectSeekBar(WorksheetTemplateControl control, View viewLine, FragmentActivity fragmentActivity);

    void showSelectStarBar(WorksheetTemplateControl control, View viewLine, FragmentActivity fragmentActivity);

    /**
     * Takes the concrete OfflineRecordInputFragment rather than a FragmentActivity.
     */
    void startLocation(WorksheetTemplateControl control, OfflineRecordInputFragment offlineRecordInputFragment);

    void onOptionClickHandle(String key, WorksheetTemplateControl control);

    void startFrontInput();

    void checkHastNextOrSubmit();

    /**
     * Receives the EditText to write into, along with the text and its control.
     */
    void quickCopyTextIntoText(String will, WorksheetTemplateControl worksheetTemplateControl, EditText editText);

    void otherControlCopyAction(String text);

    void emilLongClickAction(WorksheetTemplateControl control);

    void phoneLongClickAction(WorksheetTemplateControl worksheetTemplateControl);

    void showPhoneBottomSheet(WorksheetTemplateControl control, FragmentActivity fragmentActivity);

    /**
     * Takes only the upload response event, with no control or view, so the target has to be
     * worked out from the event or from the presenter's own state.
     */
    void handleAttachmentUiUpdate(EventH5AttachmentUploadResp eventH5AttachmentUploadResp);

    /**
     * Gets the TextView that holds the value, in addition to the control.
     */
    void negativeNumberClick(WorksheetTemplateControl control, TextView value);

    void handleValueDot(WorksheetTemplateControl control);
}
