/*
 * Base screen that subclasses extend. On create it turns on left-edge swipe-back and builds a
 * RequestManager around a ResponseCallback for this activity. It also gives helpers for the
 * toolbar, a toolbar spinner, a shared progress dialog and the status bar. Across onStop and
 * onStart it tracks whether the app went to the background. If it did, onStop mutes toasts and
 * disconnects chat, and the next onStart reconnects on the app executor, but only when the user is
 * logged in, the service is enabled and the network is up. Subclasses supply setListener, initView
 * and initData, may override the request hooks, and can intercept Back with an
 * OnBackPressedListener.
 */
package com.lorbedor.app.common;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.ArrayRes;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Spinner;

import cn.jpush.android.api.JPushInterface;

import com.lorbedor.R;
import com.lorbedor.app.adapters.StringArrayAdapter;
import com.lorbedor.app.manager.ChatConnectionManager;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.networkmanage.request.RequestCallback;
import com.lorbedor.app.networkmanage.request.RequestManager;
import com.lorbedor.app.service.ConnectService;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.app.views.TransparentProgressDialog;
import com.dalteza.assist.NetworkUtil;
import com.dalteza.assist.Toastor;
import com.dalteza.log.L;
import com.dalteza.utils.DisplayUtil;
import com.umeng.analytics.MobclickAgent;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity implements View.OnClickListener {

    public static final String TAG = BaseActivity.class.getSimpleName();

    public Context context;
    public Toolbar mToolbar;
    protected static final int type_refresh = 1;
    protected static final int type_loadmore = 2;
    /**
     * Set only by initSpinner and null until it is called.
     */
    protected Spinner spinner;
    protected View spinnerContainer;

    /**
     * Created on the first showProgressDialog call and reused after that; onDestroy dismisses it.
     */
    protected TransparentProgressDialog progressDialog;

    /**
     * Built in onCreate, so post and get must not be called before onCreate runs; released in
     * onDestroy.
     */
    protected RequestManager mRequestManager;
    /**
     * Created together with the field, so it already exists when onCreate hands it to the
     * RequestManager.
     */
    private RequestCallback mResponseCallback = new ResponseCallback(this);

    /**
     * Holds a single optional Back handler; setOnBackPressedListener replaces any earlier one.
     */
    private OnBackPressedListener mOnBackPressedListener;

    /**
     * Set by onStop while App.isBackground is true and cleared by the onStart that schedules the
     * reconnect, so each return to the foreground reconnects at most once for this activity.
     */
    private boolean mWasRunningBackground;

    protected BaseActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Swipe-back starts only from the left edge, inside a 16dp strip that is converted to
        // pixels for the device density.
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        getSwipeBackLayout().setEdgeSize(DisplayUtil.dp2Px(App.getContext(), 16.0F));

        mRequestManager = new RequestManager(mResponseCallback);
        // isShowLoadingDialog is read only once, here, so an override must already return its
        // final value when onCreate runs.
        mRequestManager.setShowLoadingDialog(isShowLoadingDialog());

        L.d("当前页面:" + this.getClass().getSimpleName());
    }

    @Override
    public void onPostCreate(Bundle bundle, PersistableBundle persistableBundle) {
        super.onPostCreate(bundle, persistableBundle);
    }

    public abstract void setListener();

    public abstract void initView();

    public abstract void initData();

    public Toolbar getmToolbar() {
        return mToolbar;
    }

    public View getSpinnerContainer() {
        return spinnerContainer;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Turns toasts back on; onStop turns them off while the app is in the background.
        Toastor.setIsShow(true);

        // Both connect actions are requested on every start while these checks pass. The reconnect
        // below is extra and only follows a stay in the background.
        if (App.getInstance().isLogin() && App.getInstance().isServiceEnabled()) {
            //Service能正常使用的时候才进行重连
            /**聊天连接Socket*/
            ConnectService.actionStartChatConnect(this);
            /**JPush*/
            ConnectService.actionStartJPushConnect(this, true);
            /**刚返回到前台时进行重连*/
            if (NetworkUtil.isConnected(App.getContext()) && !App.isBackground && mWasRunningBackground) {
                // The flag is cleared before scheduling, so a later onStart without a new
                // background stay does not reconnect again. The reconnect runs on the app
                // executor, not on this thread.
                mWasRunningBackground = false;
                App.getInstance().getExecutor().execute(new ReconnectRunnable(this));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //JPush Analytics
        JPushInterface.onResume(context);

        //UMeng Analytics
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //JPush Analytics
        JPushInterface.onPause(context);

        //UMeng Analytics
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs only when App.isBackground is true; any other stop leaves chat connected and toasts
        // on.
        if (App.isBackground) {
            Toastor.setIsShow(false);

            ConnectService.actionStartChatDisconnect(this);
            // Chat is disconnected twice: once through the service action and once directly on the
            // manager.
            ChatConnectionManager.getInstance().disconnect();

            // Tells the next onStart that it has to reconnect.
            mWasRunningBackground = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing, so it does not outlive the destroyed activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (mRequestManager != null) {
            mRequestManager.release();
        }
    }

    /**
     * Needs a content view that holds R.id.toolbar_base. The Up arrow it turns on is handled in
     * onOptionsItemSelected, which finishes the activity.
     */
    protected void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_base);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    /**
     * Call this after initToolBar, because the spinner is inflated against mToolbar and added to
     * it. Inflating with attachToRoot false lets addView apply ActionBar params of wrap width and
     * full height. The first entry is selected before the listener is attached.
     */
    protected void initSpinner(@ArrayRes int arrayId, @NonNull AdapterView.OnItemSelectedListener listener) {
        spinnerContainer = LayoutInflater.from(this).inflate(R.layout.spinner_toolbar, mToolbar, false);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT);
        mToolbar.addView(spinnerContainer, params);
        spinner = (Spinner) spinnerContainer.findViewById(R.id.actionbar_spinner);
        spinner.setAdapter(new StringArrayAdapter(this, ResUtil.getStringArrayRes(arrayId)));
        spinner.setSelection(0, true);
        spinner.setOnItemSelectedListener(listener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar Up button closes this screen instead of passing the item to the default
            // handling.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * Empty default, so a click does nothing unless a subclass overrides this.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Keeps one dialog per activity. Neither Back nor a touch outside can cancel it, so every show
     * needs a matching hideProgressDialog.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new TransparentProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Empty request hooks that subclasses override to react to their own requests.
     */
    public void onRequestStart(String url) {

    }

    public void onRequestSuccess(String url, Object result, int code) {

    }

    public void onRequestFailure(String url, String errorMsg) {

    }

    /**
     * Defaults to false and is consulted only once, in onCreate, to configure the RequestManager.
     */
    public boolean isShowLoadingDialog() {
        return false;
    }

    /**
     * Both methods pass the request to the manager created in onCreate.
     */
    public void post(NetworkRequest request) {
        mRequestManager.post(request);
    }

    public void get(NetworkRequest request) {
        mRequestManager.get(request);
    }

    /**
     * Android calls this after onStart and onRestoreInstanceState, so the status bar color is
     * applied after the subclass has set its content.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setStatusBar();
    }

    /**
     * 子类可重写改变状态栏颜色
     */
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.blue_lorbedor));
    }

    /**
     * 沉浸式状态栏
     */
    protected final void smoothSwitchScreen() {
        // Acts only below KITKAT. It pads the content by the status bar height and adds window
        // flags that let the window extend into the status bar area, so the content begins just
        // below the status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ViewGroup content = (ViewGroup) this.findViewById(android.R.id.content);
            int statusBarHeight = DisplayUtil.getStatusBarHeight(this);
            content.setPadding(0, statusBarHeight, 0, 0);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Return true from handleBackPressed to consume Back; return false to let the default Back
     * behavior run.
     */
    public interface OnBackPressedListener {
        boolean handleBackPressed();
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        mOnBackPressedListener = onBackPressedListener;
    }

    @Override
    public void onBackPressed() {
        // The default Back behavior runs when no listener is set or when the listener returns
        // false.
        if (mOnBackPressedListener == null || !mOnBackPressedListener.handleBackPressed())
            super.onBackPressed();
    }
}
