/*
 * Moves the single nodeId argument of NodeDetailActivity between Intents, Bundles and the activity
 * field. Builder collects the value and writes it under Keys.NODE_ID into a Bundle, wraps that
 * Bundle in an Intent aimed at NodeDetailActivity, or starts the activity directly. Parser reads
 * the value back, and into() copies it onto the activity only when the key is present. saveState
 * and restoreState keep the field across recreation under the key "nodeId", which is separate from
 * the extra key "node_id".
 */
package com.lorbedor.presentation.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Extras of NodeDetailActivity. Intent/argument keys are in Keys; saved state uses the field names.
 */
public class NodeDetailActivityBundler {
    public static final String TAG = "NodeDetailActivityBundler";

    public interface Keys {
        String NODE_ID = "node_id";
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null intent still yields a usable Parser: its has-check is false and nodeId() returns
        // null.
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    public static Bundle saveState(NodeDetailActivity object, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        // A null id is not written, so a later restoreState finds no key and leaves the field as
        // it is.
        if (object.nodeId != null) {
            outState.putString("nodeId", object.nodeId);
        }
        return outState;
    }

    public static void restoreState(NodeDetailActivity object, Bundle savedState) {
        if (savedState == null) return;
        // The containsKey check keeps a saved state without the key from overwriting the field
        // with null.
        if (savedState.containsKey("nodeId")) {
            object.nodeId = savedState.getString("nodeId");
        }
    }

    public static class Builder {
        private String nodeId;

        private Builder() {
        }

        public Builder nodeId(String nodeId) {
            this.nodeId = nodeId;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // An unset id is left out of the Bundle, so Parser.hasNodeId reports false for it
            // instead of finding a null entry.
            if (nodeId != null) {
                bundle.putString(Keys.NODE_ID, nodeId);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, NodeDetailActivity.class);
            // The Intent carries the same entries that bundle() builds, so into() on the receiving
            // side sees exactly the keys that were set.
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

        public boolean hasNodeId() {
            return !isNull() && bundle.containsKey(Keys.NODE_ID);
        }

        /**
         * Returns null both when there is no bundle and when the key is missing; call hasNodeId to
         * tell a missing key from a stored null.
         */
        public String nodeId() {
            return isNull() ? null : bundle.getString(Keys.NODE_ID);
        }

        /**
         * Only keys that are present overwrite the fields.
         */
        public void into(NodeDetailActivity object) {
            if (hasNodeId()) object.nodeId = nodeId();
        }
    }
}
