/*
 * Moves an MdBlueToothDevice, kept under the name connectedAddress, into the launch Intent of
 * SelectBlueToothListActivity and back out. Builder gathers the device along with intent flags,
 * start options and transition animations, writes the device as a Parcelable under
 * Keys.CONNECTED_ADDRESS, and starts the activity. parse turns the intent extras or a saved Bundle
 * into a Parser, and into sets the activity's connectedAddress only when that key is present.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.MdBlueToothDevice;

public class SelectBlueToothListActivityBundler {
    public static final String TAG = "SelectBlueToothListActivityBundler";

    public static Parser parse(Bundle savedInstanceState) {
        return new Parser(savedInstanceState);
    }

    /**
     * A null intent produces a Parser over a null bundle, so isNull is true and connectedAddress
     * returns null.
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
     * When the bundle is null, a new empty Bundle is created and returned, so callers always get a
     * Bundle back.
     */
    public static Bundle saveState(SelectBlueToothListActivity mActivity, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }

        return savedInstanceState;
    }

    public static void restoreState(SelectBlueToothListActivity mActivity, Bundle savedInstanceState) {

    }

    public static class Builder {
        /**
         * Holds a device object rather than a plain address; null means that no device is passed.
         */
        private MdBlueToothDevice connectedAddress;
        private int flags;
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;

        private Builder() {
        }

        public Builder connectedAddress(MdBlueToothDevice mdBlueToothDevice) {
            this.connectedAddress = mdBlueToothDevice;
            return this;
        }

        /**
         * Each call ORs another bit into flags; bits that were already set stay set.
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
         * The device is written only when it is non-null, so hasConnectedAddress returns false for
         * an activity started without one.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (connectedAddress != null) {
                bundle.putParcelable(Keys.CONNECTED_ADDRESS, connectedAddress);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, SelectBlueToothListActivity.class);
            intent.putExtras(bundle());
            // Overwrites any existing intent flags with the accumulated bits.
            intent.setFlags(flags);
            return intent;
        }


        /**
         * The pending transition is overridden only for an Activity context and only when
         * enterAnimRes or exitAnimRes is no longer -1.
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

        public boolean hasConnectedAddress() {
            return !isNull() && bundle.containsKey(Keys.CONNECTED_ADDRESS);
        }

        /**
         * Checks only for a null bundle; a missing key falls through to getParcelable, which
         * yields null.
         */
        public MdBlueToothDevice connectedAddress() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelable(Keys.CONNECTED_ADDRESS);
        }

        /**
         * The field is assigned only when the key exists, so a device the Builder never set leaves
         * the activity's existing value untouched.
         */
        public void into(SelectBlueToothListActivity mActivity) {
            if (hasConnectedAddress()) {
                mActivity.connectedAddress = connectedAddress();
            }
        }
    }


    public interface Keys {
        String CONNECTED_ADDRESS = "connected_address";
    }
}
