/*
 * Wraps each subclass's content in a shared frame with a close icon, then wires up a presenter and
 * fills the view. onCreateView inflates the frame layout and inflates the subclass's container
 * layout into it. onViewCreated runs injection, binds and creates the presenter, calls setView and
 * initData, and sends close-icon clicks to onCloseClick. onAttach applies font scale and locale to
 * the context, and onStart stretches the dialog window to full width on a transparent background.
 */
package com.lorbedor.presentation.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.FontStyleUtils;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.util.IResUtil;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.common.di.componet.UtilComponent;
import com.lorbedor.presentation.ui.base.listener.ISearchCallback;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;
import rx.functions.Action1;

public abstract class BaseAppDialogFragment extends DialogFragment implements IBaseView {
    protected View mView;
    IPresenter mPresenter;
    private FrameLayout mFrContainer;
    protected View mContainerView;
    public ImageView mIvClose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame is inflated with no parent, so its root's layout_ attributes are ignored. An
        // overriding getLayoutId must still provide fr_container and iv_close.
        mView = inflater.inflate(getLayoutId(), null);
        mFrContainer = mView.findViewById(R.id.fr_container);
        mIvClose = mView.findViewById(R.id.iv_close);
        // With a non-null root, LayoutInflater attaches the content to mFrContainer and returns
        // that root, so mContainerView refers to the frame container, not to the content's own
        // root view.
        mContainerView = LayoutInflater.from(getActivity()).inflate(getContainerLayoutId(), mFrContainer);
        return mView;
    }

    protected int getLayoutId() {
        return R.layout.dialog_fragment_app_base;
    }

    protected abstract int getContainerLayoutId();

    protected abstract void initInjector();

    protected abstract IPresenter bindPresenter();

    protected abstract void initData();

    protected abstract void setView();

    /**
     * A null presenter is stored as null. Only a BasePresenter gets this fragment set as its view.
     */
    public void setPresenter(IPresenter iPresenter) {
        mPresenter = iPresenter;
        if (iPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).setView(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs before bindPresenter, and the presenter is attached and created before
        // setView and initData, so both of those may use it.
        initInjector();
        setPresenter(bindPresenter());
        if (null != mPresenter && mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).create();
        }
        setView();
        initData();

        // Each click on the close icon goes to onCloseClick, so subclasses change the close
        // behaviour by overriding that method.
        Observable<Void> voidObservable = RxViewUtil.clicks(mIvClose);
        voidObservable.subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onCloseClick();
            }
        });

    }

    protected void onCloseClick() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Display the dialog, adding the fragment to the given FragmentManager and
     * committing the transaction while allowing state loss.
     * This does <em>not</em> add the transaction to the back stack.
     *
     * @param manager The FragmentManager this fragment will be added to.
     * @param tag     The tag for this fragment.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss does not throw when the host has already saved its state, unlike
        // commit. A dialog added then is not in that saved state and may be absent after
        // restoration.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onAttach(Context context) {
        // Font scale is initialised on the raw context. The superclass then receives the
        // locale-adjusted context returned by LanguageUtil.setLocal.
        FontStyleUtils.initFontScale(context);
        super.onAttach(LanguageUtil.setLocal(context));
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart, so these attributes override the window defaults:
        // centered, full width, and transparent behind the inflated layout.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * @return activity
     */
    @Override
    public Context context() {
        return getActivity();
    }

    /**
     * @return util component
     */
    @Override
    public UtilComponent util() {
        // The application component serves as the util component. It comes from the application
        // singleton, not from the host activity.
        return getAppComponent();
    }

    @Override
    public RxPermissions getRxPermissions() {
        return null;
    }

    /**
     * @return DI component
     */
    protected final ApplicationComponent getAppComponent() {
        return LorbedorApp.getInstance().getApplicationComponent();
    }

    @Override
    public Observable<com.tbruyelle.rxpermissions.Permission> requestPermission(String... permissions) {
        return null;
    }

    @Override
    public Observable.Transformer<Object, Permission> requestPermissionTransform(String... permissions) {
        return null;
    }

    @Override
    public View getRootView() {
        return null;
    }

    /**
     * @return resource util
     */
    @Override
    public IResUtil res() {
        // Resolves through util on every call.
        return util().res();
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void gotoLoginPage() {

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
    public void showError(Throwable e) {

    }

    @Override
    public void showError(Throwable e, int msgRes) {

    }

    @Override
    public void showError(Throwable e, String msg) {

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
    public void showMsg(String msg) {

    }

    @Override
    public void showMsg(int msgRes) {

    }

    @Override
    public void finishView() {

    }

    @Override
    public void addSearchCallback(ISearchCallback callback) {

    }

    @Override
    public void removeSearchCallback(ISearchCallback callback) {

    }

    @Override
    public void showLoadingDialog(DialogInterface.OnCancelListener onCancelListener) {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showLoadingDialogCancel() {

    }
}
