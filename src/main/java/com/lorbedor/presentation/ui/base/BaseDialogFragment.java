/*
 * Hosts a dialog in a BaseActivity2V2, binds its layout with ButterKnife, and relays fragment
 * lifecycle stages both to a presenter and to a BehaviorSubject of FragmentEvents. lifecycle,
 * bindToLifecycle, bindUntilEvent and bindToDestroyEvent all read that subject. onViewCreated
 * injects dependencies, binds and creates the presenter, then calls setView and initData. Later
 * callbacks pass start, resume, pause, stop and destroy on to the presenter. It also owns a reused
 * transparent progress dialog, a lazily created permission helper, analytics page tracking, a
 * search menu entry and navigation to the login screen.
 */
package com.lorbedor.presentation.ui.base;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbedor.R;
import com.lorbedor.app.utils.FontStyleUtils;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.app.views.TransparentProgressDialog;
import com.lorbedor.data.util.IResUtil;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.common.di.componet.UtilComponent;
import com.lorbedor.presentation.ui.base.listener.ISearchCallback;
import com.lorbedor.presentation.ui.base.view.BaseDialogView;
import com.lorbedor.presentation.util.rx.permission.Permission;
import com.lorbedor.presentation.util.rx.permission.PermissionUtil;
import com.lorbedor.presentation.util.rx.permission.RxPermissions;
import com.dalteza.assist.L;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.FragmentLifecycleProvider;
import com.trello.rxlifecycle.RxLifecycle;
import com.umeng.analytics.MobclickAgent;

import in.workarounds.bundler.Bundler;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public abstract class BaseDialogFragment extends DialogFragment implements IBaseView, BaseDialogView,
        FragmentLifecycleProvider {

    protected View mView;
    /**
     * Set by the cast in onAttach(Activity). context, util, getAppComponent, finishView and the
     * loading dialog all need the fragment attached.
     */
    protected BaseActivity2V2 mActivity;
    /**
     * Created on first use and shared by both showLoadingDialog variants.
     */
    protected TransparentProgressDialog mProgressDialog;

    IPresenter mPresenter;
    /**
     * Replays the most recent event to each new subscriber, so late bindings still see the current
     * stage.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    private RxPermissions mRxPermissions;

    private Unbinder mUnBinder;

    protected abstract int getLayoutId();

    protected abstract void initInjector();

    protected abstract IPresenter bindPresenter();

    protected abstract void initData();

    protected abstract void setView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i("current_fragment:" +  getClass().getSimpleName());
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View getRootView() {
        return mView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // The unbinder is kept so onDestroyView can release the bound views.
        mView = inflater.inflate(getLayoutId(), null);
        mUnBinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs before bindPresenter, and the presenter is attached and created before
        // setView and initData.
        initInjector();
        setPresenter(bindPresenter());
        if (null != mPresenter && mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).create();
        }
        setView();
        initData();
    }

    
    @Override
    public void showLoadingDialog() {
        // 透明样式
        if (mProgressDialog == null) {
            mProgressDialog = new TransparentProgressDialog(mActivity);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        // Cancelability is reset on every call because the instance is shared. After the
        // cancelable variant, this makes the dialog non-cancelable again, though the earlier
        // cancel listener stays set.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    @Override
    public void showLoadingDialog(DialogInterface.OnCancelListener onCancelListener) {
        // 透明样式
        if (mProgressDialog == null) {
            mProgressDialog = new TransparentProgressDialog(mActivity);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        // A back press now cancels the dialog and invokes onCancelListener. Touching outside still
        // does not, per the setting made at creation.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setOnCancelListener(onCancelListener);
        mProgressDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden, so onDestroyView can
        // call it unconditionally.
        if(null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public Observable<Permission> requestRxPermission(String... permissions) {
        // Passes the activity's decor root view to PermissionUtil together with this fragment's
        // own RxPermissions.
        return PermissionUtil.requestPermissions(getActivity().getWindow().getDecorView().getRootView(),getRXPermissions(), permissions);
    }

    @Override
    public Observable.Transformer<Object, Permission> requestRxPermissionTransform(final String... permissions) {
        return getRXPermissions().ensureEach(permissions);
    }

    @Override
    public RxPermissions getRXPermissions() {
        // Created once per fragment and bound to this fragment.
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }
        return mRxPermissions;
    }

    @Override
    public void showError(Throwable e) {
        // null cannot match the int overload, so this resolves to showError(Throwable, String).
        // That method is empty here unless a subclass overrides it.
        showError(e, null);
    }

    @Override
    public void showError(Throwable e, int msgRes) {
        // Looks up the text through the injected resource util before delegating to the String
        // overload.
        showError(e, util().res().getString(msgRes));
    }

    @Override
    public void showMsg(int msgRes) {
        // Only positive resource ids are looked up. A value of 0 or below shows nothing.
        if(msgRes > 0) {
            showMsg(getString(msgRes));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
        // Throws ClassCastException if the host activity is not a BaseActivity2V2.
        mActivity = (BaseActivity2V2) activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
        if (null != mPresenter && mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // Page start here and page end in onPause use the same toString key, so each pair matches.
        MobclickAgent.onPageStart(this.toString());
        if (null != mPresenter && mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        MobclickAgent.onPageEnd(this.toString());
        if (null != mPresenter && mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleSubject.onNext(FragmentEvent.STOP);
        if (null != mPresenter && mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // The presenter is destroyed with the view and cleared. Any later lifecycle callback skips
        // it until a recreated view binds a fresh one in onViewCreated.
        if (null != mPresenter && mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).destroy();
            mPresenter = null;
        }
        // Dismissing here keeps the progress dialog's window from outliving this fragment's view.
        hideLoadingDialog();
        mUnBinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        lifecycleSubject.onNext(FragmentEvent.DETACH);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.menu_common_search);
        if (null != item) {
            // The search item is hidden while a search is active. isSearched returns false here,
            // so the item stays visible unless a subclass overrides it.
            item.setVisible(!isSearched());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_common_search:
                // Consumes the click. Every other item goes to the superclass.
                showSearch();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void gotoLoginPage() {
        Intent intent = Bundler.loginActivity().intent(mActivity);
        // NEW_TASK with CLEAR_TASK clears the existing task, so the login activity becomes its
        // only activity and back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void finishView() {
        // Finishes the whole host activity, not just this dialog.
        mActivity.finish();
    }

    /**
     * @return activity context
     */
    @Override
    public final Context context() {
        return mActivity;
    }

    /**
     * @return resource util
     */
    @Override
    public final IResUtil res() {
        return util().res();
    }

    protected IPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Ignores null, leaving any earlier presenter in place.
     */
    private void setPresenter(IPresenter iPresenter) {
        if(null != iPresenter) {
            mPresenter = iPresenter;
            if (iPresenter instanceof BasePresenter) {
                ((BasePresenter) mPresenter).setView(this);
            }
        }
    }

    /**
     * @return util component
     */
    @Override
    public final UtilComponent util() {
        return getAppComponent();
    }

    /**
     * @return DI component
     */
    protected final ApplicationComponent getAppComponent() {
        // Comes from the host activity, so it requires onAttach to have run.
        return mActivity.getApplicationComponent();
    }

    /**
     * @return lifecycle events of this fragment
     */
    @Override
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    /**
     * Binds to an Event and emits until the Event was emitted (inclusive).
     *
     * @param event Event to bind to.
     * @return The transformer that applies the transformations.
     */
    @Override
    public final <T> Observable.Transformer<T, T> bindUntilEvent(FragmentEvent event) {
        // Emissions pass through until lifecycleSubject emits the given event.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * Binds the Observable to the destroy Event.
     * @param <T> Observable.
     * @return The transformer that applies the transformations.
     */
    public final <T> Observable.Transformer<T, T> bindToDestroyEvent() {
        // DESTROY is pushed in onDestroy, after the view and presenter have already been torn
        // down.
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    @Override
    public void onAttach(Context context) {
        FontStyleUtils.initFontScale(context);
        // The framework's onAttach(Context) in turn calls onAttach(Activity) with the host
        // activity. That is where mActivity is set and ATTACH is emitted.
        super.onAttach(LanguageUtil.setLocal(context));
    }

    @Override
    public final <T> Observable.Transformer<T, T> bindToLifecycle() {
        // Ends emissions at the event mirroring the current stage. For example, a subscription
        // made after START ends at STOP.
        return RxLifecycle.bindFragment(lifecycleSubject);
    }

    @Override
    public void showError(Throwable e, String msgRes) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showSearch() {

    }

    @Override
    public void showSearch(CharSequence title) {

    }

    @Override
    public void hideSearch() {

    }

    @Override
    public boolean isSearched() {
        return false;
    }

    @Override
    public void showMsg(String msgRes) {

    }

    @Override
    public void addSearchCallback(ISearchCallback callback) {

    }

    @Override
    public void removeSearchCallback(ISearchCallback callback) {

    }

    @Override
    public com.tbruyelle.rxpermissions.RxPermissions getRxPermissions() {
        return null;
    }

    @Override
    public void showLoadingDialogCancel() {

    }

    @Override
    public Observable<com.tbruyelle.rxpermissions.Permission> requestPermission(String... permissions) {
        return null;
    }

    @Override
    public Observable.Transformer<Object, com.tbruyelle.rxpermissions.Permission> requestPermissionTransform(String... permissions) {
        return null;
    }
}
