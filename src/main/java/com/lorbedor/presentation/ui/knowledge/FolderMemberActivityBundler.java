/*
 * Carries the single root id extra of FolderMemberActivity. Builder puts a non-null id under
 * Keys.M_ROOT_ID and builds an Intent for that activity. Parser reads it back from a Bundle or
 * Intent, and into copies it only when the key is present. saveState and restoreState keep the
 * same value under the field name "mRootId" instead.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Extras of FolderMemberActivity. Intent/argument keys are in Keys; saved state uses the field names.
 */
public class FolderMemberActivityBundler {
    public static final String TAG = "FolderMemberActivityBundler";

    public interface Keys {
        String M_ROOT_ID = "m_root_id";
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null intent, or one without extras, gives a Parser over null, whose getters return
        // null and whose into changes nothing.
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    public static Bundle saveState(FolderMemberActivity object, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        // A null id is not saved, so restoreState then keeps the activity's current mRootId.
        if (object.mRootId != null) {
            outState.putString("mRootId", object.mRootId);
        }
        return outState;
    }

    public static void restoreState(FolderMemberActivity object, Bundle savedState) {
        if (savedState == null) return;
        if (savedState.containsKey("mRootId")) {
            object.mRootId = savedState.getString("mRootId");
        }
    }

    public static class Builder {
        private String mRootId;

        private Builder() {
        }

        public Builder mRootId(String mRootId) {
            this.mRootId = mRootId;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // An unset id leaves the key out, so hasMRootId is false on the receiving side.
            if (mRootId != null) {
                bundle.putString(Keys.M_ROOT_ID, mRootId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, FolderMemberActivity.class);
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

        public boolean hasMRootId() {
            return !isNull() && bundle.containsKey(Keys.M_ROOT_ID);
        }

        public String mRootId() {
            // Returns null both when there is no bundle and when the key is absent; hasMRootId
            // tells these cases apart.
            return isNull() ? null : bundle.getString(Keys.M_ROOT_ID);
        }

        /**
         * Only keys that are present overwrite the fields.
         */
        public void into(FolderMemberActivity object) {
            if (hasMRootId()) object.mRootId = mRootId();
        }
    }
}
