/*
 * Packs the three launch arguments of PostListActivity into a Bundle or Intent and reads them
 * back. Builder keeps each argument as a nullable field, and bundle() writes only the ones that
 * were set under the names in Keys. Parser wraps a Bundle that may be null, and into() copies onto
 * the activity only the keys that are present, so missing arguments leave the activity's current
 * field values alone. saveState and restoreState carry no fields: saveState only makes sure a
 * non-null Bundle comes back.
 */
package com.lorbedor.presentation.ui.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PostListActivityBundler {

    public static final String TAG = "PostListActivityBundler";

    /**
     * Saves no activity fields; it only guarantees a non-null Bundle, creating an empty one when
     * state is null.
     */
    public static Bundle saveState(PostListActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }

        return state;
    }

    /**
     * Restores nothing, matching saveState, which stores nothing.
     */
    public static void restoreState(PostListActivity target, Bundle state) { }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null intent, or one without extras, gives a Parser over null, whose has-checks all
        // return false and whose getters return the default or null.
        return parse(intent == null ? null : intent.getExtras());
    }

    public interface Keys {
        String M_POST_TYE = "m_post_tye";
        String M_SOURCE_ID = "m_source_id";
        String M_SOURCE_TITLE = "m_source_title";
    }

    public static class Builder {
        /**
         * Boxed so that bundle() can tell "never set" (null) apart from a set value of 0.
         */
        private Integer mPostTye;
        private String mSourceId;
        private String mSourceTitle;

        private Builder() { }

        public Builder mPostTye(int mPostTye) {
            this.mPostTye = mPostTye;
            return this;
        }

        public Builder mSourceId(String mSourceId) {
            this.mSourceId = mSourceId;
            return this;
        }

        public Builder mSourceTitle(String mSourceTitle) {
            this.mSourceTitle = mSourceTitle;
            return this;
        }

        /**
         * Only set values are written, so a Parser can use containsKey to tell an omitted argument
         * from one that was passed.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (mPostTye != null) {
                bundle.putInt(Keys.M_POST_TYE, mPostTye);
            }
            if (mSourceId != null) {
                bundle.putString(Keys.M_SOURCE_ID, mSourceId);
            }
            if (mSourceTitle != null) {
                bundle.putString(Keys.M_SOURCE_TITLE, mSourceTitle);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, PostListActivity.class);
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

        public boolean hasMPostTye() {
            return !isNull() && bundle.containsKey(Keys.M_POST_TYE);
        }

        /**
         * With no bundle or no M_POST_TYE key, mPostTye(5) returns 5; Bundle.getInt also returns
         * the default when the key holds a value of another type.
         */
        public int mPostTye(int _default) {
            return isNull() ? _default : bundle.getInt(Keys.M_POST_TYE, _default);
        }

        public boolean hasMSourceId() {
            return !isNull() && bundle.containsKey(Keys.M_SOURCE_ID);
        }

        public String mSourceId() {
            return isNull() ? null : bundle.getString(Keys.M_SOURCE_ID);
        }

        public boolean hasMSourceTitle() {
            return !isNull() && bundle.containsKey(Keys.M_SOURCE_TITLE);
        }

        public String mSourceTitle() {
            return isNull() ? null : bundle.getString(Keys.M_SOURCE_TITLE);
        }

        /**
         * Each field is overwritten only when its key is present; passing the activity's current
         * mPostTye as the default keeps that value if the stored entry can't be read as an int.
         */
        public void into(PostListActivity target) {
            if (hasMPostTye()) {
                target.mPostTye = mPostTye(target.mPostTye);
            }
            if (hasMSourceId()) {
                target.mSourceId = mSourceId();
            }
            if (hasMSourceTitle()) {
                target.mSourceTitle = mSourceTitle();
            }
        }
    }
}
