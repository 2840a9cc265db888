/*
 * Builds and reads the intent extras for WidgetCustomBtnClickHandleActivity under four fixed keys.
 * Builder gathers the button, page data, component and page id and writes only the non-null ones
 * into a bundle. It then starts the activity with the collected flags, optional options and an
 * optional transition. Parser reads the same keys back, and into() copies only the keys that are
 * present onto the activity's fields. restoreState and saveState keep no state of their own.
 */
package com.lorbedor.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.data.model.net.worksheet.CustomPageData;

public class WidgetCustomBtnClickHandleActivityBundler {
    public static final String TAG = "WidgetCustomBtnClickHandleActivityBundler";

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null intent gives a parser over no bundle, whose getters return null and whose
        // has-checks return false.
        if (intent == null){
            return new Parser(null);
        }

        return parse(intent.getExtras());
    }

    public static void restoreState(WidgetCustomBtnClickHandleActivity target, Bundle savedInstanceState) {
        // Returns without touching target; no fields are restored.
        if (savedInstanceState == null || target == null) {
            return;
        }

    }

    public static Bundle saveState(WidgetCustomBtnClickHandleActivity target, Bundle outState) {
        // A null outState is replaced by an empty bundle so the caller always gets a non-null
        // result; nothing is written into it.
        if (outState == null){
            outState = new Bundle();
        }

        return outState;
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return this.bundle == null;
        }

        public boolean hasMBtn()
        {
            // Checks only that the key is present, not its value.
            return !isNull() && this.bundle.containsKey(Keys.M_BTN);
        }

        public ComponentButton.ButtonListBean mBtn() {
            if (isNull()) {
                return null;
            }
            return this.bundle.getParcelable(Keys.M_BTN);
        }

        public boolean hasMCustomPageData()
        {
            return !isNull() && this.bundle.containsKey(Keys.M_CUSTOM_PAGE_DATA);
        }

        public CustomPageData mCustomPageData() {
            if (isNull()) {
                return null;
            }
            return this.bundle.getParcelable(Keys.M_CUSTOM_PAGE_DATA);
        }

        public boolean hasMComponent()
        {
            return !isNull() && this.bundle.containsKey(Keys.M_COMPONENT);
        }

        public CustomPageData.CustomPageComponent mComponent() {
            if (isNull()) {
                return null;
            }
            return this.bundle.getParcelable(Keys.M_COMPONENT);
        }

        public boolean hasMPageId()
        {
            return !isNull() && this.bundle.containsKey(Keys.M_PAGE_ID);
        }

        public String mPageId() {
            if (isNull()) {
                return null;
            }
            return this.bundle.getString(Keys.M_PAGE_ID);
        }

        /**
         * Only keys present in the bundle overwrite fields, so a missing key leaves the field's
         * current value; target must be non-null whenever any key is present.
         */
        public void into(WidgetCustomBtnClickHandleActivity target) {
            if (this.hasMBtn())
              target.mBtn = this.mBtn();
            if (this.hasMCustomPageData())
              target.mCustomPageData = this.mCustomPageData();
            if (this.hasMComponent())
              target.mComponent = this.mComponent();
            if (this.hasMPageId())
              target.mPageId = this.mPageId();
        }
    }

    /**
     * These keys are separate from the widgetId, pageId and Grid_click_position extras that the
     * activity reads directly in onCreate.
     */
    public interface Keys {
        String M_BTN = "m_btn";

        String M_CUSTOM_PAGE_DATA = "m_custom_page_data";

        String M_COMPONENT = "m_component";

        String M_PAGE_ID = "m_page_id";
    }

    public static class Builder {
        private ComponentButton.ButtonListBean mBtn;
        private CustomPageData mCustomPageData;
        private CustomPageData.CustomPageComponent mComponent;
        private String mPageId;

        /**
         * Flags start empty and addFlag ORs each one in; -1 marks an animation as unset.
         */
        private int flags = 0;
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;

        private Builder() {
        }

        public Bundle bundle() {
            final Bundle bundle = new Bundle();
            // Null values are skipped, so the matching Parser has-check returns false rather than
            // finding a stored null.
            if (mBtn != null)
              bundle.putParcelable(Keys.M_BTN, mBtn);
            if (mCustomPageData != null)
              bundle.putParcelable(Keys.M_CUSTOM_PAGE_DATA, mCustomPageData);
            if (mComponent != null)
              bundle.putParcelable(Keys.M_COMPONENT, mComponent);
            if (mPageId != null)
              bundle.putString(Keys.M_PAGE_ID, mPageId);
            return bundle;
        }

        public Intent intent(Context context) {
            final Intent intent = new Intent(context, WidgetCustomBtnClickHandleActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags on the intent with the collected set.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // Options are passed to startActivity only when they were given.
            if (this.options == null){
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }

            // The transition is overridden only when the context is an Activity and at least one
            // animation was set; for example, enterAnimRes set with exitAnimRes left at -1 still
            // triggers the override.
            if (context instanceof Activity){
                if (enterAnimRes != -1 || exitAnimRes != -1){
                    ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

        public Builder mBtn(ComponentButton.ButtonListBean mBtn) {
            this.mBtn = mBtn;
            return this;
        }

        public Builder mCustomPageData(CustomPageData mCustomPageData) {
            this.mCustomPageData = mCustomPageData;
            return this;
        }

        public Builder mComponent(CustomPageData.CustomPageComponent mComponent) {
            this.mComponent = mComponent;
            return this;
        }

        public Builder mPageId(String mPageId) {
            this.mPageId = mPageId;
            return this;
        }

        /**
         * Bitwise OR keeps the earlier flags, so adding the same flag twice has no extra effect.
         */
        public Builder addFlag(int flag){
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int res){
            this.enterAnimRes = res;
            return this;
        }

        public Builder exitAnimRes(int res){
            this.exitAnimRes = res;
            return this;
        }

        public Builder options(Bundle options){
            this.options = options;
            return this;
        }
    }
}
