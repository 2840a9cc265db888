/*
 * Base activity that builds each screen in a fixed order in onCreate: optional toolbar wrapper,
 * subclass layout, injection, ButterKnife binding, presenter binding, then toolbar, view and data
 * hooks. Every lifecycle callback pushes an ActivityEvent into one BehaviorSubject, which
 * RxLifecycle transformers read, and forwards the same step to a BasePresenter. A toolbar search
 * mode reports to registered ISearchCallback listeners, with immediate and debounced text streams.
 * Loading dialog, Snackbar messages and permission requests sit on top, and a gesture or
 * fingerprint check can redirect the user at creation.
 */
package com.lorbedor.presentation.ui.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.FontStyleUtils;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.app.views.TransparentProgressDialog;
import com.lorbedor.data.util.IResUtil;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.common.di.componet.UtilComponent;
import com.lorbedor.presentation.common.di.module.ActivityModule;
import com.lorbedor.presentation.ui.base.listener.ISearchCallback;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.login.LoginCertifyActivity;
import com.lorbedor.presentation.ui.login.WelcomeActivity;
import com.lorbedor.presentation.ui.mine.GestureSettingsActivity;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.util.app.InsetsHelper;
import com.lorbedor.presentation.util.app.SafetyCertifyUtils;
import com.lorbedor.presentation.util.error.MessageFactory;
import com.lorbedor.presentation.util.rx.permission.PermissionUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.dalteza.assist.L;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;
import com.trello.rxlifecycle.RxLifecycle;
import com.umeng.analytics.MobclickAgent;

import in.workarounds.bundler.Bundler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public abstract class BaseActivityV2 extends AppCompatActivity implements IBaseView, ActivityLifecycleProvider {
    //权限操作辅助类
    private static volatile RxPermissions mRxPermissions;

    static {
        // Runs once at class load, before any subclass instance exists, so vector drawables from
        // resources work in every screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * A BehaviorSubject replays the latest event to late subscribers, so a transformer made after
     * CREATE still knows the current state.
     */
    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Either the base toolbar layout wrapping the subclass layout or the subclass layout alone; it
     * is the content view, the Snackbar anchor and the target for permission and inset handling.
     */
    protected ViewGroup mRootView;
    protected Toolbar mToolbar;
    protected TextView mTvLeftBackAction;
    protected TextView mTvCenterTitle;
    protected View mShadowView;
    protected TransparentProgressDialog mProgressDialog;
    /**
     * In this class only showSearch sets it, and hideSearch leaves it unchanged; isSearched and
     * onPrepareOptionsMenu read it.
     */
    protected boolean mIsSearchMode = false;
    public ActionMenuView mActionMenuView;
    public TextView barTitleView;
    public Context mContext;
    private View mRlToolBar;
    /**
     * Makes onWindowInitialized run only on this instance's first focus gain.
     */
    private boolean isFirstFocused = true;
    /**
     * Created on the first non-empty query text and kept for the activity's life, so all search
     * sessions share one debounced stream.
     */
    private BehaviorSubject<String> mSearchTextChangeSubject;
    /**
     * add does not check for duplicates, so a callback added twice hears every event twice; null
     * entries are skipped at dispatch.
     */
    private List<ISearchCallback> mSearchCallbacks = new ArrayList<>();
    /** The last Snackbar shown: SnackbarManager holds one waiting for its turn only weakly. */
    private Snackbar mSnackbar;

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The hook is called twice here, so it should return the same value both times; setting
        // the background before super.onCreate shows it from the first frame.
        if (getBackgroundColor() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(getBackgroundColor()));

        // Runs before super.onCreate, so window features can still be requested here.
        onBeforeCreate(savedInstanceState);
        // Notch handling applies only on API 28 and above; flags and system UI options hide the
        // status bar, and cutout mode is set after setContentView below.
        if (needAdaptiveNotchScreen() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
        super.onCreate(savedInstanceState);
        // When a subclass returns true, all setup in this block is skipped; the certification
        // check and inset handling below still run.
        if (!hasHeir()) {
            L.i("current_activity:" + BaseActivityV2.this.getClass().getSimpleName());
            // CREATE is emitted before injection and inflation so streams bound in the following
            // hooks already see the current state.
            lifecycleSubject.onNext(ActivityEvent.CREATE);
            onBeforeContentViewInit(savedInstanceState);
            getApplicationComponent().inject(this);
            if (hasToolbar()) {
                // Inflated with a null parent, so the subclass view gets the container's default
                // params on addView; the FrameLayout cast below relies on activity_base's root
                // being a FrameLayout.
                mRootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_base, null);
                mToolbar = mRootView.findViewById(R.id.base_toolbar);
                mTvLeftBackAction = mRootView.findViewById(R.id.tv_left_action);
                mTvCenterTitle = mRootView.findViewById(R.id.tv_center_title);
                mShadowView = mRootView.findViewById(R.id.shadow_view);
                mRlToolBar = mRootView.findViewById(R.id.rl_toolbar);
                // The separate shadow view stays hidden; the shadow is drawn instead as a 3dp
                // elevation on the toolbar container.
                mShadowView.setVisibility(View.GONE);
                setShadowViewVisible(true);
                View view = LayoutInflater.from(this).inflate(getLayoutId(), null);
                // Index 1 places the content after the layout's first child, so any later children
                // draw over it.
                mRootView.addView(view, 1);
                FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) view.getLayoutParams();
                // A top margin of exactly the toolbar height pushes the content below the toolbar
                // instead of under it.
                param.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.toolbar_height), 0, 0);
                view.setLayoutParams(param);
            } else {
                mRootView = (ViewGroup) LayoutInflater.from(this).inflate(getLayoutId(), null);
            }
            // Hook with mRootView already built but not yet set as content.
            onLayoutInflated();
            setContentView(mRootView);
            if (needAdaptiveNotchScreen() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            // Bound after setContentView so ButterKnife finds the views in the activity.
            ButterKnife.bind(this);
            // initInjector runs before bindPresenter so an injected presenter is already
            // available; setPresenter attaches this view before create is called.
            initInjector();
            setPresenter(bindPresenter());
            if (mPresenter != null && mPresenter instanceof BasePresenter) {
                BasePresenter presenter = (BasePresenter) mPresenter;
                presenter.create();
            }
            // Subclasses can rely on this order: toolbar, then onAfterContentViewInit, setView,
            // initData.
            initToolbar();
            onAfterContentViewInit(savedInstanceState);
            setView();
            initData();
        }

        //手势密码、指纹密码
        if (!(this instanceof WelcomeActivity) && !(this instanceof LoginCertifyActivity) && !(this instanceof GestureSettingsActivity)
                && (SafetyCertifyUtils.getInstance().isGestureLoginOpen() || SafetyCertifyUtils.getInstance().isFingerprintLoginOpen())) {
            // Applies only when gesture or fingerprint login is enabled and the app-wide flag says
            // validation has not succeeded; the three screens excluded above are never redirected.
            if (!LorbedorApp.getInstance().isLoginValidateSuccess()) {
                Bundler.loginCertifyActivity().start(this);
            }
        }

        if (!(this instanceof NewHomeActivity)) {
            // Every screen except NewHomeActivity gets window insets applied to its root view.
            InsetsHelper.apply(getWindow(), mRootView);
        }
    }

    /**
     * 执行在onCreate()方法前面的逻辑.
     *
     * @param savedInstanceState
     */
    protected void onBeforeCreate(Bundle savedInstanceState) {
    }

    public boolean needAdaptiveNotchScreen() {
        return false;
    }

    /**
     * The locale-wrapped context comes first; then font scale is either applied from settings or
     * forced to 1.0, so with a system scale of 1.3 a subclass returning false from
     * shouldApplyFontScale still lays out at 1.0. mContext keeps this wrapped context, set before
     * onCreate.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Context tempContext = LanguageUtil.setLocal(newBase);
        if (shouldApplyFontScale()) {
            FontStyleUtils.initFontScale(tempContext);
        } else {
            Configuration configuration = new Configuration(tempContext.getResources().getConfiguration()); //获取设置对象
            configuration.fontScale = 1.0f; //将象的字体比例设为1。0f，非超大对象
            tempContext.getResources().updateConfiguration(configuration, tempContext.getResources().getDisplayMetrics()); //设置字体大小
        }
        mContext = tempContext;
        super.attachBaseContext(tempContext);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // By first focus the window is laid out, so onWindowInitialized can use measured view
        // sizes.
        if (isFirstFocused && hasFocus) {
            isFirstFocused = false;
            onWindowInitialized();
        }
    }

    public void onWindowInitialized() {

    }

    /**
     * Hides the shadow view and also drops the toolbar elevation to 0.
     */
    public void hideShadow() {
        if (mShadowView != null) {
            mShadowView.setVisibility(View.GONE);
        }
        setShadowViewVisible(false);
    }

    /**
     * 设置toolBar
     */
    protected void initToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // The action bar shows no title of its own; the up arrow reaches onOptionsItemSelected
            // as android.R.id.home and calls onBackPressed.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayUseLogoEnabled(false);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(false);
            }

            // Reads Toolbar's private mTitleTextView by reflection; if the field is missing or
            // still null, the exception is caught and printed and barTitleView may stay null.
            try {
                Field f = Toolbar.class.getDeclaredField("mTitleTextView");
                f.setAccessible(true);
                barTitleView = (TextView) f.get(mToolbar);
                barTitleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                barTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toolbarTextClick();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void toolbarTextClick() {

    }

    public Toolbar getNavToolbar() {
        return mToolbar;
    }

    public TextView getNavLeftActionView() {
        return mTvLeftBackAction;
    }

    public TextView getNavCenterTitleView() {
        return mTvCenterTitle;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Without a toolbar (hasToolbar false), titles fall back to the activity's own title.
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public void setTitle(int resId) {
        if (mToolbar != null) {
            mToolbar.setTitle(resId);
        } else {
            super.setTitle(resId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the item consumed; other ids go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_common_search:
                showSearch();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requires menu_search already inflated into mActionMenuView, which showSearch does just
     * before calling this.
     */
    private void initSearchView(CharSequence hint, CharSequence query) {
        if (mActionMenuView != null) {
            Menu menu = mActionMenuView.getMenu();
            MenuItem menuItem = menu.findItem(R.id.menu_search);
            if (menuItem != null) {
                SearchView searchView = (SearchView) menuItem.getActionView();
                if (searchView != null) {
                    searchView.findViewById(R.id.search_plate).setBackgroundColor(getResources().getColor(R.color.toolbar_default));
                    // Lets the search view stretch across the whole toolbar.
                    searchView.setMaxWidth(Integer.MAX_VALUE);
                    if (!TextUtils.isEmpty(hint)) {
                        searchView.setQueryHint(hint);
                    }
                    if (!TextUtils.isEmpty(query)) {
                        searchView.setQuery(query, false);
                    }
                    // Keeps the keyboard from opening a fullscreen extract editor, for example in
                    // landscape.
                    searchView.setImeOptions(searchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                    AutoCompleteTextView searchText = searchView.findViewById(R.id.search_src_text);
                    searchText.setTextColor(getResources().getColor(R.color.text_main));
                    try {
                        // Sets the cursor drawable through TextView's private field; failure is
                        // only logged and the default cursor remains.
                        Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                        f.setAccessible(true);
                        f.set(searchText, R.drawable.cursor);
                    } catch (Exception e) {
                        L.e(e);
                    }
                    searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                        @Override
                        public boolean onClose() {
                            // Callbacks hear the close first, then the search bar is hidden;
                            // returning false lets SearchView run its default close handling.
                            for (ISearchCallback searchCallback : mSearchCallbacks) {
                                if (searchCallback != null) {
                                    searchCallback.onSearchClose();
                                }
                            }
                            hideSearch();
                            return false;
                        }
                    });
                    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String query) {
                            for (ISearchCallback searchCallback : mSearchCallbacks) {
                                if (searchCallback != null) {
                                    searchCallback.onSearchTextSubmit(query);
                                }
                            }
                            // Returning false leaves SearchView's default submit behavior in
                            // place.
                            return false;
                        }

                        @Override
                        public boolean onQueryTextChange(final String newText) {
                            // Non-empty text goes both to immediate callbacks and to the debounced
                            // stream; empty text only sends onSearchClear and is never fed to the
                            // stream.
                            if (!TextUtils.isEmpty(newText)) {
                                for (ISearchCallback searchCallback : mSearchCallbacks) {
                                    if (searchCallback != null) {
                                        searchCallback.onSearchTextChanged(newText);
                                    }
                                }
                                if (mSearchTextChangeSubject == null) {
                                    mSearchTextChangeSubject = BehaviorSubject.create();
                                    // Example: typing a, ab, abc within a second yields one
                                    // onSearchTextDebounceSubmit("abc") after a second without
                                    // input; typing ab then clearing within a second sends
                                    // onSearchClear and later still a debounced "ab". The
                                    // subscription ends at DESTROY.
                                    mSearchTextChangeSubject.compose(BaseActivityV2.this.<String>bindToDestroyEvent())
                                            .debounce(1000, TimeUnit.MILLISECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<String>() {
                                                @Override
                                                public void call(String searchText) {
                                                    for (ISearchCallback searchCallback : mSearchCallbacks) {
                                                        if (searchCallback != null) {
                                                            searchCallback.onSearchTextDebounceSubmit(searchText);
                                                        }
                                                    }
                                                }
                                            });
                                }
                                mSearchTextChangeSubject.onNext(newText);
                            } else {
                                // 清除搜索
                                for (ISearchCallback searchCallback : mSearchCallbacks) {
                                    if (searchCallback != null) {
                                        searchCallback.onSearchClear();
                                    }
                                }
                            }
                            return false;
                        }
                    });
                    //默认展开searchView
                    searchView.setIconified(false);
                    for (ISearchCallback searchCallback : mSearchCallbacks) {
                        if (searchCallback != null) {
                            searchCallback.onShowSearch();
                        }
                    }
                }


            }
        }
    }

    /**
     * Override point for the common search item's icon, applied in onPrepareOptionsMenu.
     */
    public int getSearchIcon() {
        return R.drawable.btn_search_gray;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The common search item exists only if the subclass menu includes it; it shows only while
        // isSearched is true, and showSearch calls invalidateOptionsMenu to re-run this.
        boolean returnVaule = super.onPrepareOptionsMenu(menu);
        MenuItem searchItem = menu.findItem(R.id.menu_common_search);
        if (null != searchItem) {
            searchItem.setVisible(isSearched());
            if (isSearched()) {
                searchItem.setIcon(getSearchIcon());
            }
        }
        return returnVaule;
    }

    @Override
    public void showSearch() {
        // A null hint and empty query leave the SearchView defaults, since initSearchView skips
        // empty values.
        showSearch(null, "");
    }

    @Override
    public void showSearch(CharSequence hint) {
        showSearch(hint, "");
    }

    /**
     * The menu is cleared and menu_search inflated on every call, so each call configures a fresh
     * SearchView with new listeners.
     */
    public void showSearch(CharSequence hint, CharSequence query) {
        mIsSearchMode = true;
        invalidateOptionsMenu();
        if (mActionMenuView == null) {
            // Looked up once in the root view; if the layout has no such view, search mode is
            // flagged but nothing is shown.
            mActionMenuView = mRootView.findViewById(R.id.base_action_menu_view);
        }
        if (mActionMenuView != null) {
            mActionMenuView.setVisibility(View.VISIBLE);
            Menu menu = mActionMenuView.getMenu();
            menu.clear();
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.menu_search, mActionMenuView.getMenu());
            initSearchView(hint, query);
        }
    }

    @Override
    public boolean isSearched() {
        return mIsSearchMode;
    }

    /**
     * Hides the bar and calls the subclass hook; it neither clears the query nor resets
     * mIsSearchMode.
     */
    @Override
    public void hideSearch() {
        if (mActionMenuView != null) {
            mActionMenuView.setVisibility(View.GONE);
        }
        onHideSearch();
    }

    public void onHideSearch() {
    }

    @Override
    public void addSearchCallback(ISearchCallback searchCallback) {
        mSearchCallbacks.add(searchCallback);
    }

    @Override
    public void removeSearchCallback(ISearchCallback searchCallback) {
        // remove drops only the first matching entry.
        if (mSearchCallbacks.contains(searchCallback)) {
            mSearchCallbacks.remove(searchCallback);
        }
    }

    /**
     * Set content layout id of activity.
     *
     * @return
     */
    protected abstract int getLayoutId();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the content view is set, tinting the status bar with the toolbar color.
        setStatusBar();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Bundler restores this activity's state from the bundle it wrote in onSaveInstanceState.
        Bundler.restoreState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundler.saveState(this, outState);
    }

    /**
     * 设置沉浸式状态栏.
     */
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.toolbar_default));
    }

    /**
     * 是否需要toolbar
     */
    protected boolean hasToolbar() {
        return true;
    }

    protected boolean shouldApplyFontScale() {
        return true;
    }

    protected Integer getBackgroundColor() {
        return null;
    }

    /**
     * Does nothing when there is no toolbar, since mRlToolBar is then null.
     */
    public final void setShadowViewVisible(boolean visible) {
        if (mRlToolBar != null) {
            if (visible) {
                ViewCompat.setElevation(mRlToolBar, DisplayUtil.dip2px(this, 3));
            } else {
                ViewCompat.setElevation(mRlToolBar, DisplayUtil.dip2px(this, 0));
            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoadingDialog() {
        // Created on demand and reused until hideLoadingDialog drops it; the user cannot cancel
        // this one.
        if (mProgressDialog == null) {
            mProgressDialog = new TransparentProgressDialog(this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        // Exceptions from show are printed instead of propagated.
        try {
            if (!mProgressDialog.isShowing())
                mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadingDialog(DialogInterface.OnCancelListener cancelListener) {
        // Cancelable flag and listener apply only when a new dialog is created here; an existing
        // dialog keeps its earlier settings.
        if (mProgressDialog == null) {
            mProgressDialog = new TransparentProgressDialog(this);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOnCancelListener(cancelListener);
        }
        mProgressDialog.show();
    }

    @Override
    public void showLoadingDialogCancel() {
    }

    public void setShadow(View view) {
        ViewCompat.setElevation(view, DisplayUtil.dip2px(this, 3));
    }

    @Override
    public void hideLoadingDialog() {
        // The field is cleared even if nothing was showing, so the next call builds a fresh
        // dialog.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void showError(Throwable error) {
        showError(error, null);
    }

    @Override
    public void showError(Throwable error, int resId) {
        showError(error, getResources().getString(resId));
    }

    @Override
    public void showError(Throwable error, String message) {
        // MessageFactory builds the text from resources, the error and an optional message; an
        // empty result shows nothing. Keeping the Snackbar in mSnackbar holds it strongly.
        String errorMsg = MessageFactory.error(util().res(), error, message);
        if (!TextUtils.isEmpty(errorMsg)) {
            (mSnackbar = Snackbar.make(mRootView, errorMsg, Snackbar.LENGTH_LONG)).show();
        }
    }

    @Override
    public void showMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            (mSnackbar = Snackbar.make(mRootView, msg, Snackbar.LENGTH_SHORT)).show();
        }
    }

    @Override
    public void showMsg(int msgId) {
        // Ids of 0 or below are ignored; resource ids are positive.
        if (msgId > 0) {
            (mSnackbar = Snackbar.make(mRootView, getString(msgId), Snackbar.LENGTH_SHORT)).show();
        }
    }

    @Override
    public final Context context() {
        // Returns the activity itself, not the wrapped mContext from attachBaseContext.
        return this;
    }

    public final ApplicationComponent getApplicationComponent() {
        return LorbedorApp.getInstance().getApplicationComponent();
    }

    @Override
    public final UtilComponent util() {
        // The same application component, exposed through its UtilComponent type.
        return getApplicationComponent();
    }

    protected final ActivityModule getActivityModule() {
        // Each call builds a new module bound to this activity.
        return new ActivityModule(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The event goes out after super and before the presenter call, so bound streams see it
        // first.
        lifecycleSubject.onNext(ActivityEvent.START);
        if (mPresenter != null && mPresenter instanceof BasePresenter) {
            BasePresenter presenter = (BasePresenter) mPresenter;
            presenter.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        // Resume and pause are also reported to the analytics agent.
        MobclickAgent.onResume(this);
        if (mPresenter != null && mPresenter instanceof BasePresenter) {
            BasePresenter presenter = (BasePresenter) mPresenter;
            presenter.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        MobclickAgent.onPause(this);
        if (mPresenter != null && mPresenter instanceof BasePresenter) {
            BasePresenter presenter = (BasePresenter) mPresenter;
            presenter.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleSubject.onNext(ActivityEvent.STOP);
        if (mPresenter != null && mPresenter instanceof BasePresenter) {
            BasePresenter presenter = (BasePresenter) mPresenter;
            presenter.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // DESTROY ends streams bound with bindToDestroyEvent or bindToLifecycle; the presenter is
        // then destroyed and dropped.
        this.lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (mPresenter != null && mPresenter instanceof BasePresenter) {
            BasePresenter presenter = (BasePresenter) mPresenter;
            presenter.destroy();
            mPresenter = null;
        }
        // Clears the shared permission helper for every instance, not just this one.
        mRxPermissions = null;
    }

    @Override
    public void gotoLoginPage() {
        Intent intent = Bundler.loginActivity().intent(this);
        // CLEAR_TASK with NEW_TASK empties the task, so login becomes the only activity and back
        // cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void finishView() {
        finish();
        // Asks the runtime to run pending finalizers after finishing.
        System.runFinalization();
    }

    @Override
    public final IResUtil res() {
        return util().res();
    }

    /**
     * Package-private; assigned through setPresenter with the result of bindPresenter.
     */
    IPresenter mPresenter;

    protected IPresenter getPresenter() {
        return mPresenter;
    }

    public void setPresenter(IPresenter presenter) {
        mPresenter = presenter;
        // A null presenter fails instanceof, so only a BasePresenter gets this view attached.
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).setView(this);
        }
    }

    protected abstract IPresenter bindPresenter();

    protected abstract void initInjector();

    protected abstract void setView();

    protected abstract void initData();

    protected void onBeforeContentViewInit(Bundle savedInstanceState) {
    }

    protected void onAfterContentViewInit(Bundle savedInstanceState) {
    }

    protected void onLayoutInflated() {

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Activity.startActivity also routes through this method, so plain starts get the
        // animation too; an implicit intent yields an empty class name.
        super.startActivityForResult(intent, requestCode, options);
        ComponentName componentName = intent.getComponent();
        String aimClassName = componentName != null ? componentName.getClassName() : "";
        if (PreviewUtil.isPreviewWithAnimation(aimClassName)) {
            // Must follow the start call to replace that launch's transition with the scale
            // animation.
            overridePendingTransition(R.anim.page_scale_in, R.anim.page_scale_out);
        }
    }

    @Override
    public final Observable<Permission> requestPermission(String... permissions) {
        // Passes the root view together with the shared RxPermissions instance.
        return PermissionUtil.requestPermissions(mRootView, getRxPermissions(), permissions);
    }

    @Override
    public final Observable.Transformer<Object, Permission> requestPermissionTransform(String... permissions) {
        return getRxPermissions().ensureEach(permissions);
    }


    @Override
    public RxPermissions getRxPermissions() {
        // Double-checked locking on RxPermissions.class; the instance is built with whichever
        // activity asks first.
        if (mRxPermissions == null) {
            synchronized (RxPermissions.class) {
                if (mRxPermissions == null) {
                    mRxPermissions = new RxPermissions(this);
                }
            }
        }
        return mRxPermissions;
    }

    //BEGIN: life cycle

    @Override
    public final Observable<ActivityEvent> lifecycle() {
        // asObservable hides the subject so callers cannot emit events.
        return lifecycleSubject.asObservable();
    }

    @Override
    public final <T> Observable.Transformer<T, T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    //流绑定生命周期，界面销毁时取消订阅
    public final <T> Observable.Transformer<T, T> bindToDestroyEvent() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public final <T> Observable.Transformer<T, T> bindToLifecycle() {
        // RxLifecycle ends the stream at the event that mirrors the one current at subscription:
        // CREATE to DESTROY, START to STOP, RESUME to PAUSE, PAUSE to STOP, STOP to DESTROY.
        return RxLifecycle.bindActivity(lifecycleSubject);
    }

    //END: life cycle

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the root view's window token; HIDE_NOT_ALWAYS leaves a keyboard that was forced
        // open.
        imm.hideSoftInputFromWindow(getRootView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Returning true skips the base setup block in onCreate, leaving the subclass to build its own
     * screen.
     */
    public boolean hasHeir() {
        return false;
    }
}
