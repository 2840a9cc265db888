package com.lorbedor.app.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard, and remembers the keyboard's height once a layout has
 * measured it, so panels shown in its place (emoji, attachments) can take the same height.
 */
public class KeyBoardUtils {

    /** Panel height, in dp, used until the keyboard's height has been measured. */
    private static final int DEFAULT_KEYBOARD_HEIGHT_DP = 260;

    private static int sKeyboardHeight;

    private KeyBoardUtils() {
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses the view and opens the keyboard for it. */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Whether the view is the keyboard's current target. */
    public static boolean isActive(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.isActive(view);
    }

    /** The last measured keyboard height in pixels, or a default height. */
    public static int getDefKeyboardHeight(Context context) {
        if (sKeyboardHeight > 0) {
            return sKeyboardHeight;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_KEYBOARD_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
    }

    public static void setDefKeyboardHeight(int height) {
        if (height > 0) {
            sKeyboardHeight = height;
        }
    }
}
