package com.lorbedor.presentation.ui.worksheet.adapteritem;

import com.lorbedor.presentation.ui.task.adapteritem.TaskCommentAdapterItem;

/**
 * One comment of a worksheet's or a record's discussion. It looks and reacts like a task comment;
 * a record seen from the recycle bin is read-only, so its comments offer no more (delete) button.
 */
public class WorkSheetCommentAdapterItem extends TaskCommentAdapterItem {

    public WorkSheetCommentAdapterItem(ActionListener actionListener, boolean isFromBin) {
        super(actionListener, !isFromBin);
    }
}
