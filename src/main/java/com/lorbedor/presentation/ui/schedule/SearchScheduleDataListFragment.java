/*
 * Shows events in pick mode for the screen named by mClass and mId, and setView makes a search box
 * and a create button visible. load chooses the source by the trimmed keyword: an empty keyword
 * gives the upcoming events, anything else runs a search. The create button opens
 * ScheduleCreateOrEditActivity in create mode with the same class, id and members list.
 */
package com.lorbedor.presentation.ui.schedule;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Chooses an event for the screen that asked (mClass, mId): the next 30 days, or what a keyword
 * finds a year back and ahead; or creates a new one with the given members, which is posted to
 * that screen when saved.
 */
@RequireBundler
public class SearchScheduleDataListFragment extends BaseScheduleListFragment {

    /**
     * mClass, mId and members are package-private so they can be filled from the fragment
     * arguments.
     */
    Class mClass;
    String mId;
    ArrayList<Contact> members;

    EditText mEtSearch;

    @Override
    protected void injectSelf() {
        component().build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected Class selectClass() {
        return mClass;
    }

    @Override
    protected String selectId() {
        return mId;
    }

    @Override
    protected boolean isSelectMode() {
        return true;
    }

    @Override
    protected void setView() {
        super.setView();
        mEtSearch = mView.findViewById(R.id.et_schedule_search);
        mEtSearch.setVisibility(View.VISIBLE);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action, whatever its id, reloads with the current text and is
                // reported as handled.
                load();
                return true;
            }
        });
        View create = mView.findViewById(R.id.btn_schedule_list_create);
        create.setVisibility(View.VISIBLE);
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundler.scheduleCreateOrEditActivity(ScheduleCreateOrEditActivity.TYPE_CREATE, mClass, mId)
                        .memberList(members)
                        .start(getActivity());
            }
        });
    }

    @Override
    protected void load() {
        // Before setView has found the search box, the keyword counts as empty; a keyword of only
        // spaces trims to empty and also loads the upcoming list.
        String keyword = mEtSearch == null ? "" : mEtSearch.getText().toString().trim();
        if (keyword.isEmpty()) {
            loadUpcoming("");
        } else {
            loadSearch(keyword);
        }
    }
}
