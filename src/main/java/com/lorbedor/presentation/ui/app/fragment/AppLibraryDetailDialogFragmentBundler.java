/*
 * Moves an AppLibrary and a Class into and out of the arguments Bundle of
 * AppLibraryDetailDialogFragment. Builder writes the library as a Parcelable and the class as a
 * Serializable, each only when non-null, and create attaches that Bundle to a new fragment. Parser
 * reads the values back, and into copies each value that is present into the fragment's fields.
 * saveState returns the given bundle or a new one unchanged, and restoreState does nothing.
 */
package com.lorbedor.presentation.ui.app.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.app.AppLibrary;

import in.workarounds.bundler.annotations.Utils;

public class AppLibraryDetailDialogFragmentBundler {
    public static final String TAG = "AppLibraryDetailDialogFragmentBundler";

    public static Bundle saveState(AppLibraryDetailDialogFragment target, Bundle state) {
        Bundle bundle = state == null ? new Bundle() : state;
        return bundle;
    }

    public static void restoreState(AppLibraryDetailDialogFragment target, Bundle state) {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static class Builder {
        private AppLibrary mAppLibrary;

        private Class mClass;

        private Builder() {
        }

        public Builder mAppLibrary(AppLibrary mAppLibrary) {
            this.mAppLibrary = mAppLibrary;
            return this;
        }

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public AppLibraryDetailDialogFragment create() {
            AppLibraryDetailDialogFragment target = new AppLibraryDetailDialogFragment();
            target.setArguments(bundle());
            return target;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mAppLibrary != null) {
                bundle.putParcelable(Keys.M_APP_LIBRARY, mAppLibrary);
            }
            if (mClass != null) {
                // Class implements Serializable, which is why it can be stored with
                // putSerializable.
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            return bundle;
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

        public boolean hasMAppLibrary() {
            return !isNull() && bundle.containsKey(Keys.M_APP_LIBRARY);
        }

        public AppLibrary mAppLibrary() {
            return isNull() ? null : (AppLibrary)bundle.getParcelable(Keys.M_APP_LIBRARY);
        }

        public boolean hasMClass() {
            return !isNull() && bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            // Unlike mAppLibrary(), this checks for the key first and returns null when it is
            // absent. Otherwise the stored value goes through silentCast with the field name, the
            // expected type name, a null fallback and this class's TAG.
            return !hasMClass() ? null : Utils.<Class>silentCast("mClass",
                (java.io.Serializable)bundle.getSerializable(Keys.M_CLASS),
                "java.lang.Class",
                null, AppLibraryDetailDialogFragmentBundler.TAG);
        }

        public void into(AppLibraryDetailDialogFragment target) {
            if (hasMAppLibrary()) {
                target.mAppLibrary = mAppLibrary();
            }
            if (hasMClass()) {
                // Each field is written only when its key exists, so a fragment created without a
                // class keeps mClass null.
                target.mClass = mClass();
            }
        }
    }

    public interface Keys {
        String M_APP_LIBRARY = "m_app_library";
        String M_CLASS = "m_class";
    }
}
