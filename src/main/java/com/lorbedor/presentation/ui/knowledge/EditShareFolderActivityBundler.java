/*
 * Moves the two extras of EditShareFolderActivity, a folder id string and a Company parcelable, in
 * and out of Bundles. Builder collects values and writes only the non-null ones under the Keys
 * names, then wraps them in an Intent aimed at the activity. Parser reads a Bundle or an Intent's
 * extras back and copies each present key into the activity's fields. saveState and restoreState
 * use a second set of keys, the field names, so a saved-state Bundle and an intent Bundle are not
 * interchangeable.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.Company;

/**
 * Extras of EditShareFolderActivity. Intent/argument keys are in Keys; saved state uses the field names.
 */
public class EditShareFolderActivityBundler {
    public static final String TAG = "EditShareFolderActivityBundler";

    public interface Keys {
        String FOLDER_ID = "folder_id";
        String M_COMPANY = "m_company";
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null intent gives a Parser over null, as does an intent without extras, so isNull is
        // true and every getter returns null instead of throwing.
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    public static Bundle saveState(EditShareFolderActivity object, Bundle outState) {
        // A Bundle is created when none is passed, so callers must use the returned Bundle rather
        // than their argument.
        if (outState == null) {
            outState = new Bundle();
        }
        // Null fields are skipped, so a later restoreState leaves the matching field untouched
        // instead of writing null into it.
        if (object.folderId != null) {
            outState.putString("folderId", object.folderId);
        }
        if (object.mCompany != null) {
            outState.putParcelable("mCompany", object.mCompany);
        }
        return outState;
    }

    public static void restoreState(EditShareFolderActivity object, Bundle savedState) {
        if (savedState == null) return;
        // Each field is guarded by containsKey, so state saved while a field was null keeps
        // whatever value the activity already holds.
        if (savedState.containsKey("folderId")) {
            object.folderId = savedState.getString("folderId");
        }
        if (savedState.containsKey("mCompany")) {
            object.mCompany = (Company) savedState.getParcelable("mCompany");
        }
    }

    public static class Builder {
        private String folderId;
        private Company mCompany;

        private Builder() {
        }

        public Builder folderId(String folderId) {
            this.folderId = folderId;
            return this;
        }

        public Builder mCompany(Company mCompany) {
            this.mCompany = mCompany;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Unset or null values are left out of the Bundle, so Parser.hasFolderId and
            // hasMCompany report false for them.
            if (folderId != null) {
                bundle.putString(Keys.FOLDER_ID, folderId);
            }
            if (mCompany != null) {
                bundle.putParcelable(Keys.M_COMPANY, mCompany);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, EditShareFolderActivity.class);
            // putExtras copies the bundle's entries into the intent, so later changes to that
            // Bundle do not reach the intent.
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

        public boolean hasFolderId() {
            return !isNull() && bundle.containsKey(Keys.FOLDER_ID);
        }

        public String folderId() {
            return isNull() ? null : bundle.getString(Keys.FOLDER_ID);
        }

        public boolean hasMCompany() {
            return !isNull() && bundle.containsKey(Keys.M_COMPANY);
        }

        public Company mCompany() {
            return isNull() ? null : (Company) bundle.getParcelable(Keys.M_COMPANY);
        }

        /**
         * Only keys that are present overwrite the fields.
         */
        public void into(EditShareFolderActivity object) {
            if (hasFolderId()) object.folderId = folderId();
            if (hasMCompany()) object.mCompany = mCompany();
        }
    }
}
