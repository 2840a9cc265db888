/*
 * Moves four FilePreviewActivity values, two Node parcelables, a boolean flag and a Node list,
 * between Bundles and the activity's fields. A caller sets values on build() and calls bundle(),
 * intent() or start(). The activity reads them back with parse(...).into(this), which overwrites
 * only the fields whose key is present. saveState and restoreState do the same job for instance
 * state, so a value first taken from the intent is carried across recreation.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.knowledge.Node;

import java.util.ArrayList;

public class FilePreviewActivityBundler {
    public static final String TAG = "FilePreviewActivityBundler";

    /**
     * Intent-extra keys written by Builder.bundle() and read by Parser; both sides must use the
     * same constant.
     */
    public static interface Keys {
        String NO_PIC_NODE = "no_pic_node";

        String IS_PIC = "is_pic";

        String SELECTED_NODE = "selected_node";

        String PIC_NODE_LIST = "pic_node_list";
    }

    // Saved state uses field-name keys, unlike the intent extras in Keys.
    public static Bundle saveState(FilePreviewActivity target, Bundle state) {
        // A null state gets a fresh Bundle, so callers can pass null and still use the returned
        // one.
        if (state == null) {
            state = new Bundle();
        }
        // Null fields are skipped rather than stored, so restoreState later leaves the matching
        // field as it is instead of setting it to null.
        if (null != target.noPicNode) {
            state.putParcelable("noPicNode", target.noPicNode);
        }
        // isPic is a primitive, so it is always written, even when false.
        state.putBoolean("isPic", target.isPic);
        if (null != target.selectedNode) {
            state.putParcelable("selectedNode", target.selectedNode);
        }
        if (null != target.picNodeList) {
            state.putParcelableArrayList("picNodeList", target.picNodeList);
        }
        return state;
    }

    public static void restoreState(FilePreviewActivity target, Bundle state) {
        // A null Bundle leaves every field of the target unchanged.
        if (null == state) {
            return;
        }
        if (state.containsKey("noPicNode")) {
            target.noPicNode = state.getParcelable("noPicNode");
        }
        // The current field value is the fallback, so a Bundle without "isPic" keeps the field as
        // it is.
        target.isPic = state.getBoolean("isPic", target.isPic);
        if (state.containsKey("selectedNode")) {
            target.selectedNode = state.getParcelable("selectedNode");
        }
        if (state.containsKey("picNodeList")) {
            target.picNodeList = state.getParcelableArrayList("picNodeList");
        }
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle args) {
        return new Parser(args);
    }

    public static Parser parse(Intent intent) {
        if (null == intent) {
            // A null intent yields a Parser over null; isNull() is then true and every getter
            // returns null or the given default instead of throwing.
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    public static class Builder {
        private Node noPicNode;
        /**
         * Boxed so that null means not set: bundle() then omits IS_PIC instead of writing false,
         * and the target's own value survives into().
         */
        private Boolean isPic;
        private Node selectedNode;
        private ArrayList<Node> picNodeList;

        private Builder() {
        }

        public Builder noPicNode(Node noPicNode) {
            this.noPicNode = noPicNode;
            return this;
        }

        public Builder isPic(boolean isPic) {
            this.isPic = isPic;
            return this;
        }

        public Builder selectedNode(Node selectedNode) {
            this.selectedNode = selectedNode;
            return this;
        }

        public Builder picNodeList(ArrayList<Node> picNodeList) {
            this.picNodeList = picNodeList;
            return this;
        }

        public Bundle bundle() {
            Bundle args = new Bundle();
            if (null != noPicNode) {
                args.putParcelable(Keys.NO_PIC_NODE, noPicNode);
            }
            if (null != isPic) {
                args.putBoolean(Keys.IS_PIC, isPic);
            }
            if (null != selectedNode) {
                args.putParcelable(Keys.SELECTED_NODE, selectedNode);
            }
            if (null != picNodeList) {
                args.putParcelableArrayList(Keys.PIC_NODE_LIST, picNodeList);
            }
            return args;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, FilePreviewActivity.class);
            // Extras come from bundle(), so only the values that were set reach the intent.
            intent.putExtras(this.bundle());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(this.intent(context));
        }
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Every has/get accessor checks this first, which is what makes a Parser over a null
         * Bundle usable.
         */
        public boolean isNull() {
            return null == bundle;
        }

        public boolean hasNoPicNode() {
            return !this.isNull() && bundle.containsKey(Keys.NO_PIC_NODE);
        }

        public Node noPicNode() {
            return this.isNull() ? null : bundle.<Node> getParcelable(Keys.NO_PIC_NODE);
        }

        public boolean hasIsPic() {
            return !this.isNull() && bundle.containsKey(Keys.IS_PIC);
        }

        /**
         * Returns defaultValue both when the Bundle is null and when IS_PIC is absent.
         */
        public boolean isPic(boolean defaultValue) {
            return !this.isNull() ? bundle.getBoolean(Keys.IS_PIC, defaultValue) : defaultValue;
        }

        public boolean hasSelectedNode() {
            return !this.isNull() && bundle.containsKey(Keys.SELECTED_NODE);
        }

        public Node selectedNode() {
            return this.isNull() ? null : bundle.<Node> getParcelable(Keys.SELECTED_NODE);
        }

        public boolean hasPicNodeList() {
            return !this.isNull() && bundle.containsKey(Keys.PIC_NODE_LIST);
        }

        public ArrayList<Node> picNodeList() {
            return this.isNull() ? null : bundle.<Node> getParcelableArrayList(Keys.PIC_NODE_LIST);
        }

        /**
         * Copies only keys present in the Bundle. For example, extras carrying just SELECTED_NODE
         * change selectedNode and leave noPicNode, isPic and picNodeList as they were.
         */
        public void into(FilePreviewActivity target) {
            if (hasNoPicNode()) {
                target.noPicNode = noPicNode();
            }
            if (hasIsPic()) {
                target.isPic = isPic(target.isPic);
            }
            if (hasSelectedNode()) {
                target.selectedNode = selectedNode();
            }
            if (hasPicNodeList()) {
                target.picNodeList = picNodeList();
            }
        }
    }
}
