/*
 * Builds the app's stock dialogs with two toolkits: AppCompat AlertDialogs, whose confirm button
 * is rewired once shown so this code decides when to close, and MaterialDialogs set up through
 * their builder. Every method except the e-mail and phone askers shows the dialog before returning
 * it; those two only build it. Overloads with the same name are told apart by the listener or
 * callback type passed in. The date-picker overloads all end in the Calendar-taking one, and
 * results come back only through the listeners handed in.
 */
package com.lorbedor.app.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.callback.Callback;

import java.util.Calendar;
import java.util.Date;

/**
 * Ready-made dialogs of the second-generation screens: confirmations, text input, lists and date
 * and time pickers.
 */
public class DialogUtil {

    /**
     * Only static members; no instances are made.
     */
    private DialogUtil() {
    }

    /**
     * Confirm button of a plain (AppCompat) dialog. It is also a material-dialog button callback
     * (doing nothing there), so a null listener picks the plain dialog.
     */
    public interface OnPositiveListener extends MaterialDialog.SingleButtonCallback {
        /**
         * Receives the dialog after it has already been dismissed.
         */
        void onPositive(AlertDialog dialog);

        /**
         * Defaulting this method leaves onPositive as the only abstract one, so a one-argument
         * lambda implements this interface and cannot match the two-argument SingleButtonCallback
         * overload.
         */
        @Override
        default void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        }
    }

    /** Confirm button of an input dialog; the dialog stays open until the listener dismisses it. */
    public interface OnDialogInputEnterListener {
        /**
         * Gets the trimmed, non-empty text; the dialog is still open, so the listener must dismiss
         * it when it accepts the value.
         */
        void onDialogInputEntered(AlertDialog dialog, String text);
    }

    /**
     * Adds no methods; any DialogInterface.OnCancelListener body fits, and it is the cancel type
     * that the input-dialog overloads take.
     */
    public interface OnCancelListener extends DialogInterface.OnCancelListener {
    }

    // ---- confirmations -----------------------------------------------------------------------

    /** A message with confirm and cancel; confirm calls the listener (if any) and closes. */
    public static AlertDialog showSimpleDialog(Context context, String content, final OnPositiveListener listener) {
        // Both buttons start with null listeners; the positive one gets its real click handler
        // once the dialog is showing.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(content)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, null)
                .create();
        // The button is only reachable through getButton after the dialog is shown, so the handler
        // is attached from the show listener.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing comes before the callback, so the listener can open another
                        // dialog without this one still on screen.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onPositive(dialog);
                        }
                    }
                });
            }
        });
        dialog.show();
        return dialog;
    }

    /** A message with confirm and cancel; confirm calls the callback. */
    public static MaterialDialog showSimpleDialog(Context context, String content, MaterialDialog.SingleButtonCallback onPositive) {
        return new MaterialDialog.Builder(context)
                .content(content)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(onPositive)
                .show();
    }

    /** Title (may be null), message, confirm and cancel; the callback hears both buttons. */
    public static MaterialDialog showSimpleDialog(Context context, String title, String content,
                                                  MaterialDialog.ButtonCallback callback) {
        // The title is set only when non-empty, so both null and "" give a dialog without a title
        // bar.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(content)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .callback(callback);
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        return builder.show();
    }

    /**
     * Title and message with their alignment and the button texts (a null negative text leaves
     * that button out); the callback hears the buttons.
     */
    public static MaterialDialog showSimpleDialog(Context context, String title, GravityEnum titleGravity,
                                                  String content, GravityEnum contentGravity,
                                                  String positiveText, String negativeText,
                                                  MaterialDialog.ButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .titleGravity(titleGravity)
                .content(content)
                .contentGravity(contentGravity)
                .positiveText(positiveText)
                .callback(callback);
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        // Unlike the title, this checks only for null: an empty string is still handed to the
        // builder as the negative text.
        if (negativeText != null) {
            builder.negativeText(negativeText);
        }
        return builder.show();
    }

    // ---- input -------------------------------------------------------------------------------

    /**
     * A text input prefilled with {@code text}. Confirm with an empty text shows
     * {@code emptyError} and keeps the dialog; otherwise the listener gets the text and decides
     * when to close it.
     */
    public static AlertDialog showInputDialog(Context context, String title, String hint, String text,
                                              final String emptyError,
                                              final OnDialogInputEnterListener listener,
                                              OnCancelListener cancelListener) {
        // The field is the dialog's whole content; null prefilled text leaves it empty, otherwise
        // the cursor is placed after the last character.
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setSingleLine(true);
        if (text != null) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(editText)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, null)
                .setOnCancelListener(cancelListener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        final AlertDialog dialog = builder.create();
        // Replacing the positive button's click handler after showing bypasses AlertDialog's
        // automatic dismiss, which is what keeps the dialog open on empty input.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Trimming means "   " counts as empty, and " Bob " reaches the listener
                        // as "Bob".
                        String input = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(input)) {
                            // Without an error text, confirming an empty field does nothing
                            // visible.
                            if (!TextUtils.isEmpty(emptyError)) {
                                editText.setError(emptyError);
                            }
                            return;
                        }
                        // With a null listener, confirming non-empty text also has no effect; only
                        // cancel or back closes the dialog.
                        if (listener != null) {
                            listener.onDialogInputEntered(dialog, input);
                        }
                    }
                });
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * A text input prefilled with {@code text}; confirm (only possible with some text) calls the
     * callback, which reads the text from the dialog's input field.
     */
    public static MaterialDialog showInputDialog(Context context, String title, String hint, String text,
                                                 String emptyError, MaterialDialog.SingleButtonCallback onPositive) {
        // inputBuilder needs an InputCallback, so a no-op one is passed and confirming is handled
        // by onPositive, which must read the dialog's input field itself.
        MaterialDialog.Builder builder = inputBuilder(context, title, hint, text, emptyError, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
            }
        }).onPositive(onPositive);
        return builder.show();
    }

    /** A text input prefilled with {@code text}; confirm (only possible with some text) passes it on. */
    public static MaterialDialog showInputDialog(Context context, String title, String hint, String text,
                                                 String emptyError, MaterialDialog.InputCallback callback) {
        return inputBuilder(context, title, hint, text, emptyError, callback).show();
    }

    /** As above; {@code cancelListener} (may be null) hears the dialog being cancelled. */
    public static MaterialDialog showInputDialog(Context context, String title, String hint, String text,
                                                 String emptyError, MaterialDialog.InputCallback callback,
                                                 OnCancelListener cancelListener) {
        MaterialDialog.Builder builder = inputBuilder(context, title, hint, text, emptyError, callback);
        // The cancel listener is attached only when one is given.
        if (cancelListener != null) {
            builder.cancelListener(cancelListener);
        }
        return builder.show();
    }

    /**
     * Shared setup of the three MaterialDialog input overloads; the false argument keeps the
     * confirm button unusable while the field is empty.
     */
    private static MaterialDialog.Builder inputBuilder(final Context context, String title, String hint, String text,
                                                       final String emptyError, MaterialDialog.InputCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .input(hint, text, false, callback)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel);
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        // The show listener is installed only when there is an error text to show.
        if (!TextUtils.isEmpty(emptyError)) {
            builder.showListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    EditText input = ((MaterialDialog) dialog).getInputEditText();
                    // The error appears on opening only if the prefilled text was null or empty; a
                    // prefilled field opens without it.
                    if (input != null && TextUtils.isEmpty(input.getText())) {
                        input.setError(emptyError);
                    }
                }
            });
        }
        return builder;
    }

    /** Asks for an e-mail address; a valid one goes to the callback. Call show() on the result. */
    public static MaterialDialog showEmailDialog(final Context context, final Callback<String> callback) {
        // The dialog is built but not shown, leaving the caller to choose when to call show().
        return new MaterialDialog.Builder(context)
                .title(R.string.please_input_email)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .input(context.getString(R.string.mailbox_address), null, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        String address = input.toString().trim();
                        if (Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
                            callback.execute(address);
                        } else {
                            // An invalid address reaches no callback; only the toast reports it.
                            Toast.makeText(context, R.string.please_input_correct_email, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .build();
    }

    /** Asks for a phone number; a valid one goes to the callback. Call show() on the result. */
    public static MaterialDialog showPhoneDialog(final Context context, final Callback<String> callback) {
        // Same flow as the e-mail dialog, but with a phone keypad and the phone-number pattern.
        return new MaterialDialog.Builder(context)
                .title(R.string.please_input_phone_num)
                .inputType(InputType.TYPE_CLASS_PHONE)
                .input(context.getString(R.string.mobile_phone), null, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        String phone = input.toString().trim();
                        if (Patterns.PHONE.matcher(phone).matches()) {
                            callback.execute(phone);
                        } else {
                            Toast.makeText(context, R.string.please_input_correct_phone, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .build();
    }

    // ---- lists -------------------------------------------------------------------------------

    public static MaterialDialog showListDialog(Context context, String title, String[] items,
                                                MaterialDialog.ListCallback callback) {
        // The cast is only a view of the same array, since a String[] already is a CharSequence[];
        // the title is left out when empty.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).items((CharSequence[]) items).itemsCallback(callback);
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        return builder.show();
    }

    public static MaterialDialog showListDialog(Context context, String title, int itemsArrayRes,
                                                MaterialDialog.ListCallback callback) {
        // Resolves the string-array resource to its items and reuses the String[] overload.
        return showListDialog(context, title, context.getResources().getStringArray(itemsArrayRes), callback);
    }

    // ---- pickers -----------------------------------------------------------------------------

    public static DatePickerDialog showDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener) {
        // Opens on today's date.
        return showDatePickerDialog(context, Calendar.getInstance(), listener);
    }

    /** A date picker starting on the date (today for null). */
    public static DatePickerDialog showDatePickerDialog(Context context, Date date, DatePickerDialog.OnDateSetListener listener) {
        // A null date keeps the calendar at the current moment, so the picker opens on today.
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return showDatePickerDialog(context, calendar, listener);
    }

    public static DatePickerDialog showDatePickerDialog(Context context, Calendar calendar, DatePickerDialog.OnDateSetListener listener) {
        // Calendar.MONTH is zero-based, as the picker expects, so it passes through unchanged:
        // March is 2 here and comes back as 2 in the listener.
        DatePickerDialog dialog = new DatePickerDialog(context, listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
        return dialog;
    }

    public static TimePickerDialog showTimePickerDialog(Context context, Calendar calendar, TimePickerDialog.OnTimeSetListener listener) {
        // HOUR_OF_DAY runs 0 to 23 and the picker is forced into 24-hour mode, so 3 pm opens as
        // 15:00 whatever the locale.
        TimePickerDialog dialog = new TimePickerDialog(context, listener, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), true);
        dialog.show();
        return dialog;
    }
}
