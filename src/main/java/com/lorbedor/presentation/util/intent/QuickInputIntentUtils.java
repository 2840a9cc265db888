package com.lorbedor.presentation.util.intent;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.SendAddressActivity;
import com.lorbedor.presentation.ui.map.Location;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectClipBoardString;
import com.lorbedor.presentation.util.view.DialogBuilder;

import in.workarounds.bundler.Bundler;

/**
 * The quick-input shortcuts of a record's text field: a place, a scanned code or the clipboard.
 * Each answer comes back on the bus tagged with the asking screen's class and event-bus id
 * (EventSendChatAddress, EventQrScanInputResult, EventSelectClipBoardString).
 */
public class QuickInputIntentUtils {

    /** Pick a place. */
    public static final int TYPE_LOCATION = 1;
    /** Scan a code. */
    public static final int TYPE_QR_CODE = 2;
    /** Paste the clipboard. */
    public static final int TYPE_CLIPBOARD = 4;

    private QuickInputIntentUtils() {
    }

    public static void intoActivityByType(int type, Class clazz, String eventBusId, Activity activity) {
        switch (type) {
            case TYPE_LOCATION:
                Bundler.sendAddressActivity(null, SendAddressActivity.Type.Text_input_address)
                        .mId(eventBusId)
                        .mClass(clazz)
                        .start(activity);
                break;
            case TYPE_QR_CODE:
                Bundler.qRCodeScannerActivity()
                        .mIsInputText(true)
                        .mId(eventBusId)
                        .mClass(clazz)
                        .start(activity);
                break;
            case TYPE_CLIPBOARD:
                // The screen reads the clipboard itself when the event arrives.
                MDEventBus.getBus().post(new EventSelectClipBoardString(clazz, eventBusId));
                break;
        }
    }

    /**
     * The text a picked place puts in a text field: its name and its address, e.g.
     * "Office 1 Main Street"; either alone when the other is empty.
     */
    public static String getStringByLocation(Location location) {
        String title = location.getTitle();
        String position = location.getPosition();
        if (TextUtils.isEmpty(title)) {
            return position == null ? "" : position;
        }
        if (TextUtils.isEmpty(position)) {
            return title;
        }
        return title + " " + position;
    }

    /**
     * Asks whether quick-input text replaces what the field holds or is appended to it.
     */
    public static void showOverOrStitchDialog(Activity activity, final OnOverOrStitchSelectCallBack callBack) {
        new DialogBuilder(activity)
                .content(R.string.utilities_quick_input_exists)
                .positiveText(R.string.utilities_quick_input_replace)
                .negativeText(R.string.utilities_quick_input_append)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        callBack.onOverSelect();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        callBack.onStitchSelect();
                    }
                })
                .show();
    }

    public interface OnOverOrStitchSelectCallBack {
        void onOverSelect();

        void onStitchSelect();
    }
}
