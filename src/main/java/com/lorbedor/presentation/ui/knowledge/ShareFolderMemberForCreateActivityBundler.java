/*
 * Carries the member list between the caller and ShareFolderMemberForCreateActivity in two places.
 * Builder writes it into intent extras under Keys.M_MEMBERS and Parser reads it back, while
 * saveState and restoreState copy the activity's mMembers field to and from a saved-state bundle
 * under the key "mMembers". Because the two keys differ, an intent bundle can't be restored with
 * restoreState, and a saved-state bundle can't be read with Parser. A null list is never written,
 * and readers leave the field alone when its key is absent.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.knowledge.FolderMember;

import java.util.ArrayList;

/**
 * Extras of ShareFolderMemberForCreateActivity. Intent/argument keys are in Keys; saved state uses the field names.
 */
public class ShareFolderMemberForCreateActivityBundler {
    public static final String TAG = "ShareFolderMemberForCreateActivityBundler";

    public interface Keys {
        String M_MEMBERS = "m_members";
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null intent gives a Parser over no bundle, whose isNull is true and whose mMembers
        // returns null, so callers need no separate null check.
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    public static Bundle saveState(ShareFolderMemberForCreateActivity object, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        // Nothing is written for a null list, so restoreState finds no key and keeps whatever the
        // field already holds.
        if (object.mMembers != null) {
            outState.putParcelableArrayList("mMembers", object.mMembers);
        }
        return outState;
    }

    public static void restoreState(ShareFolderMemberForCreateActivity object, Bundle savedState) {
        if (savedState == null) return;
        if (savedState.containsKey("mMembers")) {
            object.mMembers = savedState.getParcelableArrayList("mMembers");
        }
    }

    public static class Builder {
        private ArrayList<FolderMember> mMembers;

        private Builder() {
        }

        public Builder mMembers(ArrayList<FolderMember> mMembers) {
            this.mMembers = mMembers;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mMembers != null) {
                bundle.putParcelableArrayList(Keys.M_MEMBERS, mMembers);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, ShareFolderMemberForCreateActivity.class);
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

        public boolean hasMMembers() {
            return !isNull() && bundle.containsKey(Keys.M_MEMBERS);
        }

        public ArrayList<FolderMember> mMembers() {
            // Returns null both when there is no bundle and when the key is absent; use
            // hasMMembers to tell an absent list from an empty one.
            return isNull() ? null : bundle.getParcelableArrayList(Keys.M_MEMBERS);
        }

        /**
         * Only keys that are present overwrite the fields.
         */
        public void into(ShareFolderMemberForCreateActivity object) {
            if (hasMMembers()) object.mMembers = mMembers();
        }
    }
}
