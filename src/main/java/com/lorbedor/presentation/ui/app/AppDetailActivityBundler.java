/*
 * Carries a HomeApp into AppDetailActivity through intent extras. Builder collects the value plus
 * launch settings (flags, options, transition animations), writes the value under a key from Keys
 * only when it is non-null, and starts the activity. Parser wraps the received Bundle and copies
 * the value back onto the activity's mHomeApp field. The key string is the only link between the
 * two sides, so a value put by Builder is found by Parser under the same name. saveState and
 * restoreState carry no fields.
 */
package com.lorbedor.presentation.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.apk.HomeApp;

/**
 * Builds the launch intent of AppDetailActivity and reads them back (mHomeApp).
 */
@SuppressWarnings("unused")
public class AppDetailActivityBundler {

    public static final String TAG = AppDetailActivityBundler.class.getSimpleName();

    /**
     * This key is used by Builder.bundle and by the Parser getters, so changing it changes both
     * sides together.
     */
    public interface Keys {
        String M_HOME_APP = "m_home_app";
    }

    /**
     * Saves nothing. Returns the given bundle, or a new empty one when it is null.
     */
    public static Bundle saveState(AppDetailActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(AppDetailActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * -1 marks an animation as unset. start overrides the transition only when at least one of
         * the two was given.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        private HomeApp mHomeApp;

        private Builder() {
        }

        public Builder mHomeApp(HomeApp mHomeApp) {
            this.mHomeApp = mHomeApp;
            return this;
        }

        /**
         * Flags are OR-ed together, so addFlag(A).addFlag(B) yields A | B.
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
            if (mHomeApp != null) {
                bundle.putParcelable(Keys.M_HOME_APP, mHomeApp);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, AppDetailActivity.class);
            intent.putExtras(bundle());
            // setFlags overwrites rather than adds, so exactly the flags gathered by addFlag end
            // up on the intent.
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Uses the options overload only when options were given. The transition override is an
         * Activity method, so it is skipped for any other kind of Context.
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
         * Launches with the built intent alone. Options and animation settings are not applied on
         * this path.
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
         * True when parse got a null Bundle, a null intent, or an intent without extras. In that
         * case hasMHomeApp is false and mHomeApp returns null.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMHomeApp() {
            return isNull() ? false : bundle.containsKey(Keys.M_HOME_APP);
        }

        public HomeApp mHomeApp() {
            return isNull() ? null : (HomeApp) bundle.getParcelable(Keys.M_HOME_APP);
        }

        /**
         * Writes mHomeApp only when the key is present, so parsing an intent without it leaves the
         * activity's current value in place.
         */
        public void into(AppDetailActivity target) {
            if (hasMHomeApp()) {
                target.mHomeApp = mHomeApp();
            }
        }
    }

    public static AppDetailActivityBundler.Builder build() {
        return new AppDetailActivityBundler.Builder();
    }

    public static AppDetailActivityBundler.Parser parse(Bundle bundle) {
        return new AppDetailActivityBundler.Parser(bundle);
    }

    public static AppDetailActivityBundler.Parser parse(Intent intent) {
        return intent == null ? new AppDetailActivityBundler.Parser(null) : AppDetailActivityBundler.parse(intent.getExtras());
    }
}
