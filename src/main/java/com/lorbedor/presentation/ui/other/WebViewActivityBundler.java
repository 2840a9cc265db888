/*
 * Carries launch arguments for WebViewActivity through an Intent's extras and keeps part of the
 * activity's state across recreation. A caller chains Builder setters and then calls intent or
 * start. bundle() writes only the values that were set, under the string keys in Keys. On the
 * receiving side, parse wraps the extras, which may be null, in a Parser whose has and get methods
 * read each key; into then copies every present key onto the activity's fields. saveState and
 * restoreState are a separate pair that write and read a smaller set of fields under their field
 * names.
 */
package com.lorbedor.presentation.ui.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorkSheetModularIds;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetPrintModel;

import in.workarounds.bundler.annotations.Utils;

@SuppressWarnings("all")
public class WebViewActivityBundler {
	/**
	 * Used only as the tag handed to Utils.silentCast when mFromClass is read back.
	 */
	public static final String TAG = "WebViewActivityBundler";

	/**
	 * Builder.bundle writes through these constants and Parser reads through the same ones, so
	 * editing a value changes both sides together. An extras Bundle made under the old string
	 * would no longer match.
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
		String M_HIDE_TOP_LINE = "m_hide_top_line";
		String M_INTO_SHEET_COMMENT = "m_into_sheet_comment";
		String M_WORK_SHEET_MODULAR_IDS = "m_work_sheet_modular_ids";
		String NEED_BRIDGE_TOKEN = "need_bridge_token";
		String M_TEMP_OFFLINE_ROW_ID = "m_temp_offline_row_id";
		String M_PARSE_NOT_CLOSE_CURRENT = "m_parse_not_close_current";
		String M_ALWAYS_FULL_SCREEN = "m_always_full_screen";
	}

	/**
	 * Each call returns a fresh Builder with nothing set, so no values carry over from one launch
	 * to the next.
	 */
	public static Builder build() {
		return new Builder();
	}

	/**
	 * The Bundle may be null, and every Parser method checks for that before touching it.
	 */
	public static Parser parse(Bundle bundle) {
		return new Parser(bundle);
	}

	/**
	 * A null intent and an intent with no extras (getExtras returns null) both end in a Parser
	 * over a null bundle. In that Parser every has method answers false, and each getter returns
	 * null or the caller's default.
	 */
	public static Parser parse(Intent intent) {
		if (intent == null) {
			return new Parser(null);
		}
		return parse(intent.getExtras());
	}

	// Saved state uses field names as keys, unlike the intent extras.
	public static void restoreState(WebViewActivity object, Bundle bundle) {
		// With no saved state, as on a first creation, all fields are left as they are.
		if(bundle == null){
			return;
		}
		// Reference fields are assigned only when their key exists, because saveState skips them
		// while they are null. A missing key therefore keeps the field's current value rather than
		// setting it to null.
		if (bundle.containsKey("mUrl")) {
			object.mUrl = bundle.getString("mUrl");
		}
		if (bundle.containsKey("mFromClass")) {
			// The Class object was stored with putSerializable, so it comes back as a Serializable
			// and is cast here.
			object.mFromClass = (java.lang.Class) bundle.getSerializable("mFromClass");
		}
		if (bundle.containsKey("mFromId")) {
			object.mFromId = bundle.getString("mFromId");
		}
		// The field's current value serves as the default, so an absent boolean key leaves the
		// field untouched.
		object.listenUrlLoading = bundle.getBoolean("listenUrlLoading", object.listenUrlLoading);
		object.listenExit = bundle.getBoolean("listenExit", object.listenExit);
		object.allowGoBack = bundle.getBoolean("allowGoBack", object.allowGoBack);
		object.mShowShareItem = bundle.getBoolean("mShowShareItem", object.mShowShareItem);
		object.mHideOption = bundle.getBoolean("mHideOption", object.mHideOption);
	}

	/**
	 * Writes the same eight fields that restoreState reads, under the same field-name keys. The
	 * other fields that the Parser fills are not written here.
	 */
	public static Bundle saveState(WebViewActivity object,
			Bundle bundle) {
		// Callers may pass null to get a fresh Bundle. Otherwise the given Bundle is filled and
		// returned, and its entries under other keys stay.
		if(bundle == null){
			bundle = new Bundle();
		}
		// Null references are left out rather than stored, which pairs with the containsKey checks
		// in restoreState.
		if (object.mUrl != null) {
			bundle.putString("mUrl", object.mUrl);
		}
		if (object.mFromClass != null) {
			bundle.putSerializable("mFromClass", object.mFromClass);
		}
		if (object.mFromId != null) {
			bundle.putString("mFromId", object.mFromId);
		}
		// Primitive booleans have no unset state, so all five are always written.
		bundle.putBoolean("listenUrlLoading", object.listenUrlLoading);
		bundle.putBoolean("listenExit", object.listenExit);
		bundle.putBoolean("allowGoBack", object.allowGoBack);
		bundle.putBoolean("mShowShareItem", object.mShowShareItem);
		bundle.putBoolean("mHideOption", object.mHideOption);
		return bundle;
	}

	/**
	 * Fields are boxed so that null means "not set", and bundle() then omits that key. Parser.into
	 * then leaves the matching activity field at its own default. For example,
	 * build().mAddToken(true).bundle() yields a Bundle with the single entry m_add_token=true.
	 */
	public static class Builder {
		private String mUrl;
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
		private Boolean mHideTopLine;
		private Boolean mIntoSheetComment;
		private WorkSheetModularIds mWorkSheetModularIds;
		private Boolean needBridgeToken;
		private String mTempOfflineRowId;
		private Boolean mParseNotCloseCurrent;
		private Boolean mAlwaysFullScreen;

		/**
		 * Accumulated with bitwise OR by addFlag and applied by intent() through setFlags.
		 */
		private int flags;

		/**
		 * -1 marks an animation as not chosen, and start uses this to decide whether to override
		 * the transition.
		 */
		private int enterAnimRes = -1;
		private int exitAnimRes = -1;
		/**
		 * Extra options for startActivity; null selects the one-argument call.
		 */
		private Bundle options;

		private Builder() {
		}

		/**
		 * Setters return this so calls can chain, and calling one twice keeps the last value.
		 */
		public Builder mUrl(String mUrl) {
			this.mUrl = mUrl;
			return this;
		}

		public Builder mAddToken(boolean mAddToken) {
			this.mAddToken = mAddToken;
			return this;
		}

		public Builder mIsFromChart(boolean mIsFromChart) {
			this.mIsFromChart = mIsFromChart;
			return this;
		}

		public Builder mFromClass(Class mFromClass) {
			this.mFromClass = mFromClass;
			return this;
		}

		public Builder mFromId(String mFromId) {
			this.mFromId = mFromId;
			return this;
		}

		public Builder listenUrlLoading(boolean listenUrlLoading) {
			this.listenUrlLoading = listenUrlLoading;
			return this;
		}

		public Builder listenExit(boolean listenExit) {
			this.listenExit = listenExit;
			return this;
		}

		public Builder allowGoBack(boolean allowGoBack) {
			this.allowGoBack = allowGoBack;
			return this;
		}

		public Builder mShowShareItem(boolean mShowShareItem) {
			this.mShowShareItem = mShowShareItem;
			return this;
		}

		public Builder mHideOption(boolean mHideOption) {
			this.mHideOption = mHideOption;
			return this;
		}

		public Builder mFromScan(boolean mFromScan) {
			this.mFromScan = mFromScan;
			return this;
		}

		/**
		 * Held as an Integer and written with putInt, so an unset value can be told apart from 0.
		 */
		public Builder mSearchType(int mSearchType) {
			this.mSearchType = mSearchType;
			return this;
		}

		public Builder mNoParseUrlLoad(boolean mNoParseUrlLoad) {
			this.mNoParseUrlLoad = mNoParseUrlLoad;
			return this;
		}

		public Builder mIsPrintCode(boolean mIsPrintCode) {
			this.mIsPrintCode = mIsPrintCode;
			return this;
		}

		/**
		 * Written with putParcelable, which accepts only a Parcelable, so the model travels as a
		 * Parcelable.
		 */
		public Builder mCodePrintModel(WorkSheetPrintModel mCodePrintModel) {
			this.mCodePrintModel = mCodePrintModel;
			return this;
		}

		public Builder mNeedFinishLogin(boolean mNeedFinishLogin) {
			this.mNeedFinishLogin = mNeedFinishLogin;
			return this;
		}

		public Builder mIsH5Home(boolean mIsH5Home) {
			this.mIsH5Home = mIsH5Home;
			return this;
		}

		public Builder mHideTopPb(boolean mHideTopPb) {
			this.mHideTopPb = mHideTopPb;
			return this;
		}

		public Builder mHideTopLine(boolean mHideTopLine) {
			this.mHideTopLine = mHideTopLine;
			return this;
		}

		public Builder mIntoSheetComment(boolean mIntoSheetComment) {
			this.mIntoSheetComment = mIntoSheetComment;
			return this;
		}

		public Builder mWorkSheetModularIds(WorkSheetModularIds mWorkSheetModularIds) {
			this.mWorkSheetModularIds = mWorkSheetModularIds;
			return this;
		}

		public Builder needBridgeToken(boolean needBridgeToken) {
			this.needBridgeToken = needBridgeToken;
			return this;
		}

		public Builder mTempOfflineRowId(String mTempOfflineRowId) {
			this.mTempOfflineRowId = mTempOfflineRowId;
			return this;
		}

		public Builder mParseNotCloseCurrent(boolean mParseNotCloseCurrent) {
			this.mParseNotCloseCurrent = mParseNotCloseCurrent;
			return this;
		}

		public Builder mAlwaysFullScreen(boolean mAlwaysFullScreen) {
			this.mAlwaysFullScreen = mAlwaysFullScreen;
			return this;
		}

		/**
		 * Flags are ORed, so repeated calls add up: addFlag(1) then addFlag(4) leaves 5, and
		 * adding 1 again still leaves 5. No method here clears a flag once it has been added.
		 */
		public Builder addFlag(int flags) {
			this.flags |= flags;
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
		 * Builds a new Bundle on every call, and each key is written only if its setter was
		 * called. Each put method matches the getter Parser later uses: putBoolean with
		 * getBoolean, putInt with getInt, putParcelable with getParcelable, and putSerializable
		 * for the Class.
		 */
		public Bundle bundle() {
			Bundle bundle = new Bundle();
			if (mUrl != null) {
				bundle.putString(Keys.M_URL, mUrl);
			}
			if (mAddToken != null) {
				bundle.putBoolean(Keys.M_ADD_TOKEN, mAddToken);
			}
			if (mIsFromChart != null) {
				bundle.putBoolean(Keys.M_IS_FROM_CHART, mIsFromChart);
			}
			if (mFromClass != null) {
				// Class is Serializable, which is what lets the origin class travel inside the
				// extras.
				bundle.putSerializable(Keys.M_FROM_CLASS, mFromClass);
			}
			if (mFromId != null) {
				bundle.putString(Keys.M_FROM_ID, mFromId);
			}
			if (listenUrlLoading != null) {
				bundle.putBoolean(Keys.LISTEN_URL_LOADING, listenUrlLoading);
			}
			if (listenExit != null) {
				bundle.putBoolean(Keys.LISTEN_EXIT, listenExit);
			}
			if (allowGoBack != null) {
				bundle.putBoolean(Keys.ALLOW_GO_BACK, allowGoBack);
			}
			if (mShowShareItem != null) {
				bundle.putBoolean(Keys.M_SHOW_SHARE_ITEM, mShowShareItem);
			}
			if (mHideOption != null) {
				bundle.putBoolean(Keys.M_HIDE_OPTION, mHideOption);
			}
			if (mFromScan != null) {
				bundle.putBoolean(Keys.M_FROM_SCAN, mFromScan);
			}
			if (mSearchType != null) {
				bundle.putInt(Keys.M_SEARCH_TYPE, mSearchType);
			}
			if (mNoParseUrlLoad != null) {
				bundle.putBoolean(Keys.M_NO_PARSE_URL_LOAD, mNoParseUrlLoad);
			}
			if (mIsPrintCode != null) {
				bundle.putBoolean(Keys.M_IS_PRINT_CODE, mIsPrintCode);
			}
			if (mCodePrintModel != null) {
				bundle.putParcelable(Keys.M_CODE_PRINT_MODEL, mCodePrintModel);
			}
			if (mNeedFinishLogin != null) {
				bundle.putBoolean(Keys.M_NEED_FINISH_LOGIN, mNeedFinishLogin);
			}
			if (mIsH5Home != null) {
				bundle.putBoolean(Keys.M_IS_H5_HOME, mIsH5Home);
			}
			if (mHideTopPb != null) {
				bundle.putBoolean(Keys.M_HIDE_TOP_PB, mHideTopPb);
			}
			if (mHideTopLine != null) {
				bundle.putBoolean(Keys.M_HIDE_TOP_LINE, mHideTopLine);
			}
			if (mIntoSheetComment != null) {
				bundle.putBoolean(Keys.M_INTO_SHEET_COMMENT, mIntoSheetComment);
			}
			if (mWorkSheetModularIds != null) {
				bundle.putParcelable(Keys.M_WORK_SHEET_MODULAR_IDS, mWorkSheetModularIds);
			}
			if (needBridgeToken != null) {
				bundle.putBoolean(Keys.NEED_BRIDGE_TOKEN, needBridgeToken);
			}
			if (mTempOfflineRowId != null) {
				bundle.putString(Keys.M_TEMP_OFFLINE_ROW_ID, mTempOfflineRowId);
			}
			if (mParseNotCloseCurrent != null) {
				bundle.putBoolean(Keys.M_PARSE_NOT_CLOSE_CURRENT, mParseNotCloseCurrent);
			}
			if (mAlwaysFullScreen != null) {
				bundle.putBoolean(Keys.M_ALWAYS_FULL_SCREEN, mAlwaysFullScreen);
			}
			return bundle;
		}

		/**
		 * Targets WebViewActivity explicitly and copies in the extras from bundle().
		 */
		public Intent intent(Context context) {
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtras(bundle());
			// setFlags replaces any flags the Intent had with the accumulated value, which is 0
			// when addFlag was never called.
			intent.setFlags(flags);
			return intent;
		}

		/**
		 * Launches the activity and passes options only when they were set.
		 */
		public void start(Context context) {
			if (options == null) {
				context.startActivity(intent(context));
			} else {
				context.startActivity(intent(context), options);
			}
			// The transition is overridden only when the context is an Activity and at least one
			// animation was set. From any other Context, or with both values still at -1, the
			// override is skipped. Both stored values are passed, whichever one was set.
			if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
				((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
			}
		}
	}

	/**
	 * A read-only view of a launch Bundle. Each key has a has check and a getter, and into applies
	 * all of them to a WebViewActivity.
	 */
	public static class Parser {
		private Bundle bundle;

		private Parser(Bundle bundle) {
			this.bundle = bundle;
		}

		/**
		 * True when parse was given a null Bundle, or an Intent that was null or had no extras.
		 */
		public boolean isNull(){
			return bundle == null;
		}

		public boolean hasMUrl() {
			// The null check short-circuits, so containsKey never runs on a missing Bundle. Every
			// other has method follows the same pattern.
			return !isNull() && bundle.containsKey(Keys.M_URL);
		}

		/**
		 * Returns null both when the bundle is null and when the key is absent; hasMUrl tells
		 * those cases apart.
		 */
		public String mUrl() {
			if(isNull()){
				return null;
			}
			return bundle.getString(Keys.M_URL);
		}

		public boolean hasMAddToken() {
			return !isNull() && bundle.containsKey(Keys.M_ADD_TOKEN);
		}

		/**
		 * The default comes back when the bundle is null, when the key is absent, or, as
		 * Bundle.getBoolean does, when the stored value is not a boolean.
		 */
		public boolean mAddToken(boolean defaultValue) {
			if(isNull()){
				return defaultValue;
			}
			return bundle.getBoolean(Keys.M_ADD_TOKEN, defaultValue);
		}

		public boolean hasMIsFromChart() {
			return !isNull() && bundle.containsKey(Keys.M_IS_FROM_CHART);
		}

		public boolean mIsFromChart(boolean defaultValue) {
			if(isNull()){
				return defaultValue;
			}
			return bundle.getBoolean(Keys.M_IS_FROM_CHART, defaultValue);
		}

		public boolean hasMFromClass() {
			return !isNull() && bundle.containsKey(Keys.M_FROM_CLASS);
		}

		/**
		 * Unlike the other getters, this one checks hasMFromClass first. The Serializable lookup
		 * and the cast through Utils.silentCast run only when the key exists; otherwise the result
		 * is null.
		 */
		public Class mFromClass() {
			if(hasMFromClass()) {
				return Utils.<Class>silentCast("mFromClass", bundle.getSerializable(Keys.M_FROM_CLASS), "java.lang.Class", null, TAG);
			}
			return null;
		}

		public boolean hasMFromId() {
			return !isNull() && bundle.containsKey(Keys.M_FROM_ID);
		}

		public String mFromId() {
			if(isNull()){
				return null;
			}
			return bundle.getString(Keys.M_FROM_ID);
		}

		public boolean hasListenUrlLoading() {
			return !isNull() && bundle.containsKey(Keys.LISTEN_URL_LOADING);
		}

		public boolean listenUrlLoading(boolean defaultValue) {
			if(isNull()){
				return defaultValue;
			}
			return bundle.getBoolean(Keys.LISTEN_URL_LOADING, defaultValue);
		}

		public boolean hasListenExit() {
			return !isNull() && bundle.containsKey(Keys.LISTEN_EXIT);
		}

		public boolean listenExit(boolean defaultValue) {
			if(isNull()){
				return defaultValue;
			}
			return bundle.getBoolean(Keys.LISTEN_EXIT, defaultValue);
		}

		public boolean hasAllowGoBack() {
			return !isNull() && bundle.containsKey(Keys.ALLOW_GO_BACK);
		}

		public boolean allowGoBack(boolean defaultValue) {
			if(isNull()){
				return defaultValue;
			}
			return bundle.getBoolean(Keys.ALLOW_GO_BACK, defaultValue);
		}

		public boolean hasMShowShareItem() {
			return !isNull() && bundle.containsKey(Keys.M_SHOW_SHARE_ITEM);
		}

		public boolean mShowShareItem(boolean defaultValue) {
			if(isNull()){
				return defaultValue;
			}
			return bundle.getBoolean(Keys.M_SHOW_SHARE_ITEM, defaultValue);
		}

		public boolean hasMHideOption() {
			return !isNull() && bundle.containsKey(Keys.M_HIDE_OPTION);
		}

		public boolean mHideOption(boolean defaultValue) {
			if(isNull()){
				return defaultValue;
			}
			return bundle.getBoolean(Keys.M_HIDE_OPTION, defaultValue);
		}

		public boolean hasMFromScan() {
			return !isNull() && bundle.containsKey(Keys.M_FROM_SCAN);
		}

		public boolean mFromScan(boolean defaultValue) {
			if(isNull()){
				return defaultValue;
			}
			return bundle.getBoolean(Keys.M_FROM_SCAN, defaultValue);
		}

		public boolean hasMSearchType() {
			return !isNull() && bundle.containsKey(Keys.M_SEARCH_TYPE);
		}

		/**
		 * As with the boolean getters, the int default is returned for a null bundle or a missing
		 * key, so the caller picks the value that stands for no search type.
		 */
		public int mSearchType(int defaultValue) {
			if(isNull()){
				return defaultValue;
			}
			return bundle.getInt(Keys.M_SEARCH_TYPE, defaultValue);
		}

		public boolean hasMNoParseUrlLoad() {
			return !isNull() && bundle.containsKey(Keys.M_NO_PARSE_URL_LOAD);
		}

		public boolean mNoParseUrlLoad(boolean defaultValue) {
			if(isNull()){
				return defaultValue;
			}
			return bundle.getBoolean(Keys.M_NO_PARSE_URL_LOAD, defaultValue);
		}

		public boolean hasMIsPrintCode() {
			return !isNull() && bundle.containsKey(Keys.M_IS_PRINT_CODE);
		}

		public boolean mIsPrintCode(boolean defaultValue) {
			if(isNull()){
				return defaultValue;
			}
			return bundle.getBoolean(Keys.M_IS_PRINT_CODE, defaultValue);
		}

		public boolean hasMCodePrintModel() {
			return !isNull() && bundle.containsKey(Keys.M_CODE_PRINT_MODEL);
		}

		/**
		 * The result is null for a null bundle or an absent key.
		 */
		public WorkSheetPrintModel mCodePrintModel() {
			if(isNull()){
				return null;
			}
			return bundle.getParcelable(Keys.M_CODE_PRINT_MODEL);
		}

		public boolean hasMNeedFinishLogin() {
			return !isNull() && bundle.containsKey(Keys.M_NEED_FINISH_LOGIN);
		}

		public boolean mNeedFinishLogin(boolean defaultValue) {
			if(isNull()){
				return defaultValue;
			}
			return bundle.getBoolean(Keys.M_NEED_FINISH_LOGIN, defaultValue);
		}

		public boolean hasMIsH5Home() {
			return !isNull() && bundle.containsKey(Keys.M_IS_H5_HOME);
		}

		public boolean mIsH5Home(boolean defaultValue) {
			if(isNull()){
				return defaultValue;
			}
			return bundle.getBoolean(Keys.M_IS_H5_HOME, defaultValue);
		}

		public boolean hasMHideTopPb() {
			return !isNull() && bundle.containsKey(Keys.M_HIDE_TOP_PB);
		}

		public boolean mHideTopPb(boolean defaultValue) {
			if(isNull()){
				return defaultValue;
			}
			return bundle.getBoolean(Keys.M_HIDE_TOP_PB, defaultValue);
		}

		public boolean hasMHideTopLine() {
			return !isNull() && bundle.containsKey(Keys.M_HIDE_TOP_LINE);
		}

		public boolean mHideTopLine(boolean defaultValue) {
			if(isNull()){
				return defaultValue;
			}
			return bundle.getBoolean(Keys.M_HIDE_TOP_LINE, defaultValue);
		}

		public boolean hasMIntoSheetComment() {
			return !isNull() && bundle.containsKey(Keys.M_INTO_SHEET_COMMENT);
		}

		public boolean mIntoSheetComment(boolean defaultValue) {
			if(isNull()){
				return defaultValue;
			}
			return bundle.getBoolean(Keys.M_INTO_SHEET_COMMENT, defaultValue);
		}

		public boolean hasMWorkSheetModularIds() {
			return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_MODULAR_IDS);
		}

		public WorkSheetModularIds mWorkSheetModularIds() {
			if(isNull()){
				return null;
			}
			return bundle.getParcelable(Keys.M_WORK_SHEET_MODULAR_IDS);
		}

		public boolean hasNeedBridgeToken() {
			return !isNull() && bundle.containsKey(Keys.NEED_BRIDGE_TOKEN);
		}

		public boolean needBridgeToken(boolean defaultValue) {
			if(isNull()){
				return defaultValue;
			}
			return bundle.getBoolean(Keys.NEED_BRIDGE_TOKEN, defaultValue);
		}

		public boolean hasMTempOfflineRowId() {
			return !isNull() && bundle.containsKey(Keys.M_TEMP_OFFLINE_ROW_ID);
		}

		/**
		 * String getters, like mUrl and mFromId, give null when the value is missing rather than
		 * taking a default.
		 */
		public String mTempOfflineRowId() {
			if(isNull()){
				return null;
			}
			return bundle.getString(Keys.M_TEMP_OFFLINE_ROW_ID);
		}

		public boolean hasMParseNotCloseCurrent() {
			return !isNull() && bundle.containsKey(Keys.M_PARSE_NOT_CLOSE_CURRENT);
		}

		public boolean mParseNotCloseCurrent(boolean defaultValue) {
			if(isNull()){
				return defaultValue;
			}
			return bundle.getBoolean(Keys.M_PARSE_NOT_CLOSE_CURRENT, defaultValue);
		}

		public boolean hasMAlwaysFullScreen() {
			return !isNull() && bundle.containsKey(Keys.M_ALWAYS_FULL_SCREEN);
		}

		public boolean mAlwaysFullScreen(boolean defaultValue) {
			if(isNull()){
				return defaultValue;
			}
			return bundle.getBoolean(Keys.M_ALWAYS_FULL_SCREEN, defaultValue);
		}

		/**
		 * Copies each present key onto the activity, and an absent key leaves its field untouched,
		 * so defaults set in the activity survive. Booleans and the int pass the field's current
		 * value as the default, which matters only if the stored value has the wrong type. For
		 * example, extras holding just m_url and listen_exit=true change mUrl and listenExit and
		 * nothing else.
		 */
		public void into(WebViewActivity object) {
			if (hasMUrl()) {
				object.mUrl = mUrl();
			}
			if (hasMAddToken()) {
				object.mAddToken = mAddToken(object.mAddToken);
			}
			if (hasMIsFromChart()) {
				object.mIsFromChart = mIsFromChart(object.mIsFromChart);
			}
			// mFromClass receives the cast result from mFromClass() instead of a value read
			// straight from the Bundle.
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
			// Read with getInt, with the field's current value as the default.
			if (hasMSearchType()) {
				object.mSearchType = mSearchType(object.mSearchType);
			}
			if (hasMNoParseUrlLoad()) {
				object.mNoParseUrlLoad = mNoParseUrlLoad(object.mNoParseUrlLoad);
			}
			if (hasMIsPrintCode()) {
				object.mIsPrintCode = mIsPrintCode(object.mIsPrintCode);
			}
			// Parcelable and String fields are replaced outright when their key is present, with
			// no default involved.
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
			if (hasMHideTopLine()) {
				object.mHideTopLine = mHideTopLine(object.mHideTopLine);
			}
			if (hasMIntoSheetComment()) {
				object.mIntoSheetComment = mIntoSheetComment(object.mIntoSheetComment);
			}
			if (hasMWorkSheetModularIds()) {
				object.mWorkSheetModularIds = mWorkSheetModularIds();
			}
			if (hasNeedBridgeToken()) {
				object.needBridgeToken = needBridgeToken(object.needBridgeToken);
			}
			if (hasMTempOfflineRowId()) {
				object.mTempOfflineRowId = mTempOfflineRowId();
			}
			if (hasMParseNotCloseCurrent()) {
				object.mParseNotCloseCurrent = mParseNotCloseCurrent(object.mParseNotCloseCurrent);
			}
			// A new argument needs a constant in Keys, a Builder field, a setter, and a put in
			// bundle(). It also needs a has method and getter here and a branch in this method;
			// without that branch it is written but never applied.
			if (hasMAlwaysFullScreen()) {
				object.mAlwaysFullScreen = mAlwaysFullScreen(object.mAlwaysFullScreen);
			}
		}
	}
}
