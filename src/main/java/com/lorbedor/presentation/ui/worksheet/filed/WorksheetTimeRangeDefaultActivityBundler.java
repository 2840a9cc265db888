/*
 * Carries launch arguments for WorksheetTimeRangeDefaultActivity in an Intent's extras and reads
 * them back on the other side. The Builder collects optional values, and bundle() writes only the
 * non-null ones under the Keys names. intent() wraps that bundle in an explicit Intent with the
 * chosen flags, and start() launches it and may then override the transition. On the receiving
 * side, parse() wraps the extras in a Parser; into() copies only the keys that are present onto
 * the activity's fields, so absent keys leave the activity's own defaults alone. saveState and
 * restoreState carry no fields.
 */
package com.lorbedor.presentation.ui.worksheet.filed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import in.workarounds.bundler.annotations.Utils;

public class WorksheetTimeRangeDefaultActivityBundler {
    /**
     * The class's simple name, passed to Utils.silentCast as the tag when mClass is read.
     */
    public static final String TAG = WorksheetTimeRangeDefaultActivityBundler.class.getSimpleName();

    public static WorksheetTimeRangeDefaultActivityBundler.Builder build(){
        return new WorksheetTimeRangeDefaultActivityBundler.Builder();
    }

    /**
     * The Parser keeps the bundle exactly as given, including null, and every getter checks isNull
     * before touching it.
     */
    public static WorksheetTimeRangeDefaultActivityBundler.Parser parse(Bundle paramBundle){
        return new WorksheetTimeRangeDefaultActivityBundler.Parser(paramBundle);
    }

    /**
     * A null Intent gives a Parser over null instead of throwing, so getIntent() can be parsed
     * without a check. An Intent without extras also ends up as a null bundle, because getExtras
     * returns null then.
     */
    public static WorksheetTimeRangeDefaultActivityBundler.Parser parse(Intent paramIntent){
        if (paramIntent == null)
            return new WorksheetTimeRangeDefaultActivityBundler.Parser(null);
        return parse(paramIntent.getExtras());
    }

    /**
     * Writes nothing into the bundle; its only effect is to replace a null argument with a new
     * empty Bundle, so the caller always gets a non-null result.
     */
    public static Bundle saveState(WorksheetTimeRangeDefaultActivity paramWorksheetTimeRangeDefaultActivity, Bundle paramBundle){
        if (paramBundle == null)
            paramBundle = new Bundle();
        return paramBundle;
    }

    /**
     * Reads nothing back, which matches saveState storing nothing.
     */
    public static void restoreState(WorksheetTimeRangeDefaultActivity paramWorksheetTimeRangeDefaultActivity, Bundle paramBundle){
    }

    /**
     * Fluent builder in which each setter returns this so calls can chain. Unset object fields
     * stay null and are skipped by bundle(), while flags stays 0 and the animation fields stay -1.
     */
    public static class Builder
    {
        private Bundle options;
        private Class mClass;
        private String mId;
        /**
         * Boxed Integer instead of int, so "never set" (null) can be told apart from 0 and the key
         * is left out instead of being written as 0.
         */
        private Integer mEnumDefault;
        private Integer mTaskType;
        private String mStartTime;
        private String mEndTime;
        /**
         * Intent flags gathered by addFlag; 0 means no flags.
         */
        private int flags;
        /**
         * -1 means "no animation chosen"; start() overrides the transition only if at least one of
         * the two resources differs from -1.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;

        private Builder(){
        }

        public WorksheetTimeRangeDefaultActivityBundler.Builder mClass(Class paramClass){
            this.mClass = paramClass;
            return this;
        }

        public WorksheetTimeRangeDefaultActivityBundler.Builder mId(String paramString){
            this.mId = paramString;
            return this;
        }

        /**
         * The int is autoboxed into the Integer field, so after this call the key is always
         * written, even for 0.
         */
        public WorksheetTimeRangeDefaultActivityBundler.Builder mEnumDefault(int paramInt){
            this.mEnumDefault = paramInt;
            return this;
        }

        public WorksheetTimeRangeDefaultActivityBundler.Builder mTaskType(int paramInt){
            this.mTaskType = paramInt;
            return this;
        }

        public WorksheetTimeRangeDefaultActivityBundler.Builder mStartTime(String paramString){
            this.mStartTime = paramString;
            return this;
        }

        public WorksheetTimeRangeDefaultActivityBundler.Builder mEndTime(String paramString){
            this.mEndTime = paramString;
            return this;
        }

        /**
         * Flags are combined with bitwise OR, so repeated calls add bits and never clear earlier
         * ones; for example, 0x10000000 followed by 0x04000000 gives 0x14000000.
         */
        public WorksheetTimeRangeDefaultActivityBundler.Builder addFlag(int paramInt){
            this.flags |= paramInt;
            return this;
        }

        public WorksheetTimeRangeDefaultActivityBundler.Builder enterAnimRes(int paramInt){
            this.enterAnimRes = paramInt;
            return this;
        }

        public WorksheetTimeRangeDefaultActivityBundler.Builder exitAnimRes(int paramInt){
            this.exitAnimRes = paramInt;
            return this;
        }

        /**
         * Activity options passed as the second argument of startActivity; leaving this null
         * selects the one-argument overload.
         */
        public WorksheetTimeRangeDefaultActivityBundler.Builder options(Bundle paramBundle){
            this.options = paramBundle;
            return this;
        }

        /**
         * Builds a new Bundle on every call and puts in only the non-null fields, so Parser.has*
         * reports false for anything never set. mClass goes in as a Serializable, since Class
         * implements Serializable.
         */
        public Bundle bundle(){
            Bundle localBundle = new Bundle();
            if (this.mClass != null)
                localBundle.putSerializable(WorksheetTimeRangeDefaultActivityBundler.Keys.M_CLASS, this.mClass);
            if (this.mId != null)
                localBundle.putString(WorksheetTimeRangeDefaultActivityBundler.Keys.M_ID, this.mId);
            if (this.mEnumDefault != null)
                localBundle.putInt(WorksheetTimeRangeDefaultActivityBundler.Keys.M_ENUM_DEFAULT, this.mEnumDefault.intValue());
            if (this.mTaskType != null)
                localBundle.putInt(WorksheetTimeRangeDefaultActivityBundler.Keys.M_TASK_TYPE, this.mTaskType);
            if (this.mStartTime != null)
                localBundle.putString(WorksheetTimeRangeDefaultActivityBundler.Keys.M_START_TIME, this.mStartTime);
            if (this.mEndTime != null)
                localBundle.putString(WorksheetTimeRangeDefaultActivityBundler.Keys.M_END_TIME, this.mEndTime);
            return localBundle;
        }

        /**
         * Explicit Intent aimed at WorksheetTimeRangeDefaultActivity. setFlags replaces any
         * existing flags with the gathered value instead of adding to them.
         */
        public Intent intent(Context paramContext){
            Intent localIntent = new Intent(paramContext, WorksheetTimeRangeDefaultActivity.class);
            localIntent.putExtras(bundle());
            localIntent.setFlags(this.flags);
            return localIntent;
        }

        /**
         * The activity is started first because overridePendingTransition applies to the
         * transition just started. It is skipped for a non-Activity Context, such as an
         * application Context, since only Activity has the method. If only one resource was set,
         * the other is passed as -1.
         */
        public void start(Context paramContext){
            if (this.options == null)
                paramContext.startActivity(intent(paramContext));
            else
                paramContext.startActivity(intent(paramContext), this.options);
            if (((paramContext instanceof Activity)) && ((this.enterAnimRes != -1) || (this.exitAnimRes != -1)))
                ((Activity)paramContext).overridePendingTransition(this.enterAnimRes, this.exitAnimRes);
        }
    }

    /**
     * Read side, wrapping a bundle that may be null; each value has a has* check and a getter that
     * falls back when the bundle is null.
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
            return (!isNull()) && (this.bundle.containsKey(WorksheetTimeRangeDefaultActivityBundler.Keys.M_CLASS));
        }

        /**
         * Returns null unless the key exists. The stored Serializable goes through
         * Utils.silentCast with the expected type name "java.lang.Class" and null as the fallback.
         */
        public Class mClass(){
            if (hasMClass())
                return (Class)Utils.silentCast("mClass", this.bundle.getSerializable(WorksheetTimeRangeDefaultActivityBundler.Keys.M_CLASS), "java.lang.Class", null, WorksheetTimeRangeDefaultActivityBundler.TAG);
            return null;
        }

        public boolean hasMId(){
            return (!isNull()) && (this.bundle.containsKey(WorksheetTimeRangeDefaultActivityBundler.Keys.M_ID));
        }

        /**
         * A missing key gives null from getString, the same as a null bundle.
         */
        public String mId(){
            if (isNull())
                return null;
            return this.bundle.getString(WorksheetTimeRangeDefaultActivityBundler.Keys.M_ID);
        }

        public boolean hasMEnumDefault(){
            return (!isNull()) && (this.bundle.containsKey(WorksheetTimeRangeDefaultActivityBundler.Keys.M_ENUM_DEFAULT));
        }

        /**
         * The argument is the fallback, returned when the bundle is null or the key is absent; for
         * example, mEnumDefault(3) on a bundle without m_enum_default returns 3.
         */
        public int mEnumDefault(int paramInt){
            if (isNull())
                return paramInt;
            return this.bundle.getInt(WorksheetTimeRangeDefaultActivityBundler.Keys.M_ENUM_DEFAULT, paramInt);
        }

        public boolean hasMTaskType(){
            return (!isNull()) && (this.bundle.containsKey(WorksheetTimeRangeDefaultActivityBundler.Keys.M_TASK_TYPE));
        }

        public int mTaskType(int paramInt){
            if (isNull())
                return paramInt;
            return this.bundle.getInt(WorksheetTimeRangeDefaultActivityBundler.Keys.M_TASK_TYPE, paramInt);
        }

        public boolean hasMStartTime(){
            return (!isNull()) && (this.bundle.containsKey(WorksheetTimeRangeDefaultActivityBundler.Keys.M_START_TIME));
        }

        public String mStartTime(){
            if (isNull())
                return null;
            return this.bundle.getString(WorksheetTimeRangeDefaultActivityBundler.Keys.M_START_TIME);
        }

        public boolean hasMEndTime(){
            return (!isNull()) && (this.bundle.containsKey(WorksheetTimeRangeDefaultActivityBundler.Keys.M_END_TIME));
        }

        public String mEndTime(){
            if (isNull())
                return null;
            return this.bundle.getString(WorksheetTimeRangeDefaultActivityBundler.Keys.M_END_TIME);
        }

        /**
         * Copies only keys present in the bundle. The int getters receive the activity's current
         * value as fallback, so a field changes only when its key exists. The fields are assigned
         * directly, so they must be visible from this package.
         */
        public void into(WorksheetTimeRangeDefaultActivity paramWorksheetTimeRangeDefaultActivity){
            if (hasMClass())
                paramWorksheetTimeRangeDefaultActivity.mClass = mClass();
            if (hasMId())
                paramWorksheetTimeRangeDefaultActivity.mId = mId();
            if (hasMEnumDefault())
                paramWorksheetTimeRangeDefaultActivity.mEnumDefault = mEnumDefault(paramWorksheetTimeRangeDefaultActivity.mEnumDefault);
            if (hasMTaskType())
                paramWorksheetTimeRangeDefaultActivity.mTaskType = mTaskType(paramWorksheetTimeRangeDefaultActivity.mTaskType);
            if (hasMStartTime())
                paramWorksheetTimeRangeDefaultActivity.mStartTime = mStartTime();
            if (hasMEndTime())
                paramWorksheetTimeRangeDefaultActivity.mEndTime = mEndTime();
        }
    }

    /**
     * Key names shared by Builder.bundle and Parser; renaming one means extras written under the
     * old name are no longer found.
     */
    public static abstract interface Keys
    {
        public static final String M_CLASS = "m_class";
        public static final String M_ID = "m_id";
        public static final String M_ENUM_DEFAULT = "m_enum_default";
        public static final String M_TASK_TYPE = "m_task_type";
        public static final String M_START_TIME = "m_start_time";
        public static final String M_END_TIME = "m_end_time";
    }
}
