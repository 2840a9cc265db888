package com.lorbedor.presentation.ui.schedule;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedor.R;
import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * A list of the user's events with a search box: the next 30 days, or what a keyword finds a year back and ahead. With type 1 a tap chooses the event for the screen that asked (clazz, id); otherwise it opens the event.
 */
@RequireBundler
public class ScheduleListFragment extends BaseScheduleListFragment {

    Class clazz;
    String id;
    int type;
    EditText mEtSearch;

    @Override
    protected void injectSelf() {
        component().build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected Class selectClass() {
        return clazz;
    }

    @Override
    protected String selectId() {
        return id;
    }

    @Override
    protected boolean isSelectMode() {
        return type == 1;
    }

    @Override
    protected void setView() {
        super.setView();
        mEtSearch = mView.findViewById(R.id.et_schedule_search);
        mEtSearch.setVisibility(View.VISIBLE);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                load();
                return true;
            }
        });
    }

    @Override
    protected void load() {
        String keyword = mEtSearch == null ? "" : mEtSearch.getText().toString().trim();
        if (keyword.isEmpty()) {
            loadUpcoming("");
        } else {
            loadSearch(keyword);
        }
    }
}
