package com.lorbedor.app.ui.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.R;
import com.lorbedor.app.api.ScheduleRepository;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.ScheduleCategory;
import com.lorbedor.app.ui.DetailActivity;
import com.lorbedor.app.ui.SimpleListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's schedule categories. Choosing several (isMultipleSelect) ticks them; otherwise a tap
 * edits one and the last row adds one. The categories as they stand go back as
 * "scheduleCategories".
 */
public class ScheduleCategoryFragment extends SimpleListFragment {

    static final String ROW_ADD = "add";

    private final ArrayList<ScheduleCategory> categories = new ArrayList<>();
    private boolean multipleSelect;

    public static ScheduleCategoryFragment newInstance(Bundle extras) {
        ScheduleCategoryFragment fragment = new ScheduleCategoryFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        multipleSelect = args.getBoolean("isMultipleSelect", false);
        ArrayList<ScheduleCategory> given = (ArrayList<ScheduleCategory>) args.getSerializable("scheduleCategories");
        if (given != null) {
            categories.addAll(given);
        }
    }

    @Override
    protected void load() {
        if (!categories.isEmpty() && rows.isEmpty()) {
            show();
            return;
        }
        ScheduleRepository.getCategories(new RequestCallback<List<ScheduleCategory>>() {
            @Override
            public void onSuccess(String tag, List<ScheduleCategory> data) {
                if (!isAdded()) {
                    return;
                }
                List<String> selected = new ArrayList<>();
                for (ScheduleCategory category : categories) {
                    if (category.isSelected()) {
                        selected.add(category.getCatID());
                    }
                }
                categories.clear();
                for (ScheduleCategory category : data) {
                    category.setSelected(selected.contains(category.getCatID()));
                    categories.add(category);
                }
                show();
            }

            @Override
            public void onFail(String msg) {
                showFailure(msg);
            }
        });
    }

    void show() {
        List<Row> list = new ArrayList<>();
        for (ScheduleCategory category : categories) {
            list.add(new Row(category.getCatName(), multipleSelect && category.isSelected() ? "\u2713" : null, null, category));
        }
        if (!multipleSelect) {
            list.add(new Row(getString(R.string.gen2_schedule_add_category), null, null, ROW_ADD));
        }
        showRows(list);
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("scheduleCategories", categories));
    }

    @Override
    protected void onRowClick(Row row, int position) {
        if (ROW_ADD.equals(row.item)) {
            DetailActivity.actionStartCalendarCategoryEditFromFragment(this, false, null);
        } else if (multipleSelect) {
            ScheduleCategory category = (ScheduleCategory) row.item;
            category.setSelected(!category.isSelected());
            show();
        } else {
            DetailActivity.actionStartCalendarCategoryEditFromFragment(this, true, (ScheduleCategory) row.item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DetailActivity.REQUEST_SCHEDULE_CATEGORY_EDIT && resultCode != Activity.RESULT_CANCELED) {
            categories.clear();
            rows.clear();
            startLoad();
        }
    }
}
