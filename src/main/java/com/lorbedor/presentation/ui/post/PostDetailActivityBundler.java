/*
 * Packs a post id and a Post into the extras of an Intent that opens PostDetailActivity, and reads
 * them back in the activity. Builder collects the two values along with launch flags, an optional
 * options Bundle and transition animations, and start launches the activity with them. Parser
 * wraps whatever Bundle arrives, and its into method copies only the keys that are present onto
 * the activity's fields. Both sides share the key strings in Keys, so renaming one of them breaks
 * the round trip.
 */
package com.lorbedor.presentation.ui.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.post.Post;

public class PostDetailActivityBundler {

    public static final String TAG = "PostDetailActivityBundler";

    public interface Keys {

        String M_POST_ID = "m_post_id";
        String M_POST = "m_post";
    }

    /**
     * Writes no field of the activity. It only guarantees a non-null Bundle, creating one when the
     * caller passes null.
     */
    public static Bundle saveState(PostDetailActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        return state;
    }

    public static void restoreState(PostDetailActivity target, Bundle state) {
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        Parser parser;
        // A null intent still yields a Parser, built over a null Bundle. Its isNull then reports
        // true, its has-checks report false and its getters return null, so callers need no
        // separate null check.
        if (intent == null) {
            parser = new Parser(null);
        } else {
            parser = parse(intent.getExtras());
        }
        return parser;
    }

    public static class Builder {

        private String mPostId;
        private Post mPost;
        private int flags;
        /**
         * -1 marks an animation as unset. start overrides the transition only if at least one of
         * the two is set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;

        private Builder() {
        }

        public Builder mPostId(String mPostId) {
            this.mPostId = mPostId;
            return this;
        }

        public Builder mPost(Post mPost) {
            this.mPost = mPost;
            return this;
        }

        public Builder addFlag(int flag) {
            // Flags accumulate by bitwise OR, so adding the same flag twice changes nothing.
            // intent later replaces any flags already on the Intent with this combined value.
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

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // Null values are left out rather than stored. The Parser's has-checks then report
            // false for them, so into leaves the activity's existing field untouched.
            if (mPostId != null) {
                bundle.putString(Keys.M_POST_ID, mPostId);
            }
            if (mPost != null) {
                bundle.putParcelable(Keys.M_POST, mPost);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, PostDetailActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                // The options Bundle goes to startActivity unchanged. Without it, the plain
                // overload is used.
                context.startActivity(intent(context), options);
            }
            // The override applies only when the context is an Activity. If just one animation is
            // set, the unset one is still passed through as -1.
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

        public boolean hasMPostId() {
            return !isNull() && bundle.containsKey(Keys.M_POST_ID);
        }

        public String mPostId() {
            return isNull() ? null : bundle.getString(Keys.M_POST_ID);
        }

        public boolean hasMPost() {
            return !isNull() && bundle.containsKey(Keys.M_POST);
        }

        public Post mPost() {
            return isNull() ? null : (Post) bundle.getParcelable(Keys.M_POST);
        }

        /**
         * Copies a field only when its key exists, so a missing key keeps the target's current
         * value instead of nulling it.
         */
        public void into(PostDetailActivity target) {
            if (hasMPostId()) {
                target.mPostId = mPostId();
            }
            if (hasMPost()) {
                target.mPost = mPost();
            }
        }
    }
}
