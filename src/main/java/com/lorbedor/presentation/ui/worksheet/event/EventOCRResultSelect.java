/*
 * Carries the chosen OCR field values for the screen with id mId, and check ignores the screen
 * class.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrControl;
import java.util.List;

/**
 * OCR results chosen for fields.
 */
public class EventOCRResultSelect {
    public String mId;
    public List<WorkSheetOcrControl> mSelectedControls;

    public EventOCRResultSelect(String id, List<WorkSheetOcrControl> selectedControls) {
        this.mId = id;
        this.mSelectedControls = selectedControls;
    }

    /**
     * TextUtils.equals treats two null ids as equal, so a null mId matches check(null).
     */
    public boolean check(String id) {
        return TextUtils.equals(mId, id);
    }
}
