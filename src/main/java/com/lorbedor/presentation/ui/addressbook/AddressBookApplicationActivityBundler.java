/*
 * Converts AddressBookApplicationActivity's single launch argument, isHrVisiable, to and from
 * intent extras. The Builder keeps it as a nullable Boolean, so "not set" is left out of the
 * extras instead of being sent as false. On the read side, into passes the activity's current
 * value as the default, so an absent or mistyped extra leaves that value in place. Flags, options
 * and animations stay on the Builder and only shape how start() launches.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the launch intent of AddressBookApplicationActivity and reads them back (isHrVisiable).
 */
@SuppressWarnings("unused")
public class AddressBookApplicationActivityBundler {

    public static final String TAG = AddressBookApplicationActivityBundler.class.getSimpleName();

    public interface Keys {
        String IS_HR_VISIABLE = "is_hr_visiable";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(AddressBookApplicationActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Empty, matching saveState, which stores nothing.
     */
    public static void restoreState(AddressBookApplicationActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 means no animation chosen; start() overrides the transition only when at least one of
         * the two differs from -1.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        /**
         * Boxed so an unset value (null) can be left out of the bundle rather than written as
         * false.
         */
        private Boolean isHrVisiable;

        private Builder() {
        }

        public Builder isHrVisiable(boolean isHrVisiable) {
            this.isHrVisiable = isHrVisiable;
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
            if (isHrVisiable != null) {
                // Unboxed after the null check above, so this cannot throw.
                bundle.putBoolean(Keys.IS_HR_VISIABLE, isHrVisiable);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, AddressBookApplicationActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any existing flags with those gathered by addFlag.
            intent.setFlags(flags);
            return intent;
        }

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

        /**
         * Options and the enter/exit animations are not applied on this path.
         */
        public void startForResult(Activity activity, int requestCode) {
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

        public boolean hasIsHrVisiable() {
            return isNull() ? false : bundle.containsKey(Keys.IS_HR_VISIABLE);
        }

        /**
         * getBoolean returns defaultValue when the key is missing or holds no boolean, e.g. an
         * empty bundle with isHrVisiable(true) returns true.
         */
        public boolean isHrVisiable(boolean defaultValue) {
            return isNull() ? defaultValue : bundle.getBoolean(Keys.IS_HR_VISIABLE, defaultValue);
        }

        public void into(AddressBookApplicationActivity target) {
            if (hasIsHrVisiable()) {
                // Passing the field's current value as the default keeps it if the stored value is
                // not a boolean.
                target.isHrVisiable = isHrVisiable(target.isHrVisiable);
            }
        }
    }

    public static AddressBookApplicationActivityBundler.Builder build() {
        return new AddressBookApplicationActivityBundler.Builder();
    }

    public static AddressBookApplicationActivityBundler.Parser parse(Bundle bundle) {
        return new AddressBookApplicationActivityBundler.Parser(bundle);
    }

    public static AddressBookApplicationActivityBundler.Parser parse(Intent intent) {
        // A null intent, or one whose getExtras() is null, gives a Parser that reports isNull()
        // and returns defaults.
        return intent == null ? new AddressBookApplicationActivityBundler.Parser(null) : AddressBookApplicationActivityBundler.parse(intent.getExtras());
    }
}
