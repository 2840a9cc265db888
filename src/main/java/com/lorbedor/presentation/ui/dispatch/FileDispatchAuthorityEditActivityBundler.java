/*
 * Carries the launch arguments of FileDispatchAuthorityEditActivity (a knowledge Node, a Class and
 * a String id) through Intent extras. A caller gets a Builder from build(), sets arguments, flags
 * and animations, then calls intent() or start(). The activity reads the extras back with
 * parse(...).into(activity). Builder writes and Parser reads under the same Keys constants, so
 * renaming a key means changing it in both places.
 */
package com.lorbedor.presentation.ui.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.knowledge.Node;
import in.workarounds.bundler.annotations.Utils;

/**
 * Moves the extras of FileDispatchAuthorityEditActivity in and out of Bundles under the names in Keys. The Builder and the
 * Parser must use the same constants.
 */
@SuppressWarnings("unused")
public class FileDispatchAuthorityEditActivityBundler {
    /**
     * Passed to Utils.silentCast in Parser.mClass, together with the field name and the expected
     * type name.
     */
    public final static String TAG = "FileDispatchAuthorityEditActivityBundler";

    /**
     * No field is kept across recreation: the launch extras are read again. It returns the given
     * Bundle unchanged, or a new empty one when it is null.
     */
    public static Bundle saveState(FileDispatchAuthorityEditActivity target, Bundle input) {
        if (input == null) {
            input = new Bundle();
        }
        return input;
    }

    /**
     * Left empty because saveState writes nothing, so there is nothing to read back.
     */
    public static void restoreState(FileDispatchAuthorityEditActivity target, Bundle input) {
    }

    @SuppressWarnings("UnusedReturnValue")
    public static class Builder {
        private Node mNode;
        /**
         * Written with putSerializable, which accepts it because java.lang.Class implements
         * Serializable.
         */
        private Class mClass;
        private String mId;

        /**
         * Holds the bits from addFlag ORed together, or 0 when none were added. intent() applies
         * them with setFlags, which replaces any flags the new Intent already had.
         */
        private int flags;
        private int enterAnimRes;
        private int exitAnimRes;
        private Bundle options;

        private Builder() {
            // -1 marks an animation as not set. start() calls overridePendingTransition when at
            // least one of the two values differs from -1.
            enterAnimRes = -1;
            exitAnimRes = -1;
        }

        public Builder mNode(Node mNode) {
            this.mNode = mNode;
            return this;
        }

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public Builder mId(String mId) {
            this.mId = mId;
            return this;
        }

        public Builder addFlag(int flag) {
            // Repeated calls add up: addFlag(0x10000000) followed by addFlag(0x04000000) leaves
            // flags at 0x14000000.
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

        /**
         * Only non-null fields are written.
         */
        public Bundle bundle() {
            final Bundle bundle = new Bundle();
            if (mNode != null) {
                bundle.putParcelable(Keys.M_NODE, mNode);
            }
            if (mClass != null) {
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mId != null) {
                bundle.putString(Keys.M_ID, mId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, FileDispatchAuthorityEditActivity.class);
            // Only fields that were set become extras, so an unset field leaves its has* check
            // false on the receiving side.
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // With no options Bundle the one-argument startActivity is used; otherwise the options
            // go along as the second argument.
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // overridePendingTransition exists only on Activity, so a non-Activity context starts
            // the screen without the custom animations.
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }

    }

    public static Builder build() {
        // Each call returns a fresh Builder with no arguments and flags 0.
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        // A null bundle gives a Parser whose isNull() is true and whose getters return null.
        return new Parser(bundle);
    }

    /**
     * Both a null intent and one without extras give a Parser whose getters return null or their
     * defaults.
     */
    public static Parser parse(Intent intent) {
        if (intent == null) {
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    @SuppressWarnings("WeakerAccess")
    public interface Keys {
        String M_NODE = "m_node";
        String M_CLASS = "m_class";
        String M_ID = "m_id";
    }

    @SuppressWarnings("unused")
    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMNode() {
            // Checks whether the key is present, not its value.
            return !isNull() && bundle.containsKey(Keys.M_NODE);
        }

        public Node mNode() {
            if (isNull()) {
                return null;
            }
            // Returns null when the key is absent.
            return bundle.getParcelable(Keys.M_NODE);
        }

        public boolean hasMClass() {
            return !isNull() && bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            // Unlike mNode() and mId(), this getter checks for the key first. The stored value
            // then goes through silentCast, with null given as its fallback.
            if (hasMClass()) {
                return Utils.<Class>silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG);
            }
            return null;
        }

        public boolean hasMId() {
            return !isNull() && bundle.containsKey(Keys.M_ID);
        }

        public String mId() {
            if (isNull()) {
                return null;
            }
            // Returns null when the key is absent.
            return bundle.getString(Keys.M_ID);
        }

        /**
         * Copies only the keys that are present, so fields without an extra keep the target's own
         * values.
         */
        public void into(FileDispatchAuthorityEditActivity target) {
            if (hasMNode()) {
                target.mNode = mNode();
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMId()) {
                target.mId = mId();
            }
        }
    }
}
