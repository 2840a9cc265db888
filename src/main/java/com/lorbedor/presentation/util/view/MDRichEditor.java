/*
 * A RichEditor that can be set to ignore touch input. After setEditable(false), both touch
 * handlers return false without reaching the editor, so touch events go unhandled.
 */
package com.lorbedor.presentation.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import jp.wasabeef.richeditor.RichEditor;

public class MDRichEditor extends RichEditor {
    public MDRichEditor(Context context) {
        super(context);
    }

    public MDRichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MDRichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private boolean mEditable = true;
    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The && short-circuits, so super is not called at all while editing is off.
        return mEditable && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mEditable && super.onInterceptTouchEvent(event);
    }
}
