/*
 * Packs and unpacks the launch arguments of AddressDetailinfoActivity. Builder collects an
 * optional latitude, longitude, title, address, coordinate string and scale level, writes only the
 * ones that were set into a Bundle under the Keys names, and wraps that Bundle in an Intent aimed
 * at the activity. Parser reads the same keys back from a Bundle or an Intent, even when either is
 * null, and into copies each key that is present onto the activity's fields. restoreState and
 * saveState do no field work.
 */
package com.lorbedor.presentation.ui.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AddressDetailinfoActivityBundler {
    public static final String TAG = "AddressDetailinfoActivityBundler";

    /**
     * Leaves the target untouched, so no activity field comes back from a saved-state bundle here.
     */
    public static void restoreState(AddressDetailinfoActivity target, Bundle bundle) {

    }

    /**
     * Hands back the given bundle unchanged, or a new empty one when it is null, so callers always
     * get a non-null Bundle; nothing is read from the target.
     */
    public static Bundle saveState(AddressDetailinfoActivity target, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }

        return bundle;
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null intent gives a Parser over null, so every has-method answers false and every getter
     * gives its fallback or null. An intent with no extras ends the same way, because getExtras
     * returns null then.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    /**
     * Key strings shared by Builder.bundle and Parser; renaming one means intents written under
     * the old name are no longer read.
     */
    public interface Keys {
        String M_LAT = "m_lat";
        String M_LNG = "m_lng";
        String M_TITLE = "m_title";
        String M_ADDRESS = "m_address";
        String M_COORDINATE = "m_coordinate";
        String SCALE_LEVEL = "scale_level";
    }

    /**
     * Read-only view over a Bundle that may be null: each has-method tests whether the key is
     * present, and each getter falls back to its default or null.
     */
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMLat() {
            return !isNull() && bundle.containsKey(Keys.M_LAT);
        }

        /**
         * Returns defaultValue when there is no bundle, and also when the key is absent, because
         * getDouble falls back to it.
         */
        public double mLat(double defaultValue) {
            if (isNull()) {
                return defaultValue;
            }

            return bundle.getDouble(Keys.M_LAT, defaultValue);
        }

        public boolean hasMLng() {
            return !isNull() && bundle.containsKey(Keys.M_LNG);
        }

        public double mLng(double defaultValue) {
            if (isNull()) {
                return defaultValue;
            }

            return bundle.getDouble(Keys.M_LNG, defaultValue);
        }

        public boolean hasMTitle() {
            return !isNull() && bundle.containsKey(Keys.M_TITLE);
        }

        /**
         * A null result can mean no bundle, no key, or a null stored under the key; use hasMTitle
         * to tell them apart.
         */
        public String mTitle() {
            if (isNull()) {
                return null;
            }

            return bundle.getString(Keys.M_TITLE);
        }

        public boolean hasMAddress() {
            return !isNull() && bundle.containsKey(Keys.M_ADDRESS);
        }

        public String mAddress() {
            if (isNull()) {
                return null;
            }

            return bundle.getString(Keys.M_ADDRESS);
        }

        public boolean hasMCoordinate() {
            return !isNull() && bundle.containsKey(Keys.M_COORDINATE);
        }

        public String mCoordinate() {
            if (isNull()) {
                return null;
            }

            return bundle.getString(Keys.M_COORDINATE);
        }

        public boolean hasScaleLevel() {
            return !isNull() && bundle.containsKey(Keys.SCALE_LEVEL);
        }

        /**
         * Like the double getters, the caller's default is used both for a null bundle and for a
         * missing key.
         */
        public float scaleLevel(float defaultValue) {
            if (isNull()) {
                return defaultValue;
            }

            return bundle.getFloat(Keys.SCALE_LEVEL, defaultValue);
        }

        /**
         * Only keys that are present overwrite fields, so a bundle holding m_lat but not
         * scale_level sets mLat and leaves scaleLevel at whatever the activity already held. Each
         * numeric getter gets the current field as its fallback.
         */
        public void into(AddressDetailinfoActivity target) {
            if (hasMLat()) {
                target.mLat = mLat(target.mLat);
            }
            if (hasMLng()) {
                target.mLng = mLng(target.mLng);
            }
            if (hasMTitle()) {
                target.mTitle = mTitle();
            }
            if (hasMAddress()) {
                target.mAddress = mAddress();
            }
            if (hasMCoordinate()) {
                target.mCoordinate = mCoordinate();
            }
            if (hasScaleLevel()) {
                target.scaleLevel = scaleLevel(target.scaleLevel);
            }
        }
    }

    /**
     * The argument fields are boxed so that null means "not set", which lets bundle skip them
     * instead of writing 0 or 0.0.
     */
    public static class Builder {
        private Double mLat;
        private Double mLng;
        private String mTitle;
        private String mAddress;
        private String mCoordinate;
        private Float scaleLevel;

        private int flags;
        /**
         * A value of -1 means no animation was chosen; start overrides the transition only when at
         * least one of the two differs from -1.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;

        private Builder() {
        }

        public Builder mLat(double mLat) {
            this.mLat = mLat;
            return this;
        }

        public Builder mLng(double mLng) {
            this.mLng = mLng;
            return this;
        }

        public Builder mTitle(String mTitle) {
            this.mTitle = mTitle;
            return this;
        }

        public Builder mAddress(String mAddress) {
            this.mAddress = mAddress;
            return this;
        }

        public Builder mCoordinate(String mCoordinate) {
            this.mCoordinate = mCoordinate;
            return this;
        }

        public Builder scaleLevel(float scaleLevel) {
            this.scaleLevel = scaleLevel;
            return this;
        }

        /**
         * Flags are ORed together, so calls add up: adding 0x10000000 and then 0x04000000 leaves
         * 0x14000000.
         */
        public Builder addFlag(int flag) {
            this.flags |= flag;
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
         * Builds a new Bundle on each call and writes only the values that were set, so the
         * Parser's has-methods see exactly the keys the caller chose.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();

            if (mLat != null) {
                bundle.putDouble(Keys.M_LAT, mLat);
            }
            if (mLng != null) {
                bundle.putDouble(Keys.M_LNG, mLng);
            }
            if (mTitle != null) {
                bundle.putString(Keys.M_TITLE, mTitle);
            }
            if (mAddress != null) {
                bundle.putString(Keys.M_ADDRESS, mAddress);
            }
            if (mCoordinate != null) {
                bundle.putString(Keys.M_COORDINATE, mCoordinate);
            }
            if (scaleLevel != null) {
                bundle.putFloat(Keys.SCALE_LEVEL, scaleLevel);
            }

            return bundle;
        }

        /**
         * Extras come from bundle(), and setFlags replaces the Intent's flags with the combined
         * value from addFlag.
         */
        public Intent intent(Context context) {
            Intent intent = new Intent(context, AddressDetailinfoActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * options, when given, goes to startActivity as the launch options; with none, the
         * one-argument overload is used.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // The transition override applies only when the context is an Activity and runs after
            // startActivity; if only one side was set, the other is passed on as -1.
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }
    }
}
