/*
 * Lets a bottom sheet fragment act as the view of the app's MVP layer. Messages become short
 * toasts, and loading uses one progress dialog built on demand. Permission requests go through one
 * RxPermissions object tied to the activity and built on first use. Search calls are passed on to
 * the host activity when it also implements the view contract, and the dependency component is the
 * application-wide one.
 */
package com.lorbedor.presentation.util.view.bottomsheet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.app.views.TransparentProgressDialog;
import com.lorbedor.data.util.IResUtil;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.common.di.componet.UtilComponent;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.listener.ISearchCallback;
import com.lorbedor.presentation.util.error.MessageFactory;
import com.lorbedor.presentation.util.rx.permission.PermissionUtil;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import in.workarounds.bundler.Bundler;
import rx.Observable;

/**
 * A bottom sheet screen with a presenter (MVP): it may open up to just below the status bar.
 * After the view exists, {@link #initInjector} runs, then {@link #bindPresenter}'s presenter is
 * attached and created; it is destroyed with the view.
 */
public abstract class BaseToolbarDownBottomSheetDialogFragment extends BaseBottomSheetDialogV2Fragment implements IBaseView {

    /**
     * Held only from onViewCreated to onDestroyView; lifecycle calls reach it only when it is a
     * BasePresenter.
     */
    private IPresenter mPresenter;
    /**
     * One dialog at a time, created on demand by either show method.
     */
    private TransparentProgressDialog mProgressDialog;
    private RxPermissions mRxPermissions;

    protected abstract void initInjector();

    protected abstract IPresenter bindPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This runs at attach because it needs a context for the status bar height; for example, a
        // 2000 px screen with a 60 px status bar caps the sheet at 1940 px.
        setMaxHeight(getResources().getDisplayMetrics().heightPixels - StatusBarUtils.getStatusBarHeight(context));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs first so that bindPresenter can return an injected presenter.
        initInjector();
        mPresenter = bindPresenter();
        // A presenter of any other IPresenter type is kept but gets no view and no create call.
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).setView(this);
            ((BasePresenter) mPresenter).create();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed after the view is torn down; then the reference is cleared
        // and any loading dialog is closed, so neither outlives the view.
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).destroy();
        }
        mPresenter = null;
        hideLoadingDialog();
    }

    /** Hides the keyboard if a field of this sheet has it. */
    protected void checkHasKeyBoardShow() {
        View view = getView();
        if (view != null) {
            View focus = view.findFocus();
            // Falls back to the sheet's root view when no child has focus, so the keyboard helper
            // still gets a view from this sheet.
            KeyBoardUtils.hideKeyboard(focus != null ? focus : view);
        }
    }

    protected final ApplicationComponent getAppComponent() {
        return LorbedorApp.getInstance().getApplicationComponent();
    }

    public final ApplicationComponent getApplicationComponent() {
        return getAppComponent();
    }

    @Override
    public View getRootView() {
        return getView();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoadingDialog() {
        // Without an activity there is no window for the dialog, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new TransparentProgressDialog(getActivity());
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        // A repeated call while the dialog is showing does nothing.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void showLoadingDialog(DialogInterface.OnCancelListener cancelListener) {
        if (getActivity() == null) {
            return;
        }
        // The cancel settings and listener are applied only when the dialog is built here; a
        // dialog that already exists is shown as it is.
        if (mProgressDialog == null) {
            mProgressDialog = new TransparentProgressDialog(getActivity());
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOnCancelListener(cancelListener);
        }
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
        // Dropping the dialog makes the next show build a new one with that call's settings.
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
        showError(error, getString(resId));
    }

    @Override
    public void showError(Throwable error, String message) {
        // MessageFactory turns the error and the optional message (null from the one-argument
        // form) into text; empty text shows nothing.
        showMsg(MessageFactory.error(res(), error, message));
    }

    @Override
    public void showMsg(String msg) {
        // Empty text or a fragment without a context shows no toast.
        if (!TextUtils.isEmpty(msg) && getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showMsg(int msgId) {
        // An id of zero or below is taken as no message and ignored.
        if (msgId > 0) {
            showMsg(getString(msgId));
        }
    }

    private IBaseView host() {
        // Only an activity that implements IBaseView gets the search calls; otherwise they do
        // nothing and isSearched reports false.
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
        Intent intent = Bundler.loginActivity().intent(getActivity());
        // These flags start login in a new task and clear the old one, so Back does not return to
        // this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void finishView() {
        // Finishing the view closes only this sheet, not its activity.
        dismiss();
    }

    @Override
    public Context context() {
        return getActivity();
    }

    @Override
    public UtilComponent util() {
        return getAppComponent();
    }

    @Override
    public IResUtil res() {
        return util().res();
    }

    @Override
    public RxPermissions getRxPermissions() {
        // Built once per fragment on first use; before attach this returns null.
        if (mRxPermissions == null && getActivity() != null) {
            mRxPermissions = new RxPermissions(getActivity());
        }
        return mRxPermissions;
    }

    @Override
    public Observable<Permission> requestPermission(String... permissions) {
        return PermissionUtil.requestPermissions(getView(), getRxPermissions(), permissions);
    }

    @Override
    public Observable.Transformer<Object, Permission> requestPermissionTransform(String... permissions) {
        // Returns RxPermissions' transformer that requests the permissions when the upstream emits
        // and gives one Permission result for each.
        return getRxPermissions().ensureEach(permissions);
    }
}
