package com.lorbedor.presentation.ui.base.view;

import com.lorbedor.presentation.util.rx.permission.Permission;
import com.lorbedor.presentation.util.rx.permission.RxPermissions;

import rx.Observable;

/**
 * Permission requests of a dialog screen, which asks through its own RxPermissions.
 */
public interface BaseDialogView {

    RxPermissions getRXPermissions();

    Observable<Permission> requestRxPermission(String... permissions);

    Observable.Transformer<Object, Permission> requestRxPermissionTransform(String... permissions);
}
