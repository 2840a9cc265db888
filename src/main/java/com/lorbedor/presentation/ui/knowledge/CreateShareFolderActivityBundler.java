/*
 * Carries the optional mClass extra of CreateShareFolderActivity between a caller, the intent and
 * saved state. Builder stores it under Keys.M_CLASS and can start the activity; Parser reads that
 * key back, and into copies it onto the activity. saveState and restoreState use the separate key
 * "mClass", so the two paths never read each other's bundles.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Extras of CreateShareFolderActivity. Intent/argument keys are in Keys; saved state uses the field names.
 */
public class CreateShareFolderActivityBundler {
    public static final String TAG = "CreateShareFolderActivityBundler";

    public interface Keys {
        String M_CLASS = "m_class";
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null intent gives a Parser over null. Its isNull is true, hasMClass is false and
        // mClass returns null, so into leaves the field alone.
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    public static Bundle saveState(CreateShareFolderActivity object, Bundle outState) {
        // When no bundle is given, a new one is made and returned, so callers must use the return
        // value.
        if (outState == null) {
            outState = new Bundle();
        }
        // A null mClass writes nothing, and restoreState then leaves the field unchanged.
        if (object.mClass != null) {
            outState.putSerializable("mClass", object.mClass);
        }
        return outState;
    }

    public static void restoreState(CreateShareFolderActivity object, Bundle savedState) {
        if (savedState == null) return;
        if (savedState.containsKey("mClass")) {
            object.mClass = (Class) savedState.getSerializable("mClass");
        }
    }

    public static class Builder {
        private Class mClass;

        private Builder() {
        }

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Left out when null, so the activity's optional field keeps its null default.
            if (mClass != null) {
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, CreateShareFolderActivity.class);
            intent.putExtras(bundle());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(intent(context));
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

        public boolean hasMClass() {
            return !isNull() && bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            return isNull() ? null : (Class) bundle.getSerializable(Keys.M_CLASS);
        }

        /**
         * Only keys that are present overwrite the fields.
         */
        public void into(CreateShareFolderActivity object) {
            if (hasMClass()) object.mClass = mClass();
        }
    }
}
