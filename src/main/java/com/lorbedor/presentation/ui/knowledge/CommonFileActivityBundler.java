/*
 * Moves CommonFileActivity's four fields into and out of Bundles. Builder writes launch extras
 * under the Keys names, and Parser reads them back; its into method copies them onto an activity.
 * saveState and restoreState keep the same fields across recreation under keys named after the
 * fields, such as "pageType" rather than "page_type". Only values that were set are carried, so an
 * absent value leaves the activity field as it was.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.knowledge.Node;

public class CommonFileActivityBundler {
    public static final String TAG = "CommonFileActivityBundler";

    public interface Keys {
        String PAGE_TYPE = "page_type";
        String NODE = "node";
        String TITLE = "title";
        String IS_ENABLE = "is_enable";
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null Intent gives a Parser over no bundle. All of that Parser's has methods return
        // false, and its getters return null or the given default.
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    public static Bundle saveState(CommonFileActivity object, Bundle outState) {
        // Callers may pass null and use the returned Bundle instead.
        if (outState == null) {
            outState = new Bundle();
        }
        outState.putInt("pageType", object.pageType);
        // Node and title are written only when they are non-null, while pageType and isEnable are
        // always written.
        if (object.node != null) {
            outState.putParcelable("node", object.node);
        }
        if (object.title != null) {
            outState.putString("title", object.title);
        }
        outState.putBoolean("isEnable", object.isEnable);
        return outState;
    }

    public static void restoreState(CommonFileActivity object, Bundle savedState) {
        // Nothing is restored from a null bundle. Missing primitive keys fall back to the current
        // field values, and node and title are replaced only when their key exists.
        if (savedState == null) return;
        object.pageType = savedState.getInt("pageType", object.pageType);
        if (savedState.containsKey("node")) {
            object.node = savedState.getParcelable("node");
        }
        if (savedState.containsKey("title")) {
            object.title = savedState.getString("title");
        }
        object.isEnable = savedState.getBoolean("isEnable", object.isEnable);
    }

    public static class Builder {
        /**
         * Boxed so that an unset value stays null and bundle() can leave its key out.
         */
        private Integer pageType;
        private Node node;
        private String title;
        private Boolean isEnable;

        private Builder() {
        }

        public Builder pageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder node(Node node) {
            this.node = node;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder isEnable(boolean isEnable) {
            this.isEnable = isEnable;
            return this;
        }

        /**
         * Example: build().title("Docs").bundle() holds only the title key, so parsing it sets
         * just title and the other fields keep their values.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (pageType != null) {
                bundle.putInt(Keys.PAGE_TYPE, pageType);
            }
            if (node != null) {
                bundle.putParcelable(Keys.NODE, node);
            }
            if (title != null) {
                bundle.putString(Keys.TITLE, title);
            }
            if (isEnable != null) {
                bundle.putBoolean(Keys.IS_ENABLE, isEnable);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, CommonFileActivity.class);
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

        public boolean hasPageType() {
            return !isNull() && bundle.containsKey(Keys.PAGE_TYPE);
        }

        /**
         * defaultVal is returned both for a null bundle and for a missing key.
         */
        public int pageType(int defaultVal) {
            return !isNull() ? bundle.getInt(Keys.PAGE_TYPE, defaultVal) : defaultVal;
        }

        public boolean hasNode() {
            return !isNull() && bundle.containsKey(Keys.NODE);
        }

        public Node node() {
            return isNull() ? null : (Node) bundle.getParcelable(Keys.NODE);
        }

        public boolean hasTitle() {
            return !isNull() && bundle.containsKey(Keys.TITLE);
        }

        public String title() {
            return isNull() ? null : bundle.getString(Keys.TITLE);
        }

        public boolean hasIsEnable() {
            return !isNull() && bundle.containsKey(Keys.IS_ENABLE);
        }

        public boolean isEnable(boolean defaultVal) {
            return !isNull() ? bundle.getBoolean(Keys.IS_ENABLE, defaultVal) : defaultVal;
        }

        public void into(CommonFileActivity object) {
            // Each field changes only when its key exists, and the field's own value serves as the
            // default, so a partial bundle never resets the other fields.
            if (hasPageType()) object.pageType = pageType(object.pageType);
            if (hasNode()) object.node = node();
            if (hasTitle()) object.title = title();
            if (hasIsEnable()) object.isEnable = isEnable(object.isEnable);
        }
    }
}
