package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.ComponentButton;

import in.workarounds.bundler.annotations.Utils;

public class QRCodeScannerActivityBundler {
    public static final String TAG = "QRCodeScannerActivityBundler";

    /**
     * Copies no field of target into the Bundle. The only guarantee is a non-null result: the
     * given state, or a fresh empty Bundle when state is null.
     */
    public static Bundle saveState(QRCodeScannerActivity target, Bundle state) {
        Bundle bundle = state;
        if(bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Returns early on a null savedState, and otherwise reads nothing either. The activity's
     * fields therefore keep whatever into or the activity itself assigned.
     */
    public static void restoreState(QRCodeScannerActivity target, Bundle savedState) {
        if(null == savedState) {
            return;
        }
    }

    public static QRCodeScannerActivityBundler.Builder build() {
      return new QRCodeScannerActivityBundler.Builder();
    }

    public static QRCodeScannerActivityBundler.Parser parse(Bundle bundle) {
      return new QRCodeScannerActivityBundler.Parser(bundle);
    }

    public static QRCodeScannerActivityBundler.Parser parse(Intent intent) {
      // Both the null-Intent path and an Intent without extras end in a Parser over null. Every
      // getter on that Parser returns null or the caller's default and never throws.
      return intent == null ? new QRCodeScannerActivityBundler.Parser(null) : parse(intent.getExtras());
    }

    public static class Parser {
      private Bundle bundle;

      private Parser(Bundle bundle) {
        this.bundle = bundle;
      }

      /**
       * Every has* and getter method checks this first. That check is what lets a Parser built on
       * a missing Bundle be used without null checks by the caller.
       */
      public boolean isNull() {
        return bundle == null;
      }

      public boolean hasMClass() {
        // Tests key presence only, via containsKey. into relies on these has* checks so that
        // absent keys leave the target field alone instead of overwriting it with null or a
        // default.
        return !isNull() && bundle.containsKey(QRCodeScannerActivityBundler.Keys.M_CLASS);
      }

      public java.lang.Class mClass() {
        // Unlike the other getters, this one guards with hasMClass, so a missing key gives null.
        // The stored Serializable is passed to Utils.silentCast with the field name, the expected
        // type name and TAG, and the result is then cast to Class.
        return hasMClass() ? (java.lang.Class) Utils.silentCast("mClass",  bundle.getSerializable(QRCodeScannerActivityBundler.Keys.M_CLASS),  "java.lang.Class", null, TAG) : null;
      }

      public boolean hasMId() {
        return !isNull() && bundle.containsKey(QRCodeScannerActivityBundler.Keys.M_ID);
      }

      public String mId() {
        // getString already returns null for a missing key, so only a null Bundle needs its own
        // check here.
        return isNull() ? null : bundle.getString(QRCodeScannerActivityBundler.Keys.M_ID);
      }

      public boolean hasMIsInputText() {
        return !isNull() && bundle.containsKey(QRCodeScannerActivityBundler.Keys.M_IS_INPUT_TEXT);
      }

      public boolean mIsInputText(boolean defaultValue) {
        // The default comes back when the Bundle is null, the key is missing, or the stored value
        // is not a boolean. For example, with no m_is_input_text key, mIsInputText(true) returns
        // true.
        return isNull() ? defaultValue : bundle.getBoolean(QRCodeScannerActivityBundler.Keys.M_IS_INPUT_TEXT, defaultValue);
      }

      public boolean hasMIsH5GetContent() {
        return !isNull() && bundle.containsKey(QRCodeScannerActivityBundler.Keys.M_IS_H5_GET_CONTENT);
      }

      public boolean mIsH5GetContent(boolean defaultValue) {
        return isNull() ? defaultValue : bundle.getBoolean(QRCodeScannerActivityBundler.Keys.M_IS_H5_GET_CONTENT, defaultValue);
      }

      public boolean hasIsAddRelevanceRow() {
        return !isNull() && bundle.containsKey(QRCodeScannerActivityBundler.Keys.IS_ADD_RELEVANCE_ROW);
      }

      public boolean isAddRelevanceRow(boolean defaultValue) {
        return isNull() ? defaultValue : bundle.getBoolean(QRCodeScannerActivityBundler.Keys.IS_ADD_RELEVANCE_ROW, defaultValue);
      }

      public boolean hasPhotoDisabled() {
        return !isNull() && bundle.containsKey(QRCodeScannerActivityBundler.Keys.PHOTO_DISABLED);
      }

      public boolean photoDisabled(boolean defaultValue) {
        return isNull() ? defaultValue : bundle.getBoolean(QRCodeScannerActivityBundler.Keys.PHOTO_DISABLED, defaultValue);
      }

      public boolean hasMSearchType() {
        return !isNull() && bundle.containsKey(QRCodeScannerActivityBundler.Keys.M_SEARCH_TYPE);
      }

      public int mSearchType(int defaultValue) {
        // Same pattern for an int. A Bundle holding m_search_type = 2 returns 2 whatever default
        // is given, while an empty Bundle returns the default.
        return isNull() ? defaultValue : bundle.getInt(QRCodeScannerActivityBundler.Keys.M_SEARCH_TYPE, defaultValue);
      }

      public boolean hasMTitle() {
        return !isNull() && bundle.containsKey(QRCodeScannerActivityBundler.Keys.M_TITLE);
      }

      public String mTitle() {
        return isNull() ? null : bundle.getString(QRCodeScannerActivityBundler.Keys.M_TITLE);
      }

      public boolean hasMControlId() {
        return !isNull() && bundle.containsKey(QRCodeScannerActivityBundler.Keys.M_CONTROL_ID);
      }

      public String mControlId() {
        return isNull() ? null : bundle.getString(QRCodeScannerActivityBundler.Keys.M_CONTROL_ID);
      }

      public boolean hasMShowContinueCreate() {
        return !isNull() && bundle.containsKey(QRCodeScannerActivityBundler.Keys.M_SHOW_CONTINUE_CREATE);
      }

      public boolean mShowContinueCreate(boolean defaultValue) {
        return isNull() ? defaultValue : bundle.getBoolean(QRCodeScannerActivityBundler.Keys.M_SHOW_CONTINUE_CREATE, defaultValue);
      }

      public boolean hasMIsFrontInput() {
        return !isNull() && bundle.containsKey(QRCodeScannerActivityBundler.Keys.M_IS_FRONT_INPUT);
      }

      public boolean mIsFrontInput(boolean defaultValue) {
        return isNull() ? defaultValue : bundle.getBoolean(QRCodeScannerActivityBundler.Keys.M_IS_FRONT_INPUT, defaultValue);
      }

      public boolean hasMIsFirstScan() {
        return !isNull() && bundle.containsKey(QRCodeScannerActivityBundler.Keys.M_IS_FIRST_SCAN);
      }

      public boolean mIsFirstScan(boolean defaultValue) {
        return isNull() ? defaultValue : bundle.getBoolean(QRCodeScannerActivityBundler.Keys.M_IS_FIRST_SCAN, defaultValue);
      }

      public boolean hasMIsPrivateSetting() {
        return !isNull() && bundle.containsKey(QRCodeScannerActivityBundler.Keys.M_IS_PRIVATE_SETTING);
      }

      public boolean mIsPrivateSetting(boolean defaultValue) {
        return isNull() ? defaultValue : bundle.getBoolean(QRCodeScannerActivityBundler.Keys.M_IS_PRIVATE_SETTING, defaultValue);
      }

      public boolean hasMH5ScanCodeType() {
        return !isNull() && bundle.containsKey(QRCodeScannerActivityBundler.Keys.M_H5_SCAN_CODE_TYPE);
      }

      public String mH5ScanCodeType() {
        return isNull() ? null : bundle.getString(QRCodeScannerActivityBundler.Keys.M_H5_SCAN_CODE_TYPE);
      }

      public boolean hasMComponentBtnListBean() {
        return !isNull() && bundle.containsKey(QRCodeScannerActivityBundler.Keys.M_COMPONENT_BTN_LIST_BEAN);
      }

      public com.lorbedor.data.model.net.worksheet.ComponentButton.ButtonListBean mComponentBtnListBean() {
        // ButtonListBean must be a Parcelable, as putParcelable in bundle() requires. The generic
        // getParcelable result is cast to ButtonListBean on return, so some other Parcelable
        // stored under this key would fail here with a ClassCastException.
        return isNull() ? null : bundle.getParcelable(QRCodeScannerActivityBundler.Keys.M_COMPONENT_BTN_LIST_BEAN);
      }

      public boolean hasMAppId() {
        return !isNull() && bundle.containsKey(QRCodeScannerActivityBundler.Keys.M_APP_ID);
      }

      public String mAppId() {
        return isNull() ? null : bundle.getString(QRCodeScannerActivityBundler.Keys.M_APP_ID);
      }

      public boolean hasMProjectId() {
        return !isNull() && bundle.containsKey(QRCodeScannerActivityBundler.Keys.M_PROJECT_ID);
      }

      public String mProjectId() {
        return isNull() ? null : bundle.getString(QRCodeScannerActivityBundler.Keys.M_PROJECT_ID);
      }

      public boolean hasMManualInput() {
        return !isNull() && bundle.containsKey(QRCodeScannerActivityBundler.Keys.M_MANUAL_INPUT);
      }

      public boolean mManualInput(boolean defaultValue) {
        return isNull() ? defaultValue : bundle.getBoolean(QRCodeScannerActivityBundler.Keys.M_MANUAL_INPUT, defaultValue);
      }

      public boolean hasMH5KeepScan() {
        return !isNull() && bundle.containsKey(QRCodeScannerActivityBundler.Keys.M_H5_KEEP_SCAN);
      }

      public boolean mH5KeepScan(boolean defaultValue) {
        return isNull() ? defaultValue : bundle.getBoolean(QRCodeScannerActivityBundler.Keys.M_H5_KEEP_SCAN, defaultValue);
      }

      public boolean hasMPushId() {
        return !isNull() && bundle.containsKey(QRCodeScannerActivityBundler.Keys.M_PUSH_ID);
      }

      public String mPushId() {
        return isNull() ? null : bundle.getString(QRCodeScannerActivityBundler.Keys.M_PUSH_ID);
      }

      /**
       * Copies only the keys that are present. For primitive fields the target's current value is
       * passed as the default, so a key holding a value of the wrong type leaves the field
       * unchanged. The fields are assigned directly, so they must be visible from this package.
       */
      public void into(QRCodeScannerActivity target) {
        if(isNull()) return;
        if(hasMClass()) target.mClass = mClass();
        if(hasMId()) target.mId = mId();
        if(hasMIsInputText()) target.mIsInputText = mIsInputText(target.mIsInputText);
        if(hasMIsH5GetContent()) target.mIsH5GetContent = mIsH5GetContent(target.mIsH5GetContent);
        if(hasIsAddRelevanceRow()) target.isAddRelevanceRow = isAddRelevanceRow(target.isAddRelevanceRow);
        if(hasPhotoDisabled()) target.photoDisabled = photoDisabled(target.photoDisabled);
        if(hasMSearchType()) target.mSearchType = mSearchType(target.mSearchType);
        if(hasMTitle()) target.mTitle = mTitle();
        if(hasMControlId()) target.mControlId = mControlId();
        if(hasMShowContinueCreate()) target.mShowContinueCreate = mShowContinueCreate(target.mShowContinueCreate);
        if(hasMIsFrontInput()) target.mIsFrontInput = mIsFrontInput(target.mIsFrontInput);
        if(hasMIsFirstScan()) target.mIsFirstScan = mIsFirstScan(target.mIsFirstScan);
        if(hasMIsPrivateSetting()) target.mIsPrivateSetting = mIsPrivateSetting(target.mIsPrivateSetting);
        if(hasMH5ScanCodeType()) target.mH5ScanCodeType = mH5ScanCodeType();
        if(hasMComponentBtnListBean()) target.mComponentBtnListBean = mComponentBtnListBean();
        if(hasMAppId()) target.mAppId = mAppId();
        if(hasMProjectId()) target.mProjectId = mProjectId();
        if(hasMManualInput()) target.mManualInput = mManualInput(target.mManualInput);
        if(hasMH5KeepScan()) target.mH5KeepScan = mH5KeepScan(target.mH5KeepScan);
        if(hasMPushId()) target.mPushId = mPushId();
      }
    }

    /**
     * Holds pending values until bundle() or intent() runs. One Builder can produce several
     * Intents, each with a fresh Bundle taken from its fields at that moment.
     */
    public static class Builder {
      private int flags;
      private Bundle options;
      /**
       * -1 is the unset marker that start checks. Any other value, including 0, counts as set.
       */
      private int enterAnimRes = -1;
      private int exitAnimRes = -1;


      /**
       * Null until its setter is called. The boxed Boolean and Integer fields below work the same
       * way, which is how bundle() tells an explicit false or 0 apart from a value that was never
       * set.
       */
      private Class mClass;
      private String mId;
      private Boolean mIsInputText;
      private Boolean mIsH5GetContent;
      private Boolean isAddRelevanceRow;
      private Boolean photoDisabled;
      private Integer mSearchType;
      private String mTitle;
      private String mControlId;
      private Boolean mShowContinueCreate;
      private Boolean mIsFrontInput;
      private Boolean mIsFirstScan;
      private Boolean mIsPrivateSetting;
      private String mH5ScanCodeType;
      private com.lorbedor.data.model.net.worksheet.ComponentButton.ButtonListBean mComponentBtnListBean;
      private String mAppId;
      private String mProjectId;
      private Boolean mManualInput;
      private Boolean mH5KeepScan;
      private String mPushId;

      private Builder() {}

      public QRCodeScannerActivityBundler.Builder mClass(Class mClass) {
        this.mClass = mClass;
        return this;
      }

      public QRCodeScannerActivityBundler.Builder mId(String mId) {
        this.mId = mId;
        return this;
      }

      public QRCodeScannerActivityBundler.Builder mIsInputText(boolean mIsInputText) {
        // The primitive is autoboxed, so after this call the key is always written, even for
        // false.
        this.mIsInputText = mIsInputText;
        return this;
      }

      public QRCodeScannerActivityBundler.Builder mIsH5GetContent(boolean mIsH5GetContent) {
        this.mIsH5GetContent = mIsH5GetContent;
        return this;
      }

      public QRCodeScannerActivityBundler.Builder isAddRelevanceRow(boolean isAddRelevanceRow) {
        this.isAddRelevanceRow = isAddRelevanceRow;
        return this;
      }

      public QRCodeScannerActivityBundler.Builder photoDisabled(boolean photoDisabled) {
        this.photoDisabled = photoDisabled;
        return this;
      }

      public QRCodeScannerActivityBundler.Builder mSearchType(int mSearchType) {
        this.mSearchType = mSearchType;
        return this;
      }

      public QRCodeScannerActivityBundler.Builder mTitle(String mTitle) {
        this.mTitle = mTitle;
        return this;
      }

      public QRCodeScannerActivityBundler.Builder mControlId(String mControlId) {
        this.mControlId = mControlId;
        return this;
      }

      public QRCodeScannerActivityBundler.Builder mShowContinueCreate(boolean mShowContinueCreate) {
        this.mShowContinueCreate = mShowContinueCreate;
        return this;
      }

      public QRCodeScannerActivityBundler.Builder mIsFrontInput(boolean mIsFrontInput) {
        this.mIsFrontInput = mIsFrontInput;
        return this;
      }

      public QRCodeScannerActivityBundler.Builder mIsFirstScan(boolean mIsFirstScan) {
        this.mIsFirstScan = mIsFirstScan;
        return this;
      }

      public QRCodeScannerActivityBundler.Builder mIsPrivateSetting(boolean mIsPrivateSetting) {
        this.mIsPrivateSetting = mIsPrivateSetting;
        return this;
      }

      public QRCodeScannerActivityBundler.Builder mH5ScanCodeType(String mH5ScanCodeType) {
        this.mH5ScanCodeType = mH5ScanCodeType;
        return this;
      }

      public QRCodeScannerActivityBundler.Builder mComponentBtnListBean(com.lorbedor.data.model.net.worksheet.ComponentButton.ButtonListBean mComponentBtnListBean) {
        this.mComponentBtnListBean = mComponentBtnListBean;
        return this;
      }

      public QRCodeScannerActivityBundler.Builder mAppId(String mAppId) {
        this.mAppId = mAppId;
        return this;
      }

      public QRCodeScannerActivityBundler.Builder mProjectId(String mProjectId) {
        this.mProjectId = mProjectId;
        return this;
      }

      public QRCodeScannerActivityBundler.Builder mManualInput(boolean mManualInput) {
        this.mManualInput = mManualInput;
        return this;
      }

      public QRCodeScannerActivityBundler.Builder mH5KeepScan(boolean mH5KeepScan) {
        this.mH5KeepScan = mH5KeepScan;
        return this;
      }

      public QRCodeScannerActivityBundler.Builder mPushId(String mPushId) {
        this.mPushId = mPushId;
        return this;
      }

      /**
       * ORs the flag into the running set, so calls accumulate. Adding 0x1 and then 0x4 leaves
       * 0x5, and adding the same flag twice changes nothing.
       */
      public QRCodeScannerActivityBundler.Builder addFlag(int flag) {
        flags = flags | flag;
        return this;
      }

      public QRCodeScannerActivityBundler.Builder enterAnimRes(int enterAnimRes) {
        this.enterAnimRes = enterAnimRes;
        return this;
      }

      public QRCodeScannerActivityBundler.Builder exitAnimRes(int exitAnimRes) {
        this.exitAnimRes = exitAnimRes;
        return this;
      }

      /**
       * When not null, this Bundle is given to startActivity as its second argument rather than
       * stored among the Intent's extras.
       */
      public QRCodeScannerActivityBundler.Builder options(Bundle options) {
        this.options = options;
        return this;
      }

      /**
       * Builds a new Bundle on each call, and a null field writes no key. For example, after only
       * mId("a") and mIsInputText(false), the Bundle holds exactly m_id and m_is_input_text.
       */
      public Bundle bundle() {
        Bundle bundle = new Bundle();
        // Stored as a Serializable, which is the form Parser.mClass() reads back.
        if(mClass != null) bundle.putSerializable(QRCodeScannerActivityBundler.Keys.M_CLASS, mClass);
        if(mId != null) bundle.putString(QRCodeScannerActivityBundler.Keys.M_ID, mId);
        if(mIsInputText != null) bundle.putBoolean(QRCodeScannerActivityBundler.Keys.M_IS_INPUT_TEXT, mIsInputText);
        if(mIsH5GetContent != null) bundle.putBoolean(QRCodeScannerActivityBundler.Keys.M_IS_H5_GET_CONTENT, mIsH5GetContent);
        if(isAddRelevanceRow != null) bundle.putBoolean(QRCodeScannerActivityBundler.Keys.IS_ADD_RELEVANCE_ROW, isAddRelevanceRow);
        if(photoDisabled != null) bundle.putBoolean(QRCodeScannerActivityBundler.Keys.PHOTO_DISABLED, photoDisabled);
        // Autounboxed from the non-null Integer. Parser.mSearchType reads it back with getInt.
        if(mSearchType != null) bundle.putInt(QRCodeScannerActivityBundler.Keys.M_SEARCH_TYPE, mSearchType);
        if(mTitle != null) bundle.putString(QRCodeScannerActivityBundler.Keys.M_TITLE, mTitle);
        if(mControlId != null) bundle.putString(QRCodeScannerActivityBundler.Keys.M_CONTROL_ID, mControlId);
        if(mShowContinueCreate != null) bundle.putBoolean(QRCodeScannerActivityBundler.Keys.M_SHOW_CONTINUE_CREATE, mShowContinueCreate);
        if(mIsFrontInput != null) bundle.putBoolean(QRCodeScannerActivityBundler.Keys.M_IS_FRONT_INPUT, mIsFrontInput);
        if(mIsFirstScan != null) bundle.putBoolean(QRCodeScannerActivityBundler.Keys.M_IS_FIRST_SCAN, mIsFirstScan);
        if(mIsPrivateSetting != null) bundle.putBoolean(QRCodeScannerActivityBundler.Keys.M_IS_PRIVATE_SETTING, mIsPrivateSetting);
        if(mH5ScanCodeType != null) bundle.putString(QRCodeScannerActivityBundler.Keys.M_H5_SCAN_CODE_TYPE, mH5ScanCodeType);
        // Put as a Parcelable, matching the getParcelable call in Parser.mComponentBtnListBean.
        if(mComponentBtnListBean != null) bundle.putParcelable(QRCodeScannerActivityBundler.Keys.M_COMPONENT_BTN_LIST_BEAN, mComponentBtnListBean);
        if(mAppId != null) bundle.putString(QRCodeScannerActivityBundler.Keys.M_APP_ID, mAppId);
        if(mProjectId != null) bundle.putString(QRCodeScannerActivityBundler.Keys.M_PROJECT_ID, mProjectId);
        if(mManualInput != null) bundle.putBoolean(QRCodeScannerActivityBundler.Keys.M_MANUAL_INPUT, mManualInput);
        if(mH5KeepScan != null) bundle.putBoolean(QRCodeScannerActivityBundler.Keys.M_H5_KEEP_SCAN, mH5KeepScan);
        if(mPushId != null) bundle.putString(QRCodeScannerActivityBundler.Keys.M_PUSH_ID, mPushId);
        return bundle;
      }

      public Intent intent(Context context) {
        Intent intent = new Intent(context, QRCodeScannerActivity.class);
        // The Bundle's entries become the Intent's extras. These are what parse(intent) later gets
        // through getExtras().
        intent.putExtras(bundle());
        // setFlags replaces any flags rather than merging, so only flags gathered through addFlag
        // end up on the Intent.
        intent.setFlags(flags);
        return intent;
      }

      /**
       * When context is not an Activity, Android expects FLAG_ACTIVITY_NEW_TASK on the Intent, and
       * it has to come in through addFlag.
       */
      public void start(Context context) {
        if(options == null) context.startActivity(intent(context));
        else context.startActivity(intent(context), options);
        // overridePendingTransition must follow startActivity to affect this launch, and it exists
        // only on an Activity. It runs when either resource was set.
        if(context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1))
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
      }
    }
    /**
     * Builder.bundle() writes and Parser reads through these same constants, so changing a value
     * here changes both sides together. All twenty values are distinct, so no two extras overwrite
     * each other.
     */
    public interface Keys {

      String M_CLASS = "m_class";

      String M_ID = "m_id";

      String M_IS_INPUT_TEXT = "m_is_input_text";

      String M_IS_H5_GET_CONTENT = "m_is_h5_get_content";

      String PHOTO_DISABLED = "photo_disabled";

      String M_SEARCH_TYPE = "m_search_type";

      String M_TITLE = "m_title";

      String M_CONTROL_ID = "m_control_id";

      String M_IS_FRONT_INPUT = "m_is_front_input";

      String M_SHOW_CONTINUE_CREATE = "m_show_continue_create";

      String M_IS_FIRST_SCAN = "m_is_first_scan";

      String M_IS_PRIVATE_SETTING = "m_is_private_setting";

      String M_H5_SCAN_CODE_TYPE = "m_h5_scan_code_type";

      String M_COMPONENT_BTN_LIST_BEAN = "m_component_btn_list_bean";

      String M_APP_ID = "m_app_id";

      String M_PROJECT_ID = "m_project_id";

      String IS_ADD_RELEVANCE_ROW = "is_add_relevance_row";

      String M_MANUAL_INPUT = "m_manual_input";

      String M_H5_KEEP_SCAN = "m_h5_keep_scan";




      String M_PUSH_ID = "m_push_id";


    }
}
