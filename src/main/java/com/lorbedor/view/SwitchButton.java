package com.lorbedor.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The on/off switch of the settings and schedule screens (a checkable CompoundButton).
 */
public class SwitchButton extends com.kyleduo.switchbutton.SwitchButton {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
