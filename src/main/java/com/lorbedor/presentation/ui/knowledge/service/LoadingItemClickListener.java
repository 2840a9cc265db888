package com.lorbedor.presentation.ui.knowledge.service;

import android.view.View;

import com.lorbedor.app.listener.ItemClickListener;
import com.lorbedor.app.listener.ItemLongClickListener;
import com.lorbedor.data.cache.file.LoadInfo;

/**
 * Taps on the running transfers: the first row pauses or starts them all, a transfer row pauses or
 * starts that transfer; while selecting a tap toggles the row. A long press starts selection.
 */
class LoadingItemClickListener implements ItemClickListener, ItemLongClickListener {

    private final LoadingFragment mFragment;

    LoadingItemClickListener(LoadingFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        LoadingAdapter adapter = mFragment.adapter;
        if (position == 0) {
            if (adapter.mode == 0) {
                mFragment.presenter.switchAll(!adapter.isAllPaused());
            }
            return;
        }
        LoadInfo info = adapter.getItem(position);
        if (info == null) {
            return;
        }
        if (adapter.mode == 1) {
            adapter.getCheckChangeListener().onCheckChanged(info, !info.checked);
            return;
        }
        mFragment.presenter.switchTransfer(info);
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        LoadingAdapter adapter = mFragment.adapter;
        LoadInfo info = adapter.getItem(position);
        if (info == null || adapter.mode == 1) {
            return false;
        }
        adapter.mode = 1;
        adapter.getCheckChangeListener().onCheckChanged(info, true);
        return true;
    }
}
