/*
 * Hosts a fragment that lists records and feeds it the text of the search field as a keyword
 * filter. Bundler.inject in initInjector fills the @Arg fields, and setView passes them on to the
 * fragment it builds, so those fields must be filled before setView runs. Every edit of the search
 * field trims the text and calls the fragment's search.
 */
package com.lorbedor.presentation.ui.task;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Links a record to a source: a search field over the records of the kind asked for (type; 1
 * tasks). The pick goes back to the opening screen (mClass + mId).
 */
@RequireBundler
public class AssociatedControlsActivity extends BaseActivityV2 {

    @Arg
    int type;

    @Arg(optional = true)
    int source_type;

    @Arg(optional = true)
    String source_id;

    @Arg
    Class mClass;

    @Arg
    String mId;

    private RecentlyFragment mFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_associated_controls;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // Returns null, so the screen binds no presenter of its own; loading is left to the hosted
        // fragment.
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.task_relevance_title);
        mFragment = (RecentlyFragment) getSupportFragmentManager().findFragmentById(R.id.fl_task_fragment);
        // After a re-creation the fragment manager has already restored the fragment, so a new one
        // is built only when none is found, which keeps the restored fragment and its state.
        if (mFragment == null) {
            mFragment = Bundler.recentlyFragment(mClass, mId, type, source_type, source_id).create();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_task_fragment, mFragment).commit();
        }
        ((EditText) findViewById(R.id.et_search_keywords)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keywords = s.toString().trim();
                // A blank query, e.g. "  " trimmed to "", reaches the fragment as null rather than
                // as an empty string.
                mFragment.search(keywords.isEmpty() ? null : keywords);
            }
        });
    }

    @Override
    protected void initData() {
    }
}
