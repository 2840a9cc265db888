/*
 * Reads the clipboard once in initData and passes the text to the presenter. The presenter answers
 * through renderParts, which refills mParts and rebuilds the multi-select choices, using each
 * word's position as its id. onConfirm then turns the chosen names back into clipboard text for
 * the opener.
 */
package com.lorbedor.presentation.ui.worksheet.util;

import com.lorbedor.R;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSimpleSelectActivity;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectClipBoardString;
import com.lorbedor.presentation.ui.worksheet.presenter.IClipBoardStringSplitPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IClipBoardStringSplitView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * Splits the copied text into words and lets the user pick the ones a field should get. On
 * confirm the picked words (joined by spaces, in their order) replace the clipboard and
 * EventSelectClipBoardString tells the opener (mClass, mId), which pastes the clipboard into its
 * field.
 */
public class ClipBoardStringSplitActivity extends WorkSheetSimpleSelectActivity implements IClipBoardStringSplitView {

    @Inject
    IClipBoardStringSplitPresenter mPresenter;

    Class mClass;
    String mId;

    private final ArrayList<String> mParts = new ArrayList<>();

    @Override
    protected void initInjector() {
        // Copies the launch extras onto mClass and mId. When an extra is absent, that field stays
        // null and the event posted on confirm carries the null.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_clipboard_pick_words);
    }

    @Override
    protected boolean isMultiple() {
        return true;
    }

    @Override
    protected void initData() {
        // Nothing is listed until the presenter answers through renderParts.
        mPresenter.splitString(AppUtil.readClipboard());
    }

    @Override
    public void renderParts(ArrayList<String> parts) {
        // Clearing first means a repeated answer replaces the list rather than appending to it. A
        // null list leaves the screen empty.
        mParts.clear();
        if (parts != null) {
            mParts.addAll(parts);
        }
        refreshChoices();
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        for (int i = 0; i < mParts.size(); i++) {
            // The id is the index, not the word, so duplicate words stay separate choices. No
            // choice starts selected.
            choices.add(new Choice(mParts.get(i), String.valueOf(i), false));
        }
    }

    @Override
    protected void onChoose(Choice choice) {
    }

    @Override
    protected void onConfirm(List<Choice> selected) {
        if (selected.isEmpty()) {
            showMsg(R.string.ws_clipboard_pick_none);
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Choice choice : selected) {
            // A space goes only between words, never before the first, following the order of the
            // selected list. For example, "foo" then "bar" gives "foo bar".
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(choice.name);
        }
        // The clipboard is written before the event is posted, so the new text is in place when
        // the event goes out.
        AppUtil.copy(text.toString());
        MDEventBus.getBus().post(new EventSelectClipBoardString(mClass, mId));
        finishView();
    }

    /** The words shown, in the order of the copied text. */
    public List<String> getParts() {
        // Returns the live list, not a copy, so a caller that changes it changes what the next
        // buildChoices shows.
        return mParts;
    }
}
