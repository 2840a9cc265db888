/*
 * Builds and reads the launch extras for LocationActivity. Builder collects an id, a clazz and an
 * initial Location, plus intent flags, start options and transition animations. bundle() stores
 * each non-null value under its key, intent() targets LocationActivity with those extras, and
 * start() launches it. Parser wraps a Bundle that may be null, and into copies only the keys that
 * are present onto the activity's fields. saveState and restoreState keep no state.
 */
package com.lorbedor.presentation.ui.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import in.workarounds.bundler.annotations.Utils;

public class LocationActivityBundler {

    public static final String TAG = "LocationActivityBundler";

    /**
     * These names equal the literal keys used in bundle() and in Parser, so renaming one means
     * changing the literal as well.
     */
    public interface Keys {
        String ID = "id";
        String CLAZZ = "clazz";
        String INITIAL_LOCATION = "initial_location";
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null Intent, or one without extras, yields a Parser over null, and its accessors then
     * report nothing present.
     */
    public static Parser parse(Intent intent) {
        if(intent == null) {
            return new Parser(null);
        }

        return parse(intent.getExtras());
    }

    /**
     * Writes nothing. It returns the given state, or a new empty Bundle when state is null.
     */
    public static Bundle saveState(LocationActivity target, Bundle state) {
        Bundle bundle = state;
        if(bundle == null) {
            bundle = new Bundle();
        }

        return bundle;
    }

    public static void restoreState(LocationActivity target, Bundle state) {
        // Do nothing since there are no fields.
    }

    public static class Builder {
        /**
         * -1 means no animation for that direction. start overrides the transition unless both
         * stay -1, so if only one is set, the other is passed as -1.
         */
        private int enterAnimRes = -1;

        private int exitAnimRes = -1;

        private Bundle options;

        private int flags;

        private String id;

        private Class clazz;

        private Location initialLocation;

        private Builder() {
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder clazz(Class clazz) {
            this.clazz = clazz;
            return this;
        }

        public Builder initialLocation(Location initialLocation) {
            this.initialLocation = initialLocation;
            return this;
        }

        /**
         * Flags accumulate with bitwise OR over repeated calls. intent() then replaces any flags
         * on the Intent with this combined value.
         */
        public Builder addFlag(int flag) {
            flags |= flag;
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
         * Null values are left out rather than stored as null, so the matching Parser has-checks
         * report false for them.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if(id != null) {
                bundle.putString("id", id);
            }

            if(clazz != null) {
                bundle.putSerializable("clazz", clazz);
            }

            if(initialLocation != null) {
                bundle.putParcelable("initial_location", initialLocation);
            }

            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, LocationActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * The two-argument startActivity is used only when options were given.
         */
        public void start(Context context) {
            if(options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }

            // The transition override applies only when the Context is an Activity, right after it
            // has started the new screen.
            if (context instanceof Activity) {
                if (!(enterAnimRes == -1 && exitAnimRes == -1)) {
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

        public boolean hasId() {
            return !isNull() && bundle.containsKey("id");
        }

        public String id() {
            if(isNull()) {
                return null;
            }

            return bundle.getString("id");
        }

        public boolean hasClazz() {
            return !isNull() && bundle.containsKey("clazz");
        }

        public Class clazz() {
            // Checking for the key first means an absent clazz returns null without calling
            // silentCast.
            if(hasClazz()) {
                return (Class) Utils.silentCast("clazz", bundle.getSerializable("clazz"), "java.lang.Class", null, TAG);
            }
            return null;
        }

        public boolean hasInitialLocation() {
            return !isNull() && bundle.containsKey("initial_location");
        }

        public Location initialLocation() {
            if(isNull()) {
                return null;
            }

            return bundle.getParcelable("initial_location");
        }

        /**
         * Only keys that are present overwrite target fields, so fields for missing keys keep
         * their current values.
         */
        public void into(LocationActivity target) {
            if(hasId()) {
                target.id = id();
            }
            if(hasClazz()) {
                target.clazz = clazz();
            }
            if(hasInitialLocation()) {
                target.initialLocation = initialLocation();
            }
        }
    }
}
