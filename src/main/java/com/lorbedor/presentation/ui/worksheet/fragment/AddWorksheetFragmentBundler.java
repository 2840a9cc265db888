/*
 * Packs arguments for AddWorksheetFragment into a Bundle and reads them back. The Builder holds
 * optional values, and create() builds the fragment with bundle() as its arguments, writing only
 * the values that were set. On the fragment side, parse() wraps the arguments in a Parser, and
 * into() copies each present key onto the fragment's matching field, leaving the others unchanged.
 * Builder and Parser agree only through the Keys names. saveState and restoreState carry no
 * values.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

import in.workarounds.bundler.annotations.Utils;

public class AddWorksheetFragmentBundler {
    /**
     * The class's simple name, used as the tag passed to Utils.silentCast when reading mClass.
     */
    public static final String TAG = AddWorksheetFragmentBundler.class.getSimpleName();

    public static AddWorksheetFragmentBundler.Builder build(){
        return new AddWorksheetFragmentBundler.Builder();
    }

    /**
     * No null check is needed here; Parser accepts a null bundle and answers every has* with
     * false.
     */
    public static AddWorksheetFragmentBundler.Parser parse(Bundle paramBundle){
        return new AddWorksheetFragmentBundler.Parser(paramBundle);
    }

    /**
     * Stores nothing; it only turns a null argument into a new empty Bundle, so the caller always
     * gets a non-null result.
     */
    public static Bundle saveState(AddWorksheetFragment paramAddWorksheetFragment, Bundle paramBundle){
        if (paramBundle == null)
            paramBundle = new Bundle();
        return paramBundle;
    }

    /**
     * Reads nothing back, since saveState writes nothing.
     */
    public static void restoreState(AddWorksheetFragment paramAddWorksheetFragment, Bundle paramBundle){
    }

    /**
     * Fluent builder: every setter returns this, and any field left null is left out of the
     * bundle.
     */
    public static class Builder
    {
        private Class mClass;
        private String mId;
        private String mWorksheetId;
        private String mProjectId;
        private String mProjectName;

        private Builder(){
        }

        public AddWorksheetFragmentBundler.Builder mClass(Class paramClass){
            this.mClass = paramClass;
            return this;
        }

        public AddWorksheetFragmentBundler.Builder mId(String paramString){
            this.mId = paramString;
            return this;
        }

        public AddWorksheetFragmentBundler.Builder mWorksheetId(String paramString){
            this.mWorksheetId = paramString;
            return this;
        }

        public AddWorksheetFragmentBundler.Builder mProjectId(String paramString){
            this.mProjectId = paramString;
            return this;
        }

        public AddWorksheetFragmentBundler.Builder mProjectName(String paramString){
            this.mProjectName = paramString;
            return this;
        }

        /**
         * Creates a new Bundle per call and writes only the non-null values; mClass is stored as a
         * Serializable. With only mWorksheetId and mProjectId set, the bundle holds exactly those
         * two keys.
         */
        public Bundle bundle(){
            Bundle localBundle = new Bundle();
            if (this.mClass != null)
                localBundle.putSerializable(AddWorksheetFragmentBundler.Keys.M_CLASS, this.mClass);
            if (this.mId != null)
                localBundle.putString(AddWorksheetFragmentBundler.Keys.M_ID, this.mId);
            if (this.mWorksheetId != null)
                localBundle.putString(AddWorksheetFragmentBundler.Keys.M_WORKSHEET_ID, this.mWorksheetId);
            if (this.mProjectId != null)
                localBundle.putString(AddWorksheetFragmentBundler.Keys.M_PROJECT_ID, this.mProjectId);
            if (this.mProjectName != null)
                localBundle.putString(AddWorksheetFragmentBundler.Keys.M_PROJECT_NAME, this.mProjectName);
            return localBundle;
        }

        /**
         * The only way this builder makes a fragment: the arguments are attached before the
         * fragment is returned, so they are in place before it is added anywhere.
         */
        public AddWorksheetFragment create(){
            AddWorksheetFragment localAddWorksheetFragment = new AddWorksheetFragment();
            localAddWorksheetFragment.setArguments(bundle());
            return localAddWorksheetFragment;
        }
    }

    /**
     * Read side over a Bundle that may be null; has* checks both that the bundle exists and that
     * the key is present.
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

        public boolean hasMClass(){
            return (!isNull()) && (this.bundle.containsKey(AddWorksheetFragmentBundler.Keys.M_CLASS));
        }

        /**
         * Returns null when the key is missing. Otherwise the value goes through Utils.silentCast
         * with the expected type name "java.lang.Class" and null as the fallback.
         */
        public Class mClass(){
            if (hasMClass())
                return (Class)Utils.silentCast("mClass", this.bundle.getSerializable(AddWorksheetFragmentBundler.Keys.M_CLASS), "java.lang.Class", null, AddWorksheetFragmentBundler.TAG);
            return null;
        }

        public boolean hasMId(){
            return (!isNull()) && (this.bundle.containsKey(AddWorksheetFragmentBundler.Keys.M_ID));
        }

        /**
         * Returns null for a null bundle; a missing key also gives null from getString.
         */
        public String mId(){
            if (isNull())
                return null;
            return this.bundle.getString(AddWorksheetFragmentBundler.Keys.M_ID);
        }

        public boolean hasMWorksheetId(){
            return (!isNull()) && (this.bundle.containsKey(AddWorksheetFragmentBundler.Keys.M_WORKSHEET_ID));
        }

        public String mWorksheetId(){
            if (isNull())
                return null;
            return this.bundle.getString(AddWorksheetFragmentBundler.Keys.M_WORKSHEET_ID);
        }

        public boolean hasMProjectId(){
            return (!isNull()) && (this.bundle.containsKey(AddWorksheetFragmentBundler.Keys.M_PROJECT_ID));
        }

        public String mProjectId(){
            if (isNull())
                return null;
            return this.bundle.getString(AddWorksheetFragmentBundler.Keys.M_PROJECT_ID);
        }

        public boolean hasMProjectName(){
            return (!isNull()) && (this.bundle.containsKey(AddWorksheetFragmentBundler.Keys.M_PROJECT_NAME));
        }

        public String mProjectName(){
            if (isNull())
                return null;
            return this.bundle.getString(AddWorksheetFragmentBundler.Keys.M_PROJECT_NAME);
        }

        /**
         * Assigns a field only when its key exists, so a field the fragment initialised itself
         * keeps that value for any absent key. The fields are set directly, which relies on them
         * being visible from this package.
         */
        public void into(AddWorksheetFragment paramAddWorksheetFragment){
            if (hasMClass())
                paramAddWorksheetFragment.mClass = mClass();
            if (hasMId())
                paramAddWorksheetFragment.mId = mId();
            if (hasMWorksheetId())
                paramAddWorksheetFragment.mWorksheetId = mWorksheetId();
            if (hasMProjectId())
                paramAddWorksheetFragment.mProjectId = mProjectId();
            if (hasMProjectName())
                paramAddWorksheetFragment.mProjectName = mProjectName();
        }
    }

    /**
     * Bundle key names shared by the writing and reading sides; changing a value stops arguments
     * written under the old name from being found.
     */
    public static abstract interface Keys
    {
        public static final String M_CLASS = "m_class";
        public static final String M_ID = "m_id";
        public static final String M_WORKSHEET_ID = "m_worksheet_id";
        public static final String M_PROJECT_ID = "m_project_id";
        public static final String M_PROJECT_NAME = "m_project_name";
    }
}
