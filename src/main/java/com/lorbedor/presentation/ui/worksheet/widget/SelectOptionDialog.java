package com.lorbedor.presentation.ui.worksheet.widget;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * The option pickers of an option field (the record detail's and the offline input's
 * SelectWorkSheetOptionDialogFragment) report the user's choice through
 * {@link OptionSelectListener}.
 */
public class SelectOptionDialog {

    public interface OptionSelectListener {
        /**
         * An option was picked: optionIndex is its place in the field's options, option the new
         * field value.
         */
        void onOptionClick(int optionIndex, String option, WorksheetTemplateControl control);

        /**
         * The neutral button ("clear") was pressed: the field's value is to be emptied.
         */
        void onNeutralClick(int optionIndex, WorksheetTemplateControl control);
    }
}
