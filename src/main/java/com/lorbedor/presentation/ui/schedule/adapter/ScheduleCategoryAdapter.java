/*
 * Backs a list of event categories held in mItems, with mHiddenIds recording the category ids the
 * calendar leaves out. setItems replaces both and refreshes the list. Each row's box is checked
 * when its id is not hidden, and toggling the box updates mHiddenIds before telling the listener.
 * The delete action reports the row's category to the same listener.
 */
package com.lorbedor.presentation.ui.schedule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleCategoryVM;
import com.lorbedor.presentation.ui.schedule.widget.CircleView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of event categories: colour and name; with a show listener, a box that says whether the
 * calendar shows the category; with a delete listener, a delete action (not on the default
 * category "1").
 */
public class ScheduleCategoryAdapter extends BaseAdapter {

    /**
     * Rows with this category id never show the delete action.
     */
    public static final String DEFAULT_CATEGORY_ID = "1";

    public interface Listener {
        void onShownChanged(ScheduleCategoryVM category, boolean shown);

        void onDelete(ScheduleCategoryVM category);
    }

    private final List<ScheduleCategoryVM> mItems = new ArrayList<>();
    private final Set<String> mHiddenIds = new HashSet<>();
    private Listener mListener;

    /**
     * The items are copied in, so later changes to the caller's list do not show; a null hiddenIds
     * means every category is shown.
     */
    public void setItems(List<ScheduleCategoryVM> items, Set<String> hiddenIds) {
        mItems.clear();
        mItems.addAll(items);
        mHiddenIds.clear();
        if (hiddenIds != null) {
            mHiddenIds.addAll(hiddenIds);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ScheduleCategoryVM> getItems() {
        return mItems;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ScheduleCategoryVM getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_category_row, parent, false);
        final ScheduleCategoryVM item = getItem(position);
        ((CircleView) view.findViewById(R.id.cv_schedule_category_color)).setCircleColor(ScheduleColors.color(item.getData().color));
        ((TextView) view.findViewById(R.id.tv_schedule_category_name)).setText(item.getData().categoryName);
        CheckBox shown = view.findViewById(R.id.cb_schedule_category);
        // The old listener is detached first: a recycled row still carries one bound to its
        // previous category, and setChecked would otherwise fire it and flip that category's
        // hidden state.
        shown.setOnCheckedChangeListener(null);
        // Without a listener the box is hidden, so its handler, which calls mListener, cannot be
        // reached by a click.
        shown.setVisibility(mListener != null ? View.VISIBLE : View.GONE);
        shown.setChecked(!mHiddenIds.contains(item.getData().categoryId));
        shown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mHiddenIds.remove(item.getData().categoryId);
                } else {
                    mHiddenIds.add(item.getData().categoryId);
                }
                mListener.onShownChanged(item, isChecked);
            }
        });
        View delete = view.findViewById(R.id.tv_schedule_category_delete);
        // For example, with a listener set, category "1" is GONE and any other id is VISIBLE.
        delete.setVisibility(mListener != null && !DEFAULT_CATEGORY_ID.equals(item.getData().categoryId) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDelete(item);
            }
        });
        return view;
    }
}
