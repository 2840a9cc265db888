/*
 * Carries a WebViewNormalFragment's settings across Android Bundles in two ways. Builder collects
 * launch options, writes only those that were set into a fresh arguments Bundle under the Keys
 * names, and create() attaches that Bundle to a new fragment; Parser reads those arguments back
 * and into() copies each present value onto the fragment's fields. saveState and restoreState copy
 * a smaller set of fields to and from a state Bundle under keys spelled like the field names,
 * which never collide with the snake_case argument keys. Both restore paths leave a field
 * untouched when its key is absent.
 */
package com.lorbedor.presentation.ui.other;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetPrintModel;

import in.workarounds.bundler.annotations.Utils;

public class WebViewNormalFragmentBundler {
    /**
     * Log tag handed to Utils.silentCast when reading mFromClass; nothing else in this class uses
     * it.
     */
    public static final String TAG = "WebViewNormalFragmentBundler";

    /**
     * Argument keys shared by Builder.bundle() and Parser, so both sides change together when a
     * string here changes, but arguments already stored under the old string would no longer be
     * found.
     */
    public interface Keys {
        String M_URL = "m_url";
        String M_ADD_TOKEN = "m_add_token";
        String M_IS_FROM_CHART = "m_is_from_chart";
        String M_FROM_CLASS = "m_from_class";
        String M_FROM_ID = "m_from_id";
        String LISTEN_URL_LOADING = "listen_url_loading";
        String LISTEN_EXIT = "listen_exit";
        String ALLOW_GO_BACK = "allow_go_back";
        String M_SHOW_SHARE_ITEM = "m_show_share_item";
        String M_HIDE_OPTION = "m_hide_option";
        String M_FROM_SCAN = "m_from_scan";
        String M_SEARCH_TYPE = "m_search_type";
        String M_NO_PARSE_URL_LOAD = "m_no_parse_url_load";
        String M_IS_PRINT_CODE = "m_is_print_code";
        String M_CODE_PRINT_MODEL = "m_code_print_model";
        String M_NEED_FINISH_LOGIN = "m_need_finish_login";
        String M_IS_H5_HOME = "m_is_h5_home";
        String M_HIDE_TOP_PB = "m_hide_top_pb";
    }

    /**
     * Writes only mUrl, mFromClass, mFromId and five booleans; options such as mAddToken or
     * mSearchType are not part of this state. The passed bundle is filled in place and returned,
     * or a new one is made when it is null.
     */
    public static Bundle saveState(WebViewNormalFragment object, Bundle state) {
        Bundle bundle = state;
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Null references are skipped rather than stored, so restoreState finds no key and keeps
        // whatever the fragment already holds.
        if (object.mUrl != null) {
            bundle.putString("mUrl", object.mUrl);
        }
        if (object.mFromClass != null) {
            bundle.putSerializable("mFromClass", object.mFromClass);
        }
        if (object.mFromId != null) {
            bundle.putString("mFromId", object.mFromId);
        }
        // Primitive booleans are always written, so after a save restoreState always overwrites
        // these five fields.
        bundle.putBoolean("listenUrlLoading", object.listenUrlLoading);
        bundle.putBoolean("listenExit", object.listenExit);
        bundle.putBoolean("allowGoBack", object.allowGoBack);
        bundle.putBoolean("mShowShareItem", object.mShowShareItem);
        bundle.putBoolean("mHideOption", object.mHideOption);
        return bundle;
    }

    /**
     * Mirror of saveState using the same field-name keys; a null state does nothing.
     */
    public static void restoreState(WebViewNormalFragment object, Bundle state) {
        if (state == null) {
            return;
        }
        // The containsKey guard keeps the current value when saveState skipped the field as null.
        if (state.containsKey("mUrl")) {
            object.mUrl = state.getString("mUrl");
        }
        // The cast assumes saveState stored a Class under this key; any other Serializable here
        // would throw ClassCastException.
        if (state.containsKey("mFromClass")) {
            object.mFromClass = (Class) state.getSerializable("mFromClass");
        }
        if (state.containsKey("mFromId")) {
            object.mFromId = state.getString("mFromId");
        }
        // The current field value is the default, so a missing key leaves the field as it was:
        // allowGoBack true with no key stays true.
        object.listenUrlLoading = state.getBoolean("listenUrlLoading", object.listenUrlLoading);
        object.listenExit = state.getBoolean("listenExit", object.listenExit);
        object.allowGoBack = state.getBoolean("allowGoBack", object.allowGoBack);
        object.mShowShareItem = state.getBoolean("mShowShareItem", object.mShowShareItem);
        object.mHideOption = state.getBoolean("mHideOption", object.mHideOption);
    }

    /**
     * Entry point for launch options: chain setters, then call bundle() or create().
     */
    public static Builder build() {
        return new Builder();
    }

    /**
     * A null arg is accepted; every Parser getter then returns its fallback or null.
     */
    public static Parser parse(Bundle arg) {
        return new Parser(arg);
    }

    public static class Builder {
        private String mUrl;
        /**
         * Boxed types let null mean not set, which bundle() uses to omit the key; the setters take
         * primitives, so a value once set cannot be cleared back to null.
         */
        private Boolean mAddToken;
        private Boolean mIsFromChart;
        private Class mFromClass;
        private String mFromId;
        private Boolean listenUrlLoading;
        private Boolean listenExit;
        private Boolean allowGoBack;
        private Boolean mShowShareItem;
        private Boolean mHideOption;
        private Boolean mFromScan;
        private Integer mSearchType;
        private Boolean mNoParseUrlLoad;
        private Boolean mIsPrintCode;
        private WorkSheetPrintModel mCodePrintModel;
        private Boolean mNeedFinishLogin;
        private Boolean mIsH5Home;
        private Boolean mHideTopPb;

        /**
         * Private, so instances come only from build().
         */
        private Builder() {
        }

        public Builder mUrl(String val) {
            mUrl = val;
            return this;
        }

        public Builder mAddToken(boolean val) {
            mAddToken = val;
            return this;
        }

        public Builder mIsFromChart(boolean val) {
            mIsFromChart = val;
            return this;
        }

        public Builder mFromClass(Class val) {
            mFromClass = val;
            return this;
        }

        public Builder mFromId(String val) {
            mFromId = val;
            return this;
        }

        public Builder listenUrlLoading(boolean val) {
            listenUrlLoading = val;
            return this;
        }

        public Builder listenExit(boolean val) {
            listenExit = val;
            return this;
        }

        public Builder allowGoBack(boolean val) {
            allowGoBack = val;
            return this;
        }

        public Builder mShowShareItem(boolean val) {
            mShowShareItem = val;
            return this;
        }

        public Builder mHideOption(boolean val) {
            mHideOption = val;
            return this;
        }

        public Builder mFromScan(boolean val) {
            mFromScan = val;
            return this;
        }

        /**
         * Kept as Integer so an unset search type is distinguishable from 0.
         */
        public Builder mSearchType(int val) {
            mSearchType = val;
            return this;
        }

        public Builder mNoParseUrlLoad(boolean val) {
            mNoParseUrlLoad = val;
            return this;
        }

        public Builder mIsPrintCode(boolean val) {
            mIsPrintCode = val;
            return this;
        }

        public Builder mCodePrintModel(WorkSheetPrintModel val) {
            mCodePrintModel = val;
            return this;
        }

        public Builder mNeedFinishLogin(boolean val) {
            mNeedFinishLogin = val;
            return this;
        }

        public Builder mIsH5Home(boolean val) {
            mIsH5Home = val;
            return this;
        }

        public Builder mHideTopPb(boolean val) {
            mHideTopPb = val;
            return this;
        }

        /**
         * Builds a new Bundle on each call, adding only keys whose value was set. Example:
         * build().mUrl(u).mAddToken(false).bundle() holds exactly m_url and m_add_token=false, and
         * Parser.hasMAddToken() then reports true even though the value is false.
         */
        public android.os.Bundle bundle() {
            Bundle b = new Bundle();
            if (mUrl != null) {
                b.putString(Keys.M_URL, mUrl);
            }
            if (mAddToken != null) {
                b.putBoolean(Keys.M_ADD_TOKEN, mAddToken);
            }
            if (mIsFromChart != null) {
                b.putBoolean(Keys.M_IS_FROM_CHART, mIsFromChart);
            }
            if (mFromClass != null) {
                b.putSerializable(Keys.M_FROM_CLASS, mFromClass);
            }
            if (mFromId != null) {
                b.putString(Keys.M_FROM_ID, mFromId);
            }
            if (listenUrlLoading != null) {
                b.putBoolean(Keys.LISTEN_URL_LOADING, listenUrlLoading);
            }
            if (listenExit != null) {
                b.putBoolean(Keys.LISTEN_EXIT, listenExit);
            }
            if (allowGoBack != null) {
                b.putBoolean(Keys.ALLOW_GO_BACK, allowGoBack);
            }
            if (mShowShareItem != null) {
                b.putBoolean(Keys.M_SHOW_SHARE_ITEM, mShowShareItem);
            }
            if (mHideOption != null) {
                b.putBoolean(Keys.M_HIDE_OPTION, mHideOption);
            }
            if (mFromScan != null) {
                b.putBoolean(Keys.M_FROM_SCAN, mFromScan);
            }
            if (mSearchType != null) {
                b.putInt(Keys.M_SEARCH_TYPE, mSearchType);
            }
            if (mNoParseUrlLoad != null) {
                b.putBoolean(Keys.M_NO_PARSE_URL_LOAD, mNoParseUrlLoad);
            }
            if (mIsPrintCode != null) {
                b.putBoolean(Keys.M_IS_PRINT_CODE, mIsPrintCode);
            }
            if (mCodePrintModel != null) {
                // Stored with putParcelable, so WorkSheetPrintModel must be a Parcelable for this
                // call to compile.
                b.putParcelable(Keys.M_CODE_PRINT_MODEL, mCodePrintModel);
            }
            if (mNeedFinishLogin != null) {
                b.putBoolean(Keys.M_NEED_FINISH_LOGIN, mNeedFinishLogin);
            }
            if (mIsH5Home != null) {
                b.putBoolean(Keys.M_IS_H5_HOME, mIsH5Home);
            }
            if (mHideTopPb != null) {
                b.putBoolean(Keys.M_HIDE_TOP_PB, mHideTopPb);
            }
            return b;
        }

        /**
         * setArguments runs while the fragment is still new and unattached, which Android requires
         * for setting arguments.
         */
        public WebViewNormalFragment create() {
            WebViewNormalFragment fragment = new WebViewNormalFragment();
            fragment.setArguments(bundle());
            return fragment;
        }
    }

    /**
     * Read-only view over an arguments Bundle that may be null. Each option has a has* check for
     * key presence and a getter; primitive getters take an orElse fallback that is returned when
     * the bundle is null or the key is missing.
     */
    public static class Parser {
        private Bundle bundle;

        /**
         * The bundle is held by reference, not copied, so later changes to it show through every
         * getter.
         */
        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasMUrl() {
            return !isNull() && bundle.containsKey(Keys.M_URL);
        }

        public String mUrl() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_URL);
        }

        public boolean hasMAddToken() {
            return !isNull() && bundle.containsKey(Keys.M_ADD_TOKEN);
        }

        /**
         * Bundle.getBoolean also returns orElse when the key holds a value that is not a boolean.
         */
        public boolean mAddToken(boolean orElse) {
            if (isNull()) {
                return orElse;
            }
            return bundle.getBoolean(Keys.M_ADD_TOKEN, orElse);
        }

        public boolean hasMIsFromChart() {
            return !isNull() && bundle.containsKey(Keys.M_IS_FROM_CHART);
        }

        public boolean mIsFromChart(boolean orElse) {
            if (isNull()) {
                return orElse;
            }
            return bundle.getBoolean(Keys.M_IS_FROM_CHART, orElse);
        }

        public boolean hasMFromClass() {
            return !isNull() && bundle.containsKey(Keys.M_FROM_CLASS);
        }

        /**
         * Unlike the other getters it checks key presence first, then passes the raw Serializable
         * to Utils.silentCast with java.lang.Class as the expected type, null as the fallback and
         * TAG for logging.
         */
        public Class mFromClass() {
            if (hasMFromClass()) {
                return Utils.silentCast("mFromClass", bundle.getSerializable(Keys.M_FROM_CLASS), "java.lang.Class", null, TAG);
            }
            return null;
        }

        public boolean hasMFromId() {
            return !isNull() && bundle.containsKey(Keys.M_FROM_ID);
        }

        /**
         * Returns null both for a null bundle and for a missing key; hasMFromId() tells the cases
         * apart.
         */
        public String mFromId() {
            if (isNull()) {
                return null;
            }
            return bundle.getString(Keys.M_FROM_ID);
        }

        public boolean hasListenUrlLoading() {
            return !isNull() && bundle.containsKey(Keys.LISTEN_URL_LOADING);
        }

        public boolean listenUrlLoading(boolean orElse) {
            if (isNull()) {
                return orElse;
            }
            return bundle.getBoolean(Keys.LISTEN_URL_LOADING, orElse);
        }

        public boolean hasListenExit() {
            return !isNull() && bundle.containsKey(Keys.LISTEN_EXIT);
        }

        public boolean listenExit(boolean orElse) {
            if (isNull()) {
                return orElse;
            }
            return bundle.getBoolean(Keys.LISTEN_EXIT, orElse);
        }

        public boolean hasAllowGoBack() {
            return !isNull() && bundle.containsKey(Keys.ALLOW_GO_BACK);
        }

        public boolean allowGoBack(boolean orElse) {
            if (isNull()) {
                return orElse;
            }
            return bundle.getBoolean(Keys.ALLOW_GO_BACK, orElse);
        }

        public boolean hasMShowShareItem() {
            return !isNull() && bundle.containsKey(Keys.M_SHOW_SHARE_ITEM);
        }

        public boolean mShowShareItem(boolean orElse) {
            if (isNull()) {
                return orElse;
            }
            return bundle.getBoolean(Keys.M_SHOW_SHARE_ITEM, orElse);
        }

        public boolean hasMHideOption() {
            return !isNull() && bundle.containsKey(Keys.M_HIDE_OPTION);
        }

        public boolean mHideOption(boolean orElse) {
            if (isNull()) {
                return orElse;
            }
            return bundle.getBoolean(Keys.M_HIDE_OPTION, orElse);
        }

        public boolean hasMFromScan() {
            return !isNull() && bundle.containsKey(Keys.M_FROM_SCAN);
        }

        public boolean mFromScan(boolean orElse) {
            if (isNull()) {
                return orElse;
            }
            return bundle.getBoolean(Keys.M_FROM_SCAN, orElse);
        }

        public boolean hasMSearchType() {
            return !isNull() && bundle.containsKey(Keys.M_SEARCH_TYPE);
        }

        /**
         * The fallback follows getInt: mSearchType(-1) on a bundle without the key returns -1, not
         * 0.
         */
        public int mSearchType(int orElse) {
            if (isNull()) {
                return orElse;
            }
            return bundle.getInt(Keys.M_SEARCH_TYPE, orElse);
        }

        public boolean hasMNoParseUrlLoad() {
            return !isNull() && bundle.containsKey(Keys.M_NO_PARSE_URL_LOAD);
        }

        public boolean mNoParseUrlLoad(boolean orElse) {
            if (isNull()) {
                return orElse;
            }
            return bundle.getBoolean(Keys.M_NO_PARSE_URL_LOAD, orElse);
        }

        public boolean hasMIsPrintCode() {
            return !isNull() && bundle.containsKey(Keys.M_IS_PRINT_CODE);
        }

        public boolean mIsPrintCode(boolean orElse) {
            if (isNull()) {
                return orElse;
            }
            return bundle.getBoolean(Keys.M_IS_PRINT_CODE, orElse);
        }

        public boolean hasMCodePrintModel() {
            return !isNull() && bundle.containsKey(Keys.M_CODE_PRINT_MODEL);
        }

        /**
         * Returns null when absent, so callers check hasMCodePrintModel() first, as into() does.
         */
        public WorkSheetPrintModel mCodePrintModel() {
            if (isNull()) {
                return null;
            }
            return bundle.getParcelable(Keys.M_CODE_PRINT_MODEL);
        }

        public boolean hasMNeedFinishLogin() {
            return !isNull() && bundle.containsKey(Keys.M_NEED_FINISH_LOGIN);
        }

        public boolean mNeedFinishLogin(boolean orElse) {
            if (isNull()) {
                return orElse;
            }
            return bundle.getBoolean(Keys.M_NEED_FINISH_LOGIN, orElse);
        }

        public boolean hasMIsH5Home() {
            return !isNull() && bundle.containsKey(Keys.M_IS_H5_HOME);
        }

        public boolean mIsH5Home(boolean orElse) {
            if (isNull()) {
                return orElse;
            }
            return bundle.getBoolean(Keys.M_IS_H5_HOME, orElse);
        }

        public boolean hasMHideTopPb() {
            return !isNull() && bundle.containsKey(Keys.M_HIDE_TOP_PB);
        }

        public boolean mHideTopPb(boolean orElse) {
            if (isNull()) {
                return orElse;
            }
            return bundle.getBoolean(Keys.M_HIDE_TOP_PB, orElse);
        }

        /**
         * Copies only options whose key is present, so the fragment's own field values act as
         * defaults for everything the caller did not set. For booleans and the int the current
         * field value is passed as orElse; since the key is known to exist, it only comes into
         * play if the stored value has the wrong type.
         */
        public void into(WebViewNormalFragment object) {
            if (hasMUrl()) {
                // A key present with a null value would set mUrl to null here.
                object.mUrl = mUrl();
            }
            if (hasMAddToken()) {
                object.mAddToken = mAddToken(object.mAddToken);
            }
            if (hasMIsFromChart()) {
                object.mIsFromChart = mIsFromChart(object.mIsFromChart);
            }
            if (hasMFromClass()) {
                object.mFromClass = mFromClass();
            }
            if (hasMFromId()) {
                object.mFromId = mFromId();
            }
            if (hasListenUrlLoading()) {
                object.listenUrlLoading = listenUrlLoading(object.listenUrlLoading);
            }
            if (hasListenExit()) {
                object.listenExit = listenExit(object.listenExit);
            }
            if (hasAllowGoBack()) {
                object.allowGoBack = allowGoBack(object.allowGoBack);
            }
            if (hasMShowShareItem()) {
                object.mShowShareItem = mShowShareItem(object.mShowShareItem);
            }
            if (hasMHideOption()) {
                object.mHideOption = mHideOption(object.mHideOption);
            }
            if (hasMFromScan()) {
                object.mFromScan = mFromScan(object.mFromScan);
            }
            if (hasMSearchType()) {
                object.mSearchType = mSearchType(object.mSearchType);
            }
            if (hasMNoParseUrlLoad()) {
                object.mNoParseUrlLoad = mNoParseUrlLoad(object.mNoParseUrlLoad);
            }
            if (hasMIsPrintCode()) {
                object.mIsPrintCode = mIsPrintCode(object.mIsPrintCode);
            }
            if (hasMCodePrintModel()) {
                object.mCodePrintModel = mCodePrintModel();
            }
            if (hasMNeedFinishLogin()) {
                object.mNeedFinishLogin = mNeedFinishLogin(object.mNeedFinishLogin);
            }
            if (hasMIsH5Home()) {
                object.mIsH5Home = mIsH5Home(object.mIsH5Home);
            }
            if (hasMHideTopPb()) {
                object.mHideTopPb = mHideTopPb(object.mHideTopPb);
            }
        }
    }
}
