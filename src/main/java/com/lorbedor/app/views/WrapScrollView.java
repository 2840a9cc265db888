/*
 * A ScrollView that measures to its full content height instead of the height its parent offers.
 */
package com.lorbedor.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class WrapScrollView extends ScrollView {
    public WrapScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WrapScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size within the bits a MeasureSpec has left beside its
        // mode. With AT_MOST, the view takes its content's height up to that huge limit.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
