/*
 * Moves SelectFileFragment's one argument, the Node to list, in and out of Bundles: Builder writes
 * it under Keys.M_NODE as the fragment's arguments, and Parser reads it back. saveState and
 * restoreState keep it across recreation under the separate key "mNode". When no node is set, no
 * key is written, so the fragment's mNode stays null and it shows the top level with the recently
 * used entry.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.os.Bundle;

import com.lorbedor.data.model.net.knowledge.Node;

/**
 * Extras of SelectFileFragment. Intent/argument keys are in Keys; saved state uses the field names.
 */
public class SelectFileFragmentBundler {
    public static final String TAG = "SelectFileFragmentBundler";

    public interface Keys {
        String M_NODE = "m_node";
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    /**
     * A null outState gets a fresh Bundle, so the caller always receives one back. A null mNode is
     * left out rather than stored.
     */
    public static Bundle saveState(SelectFileFragment object, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        if (object.mNode != null) {
            outState.putParcelable("mNode", object.mNode);
        }
        return outState;
    }

    public static void restoreState(SelectFileFragment object, Bundle savedState) {
        if (savedState == null) return;
        // Only a present "mNode" key overwrites the field, so a Bundle saved while mNode was null
        // leaves the current value in place.
        if (savedState.containsKey("mNode")) {
            object.mNode = (Node) savedState.getParcelable("mNode");
        }
    }

    public static class Builder {
        private Node mNode;

        private Builder() {
        }

        public Builder mNode(Node mNode) {
            this.mNode = mNode;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // With no node set, the arguments Bundle is empty.
            if (mNode != null) {
                bundle.putParcelable(Keys.M_NODE, mNode);
            }
            return bundle;
        }

        public SelectFileFragment create() {
            SelectFileFragment fragment = new SelectFileFragment();
            fragment.setArguments(bundle());
            return fragment;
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

        public boolean hasMNode() {
            return !isNull() && bundle.containsKey(Keys.M_NODE);
        }

        public Node mNode() {
            // A null bundle yields null instead of being read.
            return isNull() ? null : (Node) bundle.getParcelable(Keys.M_NODE);
        }

        /**
         * Only keys that are present overwrite the fields.
         */
        public void into(SelectFileFragment object) {
            if (hasMNode()) object.mNode = mNode();
        }
    }
}
