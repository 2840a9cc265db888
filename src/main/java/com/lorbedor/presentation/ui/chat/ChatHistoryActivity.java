/*
 * Hosts one fragment at a time in fl_chat_fragment_container, all built for mSession, which
 * Bundler.inject reads from the launch intent. setView shows a pager fragment. Pressing the search
 * key with text swaps in a search fragment, reused for later searches; empty text swaps a new
 * pager back in. The activity binds no presenter.
 */
package com.lorbedor.presentation.ui.chat;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

/**
 * A chat's history: page by page, or the messages containing what is typed in the search box.
 */
@RequireBundler
public class ChatHistoryActivity extends BaseActivityV2 {

    /**
     * Read from the intent in initInjector. Every fragment this activity shows is built with it.
     */
    @Arg
    @Required
    Session mSession;

    /**
     * Null whenever the pager is showing, so it also records which fragment is on screen.
     */
    private ChatHistorySearchFragment mSearchFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_history;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.chat_history);
        show(Bundler.chatHistoryPagerFragment(mSession).create());
        final EditText search = (EditText) findViewById(R.id.et_chat_history_search);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled here. Any other action returns false and is
                // left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(search.getText().toString().trim());
                    KeyBoardUtils.hideKeyboard(search);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
    }

    void search(String keywords) {
        // Trimmed empty text, e.g. "   ", shows a new pager fragment, so the pager starts over
        // instead of keeping its old page.
        if (TextUtils.isEmpty(keywords)) {
            mSearchFragment = null;
            show(Bundler.chatHistoryPagerFragment(mSession).create());
            return;
        }
        // The first search creates and shows the fragment. commitNow attaches it before search()
        // is called, but its view may not be built yet, which is why ChatHistorySearchFragment
        // keeps pending keywords.
        if (mSearchFragment == null) {
            mSearchFragment = Bundler.chatHistorySearchFragment(mSession).create();
            show(mSearchFragment);
        }
        mSearchFragment.search(keywords);
    }

    private void show(Fragment fragment) {
        // replace drops the previous fragment. commitNow applies the change synchronously, so the
        // new fragment is attached when show returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_chat_fragment_container, fragment)
                .commitNow();
    }
}
