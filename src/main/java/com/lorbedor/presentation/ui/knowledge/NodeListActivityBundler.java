/*
 * Carries NodeListActivity's five optional arguments: type, rootNode, editable, isSharedClick and
 * isFromShareKCFolderUrl. Builder holds each one in a nullable field, so an argument that was
 * never set is left out of the Bundle instead of being written as 0 or false. intent() wraps that
 * Bundle in an Intent for NodeListActivity, and start() launches it. Parser reads the values under
 * the snake_case Keys, and each primitive getter falls back to the caller's default when the
 * bundle or the key is missing; into() copies only the keys that are present. saveState and
 * restoreState use the camelCase field names as keys, separate from Keys.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.knowledge.Node;

/**
 * Extras of NodeListActivity. Intent/argument keys are in Keys; saved state uses the field names.
 */
public class NodeListActivityBundler {
    public static final String TAG = "NodeListActivityBundler";

    public interface Keys {
        String TYPE = "type";
        String ROOT_NODE = "root_node";
        String EDITABLE = "editable";
        String IS_SHARED_CLICK = "is_shared_click";
        String IS_FROM_SHARE_KCFOLDER_URL = "is_from_share_kcfolder_url";
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    public static Bundle saveState(NodeListActivity object, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        // Primitive fields are always saved, even as 0 or false, so a restore always finds them;
        // rootNode is saved only when it is non-null.
        outState.putInt("type", object.type);
        if (object.rootNode != null) {
            // The node is stored as a Parcelable, so it goes through Node's parcel form and what
            // comes back on restore is read from that form.
            outState.putParcelable("rootNode", object.rootNode);
        }
        outState.putBoolean("editable", object.editable);
        outState.putBoolean("isSharedClick", object.isSharedClick);
        outState.putBoolean("isFromShareKCFolderUrl", object.isFromShareKCFolderUrl);
        return outState;
    }

    public static void restoreState(NodeListActivity object, Bundle savedState) {
        if (savedState == null) return;
        // The current field is the fallback, so a saved state missing "type" keeps whatever value
        // the field already holds.
        object.type = savedState.getInt("type", object.type);
        if (savedState.containsKey("rootNode")) {
            // The containsKey guard keeps an absent node from clearing a rootNode that was already
            // set from the extras.
            object.rootNode = (Node) savedState.getParcelable("rootNode");
        }
        // Like type, each boolean uses its current value as the fallback, so a missing key changes
        // nothing.
        object.editable = savedState.getBoolean("editable", object.editable);
        object.isSharedClick = savedState.getBoolean("isSharedClick", object.isSharedClick);
        object.isFromShareKCFolderUrl = savedState.getBoolean("isFromShareKCFolderUrl", object.isFromShareKCFolderUrl);
    }

    public static class Builder {
        /**
         * Boxed and reference types let null mean "not set"; bundle() writes only the non-null
         * ones.
         */
        private Integer type;
        private Node rootNode;
        private Boolean editable;
        private Boolean isSharedClick;
        private Boolean isFromShareKCFolderUrl;

        private Builder() {
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder rootNode(Node rootNode) {
            this.rootNode = rootNode;
            return this;
        }

        public Builder editable(boolean editable) {
            this.editable = editable;
            return this;
        }

        public Builder isSharedClick(boolean isSharedClick) {
            this.isSharedClick = isSharedClick;
            return this;
        }

        public Builder isFromShareKCFolderUrl(boolean isFromShareKCFolderUrl) {
            this.isFromShareKCFolderUrl = isFromShareKCFolderUrl;
            return this;
        }

        public Bundle bundle() {
            Bundle bundle = new Bundle();
            // For example, build().editable(true).bundle() holds only "editable"=true; parsing it,
            // hasType() is false and type(5) returns the caller's 5.
            if (type != null) {
                bundle.putInt(Keys.TYPE, type);
            }
            if (rootNode != null) {
                // Written only when a node was given; NodeListActivity keeps its default node
                // setup when rootNode stays null.
                bundle.putParcelable(Keys.ROOT_NODE, rootNode);
            }
            if (editable != null) {
                bundle.putBoolean(Keys.EDITABLE, editable);
            }
            if (isSharedClick != null) {
                bundle.putBoolean(Keys.IS_SHARED_CLICK, isSharedClick);
            }
            if (isFromShareKCFolderUrl != null) {
                bundle.putBoolean(Keys.IS_FROM_SHARE_KCFOLDER_URL, isFromShareKCFolderUrl);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            // The Intent names NodeListActivity explicitly and carries every entry that bundle()
            // builds as extras.
            Intent intent = new Intent(context, NodeListActivity.class);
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

        public boolean hasType() {
            return !isNull() && bundle.containsKey(Keys.TYPE);
        }

        /**
         * The default covers both a null bundle and a missing key, so callers get one fallback
         * path.
         */
        public int type(int defaultVal) {
            return isNull() ? defaultVal : bundle.getInt(Keys.TYPE, defaultVal);
        }

        public boolean hasRootNode() {
            return !isNull() && bundle.containsKey(Keys.ROOT_NODE);
        }

        public Node rootNode() {
            // Returns null when there is no bundle or no node stored; otherwise it casts the
            // stored Parcelable back to Node.
            return isNull() ? null : (Node) bundle.getParcelable(Keys.ROOT_NODE);
        }

        public boolean hasEditable() {
            return !isNull() && bundle.containsKey(Keys.EDITABLE);
        }

        public boolean editable(boolean defaultVal) {
            // With no bundle or no "editable" key this returns the default, so the activity keeps
            // its field value, which is false unless set before.
            return isNull() ? defaultVal : bundle.getBoolean(Keys.EDITABLE, defaultVal);
        }

        public boolean hasIsSharedClick() {
            return !isNull() && bundle.containsKey(Keys.IS_SHARED_CLICK);
        }

        public boolean isSharedClick(boolean defaultVal) {
            return isNull() ? defaultVal : bundle.getBoolean(Keys.IS_SHARED_CLICK, defaultVal);
        }

        public boolean hasIsFromShareKCFolderUrl() {
            return !isNull() && bundle.containsKey(Keys.IS_FROM_SHARE_KCFOLDER_URL);
        }

        public boolean isFromShareKCFolderUrl(boolean defaultVal) {
            return isNull() ? defaultVal : bundle.getBoolean(Keys.IS_FROM_SHARE_KCFOLDER_URL, defaultVal);
        }

        /**
         * Only keys that are present overwrite the fields.
         */
        public void into(NodeListActivity object) {
            // The has-check comes first so absent keys leave fields alone. The field is also
            // passed as the default, so if the key holds a non-int value, Bundle.getInt falls back
            // to it and the field keeps its value.
            if (hasType()) object.type = type(object.type);
            // A present key overwrites rootNode with whatever is stored, including a null node put
            // there explicitly.
            if (hasRootNode()) object.rootNode = rootNode();
            if (hasEditable()) object.editable = editable(object.editable);
            if (hasIsSharedClick()) object.isSharedClick = isSharedClick(object.isSharedClick);
            if (hasIsFromShareKCFolderUrl()) object.isFromShareKCFolderUrl = isFromShareKCFolderUrl(object.isFromShareKCFolderUrl);
        }
    }
}
