package com.lorbedor.presentation.ui.addressbook;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link handling for texts whose view also reacts to taps and long presses: a link runs only for a
 * short tap that starts and ends on it; a long press (or a tap beside the links) is left to the
 * view, so copying the text or opening the row still works.
 */
public class LinkMovementClickMethod extends LinkMovementMethod {

    /**
     * A touch held longer than this is a long press, not a link click.
     */
    private static final long CLICK_DELAY = 500L;

    private static LinkMovementClickMethod sInstance;

    private long mDownTime;

    public static LinkMovementClickMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LinkMovementClickMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        ClickableSpan link = linkAt(widget, buffer, event);
        if (link == null) {
            Selection.removeSelection(buffer);
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            mDownTime = System.currentTimeMillis();
            Selection.setSelection(buffer, buffer.getSpanStart(link), buffer.getSpanEnd(link));
            return true;
        }
        Selection.removeSelection(buffer);
        if (System.currentTimeMillis() - mDownTime < CLICK_DELAY) {
            link.onClick(widget);
            return true;
        }
        return false;
    }

    static ClickableSpan linkAt(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
        return links.length > 0 ? links[0] : null;
    }
}
