/*
 * Holds an open MaterialDialog, an id and a file name together. Unlike its neighbours it has no
 * Parcel support, so it cannot be put in a Parcel or Bundle.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.afollestad.materialdialogs.MaterialDialog;

public class EventEditH5FileNameDialogShow {
    public MaterialDialog mMaterialDialog;
    public final String mEventBusId;
    public String newFileName;

    public EventEditH5FileNameDialogShow(MaterialDialog dialog, String eventId, String editFileName) {
        this.mMaterialDialog = dialog;
        this.mEventBusId = eventId;
        this.newFileName = editFileName;
    }
}
