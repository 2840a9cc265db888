/*
 * Passes an AppCategory into AppLibraryListActivity as an intent extra. Builder gathers the
 * category and launch settings, puts the category into a Bundle only when it is non-null, and
 * starts the activity from a given Context. Parser reads a Bundle or intent back and copies the
 * category onto the activity's mAppCategory field. The key in Keys is the only link between the
 * two sides. saveState and restoreState carry no fields.
 */
package com.lorbedor.presentation.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.app.AppCategory;

/**
 * Builds the launch intent of AppLibraryListActivity and reads them back (mAppCategory).
 */
@SuppressWarnings("unused")
public class AppLibraryListActivityBundler {

    public static final String TAG = AppLibraryListActivityBundler.class.getSimpleName();

    /**
     * M_APP_CATEGORY is read by both Builder.bundle and Parser, so sender and receiver agree on
     * it.
     */
    public interface Keys {
        String M_APP_CATEGORY = "m_app_category";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(AppLibraryListActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(AppLibraryListActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * Both start at -1, meaning unset. start calls overridePendingTransition only if either
         * one was changed.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        private AppCategory mAppCategory;

        private Builder() {
        }

        public Builder mAppCategory(AppCategory mAppCategory) {
            this.mAppCategory = mAppCategory;
            return this;
        }

        /**
         * Bitwise OR accumulates flags: starting from 0, addFlag(0x10).addFlag(0x20) leaves flags
         * at 0x30.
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

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out, so the matching Parser has method returns false for them.
            if (mAppCategory != null) {
                bundle.putParcelable(Keys.M_APP_CATEGORY, mAppCategory);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, AppLibraryListActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces whatever flags the intent had, leaving exactly the accumulated
            // value.
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Whether options were set chooses the startActivity overload. The transition override
         * runs only when context is an Activity, because that method exists only on Activity.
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

        /**
         * Neither options nor the animation fields are used on this path.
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

        /**
         * True for parse with a null Bundle, parse with a null Intent, and an intent with no
         * extras. Then hasMAppCategory is false and mAppCategory returns null.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMAppCategory() {
            return isNull() ? false : bundle.containsKey(Keys.M_APP_CATEGORY);
        }

        public AppCategory mAppCategory() {
            return isNull() ? null : (AppCategory) bundle.getParcelable(Keys.M_APP_CATEGORY);
        }

        /**
         * Assigns only when the key exists, so a missing extra keeps the field's current value
         * instead of nulling it.
         */
        public void into(AppLibraryListActivity target) {
            if (hasMAppCategory()) {
                target.mAppCategory = mAppCategory();
            }
        }
    }

    public static AppLibraryListActivityBundler.Builder build() {
        return new AppLibraryListActivityBundler.Builder();
    }

    public static AppLibraryListActivityBundler.Parser parse(Bundle bundle) {
        return new AppLibraryListActivityBundler.Parser(bundle);
    }

    /**
     * A null intent yields a Parser over null rather than throwing.
     */
    public static AppLibraryListActivityBundler.Parser parse(Intent intent) {
        return intent == null ? new AppLibraryListActivityBundler.Parser(null) : AppLibraryListActivityBundler.parse(intent.getExtras());
    }
}
