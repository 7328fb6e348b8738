// Stand-in for RxPermissions (RxJava 3): asks the activity for the permissions not yet granted, emits whether all are.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    private static final AtomicInteger REQUESTS = new AtomicInteger();
    private final FragmentActivity activity;
    private boolean logging;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    /** On subscribe: one value, true only when every permission is granted, then complete. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
            }
            log("missing " + missing);
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
            // RxPermissions routes requests through a headless fragment that it adds to the
            // activity. This stub instead registers a launcher on the activity's result registry
            // under a new key at each subscribe, and unregisters it when the answer comes.
            launcher.set(activity.getActivityResultRegistry().register("rxpermissions" + REQUESTS.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                        launcher.get().unregister();
                        log("result " + result);
                        emitter.onNext(result.size() == missing.size() && !result.containsValue(false));
                        emitter.onComplete();
                    }));
            launcher.get().launch(missing.toArray(new String[0]));
        });
    }

    private void log(String message) {
        if (logging) Log.d("RxPermissions", message);
    }
}
