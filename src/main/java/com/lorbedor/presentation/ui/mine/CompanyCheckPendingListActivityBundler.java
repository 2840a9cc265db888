/*
 * Builds and parses the launch intent for CompanyCheckPendingListActivity, which carries one
 * optional string extra: the project id under key m_project_id. Builder writes the key only when
 * an id was given. Parser reports it through hasMProjectId and mProjectId, and into copies it onto
 * the activity only when the key exists. start() builds the intent, launches it with or without
 * options, then applies the enter/exit transition when the context is an Activity.
 */
package com.lorbedor.presentation.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class CompanyCheckPendingListActivityBundler {
    public static final String TAG = "CompanyCheckPendingListActivityBundler";

    public static Bundle saveState(CompanyCheckPendingListActivity injectionTarget, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        
        return state;
    }

    public static void restoreState(CompanyCheckPendingListActivity injectionTarget, Bundle state) {
    }

    public static Parser parse(@NonNull Bundle extras) {
        return new Parser(extras);
    }

    public static Parser parse(@NonNull Intent intent) {
        // A null intent gives a parser whose isNull() is true, so hasMProjectId returns false and
        // mProjectId returns null instead of throwing.
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        /**
         * -1 means the animation is not set, and start then skips that transition unless the other
         * one is set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;
        private int flags;
        private String mProjectId;

        private Builder() {
        }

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

        public Builder mProjectId(String mProjectId) {
            this.mProjectId = mProjectId;
            return this;
        }

        @NonNull
        public Bundle bundle() {
            Bundle bundle = new Bundle();

            // A null id leaves the key out entirely rather than storing a null value.
            if (mProjectId != null) {
                bundle.putString(Keys.M_PROJECT_ID, mProjectId);
            }

            return bundle;
        }

        @NonNull
        public Intent intent(@NonNull Context context) {
            Intent intent = new Intent(context, CompanyCheckPendingListActivity.class);
            intent.putExtras(bundle());
            // Replaces the intent's flags with everything OR-ed in through addFlag; with no
            // addFlag calls this value is 0.
            intent.setFlags(flags);
            return intent;
        }

        public void start(@NonNull Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // The override needs an Activity context and at least one animation changed from -1.
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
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

        public boolean hasMProjectId() {
            // Checks only that the key is present, so a key stored with a null value still counts.
            return !isNull() && bundle.containsKey(Keys.M_PROJECT_ID);
        }

        public String mProjectId() {
            // Returns null both for a null bundle and for a missing key.
            return isNull() ? null : bundle.getString(Keys.M_PROJECT_ID);
        }

        public void into(@NonNull CompanyCheckPendingListActivity injectionTarget) {
            // Only an existing key overwrites the field, so a value set earlier is kept when the
            // extra is absent.
            if (hasMProjectId()) {
                injectionTarget.mProjectId = mProjectId();
            }
        }

    }

    public interface Keys {
        /**
         * The one key both bundle() and the parser use, so the id makes the round trip through the
         * intent.
         */
        String M_PROJECT_ID = "m_project_id";
    }
    
}
