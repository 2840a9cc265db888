/*
 * Turns runtime permission requests into Rx streams. On each subscription requestEach checks every
 * name: a granted one becomes an immediate Permission, and the rest are asked through one headless
 * RxPermissionsFragment, which is found or added under TAG in the wrapped fragment's child
 * manager. Their answers come back through the PublishSubjects that fragment keeps in mSubjects.
 * ensureEach turns each emission of a trigger stream into a new requestEach.
 */
package com.lorbedor.presentation.util.rx.permission;

import android.content.pm.PackageManager;

import android.app.Fragment;
import android.app.FragmentManager;

import androidx.core.content.ContextCompat;

import com.lorbedor.app.utils.ApiCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Runtime permissions as streams, asked through a headless {@link RxPermissionsFragment} that is
 * added to the given (platform) fragment, such as a dialog screen's DialogFragment.
 */
public class RxPermissions {

    /**
     * The lookup tag, so repeated calls find the same headless fragment instead of adding another.
     */
    private static final String TAG = "RxPermissionsFragment";

    private final Fragment mFragment;

    public RxPermissions(Fragment fragment) {
        mFragment = fragment;
    }

    private RxPermissionsFragment permissionsFragment() {
        FragmentManager manager = mFragment.getChildFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            // The fragment is committed now, so it exists when requestPermissions is called on it
            // in the same call; the state-loss variant also allows this after the host has saved
            // its state.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    private boolean isGranted(String permission) {
        // Checked against the host activity, so the wrapped fragment must be attached when a
        // request runs.
        return ContextCompat.checkSelfPermission(mFragment.getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * One {@link Permission} per name, in the order given: those already granted at once, the
     * others when the user has answered the system dialog.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        // defer moves the checks and the request to subscription time, so each subscriber asks
        // anew and sees the grants as they are then.
        return Observable.defer(new Func0<Observable<Permission>>() {
            @Override
            public Observable<Permission> call() {
                RxPermissionsFragment fragment = permissionsFragment();
                List<Observable<Permission>> results = new ArrayList<>();
                List<String> toAsk = new ArrayList<>();
                for (String permission : permissions) {
                    if (isGranted(permission)) {
                        results.add(Observable.just(new Permission(permission, true)));
                        continue;
                    }
                    // A name that is already awaiting an answer reuses its subject and is not
                    // asked again. For example, two requests for the same name before the dialog
                    // returns send it to the system once, and both wait on one subject.
                    PublishSubject<Permission> subject = fragment.mSubjects.get(permission);
                    if (subject == null) {
                        subject = PublishSubject.create();
                        fragment.mSubjects.put(permission, subject);
                        toAsk.add(permission);
                    }
                    results.add(subject);
                }
                // All the names that still have to be asked go out in one system request.
                if (!toAsk.isEmpty()) {
                    ApiCompat.requestPermissions(fragment, toAsk.toArray(new String[0]), RxPermissionsFragment.REQUEST_CODE);
                }
                // concat emits the results in the order the names were given, including the
                // granted ones.
                return Observable.concat(Observable.from(results));
            }
        });
    }

    /** Asks for the permissions each time the source emits, and emits their answers instead. */
    public Observable.Transformer<Object, Permission> ensureEach(final String... permissions) {
        return new Observable.Transformer<Object, Permission>() {
            @Override
            public Observable<Permission> call(Observable<Object> trigger) {
                // Each trigger emission gets its own requestEach, and flatMap merges the answers
                // of all of them into the output.
                return trigger.flatMap(new Func1<Object, Observable<Permission>>() {
                    @Override
                    public Observable<Permission> call(Object o) {
                        return requestEach(permissions);
                    }
                });
            }
        };
    }
}
