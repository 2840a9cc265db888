/*
 * Builds and shows the app's short-lived UI: short and long toasts, alert and progress dialogs,
 * confirmations with two or three buttons, one-line input dialogs, bottom and drop-down menus, and
 * a date picker. Most show methods build through AlertDialog.Builder and return the dialog already
 * shown, so callers can dismiss it later; the create methods return it unshown. Both menus draw
 * their rows with the same private adapter, and several public methods are aliases that pass
 * straight through to another. The only shared state is the time of the last accepted share, read
 * and written only inside the synchronized canShare.
 */
package com.lorbedor.util;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedor.R;
import com.lorbedor.model.BottomMenu;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Toasts, progress dialogs, confirmations, inputs and menus of the first-generation screens.
 */
public class DialogUtil {

    /** Minimum time between two share actions. */
    private static final long SHARE_INTERVAL_MILLIS = 1000;
    /**
     * Elapsed-realtime milliseconds of the last share that canShare allowed; 0 means none yet,
     * which canShare treats as allowed. It is static, so one value holds for the whole process.
     */
    private static long sLastShareTime;

    /**
     * Only static members; the private constructor keeps the class from being instantiated.
     */
    private DialogUtil() {
    }

    /** The three buttons of {@link #showConfirmDialog(Context, String, String, String, String, String, Listener)}. */
    public interface Listener {
        /**
         * In the three-button showConfirmDialog, each of these methods is called with an empty
         * string as the note.
         */
        void left(String note);

        void center(String note);

        void right(String note);
    }

    /** The confirmed text of an input dialog. */
    public interface AddListener {
        void add(String text);
    }

    // ---- toasts ------------------------------------------------------------------------------

    public static void showToast(Context context, String text) {
        // A null context or a null or empty text shows nothing, so callers may pass values without
        // checking them.
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the context is checked here; the resource id goes to Toast as it is.
     */
    public static void showToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Alias of showToast(Context, int).
     */
    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    /**
     * Alias of showToast(Context, String).
     */
    public static void showToastText(Context context, String text) {
        showToast(context, text);
    }

    /**
     * Alias of showToast(Context, String).
     */
    public static void show(Context context, String text) {
        showToast(context, text);
    }

    /** A message the user should read: shown longer than a toast. */
    public static void showMessage(Context context, String text) {
        // Same guard as the short toast; only the duration differs.
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    public static void showMessage(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Alias of showMessage(Context, String).
     */
    public static void showMessageText(Context context, String text) {
        showMessage(context, text);
    }

    /** A message in a dialog with an OK button. */
    public static AlertDialog showAlert(Context context, String message) {
        // The positive button has no listener, so a tap only closes the dialog.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.queding, null)
                .show();
    }

    // ---- progress ----------------------------------------------------------------------------

    /** A spinner with the message, not yet shown, not cancelable by touching outside. */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        // Indeterminate means a spinner with no progress value. The back key can still cancel this
        // dialog; only createLoadingDialog turns that off.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog dialog = createProgressDialog(context, message);
        dialog.show();
        return dialog;
    }

    /** A spinner with the message that the back key cannot close, not yet shown. */
    public static Dialog createLoadingDialog(Context context, String message) {
        ProgressDialog dialog = createProgressDialog(context, message);
        // Blocks the back key; touches outside were already blocked in createProgressDialog, so
        // only code can close this dialog.
        dialog.setCancelable(false);
        return dialog;
    }

    // ---- confirmations -----------------------------------------------------------------------

    /** Title (may be empty), message and a confirm button that calls the listener. */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, String ok,
                                                DialogInterface.OnClickListener listener) {
        // A null cancel label leaves out the negative button.
        return showConfirmDialog(context, title, message, ok, listener, null);
    }

    /** Title (may be empty), message, confirm (calls the listener) and cancel (if given). */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, String ok,
                                                DialogInterface.OnClickListener listener, String cancel) {
        // The cancel button gets no listener, so it only closes the dialog.
        return showDialog(context, title, message, ok, listener, cancel, null);
    }

    public static AlertDialog showConfirm(Context context, String title, String message, String ok,
                                          DialogInterface.OnClickListener listener, String cancel) {
        return showConfirmDialog(context, title, message, ok, listener, cancel);
    }

    /** Title, message and two buttons, each with its listener (either may be null). */
    public static AlertDialog showDialog(Context context, String title, String message,
                                         String positive, DialogInterface.OnClickListener positiveListener,
                                         String negative, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // Only null leaves a button out; an empty label still adds a button, just with no text.
        if (positive != null) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, negativeListener);
        }
        // show() both creates and displays the dialog, and returns it.
        return builder.show();
    }

    /**
     * Title, message and up to three buttons: {@code left} (cancel side), {@code center} (left
     * out when empty) and {@code right} (confirm side); each calls its method of the listener.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message,
                                                String left, String right, String center,
                                                final Listener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // Left takes the negative slot and right the positive slot. Both are always added, and the
        // listener is called without a null check, so it must not be null.
        builder.setNegativeButton(left, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.left("");
            }
        });
        builder.setPositiveButton(right, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.right("");
            }
        });
        // The center button is the only optional one: a null or empty label leaves it out.
        if (!TextUtils.isEmpty(center)) {
            builder.setNeutralButton(center, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.center("");
                }
            });
        }
        return builder.show();
    }

    // ---- input -------------------------------------------------------------------------------

    /** A one-line input with a hint and start text; confirm with some text passes it on. */
    public static AlertDialog showInputDialog(Context context, String title, String hint, String ok,
                                              String text, final AddListener listener) {
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setSingleLine(true);
        editText.setText(text);
        // Puts the cursor after the start text; for example, with "abc" the cursor sits at index
        // 3, ready to type more.
        editText.setSelection(editText.getText().length());
        // The cancel label is the app's cancel string resource, and empty input is never passed
        // on.
        return inputDialog(context, title, editText, ok, context.getString(R.string.quxiao), false, listener);
    }

    /**
     * An input of the given input type with a start text; confirm passes the text on (an empty
     * one only when {@code allowEmpty}).
     */
    public static AlertDialog showInputDialog(Context context, String title, String text, boolean allowEmpty,
                                              String ok, final AddListener listener, String cancel, int inputType) {
        final EditText editText = new EditText(context);
        editText.setInputType(inputType);
        editText.setSingleLine(true);
        editText.setText(text);
        editText.setSelection(editText.getText().length());
        return inputDialog(context, title, editText, ok, cancel, allowEmpty, listener);
    }

    /**
     * Shared builder of both input dialogs; the EditText comes fully set up and becomes the
     * dialog's only view.
     */
    private static AlertDialog inputDialog(Context context, String title, final EditText editText, String ok,
                                           String cancel, final boolean allowEmpty, final AddListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(editText)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Input is trimmed first, so "  " becomes "" and, without allowEmpty, the
                        // listener is not called; the dialog still closes, as AlertDialog buttons
                        // dismiss it after the click.
                        String input = editText.getText().toString().trim();
                        if (allowEmpty || !TextUtils.isEmpty(input)) {
                            listener.add(input);
                        }
                    }
                })
                .setNegativeButton(cancel, null);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.show();
    }

    // ---- menus -------------------------------------------------------------------------------

    public static Dialog showBottomMenu(Context context, List<BottomMenu> menus, DialogInterface.OnClickListener listener) {
        // Defaults to a menu that the back key and outside touches can close.
        return showBottomMenu(context, menus, true, listener);
    }

    /**
     * The menu entries in a list at the bottom of the screen; a tap on a clickable entry closes
     * the menu and calls the listener with the entry's index.
     */
    public static Dialog showBottomMenu(Context context, final List<BottomMenu> menus, boolean cancelable,
                                        final DialogInterface.OnClickListener listener) {
        // A plain Dialog whose only content is the list.
        final Dialog dialog = new Dialog(context);
        ListView listView = new ListView(context);
        listView.setAdapter(new MenuAdapter(context, menus));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A non-clickable entry leaves the menu open and calls nothing; the adapter's
                // isEnabled already marks such rows disabled, so this is a second guard.
                if (!menus.get(position).isClickable()) {
                    return;
                }
                // The menu closes before the listener runs. The listener gets this dialog and the
                // tapped index as its which value.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(dialog, position);
                }
            }
        });
        dialog.setContentView(listView);
        // Cancelable covers both the back key and touches outside the window.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // With no window, gravity and width are not set, and the menu shows with the Dialog's
        // default layout.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // Full screen width, height sized to the entries, pinned to the bottom edge by the
            // gravity above.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    /**
     * The entries in a drop-down under {@code anchor}, entry {@code selected} marked; a tap
     * closes it and calls the listener with the entry's index (and no dialog).
     */
    public static PopupWindow showPopupMenu(Context context, View anchor, BottomMenu[] menus,
                                            final DialogInterface.OnClickListener listener, int selected) {
        final PopupWindow popupWindow = new PopupWindow(context);
        ListView listView = new ListView(context);
        // Single-choice mode is what lets setItemChecked mark one row.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new MenuAdapter(context, Arrays.asList(menus)));
        // For example, selected = 2 marks the third entry as checked.
        listView.setItemChecked(selected, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // There is no clickable check here; disabled rows are kept from clicks only by the
                // adapter's isEnabled.
                popupWindow.dismiss();
                if (listener != null) {
                    // The dialog argument is null, so the listener may use only the index.
                    listener.onClick(null, position);
                }
            }
        });
        popupWindow.setContentView(listView);
        // Before layout the anchor's width is still 0; in that case the popup wraps its content
        // instead of matching the anchor.
        popupWindow.setWidth(anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup receive key events such as back, and outside-touchable lets
        // touches outside reach it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }

    /**
     * Row adapter shared by both menus. It keeps the list it is given rather than a copy, and in
     * showPopupMenu that list is Arrays.asList over the caller's array.
     */
    private static class MenuAdapter extends BaseAdapter {
        private final Context context;
        private final List<BottomMenu> menus;

        MenuAdapter(Context context, List<BottomMenu> menus) {
            this.context = context;
            this.menus = menus;
        }

        @Override
        public int getCount() {
            return menus.size();
        }

        @Override
        public Object getItem(int position) {
            return menus.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The index doubles as the row id.
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // Non-clickable entries are disabled rows, so the list does not report taps on them.
            return menus.get(position).isClickable();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled TextView when one is given; padding, gravity, text and size are
            // set again for each row.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            BottomMenu menu = menus.get(position);
            // For example, 14 dp at density 2.0 gives 28 px on each side.
            int padding = dipToPx(context, 14);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setText(menu.getTextRes());
            // A size of 0 or less falls back to 16 sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, menu.getTextSize() > 0 ? menu.getTextSize() : 16);
            // A color resource of 0 means none, and the TextView keeps its current color.
            if (menu.getColorRes() != 0) {
                textView.setTextColor(context.getResources().getColor(menu.getColorRes()));
            }
            return textView;
        }
    }

    // ---- pickers -----------------------------------------------------------------------------

    /** A date picker starting on the "yyyy-MM-dd" date in the text view (today otherwise). */
    public static DatePickerDialog showDatePicker(Context context, TextView dateView, DatePickerDialog.OnDateSetListener listener) {
        // Starts as now; it changes only when the text parses.
        Calendar calendar = Calendar.getInstance();
        try {
            // Any text that does not parse as "yyyy-MM-dd" throws ParseException and the picker
            // opens on today. Calendar's MONTH is 0-based, which is what DatePickerDialog expects.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateView.getText().toString()));
        } catch (ParseException e) {
            // not a date yet: start on today
        }
        DatePickerDialog dialog = new DatePickerDialog(context, listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
        return dialog;
    }

    // ---- misc --------------------------------------------------------------------------------

    public static void hideKeyboard(View view) {
        // The service may be null, and then nothing happens. Flags 0 hides the keyboard without
        // conditions.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Alias of hideKeyboard.
     */
    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 14 dp at
        // density 1.75 is 24.5, plus 0.5 is 25.0, which gives 25.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** False for a second share within {@link #SHARE_INTERVAL_MILLIS} of the last one. */
    public static synchronized boolean canShare() {
        // elapsedRealtime counts from boot and does not move when the wall clock is changed.
        long now = SystemClock.elapsedRealtime();
        // For example, a share accepted at 5000 ms and a call at 5600 ms gives 600 < 1000, so it
        // is refused; a call at 6000 ms gives 1000, which is not below 1000, so it is allowed. A
        // refused call leaves the time unchanged, so the window counts from the last accepted
        // share.
        if (sLastShareTime != 0 && now - sLastShareTime < SHARE_INTERVAL_MILLIS) {
            return false;
        }
        sLastShareTime = now;
        return true;
    }
}
