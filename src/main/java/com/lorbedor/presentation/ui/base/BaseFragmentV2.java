/*
 * Each lifecycle callback pushes a FragmentEvent into one BehaviorSubject, which backs
 * lifecycle(), bindUntilEvent and bindToLifecycle, so Rx streams end at the matching event. The
 * same callbacks forward create, start, resume, pause, stop and destroy to the presenter when it
 * is a BasePresenter. The presenter exists only between onViewCreated and onDestroyView. Page time
 * is reported to MobclickAgent from onResume to onPause.
 */
package com.lorbedor.presentation.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.views.TransparentProgressDialog;
import com.lorbedor.data.util.IResUtil;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.common.di.componet.UtilComponent;
import com.lorbedor.presentation.ui.base.listener.ISearchCallback;
import com.lorbedor.presentation.util.error.MessageFactory;
import com.lorbedor.presentation.util.rx.permission.PermissionUtil;
import com.dalteza.assist.L;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.FragmentLifecycleProvider;
import com.trello.rxlifecycle.RxLifecycle;
import com.umeng.analytics.MobclickAgent;

import in.workarounds.bundler.Bundler;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Base of the screens' fragments, the counterpart of BaseActivityV2: it inflates getLayoutId(),
 * binds the views, injects (initInjector), binds the presenter and drives its lifecycle, then runs
 * setView and initData. Messages, errors and the loading dialog are shown on the fragment; the
 * search bar is the host activity's.
 */
public abstract class BaseFragmentV2 extends Fragment implements IBaseView, FragmentLifecycleProvider {

    /**
     * The root inflated in onCreateView. Snackbars are anchored on it, and messages are skipped
     * while it is null.
     */
    protected View mView;
    /**
     * The host activity, captured at onAttach.
     */
    protected Activity mActivity;
    /**
     * Built lazily by the first showLoadingDialog call and dropped by hideLoadingDialog, so the
     * next show builds a new dialog with that overload's settings.
     */
    protected TransparentProgressDialog mProgressDialog;
    /** True while the fragment's view exists (from onCreateView to onDestroyView). */
    protected boolean isCreateView;

    /**
     * Null before onViewCreated and after onDestroyView. Every forward checks instanceof
     * BasePresenter, which is false for null, so those calls are then skipped.
     */
    IPresenter mPresenter;

    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a stream bound mid-life
     * starts from the current state.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Created on first use by getRxPermissions and tied to the activity present at that moment.
     */
    private RxPermissions mRxPermissions;
    private Unbinder mUnBinder;
    /** The last Snackbar shown: SnackbarManager holds one waiting for its turn only weakly. */
    private Snackbar mSnackbar;

    /**
     * The layout resource inflated in onCreateView.
     */
    protected abstract int getLayoutId();

    protected abstract void initInjector();

    /**
     * Called once per view creation. A BasePresenter result is given this fragment as its view.
     */
    protected abstract IPresenter bindPresenter();

    protected abstract void setView();

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i("current_fragment:" + getClass().getSimpleName());
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // Passing the container lets the root's layout params resolve. With attachToRoot false,
        // the fragment manager adds the view itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        // ButterKnife fills the annotated fields from mView, so it must run after inflation.
        mUnBinder = ButterKnife.bind(this, mView);
        isCreateView = true;
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection comes before bindPresenter, and the presenter is created before setView and
        // initData run.
        initInjector();
        setPresenter(bindPresenter());
        // Only a BasePresenter receives lifecycle calls here; any other IPresenter is stored but
        // gets none.
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).create();
        }
        setView();
        // A hook that runs after setView and before initData.
        onBeforeInitData();
        initData();
    }

    /**
     * Runs after setView and before initData.
     */
    public void onBeforeInitData() {
    }

    @Override
    public View getRootView() {
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // onPageStart here pairs with onPageEnd in onPause, both keyed by class name, so time is
        // recorded per fragment class.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleSubject.onNext(FragmentEvent.STOP);
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is cleared before the event is emitted, so code reacting to DESTROY_VIEW
        // already sees no view.
        isCreateView = false;
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // The presenter goes with the view; onViewCreated binds a new one if the view comes back.
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).destroy();
        }
        // Cleared so that getPresenter returns null until the next onViewCreated binds a new
        // presenter.
        mPresenter = null;
        // Dismisses and drops any loading dialog, so it does not stay over the activity after the
        // view is gone.
        hideLoadingDialog();
        if (mUnBinder != null) {
            // Unbinding resets the ButterKnife view fields.
            mUnBinder.unbind();
            mUnBinder = null;
        }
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

    protected IPresenter getPresenter() {
        return mPresenter;
    }

    private void setPresenter(IPresenter presenter) {
        mPresenter = presenter;
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).setView(this);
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
        if (mProgressDialog == null) {
            mProgressDialog = new TransparentProgressDialog(getActivity());
            // Neither back nor an outside touch closes it; only hideLoadingDialog does.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        // Showing a dialog after the host window is gone throws; that failure is only printed.
        try {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadingDialog(DialogInterface.OnCancelListener cancelListener) {
        // The cancel settings and listener are applied only when a new dialog is built. A dialog
        // still held from the other overload keeps its non-cancelable setup and gets no listener.
        if (mProgressDialog == null) {
            mProgressDialog = new TransparentProgressDialog(getActivity());
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOnCancelListener(cancelListener);
        }
        // Calls show without the isShowing check and catch used by showLoadingDialog().
        mProgressDialog.show();
    }

    @Override
    public void showLoadingDialogCancel() {
    }

    @Override
    public void hideLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // The dialog is dropped whether or not it was showing, so the next show always builds a
        // new one.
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
        // The resource id is turned into text first and then goes through the same path as a
        // string message.
        showError(error, getString(resId));
    }

    @Override
    public void showError(Throwable error, String message) {
        // MessageFactory turns the error and the optional message into text. An empty result means
        // nothing is shown.
        String errorMsg = MessageFactory.error(util().res(), error, message);
        if (!TextUtils.isEmpty(errorMsg) && mView != null) {
            (mSnackbar = Snackbar.make(mView, errorMsg, Snackbar.LENGTH_LONG)).show();
        }
    }

    @Override
    public void showMsg(String msg) {
        if (!TextUtils.isEmpty(msg) && mView != null) {
            (mSnackbar = Snackbar.make(mView, msg, Snackbar.LENGTH_SHORT)).show();
        }
    }

    @Override
    public void showMsg(int msgId) {
        // 0 or negative means no message; resource ids are positive.
        if (msgId > 0) {
            showMsg(getString(msgId));
        }
    }

    /**
     * The search bar belongs to the host activity; without an IBaseView host there is none.
     */
    private IBaseView host() {
        // instanceof is false for a null activity, so a detached fragment gets null and each
        // search call below does nothing.
        return getActivity() instanceof IBaseView ? (IBaseView) getActivity() : null;
    }

    @Override
    public void showSearch() {
        if (host() != null) host().showSearch();
    }

    @Override
    public void showSearch(CharSequence hint) {
        if (host() != null) host().showSearch(hint);
    }

    @Override
    public void hideSearch() {
        if (host() != null) host().hideSearch();
    }

    @Override
    public boolean isSearched() {
        // Reports false when there is no host to ask.
        return host() != null && host().isSearched();
    }

    @Override
    public void addSearchCallback(ISearchCallback searchCallback) {
        if (host() != null) host().addSearchCallback(searchCallback);
    }

    @Override
    public void removeSearchCallback(ISearchCallback searchCallback) {
        if (host() != null) host().removeSearchCallback(searchCallback);
    }

    @Override
    public void gotoLoginPage() {
        // Bundler builds the login intent against the current activity.
        Intent intent = Bundler.loginActivity().intent(getActivity());
        // Login starts a new task and clears the old one, so back cannot return to screens behind
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void finishView() {
        if (getActivity() != null) {
            // Finishes the whole host activity, not only this fragment.
            getActivity().finish();
        }
    }

    @Override
    public Context context() {
        // Returns null while the fragment is detached.
        return getActivity();
    }

    protected final ApplicationComponent getAppComponent() {
        return LorbedorApp.getInstance().getApplicationComponent();
    }

    @Override
    public final UtilComponent util() {
        // The application component also serves as the UtilComponent, so res() comes from the
        // app-wide graph.
        return getAppComponent();
    }

    @Override
    public final IResUtil res() {
        return util().res();
    }

    @Override
    public RxPermissions getRxPermissions() {
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(getActivity());
        }
        return mRxPermissions;
    }

    @Override
    public Observable<Permission> requestPermission(String... permissions) {
        // Requests through the shared RxPermissions instance and passes mView to PermissionUtil
        // along with it.
        return PermissionUtil.requestPermissions(mView, getRxPermissions(), permissions);
    }

    @Override
    public Observable.Transformer<Object, Permission> requestPermissionTransform(String... permissions) {
        // ensureEach emits one Permission result per requested name each time the upstream emits.
        return getRxPermissions().ensureEach(permissions);
    }

    //BEGIN: life cycle

    @Override
    public final Observable<FragmentEvent> lifecycle() {
        // asObservable hides the subject, so callers can listen but cannot push events.
        return lifecycleSubject.asObservable();
    }

    @Override
    public final <T> Observable.Transformer<T, T> bindUntilEvent(FragmentEvent event) {
        // For example, bindUntilEvent(FragmentEvent.PAUSE) ends the stream when onPause emits
        // PAUSE.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * Ends the stream when the fragment is destroyed.
     */
    public final <T> Observable.Transformer<T, T> bindToDestroyEvent() {
        // DESTROY is emitted in onDestroy, after DESTROY_VIEW, so the stream outlives the view.
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    @Override
    public final <T> Observable.Transformer<T, T> bindToLifecycle() {
        // The closing event is chosen from the latest one: a stream bound after RESUME ends at
        // PAUSE, and one bound after CREATE_VIEW ends at DESTROY_VIEW.
        return RxLifecycle.bindFragment(lifecycleSubject);
    }

    //END: life cycle
}
