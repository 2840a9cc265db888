/*
 * Packs arguments for CustomPageH5Fragment into its arguments Bundle and reads them back. The
 * Builder holds optional values: a Parcelable AppWorkSheet, several strings and a boxed create
 * type. bundle() writes only those that were set, and create() attaches them to a new fragment. On
 * the fragment side, parse() gives a Parser, and into() assigns each present key to the matching
 * fragment field, keeping the fragment's own values for absent keys. saveState and restoreState
 * keep nothing.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.app.AppWorkSheet;

public class CustomPageH5FragmentBundler {
    /**
     * The class's simple name.
     */
    public static final String TAG = CustomPageH5FragmentBundler.class.getSimpleName();

    public static CustomPageH5FragmentBundler.Builder build(){
        return new CustomPageH5FragmentBundler.Builder();
    }

    public static CustomPageH5FragmentBundler.Parser parse(Bundle paramBundle){
        return new CustomPageH5FragmentBundler.Parser(paramBundle);
    }

    /**
     * Stores nothing; it only makes sure the caller gets a non-null Bundle, creating an empty one
     * when given null.
     */
    public static Bundle saveState(CustomPageH5Fragment paramCustomPageH5Fragment, Bundle paramBundle){
        if (paramBundle == null)
            paramBundle = new Bundle();
        return paramBundle;
    }

    /**
     * Reads nothing back, which matches saveState.
     */
    public static void restoreState(CustomPageH5Fragment paramCustomPageH5Fragment, Bundle paramBundle){
    }

    /**
     * Fluent builder whose setters return this; fields left null are left out of the bundle.
     */
    public static class Builder
    {
        /**
         * Stored with putParcelable, so AppWorkSheet must implement Parcelable for this to
         * compile.
         */
        private AppWorkSheet mAppWorkSheet;
        private String mAppId;
        private String mGroupId;
        /**
         * Boxed so that "not set" (null) differs from 0; once mCreateType(int) is called, the key
         * is always written, even for 0.
         */
        private Integer mCreateType;
        private String mUrlTemplate;
        private String openMode;
        private String mClickBtnId;

        private Builder(){
        }

        public CustomPageH5FragmentBundler.Builder mAppWorkSheet(AppWorkSheet paramAppWorkSheet){
            this.mAppWorkSheet = paramAppWorkSheet;
            return this;
        }

        public CustomPageH5FragmentBundler.Builder mAppId(String paramString){
            this.mAppId = paramString;
            return this;
        }

        public CustomPageH5FragmentBundler.Builder mGroupId(String paramString){
            this.mGroupId = paramString;
            return this;
        }

        public CustomPageH5FragmentBundler.Builder mCreateType(int paramInt){
            this.mCreateType = paramInt;
            return this;
        }

        public CustomPageH5FragmentBundler.Builder mUrlTemplate(String paramString){
            this.mUrlTemplate = paramString;
            return this;
        }

        public CustomPageH5FragmentBundler.Builder openMode(String paramString){
            this.openMode = paramString;
            return this;
        }

        public CustomPageH5FragmentBundler.Builder mClickBtnId(String paramString){
            this.mClickBtnId = paramString;
            return this;
        }

        /**
         * Creates a new Bundle on each call and writes only the non-null values. For example,
         * setting just mAppId and mCreateType(2) yields a bundle with m_app_id and m_create_type =
         * 2 and nothing else.
         */
        public Bundle bundle(){
            Bundle localBundle = new Bundle();
            if (this.mAppWorkSheet != null)
                localBundle.putParcelable(CustomPageH5FragmentBundler.Keys.M_APP_WORK_SHEET, this.mAppWorkSheet);
            if (this.mAppId != null)
                localBundle.putString(CustomPageH5FragmentBundler.Keys.M_APP_ID, this.mAppId);
            if (this.mGroupId != null)
                localBundle.putString(CustomPageH5FragmentBundler.Keys.M_GROUP_ID, this.mGroupId);
            if (this.mCreateType != null)
                localBundle.putInt(CustomPageH5FragmentBundler.Keys.M_CREATE_TYPE, this.mCreateType.intValue());
            if (this.mUrlTemplate != null)
                localBundle.putString(CustomPageH5FragmentBundler.Keys.M_URL_TEMPLATE, this.mUrlTemplate);
            // The literal "open_mode" is the same string as Keys.OPEN_MODE, and Parser reads the
            // same literal, so both sides agree on the key.
            if (this.openMode != null)
                localBundle.putString("open_mode", this.openMode);
            if (this.mClickBtnId != null)
                localBundle.putString(CustomPageH5FragmentBundler.Keys.M_CLICK_BTN_ID, this.mClickBtnId);
            return localBundle;
        }

        /**
         * The arguments are attached before the fragment is returned, so they are present from the
         * fragment's first use.
         */
        public CustomPageH5Fragment create(){
            CustomPageH5Fragment localCustomPageH5Fragment = new CustomPageH5Fragment();
            localCustomPageH5Fragment.setArguments(bundle());
            return localCustomPageH5Fragment;
        }
    }

    /**
     * Read side over a Bundle that may be null; each getter returns null, or the given fallback,
     * when the bundle is null.
     */
    public static class Parser
    {
        private Bundle bundle;

        private Parser(Bundle paramBundle){
            this.bundle = paramBundle;
        }

        public boolean isNull(){
            return this.bundle == null;
        }

        public boolean hasMAppWorkSheet(){
            return (!isNull()) && (this.bundle.containsKey(CustomPageH5FragmentBundler.Keys.M_APP_WORK_SHEET));
        }

        /**
         * The cast is to AppWorkSheet; a missing key gives null from getParcelable.
         */
        public AppWorkSheet mAppWorkSheet(){
            if (isNull())
                return null;
            return (AppWorkSheet)this.bundle.getParcelable(CustomPageH5FragmentBundler.Keys.M_APP_WORK_SHEET);
        }

        public boolean hasMAppId(){
            return (!isNull()) && (this.bundle.containsKey(CustomPageH5FragmentBundler.Keys.M_APP_ID));
        }

        public String mAppId(){
            if (isNull())
                return null;
            return this.bundle.getString(CustomPageH5FragmentBundler.Keys.M_APP_ID);
        }

        public boolean hasMGroupId(){
            return (!isNull()) && (this.bundle.containsKey(CustomPageH5FragmentBundler.Keys.M_GROUP_ID));
        }

        public String mGroupId(){
            if (isNull())
                return null;
            return this.bundle.getString(CustomPageH5FragmentBundler.Keys.M_GROUP_ID);
        }

        public boolean hasMCreateType(){
            return (!isNull()) && (this.bundle.containsKey(CustomPageH5FragmentBundler.Keys.M_CREATE_TYPE));
        }

        /**
         * The argument is the fallback for a null bundle or a missing key; for example,
         * mCreateType(1) on a bundle without m_create_type returns 1.
         */
        public int mCreateType(int paramInt){
            if (isNull())
                return paramInt;
            return this.bundle.getInt(CustomPageH5FragmentBundler.Keys.M_CREATE_TYPE, paramInt);
        }

        public boolean hasMUrlTemplate(){
            return (!isNull()) && (this.bundle.containsKey(CustomPageH5FragmentBundler.Keys.M_URL_TEMPLATE));
        }

        public String mUrlTemplate(){
            if (isNull())
                return null;
            return this.bundle.getString(CustomPageH5FragmentBundler.Keys.M_URL_TEMPLATE);
        }

        /**
         * Looks up the same "open_mode" literal that Builder.bundle writes.
         */
        public boolean hasOpenMode(){
            return (!isNull()) && (this.bundle.containsKey("open_mode"));
        }

        public String openMode(){
            if (isNull())
                return null;
            return this.bundle.getString("open_mode");
        }

        public boolean hasMClickBtnId(){
            return (!isNull()) && (this.bundle.containsKey(CustomPageH5FragmentBundler.Keys.M_CLICK_BTN_ID));
        }

        public String mClickBtnId(){
            if (isNull())
                return null;
            return this.bundle.getString(CustomPageH5FragmentBundler.Keys.M_CLICK_BTN_ID);
        }

        /**
         * Assigns only keys present in the bundle. mCreateType passes the fragment's current value
         * as fallback, so that field changes only when the key exists. The fields are assigned
         * directly and must be visible from this package.
         */
        public void into(CustomPageH5Fragment paramCustomPageH5Fragment){
            if (hasMAppWorkSheet())
                paramCustomPageH5Fragment.mAppWorkSheet = mAppWorkSheet();
            if (hasMAppId())
                paramCustomPageH5Fragment.mAppId = mAppId();
            if (hasMGroupId())
                paramCustomPageH5Fragment.mGroupId = mGroupId();
            if (hasMCreateType())
                paramCustomPageH5Fragment.mCreateType = mCreateType(paramCustomPageH5Fragment.mCreateType);
            if (hasMUrlTemplate())
                paramCustomPageH5Fragment.mUrlTemplate = mUrlTemplate();
            if (hasOpenMode())
                paramCustomPageH5Fragment.openMode = openMode();
            if (hasMClickBtnId())
                paramCustomPageH5Fragment.mClickBtnId = mClickBtnId();
        }
    }

    /**
     * Key names shared by both sides. OPEN_MODE has the same value as the literal used in bundle()
     * and the open-mode reads.
     */
    public static abstract interface Keys
    {
        public static final String M_APP_WORK_SHEET = "m_app_work_sheet";
        public static final String M_APP_ID = "m_app_id";
        public static final String M_GROUP_ID = "m_group_id";
        public static final String M_CREATE_TYPE = "m_create_type";
        public static final String M_URL_TEMPLATE = "m_url_template";
        public static final String OPEN_MODE = "open_mode";
        public static final String M_CLICK_BTN_ID = "m_click_btn_id";
    }
}
