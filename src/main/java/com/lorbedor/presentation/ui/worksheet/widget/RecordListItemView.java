package com.lorbedor.presentation.ui.worksheet.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.util.MaskUtils;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

/**
 * One field value of a record row in a list (second, third and fourth line of a record card,
 * offline record cards): shows the value as a reader sees it (option names, member names, dates,
 * numbers with unit), masked when the field asks for it. The view may be null (offline cards).
 */
public class RecordListItemView extends AppCompatTextView {

    public RecordListItemView(Context context) {
        super(context);
    }

    public RecordListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the field's own value.
     */
    public void setValue(WorksheetTemplateControl control, WorkSheetView workSheetView) {
        if (control == null) {
            setText("");
            return;
        }
        String shown = WorkSheetControlUtils.formatControlTitleValue(control, getContext());
        if (!TextUtils.isEmpty(shown) && control.needMask() && !control.isMaskDecrtypt()) {
            shown = MaskUtils.getInstance().formatMaskString(shown, control);
        }
        setText(shown);
    }

    /**
     * Shows a raw row value of the given field (type and enumDefault as the list entity carries
     * them; the field decides the format). Without a field the raw value is shown as it is.
     */
    public void setValue(String value, int type, int enumDefault, WorksheetTemplateControl control, WorkSheetView workSheetView) {
        if (control == null) {
            setText(value == null ? "" : value);
            return;
        }
        WorksheetTemplateControl shown = control;
        if (!TextUtils.equals(control.value, value)) {
            shown = control.clone();
            shown.value = value;
        }
        setValue(shown, workSheetView);
    }
}
