/*
 * Moves the event bus id, cover mode and view of NewSelectCoverModeActivity through launch extras.
 * A caller chains Builder setters, then calls start, startForResult or intent; bundle() writes
 * only the values that were set, under the names in Keys. The started activity wraps its extras
 * with parse and calls Parser.into, which copies only the keys present, so any value the caller
 * never set leaves the activity's field as it was. The two sides agree only through Keys, so a
 * renamed key silently drops that value.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

/**
 * Carries the launch extras of NewSelectCoverModeActivity: Builder writes them, Parser reads them back onto the activity.
 */
public class NewSelectCoverModeActivityBundler {
    public static final String TAG = "NewSelectCoverModeActivityBundler";

    /**
     * Every read tolerates a missing bundle: the has methods return false, object getters return null
     * and primitive getters their default.
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMEventBusId() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_EVENT_BUS_ID);
        }

        public String mEventBusId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_EVENT_BUS_ID);
        }

        public boolean hasMConverType() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_CONVER_TYPE);
        }

        /**
         * The default is returned when the bundle is missing and, by Bundle.getInt, also when the
         * key is absent or holds a value that is not an int.
         */
        public int mConverType(int defaultValue) {
            if (isNull()) return defaultValue;
            return bundle.getInt(Keys.M_CONVER_TYPE, defaultValue);
        }

        public boolean hasMWorkSheetView() {
            if (isNull()) return false;
            return bundle.containsKey(Keys.M_WORK_SHEET_VIEW);
        }

        public WorkSheetView mWorkSheetView() {
            if (isNull()) return null;
            return (WorkSheetView) bundle.getParcelable(Keys.M_WORK_SHEET_VIEW);
        }

        /**
         * Each field is written only when its key exists, e.g. extras without m_conver_type keep
         * target.mConverType as it was; with the key, the stored int replaces it, since the
         * current value is passed only as the fallback.
         */
        public void into(NewSelectCoverModeActivity target) {
            if (hasMEventBusId()) {
                target.mEventBusId = mEventBusId();
            }
            if (hasMConverType()) {
                target.mConverType = mConverType(target.mConverType);
            }
            if (hasMWorkSheetView()) {
                target.mWorkSheetView = mWorkSheetView();
            }
        }
    }

    public static class Builder {
        private String mEventBusId;

        /**
         * Boxed so that never set (null) differs from 0: mConverType(0) still writes the key,
         * while leaving it unset writes nothing.
         */
        private Integer mConverType;

        private WorkSheetView mWorkSheetView;

        private int flags = 0;

        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        private Bundle options;

        private Builder() {
        }

        public Builder mEventBusId(String value) {
            mEventBusId = value;
            return this;
        }

        public Builder mConverType(int value) {
            mConverType = value;
            return this;
        }

        public Builder mWorkSheetView(WorkSheetView value) {
            mWorkSheetView = value;
            return this;
        }

        /**
         * Flags accumulate by OR, e.g. addFlag(0x1).addFlag(0x4) gives 0x5; intent() applies them
         * with setFlags, replacing any flags on the new intent.
         */
        public Builder addFlag(int flag) {
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int value) {
            enterAnimRes = value;
            return this;
        }

        public Builder exitAnimRes(int value) {
            exitAnimRes = value;
            return this;
        }

        public Builder options(Bundle value) {
            options = value;
            return this;
        }

        /**
         * Null values are skipped, so the Parser's has methods report exactly which setters were
         * called with a non-null value.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mEventBusId != null) {
                bundle.putString(Keys.M_EVENT_BUS_ID, mEventBusId);
            }
            if (mConverType != null) {
                bundle.putInt(Keys.M_CONVER_TYPE, mConverType);
            }
            if (mWorkSheetView != null) {
                bundle.putParcelable(Keys.M_WORK_SHEET_VIEW, mWorkSheetView);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, NewSelectCoverModeActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * options, when given, goes to startActivity as its activity options bundle.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // -1 means no animation was chosen; the transition applies only right after startActivity.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Uses only the extras and flags; options and the animation values are not applied on this
         * path.
         */
        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    public interface Keys {
        String M_EVENT_BUS_ID = "m_event_bus_id";
        String M_CONVER_TYPE = "m_conver_type";
        String M_WORK_SHEET_VIEW = "m_work_sheet_view";
    }

    public static void restoreState(NewSelectCoverModeActivity target, Bundle state) {
    }

    /**
     * No field is written; the given bundle comes back as is, or a new empty one when state is
     * null.
     */
    public static Bundle saveState(NewSelectCoverModeActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null intent, like an intent with no extras, yields a Parser over null, so every has
        // method is false and into changes nothing.
        return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
    }
}
