/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served by a registry here): requests
 * runtime permissions through the platform and emits the results. A headless framework fragment added
 * to the activity calls requestPermissions and receives onRequestPermissionsResult. Only the members
 * the app calls. Call it on the main thread.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    static final String FRAGMENT_TAG = "RxPermissionsStandIn";
    static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits once: true when every permission is granted, false otherwise. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions)
                .all(permission -> permission.granted)
                .toObservable();
    }

    /** Emits one {@link Permission} per permission, in the order asked, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Observable<Permission>> results = new ArrayList<>();
            List<String> toAsk = new ArrayList<>();
            RequestFragment fragment = null;
            for (String name : permissions) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || activity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED) {
                    results.add(Observable.just(new Permission(name, true, false)));
                    continue;
                }
                if (fragment == null) {
                    fragment = requestFragment();
                }
                AsyncSubject<Permission> subject = fragment.pending.get(name);
                if (subject == null) {
                    subject = AsyncSubject.create();
                    fragment.pending.put(name, subject);
                    toAsk.add(name);
                }
                results.add(subject);
            }
            if (!toAsk.isEmpty()) {
                fragment.requestPermissions(toAsk.toArray(new String[0]), REQUEST_CODE);
            }
            return Observable.concat(results);
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that asks the platform and hands each answer to the waiting subject. */
    public static class RequestFragment extends android.app.Fragment {
        final Map<String, AsyncSubject<Permission>> pending = new HashMap<>();

        public RequestFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                answer(permissions[i], granted);
            }
            // An interrupted request comes back with empty arrays: whatever is still waiting is denied.
            if (permissions.length == 0) {
                for (String name : new ArrayList<>(pending.keySet())) {
                    answer(name, false);
                }
            }
        }

        private void answer(String name, boolean granted) {
            AsyncSubject<Permission> subject = pending.remove(name);
            if (subject == null) {
                return;
            }
            boolean rationale = !granted && shouldShowRequestPermissionRationale(name);
            subject.onNext(new Permission(name, granted, rationale));
            subject.onComplete();
        }
    }
}
