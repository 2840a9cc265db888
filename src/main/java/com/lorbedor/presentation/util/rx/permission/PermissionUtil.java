/*
 * Asks for runtime permissions while a permission snackbar is shown, and merges overlapping
 * requests into one session. Each overload first filters the list with
 * PermissionSnackBar.handlePermissionList, and an empty result counts as all granted. The
 * remaining permissions are requested lazily at subscribe time under one shared lock. The running
 * session is kept in a static field, so later subscribers reuse it instead of showing a second
 * snackbar. The session collects every answer, dismisses the snackbar on the main thread and emits
 * a single Permission, and the field is cleared when it terminates or loses its subscribers.
 */
package com.lorbedor.presentation.util.rx.permission;

import android.view.View;

import com.dalteza.assist.L;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;

public class PermissionUtil {

    /**
     * One lock guards both session fields, their check-and-set steps and their clean-up callbacks.
     */
    private static final Object IN_FLIGHT_LOCK = new Object();
    /**
     * Session for the com.tbruyelle types, null when no such request is running. The two fields
     * are separate, so one request of each kind can be active at the same time.
     */
    private static volatile Observable<com.tbruyelle.rxpermissions.Permission> sInFlightTbruyelle;
    private static volatile Observable<Permission> sInFlightCustom;

    public static Observable<com.tbruyelle.rxpermissions.Permission> requestPermissions(
            View snackBarHolder,
            com.tbruyelle.rxpermissions.RxPermissions rxPermissions,
            String... permissions) {
        // permissions must hold at least one entry, since the all-granted branch reads
        // permissions[0].
        String[] newPermissions = PermissionSnackBar.handlePermissionList(permissions);
        //全部已同意
        if (newPermissions.length == 0) {
            // Emits a granted result named after the first requested permission without showing
            // the snackbar.
            return Observable.just(new com.tbruyelle.rxpermissions.Permission(permissions[0], true));
        }

        // defer moves the in-flight check and the snackbar to subscription time, so building this
        // Observable without subscribing shows nothing.
        return Observable.defer(new Func0<Observable<com.tbruyelle.rxpermissions.Permission>>() {
            @Override
            public Observable<com.tbruyelle.rxpermissions.Permission> call() {
                synchronized (IN_FLIGHT_LOCK) {
                    // A later caller gets the running session and its result, and its own view,
                    // RxPermissions and permission list are ignored.
                    if (sInFlightTbruyelle != null) {
                        L.d("权限请求进行中，本次合并到同一会话(共享结果)");
                        return sInFlightTbruyelle;
                    }

                    try {
                        PermissionSnackBar.show(snackBarHolder.getContext(), snackBarHolder, newPermissions);
                        L.d("权限框弹出");
                    } catch (RuntimeException e) {
                        return Observable.error(e);
                    }

                    // toList waits for an answer to every permission, so the snackbar stays up
                    // until the whole set is decided.
                    sInFlightTbruyelle = rxPermissions.requestEach(newPermissions)
                            .toList()
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<List<com.tbruyelle.rxpermissions.Permission>, Observable<com.tbruyelle.rxpermissions.Permission>>() {
                                @Override
                                public Observable<com.tbruyelle.rxpermissions.Permission> call(List<com.tbruyelle.rxpermissions.Permission> list) {
                                    PermissionSnackBar.dismiss();
                                    // Emits the first denied permission, otherwise the first
                                    // result. For example, [CAMERA granted, LOCATION denied] emits
                                    // LOCATION denied, and [CAMERA granted, LOCATION granted]
                                    // emits CAMERA granted.
                                    for (com.tbruyelle.rxpermissions.Permission permission : list) {
                                        if (!permission.granted) {
                                            return Observable.just(permission);
                                        }
                                    }
                                    return Observable.just(list.get(0));
                                }
                            }).doOnTerminate(() -> {
                                synchronized (IN_FLIGHT_LOCK) {
                                    sInFlightTbruyelle = null;
                                }
                            }).doOnUnsubscribe(() -> {
                                synchronized (IN_FLIGHT_LOCK) {
                                    PermissionSnackBar.dismiss();
                                    sInFlightTbruyelle = null;
                                }
                            }).replay(1).refCount();
                    return sInFlightTbruyelle;
                }
            }
        });
    }

    /**
     * Same flow as the overload above, but it uses this package's Permission and RxPermissions
     * types and its own session field, sInFlightCustom.
     */
    public static Observable<Permission> requestPermissions(
            View snackBarHolder,
            RxPermissions rxPermissions,
            String... permissions) {
        String[] newPermissions = PermissionSnackBar.handlePermissionList(permissions);
        //全部已同意
        if (newPermissions.length == 0) {
            return Observable.just(new Permission(permissions[0], true));
        }


        return Observable.defer(new Func0<Observable<Permission>>() {
            @Override
            public Observable<Permission> call() {
                synchronized (IN_FLIGHT_LOCK) {
                    if (sInFlightCustom != null) {
                        L.d("权限请求进行中，本次合并到同一会话(共享结果)");
                        return sInFlightCustom;
                    }

                    try {
                        PermissionSnackBar.show(snackBarHolder.getContext(), snackBarHolder, newPermissions);
                    } catch (RuntimeException e) {
                        return Observable.error(e);
                    }

                    sInFlightCustom = rxPermissions.requestEach(newPermissions)
                            .toList()
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<List<Permission>, Observable<Permission>>() {
                                @Override
                                public Observable<Permission> call(List<Permission> list) {
                                    PermissionSnackBar.dismiss();
                                    for (Permission permission : list) {
                                        if (!permission.granted) {
                                            return Observable.just(permission);
                                        }
                                    }
                                    return Observable.just(list.get(0));
                                }
                            }).doOnTerminate(() -> {
                                synchronized (IN_FLIGHT_LOCK) {
                                    sInFlightCustom = null;
                                }
                            }).doOnUnsubscribe(() -> {
                                synchronized (IN_FLIGHT_LOCK) {
                                    PermissionSnackBar.dismiss();
                                    sInFlightCustom = null;
                                }
                            }).replay(1).refCount();
                    return sInFlightCustom;
                }
            }
        });
    }
}
