/*
 * Carries the four launch arguments of H5FilePreviewActivity through Bundles: mFrom, mEventBusId,
 * mDeletePosition and mHasDeleteWorkSheetPermission. Builder writes the values that were set,
 * under the Keys constants, into a fresh extras Bundle and starts the activity. Parser reads the
 * same keys back, and into copies the present ones onto the activity's package-private fields.
 * saveState and restoreState keep only mFrom, under the literal key "mFrom", apart from the
 * extras. There is no PreviewFile entry; the activity reads that object from WeakDataHolder
 * instead.
 */
package com.lorbedor.presentation.ui.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

@SuppressWarnings({
        "unused",
        "WeakerAccess"
})
public class H5FilePreviewActivityBundler {

    public static final String TAG = "H5FilePreviewActivityBundler";

    // These strings equal the matching keys in FilePreviewActivityBundler.Keys, so extras built by
    // either builder carry these four values under the same names.
    public interface Keys {
        /**
         * mFrom
         */
        public static final String M_FROM = "m_from";

        /**
         * mEventBusId
         */
        public static final String M_EVENT_BUS_ID = "m_event_bus_id";

        /**
         * mDeletePosition
         */
        public static final String M_DELETE_POSITION = "m_delete_position";

        /**
         * mHasDeleteWorkSheetPermission
         */
        public static final String M_HAS_DELETE_WORK_SHEET_PERMISSION = "m_has_delete_work_sheet_permission";
    }

    // A null state gets a new Bundle. Only mFrom is saved, and it is written every time because it
    // is a primitive.
    public static Bundle saveState(final H5FilePreviewActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        // this.mFrom
        state.putInt("mFrom", target.mFrom);
        // Returns the caller's own bundle when one was passed in.
        return state;
    }

    // Returns at once for a null bundle. Otherwise mFrom takes the saved value, or keeps its
    // current value when "mFrom" is absent.
    public static void restoreState(final H5FilePreviewActivity target, Bundle state) {
        if (state == null) {
            return;
        }
        // this.mFrom
        target.mFrom = state.getInt("mFrom", target.mFrom);
    }

    public static Builder build() {
        return new Builder();
    }

    // Null in a boxed field means "not set", and that key is left out of the extras. Setting 0 or
    // false still writes the key.
    public static class Builder {
        private Integer mFrom;
        private String mEventBusId;
        private Integer mDeletePosition;
        private Boolean mHasDeleteWorkSheetPermission;

        /**
         * Combined with OR by addFlag, then written with setFlags in intent().
         */
        private int flags;
        /**
         * -1 means "not chosen"; start overrides the transition only if at least one of the two
         * differs from -1.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;

        private Builder() {
        }

        public Builder mFrom(final int mFrom) {
            this.mFrom = mFrom;
            return this;
        }

        public Builder mEventBusId(final String mEventBusId) {
            this.mEventBusId = mEventBusId;
            return this;
        }

        public Builder mDeletePosition(final int mDeletePosition) {
            this.mDeletePosition = mDeletePosition;
            return this;
        }

        public Builder mHasDeleteWorkSheetPermission(final boolean mHasDeleteWorkSheetPermission) {
            this.mHasDeleteWorkSheetPermission = mHasDeleteWorkSheetPermission;
            return this;
        }

        /**
         * For example, addFlag(2).addFlag(8) leaves flags at 10; repeating a flag changes nothing.
         */
        public Builder addFlag(final int flag) {
            flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int enterAnimRes) {
            this.enterAnimRes = enterAnimRes;
            return this;
        }

        public Builder exitAnimRes(int exitAnimRes) {
            this.exitAnimRes = exitAnimRes;
            return this;
        }

        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        /**
         * For example, build().mFrom(1).bundle() yields a bundle with only "m_from"=1.
         * Parser.hasMEventBusId on that bundle is then false, and into leaves mEventBusId
         * unchanged.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // mFrom
            if (this.mFrom != null) {
                bundle.putInt(Keys.M_FROM, mFrom);
            }
            // mEventBusId
            if (this.mEventBusId != null) {
                bundle.putString(Keys.M_EVENT_BUS_ID, mEventBusId);
            }
            // mDeletePosition
            if (this.mDeletePosition != null) {
                bundle.putInt(Keys.M_DELETE_POSITION, mDeletePosition);
            }
            // mHasDeleteWorkSheetPermission
            if (this.mHasDeleteWorkSheetPermission != null) {
                bundle.putBoolean(Keys.M_HAS_DELETE_WORK_SHEET_PERMISSION, mHasDeleteWorkSheetPermission);
            }
            return bundle;
        }

        /**
         * Each call builds a fresh extras Bundle from the current fields; the accumulated flags
         * replace any on the new intent.
         */
        public Intent intent(final Context context) {
            Intent intent = new Intent(context, H5FilePreviewActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * startActivity with options is used only when options were given. The transition override
         * follows the launch and needs an Activity context.
         */
        public void start(final Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity) {
                // A context that is not an Activity skips this, even when animations were set.
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }
    }

    // Accepts null; all has* checks then return false and all getters return their null or
    // fallback.
    public static Parser parse(final Bundle savedState) {
        return new Parser(savedState);
    }

    @SuppressWarnings("WeakerAccess")
    public static class Parser {
        private Bundle bundle;

        private Parser(final Bundle savedState) {
            this.bundle = savedState;
        }

        /**
         * Guard shared by every method below, so none of them touch a null bundle.
         */
        public boolean isNull() {
            return bundle == null;
        }

        // this.mFrom :: M_FROM

        public boolean hasMFrom() {
            // True only when the bundle exists and contains the key.
            return !isNull() && bundle.containsKey(Keys.M_FROM);
        }

        /**
         * @return original value if never put
         */
        public int mFrom(final int original) {
            // getInt returns the fallback for a missing key. With "m_from"=9 present, mFrom(0)
            // returns 9.
            if (isNull()) return original;
            return bundle.getInt(Keys.M_FROM, original);
        }

        // this.mEventBusId :: M_EVENT_BUS_ID

        public boolean hasMEventBusId() {
            return !isNull() && bundle.containsKey(Keys.M_EVENT_BUS_ID);
        }

        /**
         * @return null if never put
         */
        public String mEventBusId() {
            if (isNull()) return null;
            return bundle.getString(Keys.M_EVENT_BUS_ID);
        }

        // this.mDeletePosition :: M_DELETE_POSITION

        public boolean hasMDeletePosition() {
            return !isNull() && bundle.containsKey(Keys.M_DELETE_POSITION);
        }

        /**
         * @return original value if never put
         */
        public int mDeletePosition(final int original) {
            if (isNull()) return original;
            return bundle.getInt(Keys.M_DELETE_POSITION, original);
        }

        // this.mHasDeleteWorkSheetPermission :: M_HAS_DELETE_WORK_SHEET_PERMISSION

        public boolean hasMHasDeleteWorkSheetPermission() {
            return !isNull() && bundle.containsKey(Keys.M_HAS_DELETE_WORK_SHEET_PERMISSION);
        }

        /**
         * @return original value if never put
         */
        public boolean mHasDeleteWorkSheetPermission(final boolean original) {
            if (isNull()) return original;
            return bundle.getBoolean(Keys.M_HAS_DELETE_WORK_SHEET_PERMISSION, original);
        }

        /**
         * Assigns only the keys that are present and never resets a field. Primitive fields pass
         * their own value as the fallback, so a key stored with another type leaves them as they
         * were.
         */
        public void into(final H5FilePreviewActivity target) {
            // this.mFrom
            if (hasMFrom()) {
                // For example, with target.mFrom at 0 and "m_from"=9 in the extras, mFrom becomes
                // 9.
                target.mFrom = mFrom(target.mFrom);
            }
            // this.mEventBusId
            if (hasMEventBusId()) {
                target.mEventBusId = mEventBusId();
            }
            // this.mDeletePosition
            if (hasMDeletePosition()) {
                target.mDeletePosition = mDeletePosition(target.mDeletePosition);
            }
            // this.mHasDeleteWorkSheetPermission
            if (hasMHasDeleteWorkSheetPermission()) {
                target.mHasDeleteWorkSheetPermission = mHasDeleteWorkSheetPermission(target.mHasDeleteWorkSheetPermission);
            }
        }
    }

    // A null intent and an intent with no extras both give an isNull() parser.
    public static H5FilePreviewActivityBundler.Parser parse(final Intent intent) {
        return intent == null ? parse((Bundle) null) : parse(intent.getExtras());
    }
}
