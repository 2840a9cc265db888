package com.lorbedor.presentation.ui.chat.view;

import android.view.MotionEvent;

/**
 * A fragment that sees its host activity's touch events first. dispatchTouchEvent answers 1 when
 * it consumed the event, another positive value when dispatch ends unconsumed, and 0 or less when
 * the activity dispatches as usual.
 */
public interface IFragmentDispatchListener {
    int dispatchTouchEvent(MotionEvent ev);
}
