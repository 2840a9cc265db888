package com.lorbedor.presentation.ui.other;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetPrintModel;

import in.workarounds.bundler.annotations.Utils;

/**
 * Maps WebViewFragment fields to Bundle entries in two ways. Builder/Parser carry creation
 * arguments under the Keys strings, and saveState/restoreState carry instance state under
 * field-name strings.
 */
public class WebViewFragmentBundler {
  /**
   * Tag for debugging purpose.
   */
  public static final String TAG = "WebViewFragmentBundler";

  /**
   * Keys used for the argument bundle.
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
   * Save state of given WebViewFragment instance into the given bundle.
   * @param fragment whose state to save
   * @param bundle to write into, a new one is created if null
   * @return bundle
   */
  public static Bundle saveState(WebViewFragment fragment, final Bundle bundle) {
    // Entries go under the field names ("mUrl", "listenExit"), not the snake_case Keys values. So
    // saved state never shares a key with the argument bundle.
    Bundle _bundle = bundle;
    if (_bundle == null) _bundle = new Bundle();

    // A null field is skipped rather than stored. On restore, containsKey is then false and the
    // fragment's current value stays; it is not reset to null.
    if (fragment.mUrl != null) {
        _bundle.putString("mUrl", fragment.mUrl);
    }
    if (fragment.mFromClass != null) {
        _bundle.putSerializable("mFromClass", fragment.mFromClass);
    }
    if (fragment.mFromId != null) {
        _bundle.putString("mFromId", fragment.mFromId);
    }
    // Only these five booleans and the three object fields above go into saved state. restoreState
    // reads back exactly this set, so both methods must change together.
    _bundle.putBoolean("listenUrlLoading", fragment.listenUrlLoading);
    _bundle.putBoolean("listenExit", fragment.listenExit);
    _bundle.putBoolean("allowGoBack", fragment.allowGoBack);
    _bundle.putBoolean("mShowShareItem", fragment.mShowShareItem);
    _bundle.putBoolean("mHideOption", fragment.mHideOption);

    return _bundle;
  }

  /**
   * Modify given WebViewFragment instance to restore state from given bundle.
   * @param fragment to modify
   * @param bundle from which to restore
   */
  public static void restoreState(WebViewFragment fragment, final Bundle bundle) {
    // A null bundle, as on a first creation, leaves every field untouched.
    if (bundle == null) {
      return;
    }

    if (bundle.containsKey("mUrl")) {
        fragment.mUrl = (String) bundle.getString("mUrl");
    }
    if (bundle.containsKey("mFromClass")) {
        fragment.mFromClass = (java.lang.Class) bundle.getSerializable("mFromClass");
    }
    if (bundle.containsKey("mFromId")) {
        fragment.mFromId = (String) bundle.getString("mFromId");
    }

    // The current field value is the fallback, so a missing key or a non-boolean entry leaves the
    // field as it is.
    fragment.listenUrlLoading = (boolean) bundle.getBoolean("listenUrlLoading", fragment.listenUrlLoading);
    fragment.listenExit = (boolean) bundle.getBoolean("listenExit", fragment.listenExit);
    fragment.allowGoBack = (boolean) bundle.getBoolean("allowGoBack", fragment.allowGoBack);
    fragment.mShowShareItem = (boolean) bundle.getBoolean("mShowShareItem", fragment.mShowShareItem);
    fragment.mHideOption = (boolean) bundle.getBoolean("mHideOption", fragment.mHideOption);
  }

  /**
   * Create a builder for {@link WebViewFragment}.
   * @return a new {@link WebViewFragmentBundler.Builder} object
   */
  public static Builder build() {
    return new Builder();
  }

  /**
   * Get a {@link WebViewFragmentBundler.Parser} from a {@link Bundle}.
   * @param bundle from which to parse
   * @return parser
   */
  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * Class used to parse and push extras to a {@link WebViewFragment}.
   */
  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * Check for null bundle.
     * @return true if bundle is null
     */
    public boolean isNull() {
      return bundle == null;
    }

    /**
     * Check for key existence.
     * @return true if key exists
     */
    public boolean hasMUrl() {
      // Each hasX check is false for a null bundle, so into() can rely on it alone before calling
      // the matching getter.
      return !isNull() && bundle.containsKey(Keys.M_URL);
    }

    /**
     * Get extra for key {@code com.lorbedor.presentation.ui.other.WebViewFragment#mUrl}
     * @return value or null
     */
    public String mUrl() {
      // A null result means either no bundle or no entry; use hasMUrl() to tell them apart.
      if (isNull()) {
        return null;
      }

      return bundle.getString(Keys.M_URL);
    }

    /**
     * Check for key existence.
     * @return true if key exists
     */
    public boolean hasMAddToken() {
      return !isNull() && bundle.containsKey(Keys.M_ADD_TOKEN);
    }

    /**
     * Get extra for key {@code com.lorbedor.presentation.ui.other.WebViewFragment#mAddToken}
     * @param defaultValue in case the extra has not been set
     * @return value or defaultValue
     */
    public boolean mAddToken(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }

      // The default is also returned when the key maps to a non-boolean value, so a mistyped entry
      // reads the same as an absent one.
      return bundle.getBoolean(Keys.M_ADD_TOKEN, defaultValue);
    }

    /**
     * Check for key existence.
     * @return true if key exists
     */
    public boolean hasMIsFromChart() {
      return !isNull() && bundle.containsKey(Keys.M_IS_FROM_CHART);
    }

    /**
     * Get extra for key {@code com.lorbedor.presentation.ui.other.WebViewFragment#mIsFromChart}
     * @param defaultValue in case the extra has not been set
     * @return value or defaultValue
     */
    public boolean mIsFromChart(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }

      return bundle.getBoolean(Keys.M_IS_FROM_CHART, defaultValue);
    }

    /**
     * Check for key existence.
     * @return true if key exists
     */
    public boolean hasMFromClass() {
      return !isNull() && bundle.containsKey(Keys.M_FROM_CLASS);
    }

    /**
     * Get extra for key {@code com.lorbedor.presentation.ui.other.WebViewFragment#mFromClass}
     * @return value or null
     */
    public java.lang.Class mFromClass() {
      // Unlike the other getters, this checks for the key first. A missing entry or a value that
      // is not a Class goes through silentCast with null as the fallback.
      if (hasMFromClass()) {
        return Utils.silentCast("mFromClass", bundle.getSerializable(Keys.M_FROM_CLASS), "java.lang.Class", null, "WebViewFragmentBundler");
      }
      return null;
    }

    /**
     * Check for key existence.
     * @return true if key exists
     */
    public boolean hasMFromId() {
      return !isNull() && bundle.containsKey(Keys.M_FROM_ID);
    }

    /**
     * Get extra for key {@code com.lorbedor.presentation.ui.other.WebViewFragment#mFromId}
     * @return value or null
     */
    public String mFromId() {
      if (isNull()) {
        return null;
      }

      return bundle.getString(Keys.M_FROM_ID);
    }

    /**
     * Check for key existence.
     * @return true if key exists
     */
    public boolean hasListenUrlLoading() {
      return !isNull() && bundle.containsKey(Keys.LISTEN_URL_LOADING);
    }

    /**
     * Get extra for key {@code com.lorbedor.presentation.ui.other.WebViewFragment#listenUrlLoading}
     * @param defaultValue in case the extra has not been set
     * @return value or defaultValue
     */
    public boolean listenUrlLoading(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }

      return bundle.getBoolean(Keys.LISTEN_URL_LOADING, defaultValue);
    }

    /**
     * Check for key existence.
     * @return true if key exists
     */
    public boolean hasListenExit() {
      return !isNull() && bundle.containsKey(Keys.LISTEN_EXIT);
    }

    /**
     * Get extra for key {@code com.lorbedor.presentation.ui.other.WebViewFragment#listenExit}
     * @param defaultValue in case the extra has not been set
     * @return value or defaultValue
     */
    public boolean listenExit(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }

      return bundle.getBoolean(Keys.LISTEN_EXIT, defaultValue);
    }

    /**
     * Check for key existence.
     * @return true if key exists
     */
    public boolean hasAllowGoBack() {
      return !isNull() && bundle.containsKey(Keys.ALLOW_GO_BACK);
    }

    /**
     * Get extra for key {@code com.lorbedor.presentation.ui.other.WebViewFragment#allowGoBack}
     * @param defaultValue in case the extra has not been set
     * @return value or defaultValue
     */
    public boolean allowGoBack(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }

      return bundle.getBoolean(Keys.ALLOW_GO_BACK, defaultValue);
    }

    /**
     * Check for key existence.
     * @return true if key exists
     */
    public boolean hasMShowShareItem() {
      return !isNull() && bundle.containsKey(Keys.M_SHOW_SHARE_ITEM);
    }

    /**
     * Get extra for key {@code com.lorbedor.presentation.ui.other.WebViewFragment#mShowShareItem}
     * @param defaultValue in case the extra has not been set
     * @return value or defaultValue
     */
    public boolean mShowShareItem(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }

      return bundle.getBoolean(Keys.M_SHOW_SHARE_ITEM, defaultValue);
    }

    /**
     * Check for key existence.
     * @return true if key exists
     */
    public boolean hasMHideOption() {
      return !isNull() && bundle.containsKey(Keys.M_HIDE_OPTION);
    }

    /**
     * Get extra for key {@code com.lorbedor.presentation.ui.other.WebViewFragment#mHideOption}
     * @param defaultValue in case the extra has not been set
     * @return value or defaultValue
     */
    public boolean mHideOption(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }

      return bundle.getBoolean(Keys.M_HIDE_OPTION, defaultValue);
    }

    /**
     * Check for key existence.
     * @return true if key exists
     */
    public boolean hasMFromScan() {
      return !isNull() && bundle.containsKey(Keys.M_FROM_SCAN);
    }

    /**
     * Get extra for key {@code com.lorbedor.presentation.ui.other.WebViewFragment#mFromScan}
     * @param defaultValue in case the extra has not been set
     * @return value or defaultValue
     */
    public boolean mFromScan(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }

      return bundle.getBoolean(Keys.M_FROM_SCAN, defaultValue);
    }

    /**
     * Check for key existence.
     * @return true if key exists
     */
    public boolean hasMSearchType() {
      return !isNull() && bundle.containsKey(Keys.M_SEARCH_TYPE);
    }

    /**
     * Get extra for key {@code com.lorbedor.presentation.ui.other.WebViewFragment#mSearchType}
     * @param defaultValue in case the extra has not been set
     * @return value or defaultValue
     */
    public int mSearchType(int defaultValue) {
      if (isNull()) {
        return defaultValue;
      }

      // An absent or non-int entry yields defaultValue, not 0.
      return bundle.getInt(Keys.M_SEARCH_TYPE, defaultValue);
    }

    /**
     * Check for key existence.
     * @return true if key exists
     */
    public boolean hasMNoParseUrlLoad() {
      return !isNull() && bundle.containsKey(Keys.M_NO_PARSE_URL_LOAD);
    }

    /**
     * Get extra for key {@code com.lorbedor.presentation.ui.other.WebViewFragment#mNoParseUrlLoad}
     * @param defaultValue in case the extra has not been set
     * @return value or defaultValue
     */
    public boolean mNoParseUrlLoad(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }

      return bundle.getBoolean(Keys.M_NO_PARSE_URL_LOAD, defaultValue);
    }

    /**
     * Check for key existence.
     * @return true if key exists
     */
    public boolean hasMIsPrintCode() {
      return !isNull() && bundle.containsKey(Keys.M_IS_PRINT_CODE);
    }

    /**
     * Get extra for key {@code com.lorbedor.presentation.ui.other.WebViewFragment#mIsPrintCode}
     * @param defaultValue in case the extra has not been set
     * @return value or defaultValue
     */
    public boolean mIsPrintCode(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }

      return bundle.getBoolean(Keys.M_IS_PRINT_CODE, defaultValue);
    }

    /**
     * Check for key existence.
     * @return true if key exists
     */
    public boolean hasMCodePrintModel() {
      return !isNull() && bundle.containsKey(Keys.M_CODE_PRINT_MODEL);
    }

    /**
     * Get extra for key {@code com.lorbedor.presentation.ui.other.WebViewFragment#mCodePrintModel}
     * @return value or null
     */
    public WorkSheetPrintModel mCodePrintModel() {
      if (isNull()) {
        return null;
      }

      // No hasMCodePrintModel() check is made here, so an absent entry returns null.
      return bundle.getParcelable(Keys.M_CODE_PRINT_MODEL);
    }

    /**
     * Check for key existence.
     * @return true if key exists
     */
    public boolean hasMNeedFinishLogin() {
      return !isNull() && bundle.containsKey(Keys.M_NEED_FINISH_LOGIN);
    }

    /**
     * Get extra for key {@code com.lorbedor.presentation.ui.other.WebViewFragment#mNeedFinishLogin}
     * @param defaultValue in case the extra has not been set
     * @return value or defaultValue
     */
    public boolean mNeedFinishLogin(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }

      return bundle.getBoolean(Keys.M_NEED_FINISH_LOGIN, defaultValue);
    }

    /**
     * Check for key existence.
     * @return true if key exists
     */
    public boolean hasMIsH5Home() {
      return !isNull() && bundle.containsKey(Keys.M_IS_H5_HOME);
    }

    /**
     * Get extra for key {@code com.lorbedor.presentation.ui.other.WebViewFragment#mIsH5Home}
     * @param defaultValue in case the extra has not been set
     * @return value or defaultValue
     */
    public boolean mIsH5Home(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }

      return bundle.getBoolean(Keys.M_IS_H5_HOME, defaultValue);
    }

    /**
     * Check for key existence.
     * @return true if key exists
     */
    public boolean hasMHideTopPb() {
      return !isNull() && bundle.containsKey(Keys.M_HIDE_TOP_PB);
    }

    /**
     * Get extra for key {@code com.lorbedor.presentation.ui.other.WebViewFragment#mHideTopPb}
     * @param defaultValue in case the extra has not been set
     * @return value or defaultValue
     */
    public boolean mHideTopPb(boolean defaultValue) {
      if (isNull()) {
        return defaultValue;
      }

      return bundle.getBoolean(Keys.M_HIDE_TOP_PB, defaultValue);
    }

    /**
     * Inject retrieved parameters into a {@link WebViewFragment}.
     * @param fragment to inject parameters into
     */
    public void into(WebViewFragment fragment) {
      if (hasMUrl()) {
        fragment.mUrl = mUrl();
      }
      if (hasMAddToken()) {
        fragment.mAddToken = mAddToken(fragment.mAddToken);
      }
      if (hasMIsFromChart()) {
        fragment.mIsFromChart = mIsFromChart(fragment.mIsFromChart);
      }
      // mFromClass can still become null here if the stored value fails the cast in mFromClass().
      if (hasMFromClass()) {
        fragment.mFromClass = mFromClass();
      }
      if (hasMFromId()) {
        fragment.mFromId = mFromId();
      }
      if (hasListenUrlLoading()) {
        fragment.listenUrlLoading = listenUrlLoading(fragment.listenUrlLoading);
      }
      if (hasListenExit()) {
        fragment.listenExit = listenExit(fragment.listenExit);
      }
      if (hasAllowGoBack()) {
        fragment.allowGoBack = allowGoBack(fragment.allowGoBack);
      }
      if (hasMShowShareItem()) {
        fragment.mShowShareItem = mShowShareItem(fragment.mShowShareItem);
      }
      if (hasMHideOption()) {
        fragment.mHideOption = mHideOption(fragment.mHideOption);
      }
      if (hasMFromScan()) {
        fragment.mFromScan = mFromScan(fragment.mFromScan);
      }
      if (hasMSearchType()) {
        fragment.mSearchType = mSearchType(fragment.mSearchType);
      }
      if (hasMNoParseUrlLoad()) {
        fragment.mNoParseUrlLoad = mNoParseUrlLoad(fragment.mNoParseUrlLoad);
      }
      if (hasMIsPrintCode()) {
        fragment.mIsPrintCode = mIsPrintCode(fragment.mIsPrintCode);
      }
      if (hasMCodePrintModel()) {
        fragment.mCodePrintModel = mCodePrintModel();
      }
      if (hasMNeedFinishLogin()) {
        fragment.mNeedFinishLogin = mNeedFinishLogin(fragment.mNeedFinishLogin);
      }
      if (hasMIsH5Home()) {
        fragment.mIsH5Home = mIsH5Home(fragment.mIsH5Home);
      }
      if (hasMHideTopPb()) {
        fragment.mHideTopPb = mHideTopPb(fragment.mHideTopPb);
      }
    }
  }

  /**
   * Builder used to create new instances of {@link WebViewFragment}.
           */
  public static class Builder {
    /**
     * Builder state is mutable and reused across calls. Calling bundle() or create() twice gives
     * two independent bundles with the same contents.
     */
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

    private Builder() { }

    /**
     * Passing null leaves mUrl out of the bundle, the same as never calling this setter.
     */
    public  Builder mUrl(String mUrl) {
      this.mUrl = mUrl;
      return this;
    }

    public  Builder mAddToken(boolean mAddToken) {
      this.mAddToken = mAddToken;
      return this;
    }

    public  Builder mIsFromChart(boolean mIsFromChart) {
      this.mIsFromChart = mIsFromChart;
      return this;
    }

    /**
     * Stored with putSerializable, since java.lang.Class is Serializable. It is read back through
     * a checked cast in Parser.mFromClass().
     */
    public  Builder mFromClass(java.lang.Class mFromClass) {
      this.mFromClass = mFromClass;
      return this;
    }

    public  Builder mFromId(String mFromId) {
      this.mFromId = mFromId;
      return this;
    }

    public  Builder listenUrlLoading(boolean listenUrlLoading) {
      this.listenUrlLoading = listenUrlLoading;
      return this;
    }

    public  Builder listenExit(boolean listenExit) {
      this.listenExit = listenExit;
      return this;
    }

    public  Builder allowGoBack(boolean allowGoBack) {
      this.allowGoBack = allowGoBack;
      return this;
    }

    public  Builder mShowShareItem(boolean mShowShareItem) {
      this.mShowShareItem = mShowShareItem;
      return this;
    }

    public  Builder mHideOption(boolean mHideOption) {
      this.mHideOption = mHideOption;
      return this;
    }

    public  Builder mFromScan(boolean mFromScan) {
      this.mFromScan = mFromScan;
      return this;
    }

    /**
     * Boxed on assignment. Any int, including 0, is written to the bundle once this is called.
     */
    public  Builder mSearchType(int mSearchType) {
      this.mSearchType = mSearchType;
      return this;
    }

    public  Builder mNoParseUrlLoad(boolean mNoParseUrlLoad) {
      this.mNoParseUrlLoad = mNoParseUrlLoad;
      return this;
    }

    public  Builder mIsPrintCode(boolean mIsPrintCode) {
      this.mIsPrintCode = mIsPrintCode;
      return this;
    }

    /**
     * Stored with putParcelable, so WorkSheetPrintModel has to stay Parcelable for bundle() to
     * compile.
     */
    public  Builder mCodePrintModel(WorkSheetPrintModel mCodePrintModel) {
      this.mCodePrintModel = mCodePrintModel;
      return this;
    }

    public  Builder mNeedFinishLogin(boolean mNeedFinishLogin) {
      this.mNeedFinishLogin = mNeedFinishLogin;
      return this;
    }

    public  Builder mIsH5Home(boolean mIsH5Home) {
      this.mIsH5Home = mIsH5Home;
      return this;
    }

    public  Builder mHideTopPb(boolean mHideTopPb) {
      this.mHideTopPb = mHideTopPb;
      return this;
    }

    /**
     * Build bundle to be used to create  new instance of {@link WebViewFragment}.
     * @return argument bundle
     */
    public Bundle bundle() {
      // Every call starts from an empty Bundle. Only non-null fields are written, so the output
      // holds exactly the keys whose setters were called with a value.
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
      return bundle;
    }

    /**
     * Create a new {@link WebViewFragment} instance using added parameters.
     *
     * @return instance of {@link WebViewFragment}
     */
    public WebViewFragment create() {
      // Arguments must be attached before the fragment is added. Parser.into() reads them back
      // through Parser with the same Keys.
      WebViewFragment fragment = new WebViewFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
