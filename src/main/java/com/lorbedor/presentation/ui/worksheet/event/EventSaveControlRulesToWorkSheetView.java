/*
 * Carries a worksheet's field rules with its id mWorKSheetId, and receivers compare that id
 * themselves. mRules is the sender's list, held by reference.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.WorkSheetControlRule;
import java.util.List;

/**
 * The field rules of a worksheet were loaded.
 */
public class EventSaveControlRulesToWorkSheetView {
    public List<WorkSheetControlRule> mRules;
    public String mWorKSheetId;

    public EventSaveControlRulesToWorkSheetView(List<WorkSheetControlRule> rules, String worKSheetId) {
        this.mRules = rules;
        this.mWorKSheetId = worKSheetId;
    }
}
