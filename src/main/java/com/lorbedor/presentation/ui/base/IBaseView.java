package com.lorbedor.presentation.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.lorbedor.data.util.IResUtil;
import com.lorbedor.presentation.common.di.componet.UtilComponent;
import com.lorbedor.presentation.ui.base.listener.ISearchCallback;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;

/**
 * What every screen (activity, fragment or dialog) offers its presenter: progress and messages,
 * errors, the search bar, permissions, navigation to the login page, and the helpers.
 */
public interface IBaseView {

    View getRootView();

    void showLoading();

    void hideLoading();

    void showLoadingDialog();

    void showLoadingDialog(DialogInterface.OnCancelListener cancelListener);

    void showLoadingDialogCancel();

    void hideLoadingDialog();

    void showRetry();

    void hideRetry();

    void showError(Throwable error);

    void showError(Throwable error, int resId);

    void showError(Throwable error, String message);

    void showMsg(String msg);

    void showMsg(int msgId);

    void showSearch();

    void showSearch(CharSequence hint);

    void hideSearch();

    boolean isSearched();

    void addSearchCallback(ISearchCallback searchCallback);

    void removeSearchCallback(ISearchCallback searchCallback);

    /**
     * Leaves for the login page, dropping the screens behind it.
     */
    void gotoLoginPage();

    void finishView();

    Context context();

    UtilComponent util();

    IResUtil res();

    RxPermissions getRxPermissions();

    Observable<Permission> requestPermission(String... permissions);

    Observable.Transformer<Object, Permission> requestPermissionTransform(String... permissions);
}
