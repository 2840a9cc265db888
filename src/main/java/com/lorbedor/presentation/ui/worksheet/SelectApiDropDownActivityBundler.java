/*
 * Carries the launch arguments of SelectApiDropDownActivity into an Intent and reads them back
 * out. The arguments are a WorksheetTemplateControl, a Class and an event-bus id string. Builder
 * collects these values along with intent flags, optional start options and transition animations,
 * writes them into a Bundle under the names in Keys, and starts the activity. On the receiving
 * side, parse wraps the intent extras or a saved Bundle in a Parser, and into copies each value
 * that is present onto the activity's fields. Builder and Parser both depend on Keys, so renaming
 * a key changes both ends together.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import in.workarounds.bundler.annotations.Utils;

public class SelectApiDropDownActivityBundler {
    public static final String TAG = "SelectApiDropDownActivityBundler";

    public static Parser parse(Bundle savedInstanceState) {
        return new Parser(savedInstanceState);
    }

    /**
     * A null intent yields a Parser over a null bundle, so isNull reports true and the getters
     * return null instead of throwing.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public static Builder build() {
        return new Builder();
    }

    /**
     * A null bundle is replaced by a new empty one, so the caller always gets a non-null Bundle
     * back.
     */
    public static Bundle saveState(SelectApiDropDownActivity mActivity, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }

        return savedInstanceState;
    }

    public static void restoreState(SelectApiDropDownActivity mActivity, Bundle savedInstanceState) {

    }

    public static class Builder {
        private WorksheetTemplateControl mControl;
        private Class mClass;
        private String mEventBusId;
        /**
         * Bits added through addFlag accumulate here; -1 in the two animation fields means no
         * animation was set.
         */
        private int flags;
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;

        private Builder() {
        }

        public Builder mControl(WorksheetTemplateControl mControl) {
            this.mControl = mControl;
            return this;
        }

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public Builder mEventBusId(String mEventBusId) {
            this.mEventBusId = mEventBusId;
            return this;
        }

        /**
         * Bits are ORed in, so calls add up: addFlag(Intent.FLAG_ACTIVITY_NEW_TASK) followed by
         * addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP) leaves both bits set, and no method clears a
         * bit.
         */
        public Builder addFlag(int flag) {
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int res) {
            this.enterAnimRes = res;
            return this;
        }

        public Builder exitAnimRes(int res) {
            this.exitAnimRes = res;
            return this;
        }

        public Builder options(Bundle options) {
            this.options = options;
            return this;
        }

        /**
         * Only non-null values are written, so an argument that was never set is absent from the
         * Bundle and the matching has-check in Parser returns false.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mControl != null) {
                bundle.putParcelable(Keys.M_CONTROL, mControl);
            }
            if (mClass != null) {
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mEventBusId != null) {
                bundle.putString(Keys.M_EVENT_BUS_ID, mEventBusId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, SelectApiDropDownActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags already on the intent with the accumulated value, which
            // is 0 if addFlag was never called.
            intent.setFlags(flags);
            return intent;
        }


        /**
         * The transition override runs after startActivity, and only when the context is an
         * Activity and at least one animation is not -1.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }
    }

    public static class Parser {
        private Bundle bundle;
        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return null == bundle;
        }

        public boolean hasMControl() {
            return !isNull() && bundle.containsKey(Keys.M_CONTROL);
        }

        /**
         * Unlike mClass, this method only checks for a null bundle, so a missing key still reaches
         * getParcelable and yields null.
         */
        public WorksheetTemplateControl mControl() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelable(Keys.M_CONTROL);
        }

        public boolean hasMClass() {
            return !isNull() && bundle.containsKey(Keys.M_CLASS);
        }

        /**
         * Returns null when the bundle is null or the key is missing; otherwise the stored
         * Serializable is passed to Utils.silentCast with the field name, the expected type name
         * and TAG.
         */
        public Class mClass() {
            if (hasMClass()) {
                Object o = bundle.getSerializable(Keys.M_CLASS);
                return Utils.silentCast("mClass", o, "java.lang.Class", null, TAG);
            }
            return null;
        }

        public boolean hasMEventBusId() {
            return !isNull() && bundle.containsKey(Keys.M_EVENT_BUS_ID);
        }

        public String mEventBusId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_EVENT_BUS_ID);
        }

        /**
         * Each field is assigned only when its key is present, so an argument the Builder left out
         * keeps the activity's current value instead of being overwritten with null.
         */
        public void into(SelectApiDropDownActivity mActivity) {
            if (hasMControl()) {
                mActivity.mControl = mControl();
            }
            if (hasMClass()) {
                mActivity.mClass = mClass();
            }
            if (hasMEventBusId()) {
                mActivity.mEventBusId = mEventBusId();
            }
        }
    }


    /**
     * Builder.bundle and the Parser getters share these key names, so both sides must use the same
     * constants.
     */
    public interface Keys {
        String M_CONTROL = "m_control";
        String M_CLASS = "m_class";
        String M_EVENT_BUS_ID = "m_event_bus_id";
    }
}
