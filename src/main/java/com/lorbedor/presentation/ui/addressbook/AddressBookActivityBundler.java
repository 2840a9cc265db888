/*
 * Converts AddressBookActivity's two launch arguments to and from intent extras. The Builder holds
 * mPageType as a nullable Integer, so a page type that was never set is left out of the extras
 * instead of being written as 0. The Parser's int getter takes a default, and into passes the
 * activity's current field value as that default. Flags, options and animations stay on the
 * Builder and only shape how start() launches.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.Company;

/**
 * Builds the launch intent of AddressBookActivity and reads them back (mPageType, mCompany).
 */
@SuppressWarnings("unused")
public class AddressBookActivityBundler {

    public static final String TAG = AddressBookActivityBundler.class.getSimpleName();

    public interface Keys {
        String M_PAGE_TYPE = "m_page_type";
        String M_COMPANY = "m_company";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(AddressBookActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Empty, matching saveState, which stores nothing.
     */
    public static void restoreState(AddressBookActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 means no animation chosen; start() applies a transition only when at least one of
         * these differs from -1.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        /**
         * Boxed so that "not set" (null) differs from page type 0.
         */
        private Integer mPageType;
        private Company mCompany;

        private Builder() {
        }

        public Builder mPageType(int mPageType) {
            this.mPageType = mPageType;
            return this;
        }

        public Builder mCompany(Company mCompany) {
            this.mCompany = mCompany;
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
            if (mPageType != null) {
                // Unboxed here; the null check above guarantees it is set.
                bundle.putInt(Keys.M_PAGE_TYPE, mPageType);
            }
            if (mCompany != null) {
                bundle.putParcelable(Keys.M_COMPANY, mCompany);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, AddressBookActivity.class);
            intent.putExtras(bundle());
            // Replaces any flags on the intent with the ones gathered by addFlag (0 if none).
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // overridePendingTransition exists only on Activity, so a launch from another kind of
            // Context gets no custom animation.
            if (context instanceof Activity) {
                if (enterAnimRes != -1 || exitAnimRes != -1) {
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        /**
         * Options and animations are not applied on this path.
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

        public boolean hasMPageType() {
            return isNull() ? false : bundle.containsKey(Keys.M_PAGE_TYPE);
        }

        /**
         * Bundle.getInt returns defaultValue when the key is absent or holds no int, e.g. an empty
         * bundle with mPageType(3) returns 3.
         */
        public int mPageType(int defaultValue) {
            return isNull() ? defaultValue : bundle.getInt(Keys.M_PAGE_TYPE, defaultValue);
        }

        public boolean hasMCompany() {
            return isNull() ? false : bundle.containsKey(Keys.M_COMPANY);
        }

        public Company mCompany() {
            return isNull() ? null : (Company) bundle.getParcelable(Keys.M_COMPANY);
        }

        public void into(AddressBookActivity target) {
            if (hasMPageType()) {
                // The field's current value is the default, so it is kept if the stored value
                // turns out not to be an int.
                target.mPageType = mPageType(target.mPageType);
            }
            if (hasMCompany()) {
                target.mCompany = mCompany();
            }
        }
    }

    public static AddressBookActivityBundler.Builder build() {
        return new AddressBookActivityBundler.Builder();
    }

    public static AddressBookActivityBundler.Parser parse(Bundle bundle) {
        return new AddressBookActivityBundler.Parser(bundle);
    }

    public static AddressBookActivityBundler.Parser parse(Intent intent) {
        // A null intent gives a Parser whose isNull() is true; an intent without extras gives the
        // same result through getExtras().
        return intent == null ? new AddressBookActivityBundler.Parser(null) : AddressBookActivityBundler.parse(intent.getExtras());
    }
}
