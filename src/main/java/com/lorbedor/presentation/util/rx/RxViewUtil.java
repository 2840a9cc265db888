package com.lorbedor.presentation.util.rx;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxMenuItem;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.FuncN;

/**
 * View event streams (RxBinding) with the app's click throttling: a second click within
 * {@link #CLICK_THROTTLE_MILLIS} of the first is dropped, so a double tap does not open a page
 * twice or send a request twice.
 */
public class RxViewUtil {

    public static final long CLICK_THROTTLE_MILLIS = 500;
    private static final long DOUBLE_CLICK_MILLIS = 500;

    private RxViewUtil() {
    }

    public static Observable<Void> clicks(View view) {
        return RxView.clicks(view).throttleFirst(CLICK_THROTTLE_MILLIS, TimeUnit.MILLISECONDS);
    }

    public static Observable<Void> longClicks(View view) {
        return RxView.longClicks(view).throttleFirst(CLICK_THROTTLE_MILLIS, TimeUnit.MILLISECONDS);
    }

    public static Observable<Void> menuClick(MenuItem menuItem) {
        return RxMenuItem.clicks(menuItem).throttleFirst(CLICK_THROTTLE_MILLIS, TimeUnit.MILLISECONDS);
    }

    /**
     * Emits once every time the view is clicked {@code count} times within {@code millis}
     * milliseconds; the counting starts again after each emission.
     */
    public static Observable<Void> multiClickDetector(View view, final long millis, final int count) {
        final long[] hits = new long[Math.max(count, 1)];
        return RxView.clicks(view).filter(new Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void aVoid) {
                System.arraycopy(hits, 1, hits, 0, hits.length - 1);
                hits[hits.length - 1] = SystemClock.uptimeMillis();
                if (hits[0] != 0 && hits[hits.length - 1] - hits[0] <= millis) {
                    for (int i = 0; i < hits.length; i++) {
                        hits[i] = 0;
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public static Observable<Void> doubleClick(View view) {
        return multiClickDetector(view, DOUBLE_CLICK_MILLIS, 2);
    }

    /**
     * Emits whether every one of the inputs holds some text, now and after each change.
     */
    public static Observable<Boolean> multiInputNotEmpty(TextView... inputs) {
        List<Observable<CharSequence>> changes = new ArrayList<>();
        for (TextView input : inputs) {
            changes.add(RxTextView.textChanges(input));
        }
        return Observable.combineLatest(changes, new FuncN<Boolean>() {
            @Override
            public Boolean call(Object... texts) {
                for (Object text : texts) {
                    if (text == null || ((CharSequence) text).toString().trim().length() == 0) {
                        return false;
                    }
                }
                return true;
            }
        }).distinctUntilChanged();
    }

    /**
     * Clears the input's error as soon as its text changes.
     */
    public static void autoClearError(final EditText editText) {
        RxTextView.textChanges(editText).skip(1).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                editText.setError(null);
            }
        });
    }

    /**
     * The keyboard's done action (or enter) on the input clicks the button, if it is enabled.
     */
    public static void buttonAutoClick(TextView input, View button) {
        buttonAutoClick(input, button, EditorInfo.IME_ACTION_DONE);
    }

    /**
     * The keyboard action {@code imeAction} (or enter) on the input clicks the button, if it is
     * enabled.
     */
    public static void buttonAutoClick(final TextView input, final View button, final int imeAction) {
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == imeAction || enter) {
                    if (button.isEnabled()) {
                        button.performClick();
                    }
                    return true;
                }
                return false;
            }
        });
    }
}
