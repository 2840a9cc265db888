/*
 * Writes and reads the intent extras for HomeGroupDetailActivity. Builder holds a company and a
 * group, which bundle stores as parcelables under the Keys names, plus intent flags, launch
 * options and transition animations, and start launches the activity with them. Parser wraps a
 * bundle or an intent's extras, and into copies whichever of the two keys are present onto the
 * activity's fields. saveState only returns a bundle, creating one if none was given, and
 * restoreState does nothing.
 */
package com.lorbedor.presentation.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeAppGroup;

@SuppressWarnings("unused")
public class HomeGroupDetailActivityBundler {

    public static final String TAG = HomeGroupDetailActivityBundler.class.getSimpleName();

    /**
     * Extra names shared by Builder and Parser; both sides must use the same strings or values
     * written by one are not found by the other.
     */
    public interface Keys {
        String M_COMPANY = "m_company";
        String M_HOME_APP_GROUP = "m_home_app_group";
    }

    public static Bundle saveState(HomeGroupDetailActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(HomeGroupDetailActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 marks an animation as not set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        private Company mCompany;
        private HomeAppGroup mHomeAppGroup;

        private Builder() {
        }

        public Builder mCompany(Company mCompany) {
            this.mCompany = mCompany;
            return this;
        }

        public Builder mHomeAppGroup(HomeAppGroup mHomeAppGroup) {
            this.mHomeAppGroup = mHomeAppGroup;
            return this;
        }

        public Builder addFlag(int flag) {
            // Flags accumulate by OR: adding FLAG_ACTIVITY_NEW_TASK and then
            // FLAG_ACTIVITY_CLEAR_TOP sets both, and intent replaces the intent's flags with the
            // combined value.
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
         * Only non-null values are written, so a company that was never set leaves its key absent
         * rather than present with no value.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mCompany != null) {
                bundle.putParcelable(Keys.M_COMPANY, mCompany);
            }
            if (mHomeAppGroup != null) {
                bundle.putParcelable(Keys.M_HOME_APP_GROUP, mHomeAppGroup);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, HomeGroupDetailActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * The transition override runs only when the context is an Activity and at least one
         * animation resource was set.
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
            return bundle == null;
        }

        public boolean hasMCompany() {
            return isNull() ? false : bundle.containsKey(Keys.M_COMPANY);
        }

        /**
         * Returns null both when there is no bundle and when the key is missing.
         */
        public Company mCompany() {
            return isNull() ? null : (Company) bundle.getParcelable(Keys.M_COMPANY);
        }

        public boolean hasMHomeAppGroup() {
            return isNull() ? false : bundle.containsKey(Keys.M_HOME_APP_GROUP);
        }

        public HomeAppGroup mHomeAppGroup() {
            return isNull() ? null : (HomeAppGroup) bundle.getParcelable(Keys.M_HOME_APP_GROUP);
        }

        /**
         * Only keys present in the bundle overwrite the target, so a missing extra leaves that
         * field as it was.
         */
        public void into(HomeGroupDetailActivity target) {
            if (hasMCompany()) {
                target.mCompany = mCompany();
            }
            if (hasMHomeAppGroup()) {
                target.mHomeAppGroup = mHomeAppGroup();
            }
        }
    }

    public static HomeGroupDetailActivityBundler.Builder build() {
        return new HomeGroupDetailActivityBundler.Builder();
    }

    public static HomeGroupDetailActivityBundler.Parser parse(Bundle bundle) {
        return new HomeGroupDetailActivityBundler.Parser(bundle);
    }

    public static HomeGroupDetailActivityBundler.Parser parse(Intent intent) {
        // A null intent gives a parser over no bundle, so every has check is false, the getters
        // return null and into changes nothing.
        return intent == null ? new HomeGroupDetailActivityBundler.Parser(null) : HomeGroupDetailActivityBundler.parse(intent.getExtras());
    }
}
