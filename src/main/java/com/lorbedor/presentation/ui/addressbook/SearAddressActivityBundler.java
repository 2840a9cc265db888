/*
 * Carries six launch arguments for SearAddressActivity through Intent extras and copies them back
 * onto the activity. Builder collects the values and launch settings, and bundle puts each set
 * value under its key in Keys. intent, start or startForResult then launch with that bundle. On
 * the receiving side, parse gives a Parser whose has-methods and getters read the same keys and
 * whose into assigns only the fields whose keys are present. saveState and restoreState store
 * nothing.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch intent of SearAddressActivity and reads them back (mLocationLimit, mKeyWords, uniqueId, mClass, mId, isFromGoogle).
 */
@SuppressWarnings("unused")
public class SearAddressActivityBundler {

    public static final String TAG = SearAddressActivityBundler.class.getSimpleName();

    /**
     * Key strings shared by Builder.bundle and the Parser; renaming one side alone breaks the
     * round trip.
     */
    public interface Keys {
        String M_LOCATION_LIMIT = "m_location_limit";
        String M_KEY_WORDS = "m_key_words";
        String UNIQUE_ID = "unique_id";
        String M_CLASS = "m_class";
        String M_ID = "m_id";
        String IS_FROM_GOOGLE = "is_from_google";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(SearAddressActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(SearAddressActivity target, Bundle state) {
    }

    public static class Builder {

        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        /**
         * Boxed and nullable. Null marks a value that was never set, which bundle then leaves out,
         * so the Parser reports it absent rather than as 0 or false.
         */
        private Integer mLocationLimit;
        private String mKeyWords;
        private String uniqueId;
        /**
         * A raw Class, stored with putSerializable, which works because Class implements
         * Serializable.
         */
        private Class mClass;
        private String mId;
        private Boolean isFromGoogle;

        private Builder() {
        }

        public Builder mLocationLimit(int mLocationLimit) {
            this.mLocationLimit = mLocationLimit;
            return this;
        }

        public Builder mKeyWords(String mKeyWords) {
            this.mKeyWords = mKeyWords;
            return this;
        }

        public Builder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public Builder mId(String mId) {
            this.mId = mId;
            return this;
        }

        public Builder isFromGoogle(boolean isFromGoogle) {
            this.isFromGoogle = isFromGoogle;
            return this;
        }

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

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mLocationLimit != null) {
                bundle.putInt(Keys.M_LOCATION_LIMIT, mLocationLimit);
            }
            if (mKeyWords != null) {
                bundle.putString(Keys.M_KEY_WORDS, mKeyWords);
            }
            if (uniqueId != null) {
                bundle.putString(Keys.UNIQUE_ID, uniqueId);
            }
            if (mClass != null) {
                // Read back with getSerializable and cast to Class in the Parser's mClass.
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mId != null) {
                bundle.putString(Keys.M_ID, mId);
            }
            if (isFromGoogle != null) {
                bundle.putBoolean(Keys.IS_FROM_GOOGLE, isFromGoogle);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, SearAddressActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces the new intent's flags with those gathered by addFlag, which is 0
            // when none were added.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // Options are passed to startActivity only when they were set.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // A custom transition applies only from an Activity and only if at least one animation
            // resource differs from -1. Setting only enterAnimRes still triggers it, with -1 as
            // the exit resource.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        public void startForResult(Activity activity, int requestCode) {
            // Uses only the intent and its flags; options and animation resources apply to start
            // alone.
            activity.startActivityForResult(intent(activity), requestCode);
        }
    }

    public static class Parser {

        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMLocationLimit() {
            return isNull() ? false : bundle.containsKey(Keys.M_LOCATION_LIMIT);
        }

        public int mLocationLimit(int defaultValue) {
            // Returns the default for a null bundle, a missing key or a stored value that is not
            // an int.
            return isNull() ? defaultValue : bundle.getInt(Keys.M_LOCATION_LIMIT, defaultValue);
        }

        public boolean hasMKeyWords() {
            return isNull() ? false : bundle.containsKey(Keys.M_KEY_WORDS);
        }

        public String mKeyWords() {
            // Null for a null bundle or a missing key. A missing key and a key stored as null look
            // the same here, and hasMKeyWords tells them apart.
            return isNull() ? null : (String) bundle.getString(Keys.M_KEY_WORDS);
        }

        public boolean hasUniqueId() {
            return isNull() ? false : bundle.containsKey(Keys.UNIQUE_ID);
        }

        public String uniqueId() {
            return isNull() ? null : (String) bundle.getString(Keys.UNIQUE_ID);
        }

        public boolean hasMClass() {
            return isNull() ? false : bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            // The cast throws ClassCastException if a Serializable other than a Class was stored
            // under m_class.
            return isNull() ? null : (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        public boolean hasMId() {
            return isNull() ? false : bundle.containsKey(Keys.M_ID);
        }

        public String mId() {
            return isNull() ? null : (String) bundle.getString(Keys.M_ID);
        }

        public boolean hasIsFromGoogle() {
            return isNull() ? false : bundle.containsKey(Keys.IS_FROM_GOOGLE);
        }

        public boolean isFromGoogle(boolean defaultValue) {
            return isNull() ? defaultValue : bundle.getBoolean(Keys.IS_FROM_GOOGLE, defaultValue);
        }

        /**
         * Each field is assigned only when its key is present; otherwise the activity keeps its
         * own initial value. A key that is present with a null value does set the field to null.
         */
        public void into(SearAddressActivity target) {
            if (hasMLocationLimit()) {
                // The current field value is the fallback, so it changes only when a stored int is
                // found. An extra of 500 sets 500, while an extra of another type leaves the field
                // as it was.
                target.mLocationLimit = mLocationLimit(target.mLocationLimit);
            }
            if (hasMKeyWords()) {
                target.mKeyWords = mKeyWords();
            }
            if (hasUniqueId()) {
                target.uniqueId = uniqueId();
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMId()) {
                target.mId = mId();
            }
            if (hasIsFromGoogle()) {
                // The same holds for the flag: isFromGoogle(true) on the Builder gives true here,
                // and never calling it leaves the activity's own value.
                target.isFromGoogle = isFromGoogle(target.isFromGoogle);
            }
        }
    }

    public static SearAddressActivityBundler.Builder build() {
        return new SearAddressActivityBundler.Builder();
    }

    public static SearAddressActivityBundler.Parser parse(Bundle bundle) {
        return new SearAddressActivityBundler.Parser(bundle);
    }

    public static SearAddressActivityBundler.Parser parse(Intent intent) {
        // A null intent gives a Parser whose has-methods all return false, so into changes
        // nothing. An intent without extras behaves the same way, because getExtras returns null
        // for it.
        return intent == null ? new SearAddressActivityBundler.Parser(null) : SearAddressActivityBundler.parse(intent.getExtras());
    }
}
