/*
 * Headless fragment that keeps the subjects of unanswered permission requests, by name, and
 * completes them from the system's result callback. RxPermissions adds it, fills mSubjects and
 * asks with REQUEST_CODE. Each answer removes its subject, emits one Permission and completes the
 * subject.
 */
package com.lorbedor.presentation.util.rx.permission;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import rx.subjects.PublishSubject;

/**
 * Headless fragment through which {@link RxPermissions} asks for permissions and receives the
 * answers.
 */
public class RxPermissionsFragment extends Fragment {

    static final int REQUEST_CODE = 42;

    /** Answers still awaited, by permission name. */
    final Map<String, PublishSubject<Permission>> mSubjects = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained, so mSubjects outlives a configuration change while the system dialog is open.
        setRetainInstance(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are not this fragment's.
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An empty names array answers every awaited name; each one counts as denied, because
        // grantResults has no entry for it.
        if (permissions.length == 0) {
            permissions = mSubjects.keySet().toArray(new String[0]);
        }
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Permission> subject = mSubjects.remove(permissions[i]);
            // Names that nothing is waiting for, such as a second answer for the same name, are
            // skipped.
            if (subject == null) {
                continue;
            }
            // A name with no matching grant entry counts as denied.
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
            subject.onCompleted();
        }
    }
}
