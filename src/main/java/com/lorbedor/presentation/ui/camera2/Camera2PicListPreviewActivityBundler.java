package com.lorbedor.presentation.ui.camera2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import in.workarounds.bundler.annotations.Utils;
import java.util.ArrayList;

/**
 * Moves the extras of Camera2PicListPreviewActivity in and out of Bundles under the names in Keys. The Builder and the
 * Parser must use the same constants.
 */
@SuppressWarnings("unused")
public class Camera2PicListPreviewActivityBundler {
    public final static String TAG = "Camera2PicListPreviewActivityBundler";

    /**
     * No field is kept across recreation: the launch extras are read again. It returns the given
     * Bundle unchanged, or a new empty one when it is null.
     */
    public static Bundle saveState(Camera2PicListPreviewActivity target, Bundle input) {
        if (input == null) {
            input = new Bundle();
        }
        return input;
    }

    public static void restoreState(Camera2PicListPreviewActivity target, Bundle input) {
    }

    @SuppressWarnings("UnusedReturnValue")
    public static class Builder {
        private ArrayList<String> mDataList;
        private Integer mIndex;
        private Integer mCallBackMode;
        private Class mClass;
        private String mEventBusId;
        private Integer mCurrentUiMode;
        private Boolean mNewFirst;
        private String mWorkSheetId;
        private WorksheetTemplateControl mControl;

        private int flags;
        private int enterAnimRes;
        private int exitAnimRes;
        private Bundle options;

        private Builder() {
            // -1 means "no animation chosen". start() only overrides the transition when at least
            // one has been set.
            enterAnimRes = -1;
            exitAnimRes = -1;
        }

        public Builder mDataList(ArrayList<String> mDataList) {
            this.mDataList = mDataList;
            return this;
        }

        public Builder mIndex(int mIndex) {
            this.mIndex = mIndex;
            return this;
        }

        public Builder mCallBackMode(int mCallBackMode) {
            this.mCallBackMode = mCallBackMode;
            return this;
        }

        public Builder mClass(Class mClass) {
            this.mClass = mClass;
            return this;
        }

        public Builder mEventBusId(String mEventBusId) {
            this.mEventBusId = mEventBusId;
            return this;
        }

        public Builder mCurrentUiMode(int mCurrentUiMode) {
            this.mCurrentUiMode = mCurrentUiMode;
            return this;
        }

        public Builder mNewFirst(boolean mNewFirst) {
            this.mNewFirst = mNewFirst;
            return this;
        }

        public Builder mWorkSheetId(String mWorkSheetId) {
            this.mWorkSheetId = mWorkSheetId;
            return this;
        }

        public Builder mControl(WorksheetTemplateControl mControl) {
            this.mControl = mControl;
            return this;
        }

        public Builder addFlag(int flag) {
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
            if (mDataList != null) {
                bundle.putStringArrayList(Keys.M_DATA_LIST, mDataList);
            }
            if (mIndex != null) {
                bundle.putInt(Keys.M_INDEX, mIndex);
            }
            if (mCallBackMode != null) {
                bundle.putInt(Keys.M_CALL_BACK_MODE, mCallBackMode);
            }
            if (mClass != null) {
                bundle.putSerializable(Keys.M_CLASS, mClass);
            }
            if (mEventBusId != null) {
                bundle.putString(Keys.M_EVENT_BUS_ID, mEventBusId);
            }
            if (mCurrentUiMode != null) {
                bundle.putInt(Keys.M_CURRENT_UI_MODE, mCurrentUiMode);
            }
            if (mNewFirst != null) {
                bundle.putBoolean(Keys.M_NEW_FIRST, mNewFirst);
            }
            if (mWorkSheetId != null) {
                bundle.putString(Keys.M_WORK_SHEET_ID, mWorkSheetId);
            }
            if (mControl != null) {
                bundle.putParcelable(Keys.M_CONTROL, mControl);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, Camera2PicListPreviewActivity.class);
            intent.putExtras(bundle());
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // overridePendingTransition exists only on Activity and must follow startActivity.
            if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
                ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }

    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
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
        String M_DATA_LIST = "m_data_list";
        String M_INDEX = "m_index";
        String M_CALL_BACK_MODE = "m_call_back_mode";
        String M_CLASS = "m_class";
        String M_EVENT_BUS_ID = "m_event_bus_id";
        String M_CURRENT_UI_MODE = "m_current_ui_mode";
        String M_NEW_FIRST = "m_new_first";
        String M_WORK_SHEET_ID = "m_work_sheet_id";
        String M_CONTROL = "m_control";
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

        public boolean hasMDataList() {
            return !isNull() && bundle.containsKey(Keys.M_DATA_LIST);
        }

        public ArrayList<String> mDataList() {
            if (isNull()) {
                return null;
            }
            return bundle.getStringArrayList(Keys.M_DATA_LIST);
        }

        public boolean hasMIndex() {
            return !isNull() && bundle.containsKey(Keys.M_INDEX);
        }

        public int mIndex(int defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getInt(Keys.M_INDEX, defaultValue);
        }

        public boolean hasMCallBackMode() {
            return !isNull() && bundle.containsKey(Keys.M_CALL_BACK_MODE);
        }

        public int mCallBackMode(int defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getInt(Keys.M_CALL_BACK_MODE, defaultValue);
        }

        public boolean hasMClass() {
            return !isNull() && bundle.containsKey(Keys.M_CLASS);
        }

        public Class mClass() {
            if (hasMClass()) {
                return Utils.<Class>silentCast("mClass", bundle.getSerializable(Keys.M_CLASS), "java.lang.Class", null, TAG);
            }
            return null;
        }

        public boolean hasMEventBusId() {
            return !isNull() && bundle.containsKey(Keys.M_EVENT_BUS_ID);
        }

        public String mEventBusId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_EVENT_BUS_ID);
        }

        public boolean hasMCurrentUiMode() {
            return !isNull() && bundle.containsKey(Keys.M_CURRENT_UI_MODE);
        }

        public int mCurrentUiMode(int defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getInt(Keys.M_CURRENT_UI_MODE, defaultValue);
        }

        public boolean hasMNewFirst() {
            return !isNull() && bundle.containsKey(Keys.M_NEW_FIRST);
        }

        public boolean mNewFirst(boolean defaultValue) {
            if (isNull()) {
                return defaultValue;
            }
            return bundle.getBoolean(Keys.M_NEW_FIRST, defaultValue);
        }

        public boolean hasMWorkSheetId() {
            return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_ID);
        }

        public String mWorkSheetId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_WORK_SHEET_ID);
        }

        public boolean hasMControl() {
            return !isNull() && bundle.containsKey(Keys.M_CONTROL);
        }

        public WorksheetTemplateControl mControl() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelable(Keys.M_CONTROL);
        }

        /**
         * Copies only the keys that are present, so fields without an extra keep the target's own
         * values.
         */
        public void into(Camera2PicListPreviewActivity target) {
            if (hasMDataList()) {
                target.mDataList = mDataList();
            }
            if (hasMIndex()) {
                target.mIndex = mIndex(target.mIndex);
            }
            if (hasMCallBackMode()) {
                target.mCallBackMode = mCallBackMode(target.mCallBackMode);
            }
            if (hasMClass()) {
                target.mClass = mClass();
            }
            if (hasMEventBusId()) {
                target.mEventBusId = mEventBusId();
            }
            if (hasMCurrentUiMode()) {
                target.mCurrentUiMode = mCurrentUiMode(target.mCurrentUiMode);
            }
            if (hasMNewFirst()) {
                target.mNewFirst = mNewFirst(target.mNewFirst);
            }
            if (hasMWorkSheetId()) {
                target.mWorkSheetId = mWorkSheetId();
            }
            if (hasMControl()) {
                target.mControl = mControl();
            }
        }
    }
}
