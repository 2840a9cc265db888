package com.lorbedor.app.ui.post;

import android.view.View;
import android.widget.AdapterView;

/**
 * The feed's filter spinner, in the order of its entries: all, top posts, favourites, my posts,
 * the posts I replied to, and a group's posts (chosen in a dialog). Choosing another filter
 * resets the type to "all" and reloads.
 */
class FilterSelectedListener implements AdapterView.OnItemSelectedListener {

    private static final int[] FILTERS = {TrendsActivity.FILTER_ALL, TrendsActivity.FILTER_TOP,
            TrendsActivity.FILTER_COLLECT, TrendsActivity.FILTER_MY_PUSH, TrendsActivity.FILTER_MY_REPLY,
            TrendsActivity.FILTER_GROUP};

    private final TrendsActivity activity;

    FilterSelectedListener(TrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= FILTERS.length) {
            return;
        }
        int filter = FILTERS[position];
        if (filter == TrendsActivity.FILTER_GROUP) {
            activity.showGroupListDialog();
            return;
        }
        activity.isRefresh = true;
        activity.isLoadMore = false;
        activity.hasMore = true;
        activity.mPostFilter = filter;
        activity.mSpType.setEnabled(filter != TrendsActivity.FILTER_TOP && filter != TrendsActivity.FILTER_MY_REPLY);
        if (filter == TrendsActivity.FILTER_MY_REPLY) {
            activity.getReplyByMePostTask(0);
        } else if (!TrendsActivity.TYPE_ALL.equals(activity.mPostType)) {
            activity.restPostType2All();
        } else {
            activity.getTrendsTask(filter, activity.mPostType);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
