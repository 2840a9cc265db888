package com.lorbedor.presentation.ui.addressbook;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listener that lets the links of a text view work without giving the view a movement
 * method (which would make a read-only field scroll or take focus): a tap released on a link runs
 * it; any other touch goes on to the view.
 */
public class LinkMovementMethodOverride implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView)) {
            return false;
        }
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        if (!(text instanceof Spanned)) {
            return false;
        }
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        ClickableSpan link = text instanceof Spannable
                ? LinkMovementClickMethod.linkAt(widget, (Spannable) text, event) : null;
        if (link == null) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            link.onClick(widget);
        }
        return true;
    }
}
