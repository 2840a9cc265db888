/*
 * Writes and reads the launch extras for OldHomeActivity, using the same two key strings as the
 * other home bundler: an optional push entity and an optional tab index. Builder puts each into
 * the bundle only when it was given, sets the accumulated flags on the intent and starts it,
 * adding launch options and a transition override when they were supplied. Parser reads the keys
 * back from a bundle or an intent, and into writes the present ones onto the activity. The save
 * and restore hooks store nothing.
 */
package com.lorbedor.presentation.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.presentation.util.push.PushEntity;

@SuppressWarnings("unused")
public class OldHomeActivityBundler {

    public static final String TAG = OldHomeActivityBundler.class.getSimpleName();

    /**
     * Key names must stay identical between Builder and Parser for extras to round-trip.
     */
    public interface Keys {
        String M_PUSH_ENTITY = "m_push_entity";
        String M_TAB_INDEX = "m_tab_index";
    }

    public static Bundle saveState(OldHomeActivity target, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(OldHomeActivity target, Bundle state) {
    }

    public static class Builder {

        /**
         * An animation left at -1 counts as not set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private int flags;
        private Bundle options;
        private PushEntity mPushEntity;
        /**
         * Null until mTabIndex is called, which keeps an unset index distinct from a real index of
         * 0.
         */
        private Integer mTabIndex;

        private Builder() {
        }

        public Builder mPushEntity(PushEntity mPushEntity) {
            this.mPushEntity = mPushEntity;
            return this;
        }

        /**
         * For instance mTabIndex(1) leads to m_tab_index = 1 in the built bundle.
         */
        public Builder mTabIndex(int mTabIndex) {
            this.mTabIndex = mTabIndex;
            return this;
        }

        /**
         * Flags combine by OR and replace the intent's flags when intent is built.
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
            if (mPushEntity != null) {
                bundle.putParcelable(Keys.M_PUSH_ENTITY, mPushEntity);
            }
            if (mTabIndex != null) {
                bundle.putInt(Keys.M_TAB_INDEX, mTabIndex);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, OldHomeActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Launches with or without options; the pending transition is overridden only for an
         * Activity context when an animation was set.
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

        public boolean hasMPushEntity() {
            return isNull() ? false : bundle.containsKey(Keys.M_PUSH_ENTITY);
        }

        public PushEntity mPushEntity() {
            return isNull() ? null : (PushEntity) bundle.getParcelable(Keys.M_PUSH_ENTITY);
        }

        public boolean hasMTabIndex() {
            return isNull() ? false : bundle.containsKey(Keys.M_TAB_INDEX);
        }

        /**
         * A missing bundle or a missing key both produce defaultValue.
         */
        public int mTabIndex(int defaultValue) {
            return isNull() ? defaultValue : bundle.getInt(Keys.M_TAB_INDEX, defaultValue);
        }

        public void into(OldHomeActivity target) {
            if (hasMPushEntity()) {
                target.mPushEntity = mPushEntity();
            }
            if (hasMTabIndex()) {
                // Passing the current field as the fallback leaves it unchanged if the stored
                // value cannot be read as an int.
                target.mTabIndex = mTabIndex(target.mTabIndex);
            }
        }
    }

    public static OldHomeActivityBundler.Builder build() {
        return new OldHomeActivityBundler.Builder();
    }

    public static OldHomeActivityBundler.Parser parse(Bundle bundle) {
        return new OldHomeActivityBundler.Parser(bundle);
    }

    public static OldHomeActivityBundler.Parser parse(Intent intent) {
        // With a null intent every has check is false, so into leaves the activity untouched.
        return intent == null ? new OldHomeActivityBundler.Parser(null) : OldHomeActivityBundler.parse(intent.getExtras());
    }
}
