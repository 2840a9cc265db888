package com.lorbedor.app.interfaces;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns the app bar's offset changes into state changes: fully expanded, fully collapsed, or
 * in between. {@link #onStateChanged} is called only when the state changes;
 * {@link #onOffsetChanged(int)} gets every offset.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        onOffsetChanged(verticalOffset);
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    /** Each offset of the app bar (0 expanded, negative as it collapses). */
    public void onOffsetChanged(int offset) {
    }
}
