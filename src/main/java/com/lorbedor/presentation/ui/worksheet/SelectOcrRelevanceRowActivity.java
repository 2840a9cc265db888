/*
 * Turns stored rows into a pick list and posts the chosen rows' positions back on MDEventBus, then
 * closes. Bundler.inject fills mControlId and the other fields from the launch extras, and
 * buildChoices uses mControlId to build the WeakDataHolder key. Each choice carries the row's
 * index in the stored list as its value. Both a single tap and a confirmed multiple pick go
 * through answer, so the opener always gets a list of integer positions.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectOcrRelevanceRow;
import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.List;

/**
 * The related records that text recognition matched for a relation field (the record screen leaves
 * them under "SelectOCRRelevanceKey" + control id): pick one (or several when mMultipleSelect); the
 * picked positions go back as EventSelectOcrRelevanceRow to the opener (mClass, mEventBusId).
 */
public class SelectOcrRelevanceRowActivity extends WorkSheetSimpleSelectActivity {

    String mControlId;
    String mEventBusId;
    Class mClass;
    boolean mMultipleSelect;
    String mWorkSheetId;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_select_records);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        Object entities = WeakDataHolder.getInstance().getData("SelectOCRRelevanceKey" + mControlId);
        // If nothing is stored under the key, or the stored value is not a List, no choices are
        // added.
        if (!(entities instanceof List)) return;
        List<?> rows = (List<?>) entities;
        for (int i = 0; i < rows.size(); i++) {
            // Every stored element must be a WorksheetRecordListEntity, or this cast throws.
            WorksheetRecordListEntity row = (WorksheetRecordListEntity) rows.get(i);
            // The value is the row's index as text, so the third stored row gets "2". A row with
            // an empty title is shown with the unnamed string.
            choices.add(new Choice(TextUtils.isEmpty(row.mTitle) ? getString(R.string.unnamed) : row.mTitle, String.valueOf(i), false));
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        // Wraps the tapped choice in a one-element list so it takes the same path as a confirmed
        // selection.
        answer(java.util.Collections.singletonList(choice));
    }

    @Override
    protected boolean isMultiple() {
        return mMultipleSelect;
    }

    @Override
    protected void onConfirm(List<Choice> selected) {
        answer(selected);
    }

    private void answer(List<Choice> selected) {
        ArrayList<Integer> positions = new ArrayList<>();
        for (Choice choice : selected) {
            // Parses the index text back, so picks "0" and "2" become positions [0, 2] in the
            // order the selected list holds them.
            positions.add(Integer.parseInt(choice.value));
        }
        MDEventBus.getBus().post(new EventSelectOcrRelevanceRow(mClass, mEventBusId, positions));
        finishView();
    }
}
