package com.lorbedor.app.ui.post;

import android.view.View;
import android.widget.AdapterView;

/**
 * The feed's type spinner, in the order of its entries: all, links, pictures, documents,
 * questions, votes. The first selection made while the screen is set up loads nothing; a reset
 * to "all" (after another filter was chosen) reloads with that filter.
 */
class TypeSelectedListener implements AdapterView.OnItemSelectedListener {

    private static final String[] TYPES = {TrendsActivity.TYPE_ALL, TrendsActivity.TYPE_URL,
            TrendsActivity.TYPE_PIC, TrendsActivity.TYPE_DOC, TrendsActivity.TYPE_QUESTION,
            TrendsActivity.TYPE_VOTE};

    private final TrendsActivity activity;

    TypeSelectedListener(TrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.spTypeIsInit) {
            activity.spTypeIsInit = true;
            return;
        }
        if (position < 0 || position >= TYPES.length) {
            return;
        }
        activity.isRestPostType = false;
        activity.isRefresh = true;
        activity.isLoadMore = false;
        activity.hasMore = true;
        activity.getTrendsTask(activity.mPostFilter, TYPES[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
