package com.lorbedor.presentation.ui.worksheet.adapter.filed;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import java.util.List;

/**
 * Compares two field lists of a record form: the same field (by control id) is the same item, and
 * its row is bound again when its value, name, type, required or editable state changed.
 */
public class WSControlDiffCallback extends DiffUtil.Callback {
    private final List<WorksheetTemplateControl> mOldList;
    private final List<WorksheetTemplateControl> mNewList;

    public WSControlDiffCallback(List<WorksheetTemplateControl> oldList, List<WorksheetTemplateControl> newList) {
        mOldList = oldList;
        mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        return mOldList == null ? 0 : mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList == null ? 0 : mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        WorksheetTemplateControl oldControl = mOldList.get(oldItemPosition);
        WorksheetTemplateControl newControl = mNewList.get(newItemPosition);
        return oldControl == newControl || TextUtils.equals(oldControl.mControlId, newControl.mControlId);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        WorksheetTemplateControl oldControl = mOldList.get(oldItemPosition);
        WorksheetTemplateControl newControl = mNewList.get(newItemPosition);
        if (oldControl == newControl) {
            // The same object may have changed in place: bind it again to be safe.
            return false;
        }
        return TextUtils.equals(oldControl.value, newControl.value)
                && TextUtils.equals(oldControl.mControlName, newControl.mControlName)
                && oldControl.mType == newControl.mType
                && oldControl.mCanEditable == newControl.mCanEditable
                && oldControl.mShowMustInputError == newControl.mShowMustInputError;
    }
}
