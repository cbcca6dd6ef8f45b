// Stand-in for EasyHttp (not served by the registry): only the members this app calls.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

/**
 * What both request kinds share: the running calls (for EasyHttp.cancel()), cancelling on the
 * owner's destruction and delivering callbacks on the main thread while the owner is alive.
 */
public abstract class BaseRequest {

    private static final Set<Call> RUNNING = new HashSet<>();

    protected final LifecycleOwner mOwner;
    private LifecycleEventObserver mObserver;

    protected BaseRequest(LifecycleOwner owner) {
        mOwner = owner;
    }

    /** Cancels all calls still running. */
    public static void cancelAll() {
        List<Call> calls;
        synchronized (RUNNING) {
            calls = new ArrayList<>(RUNNING);
            RUNNING.clear();
        }
        for (Call call : calls) {
            call.cancel();
        }
    }

    /** Records the call as running and cancels it if the owner is destroyed first. */
    protected void track(Call call) {
        synchronized (RUNNING) {
            RUNNING.add(call);
        }
        if (mOwner == null) {
            return;
        }
        EasyUtils.runOnMain(() -> {
            if (!isOwnerAlive()) {
                call.cancel();
                return;
            }
            mObserver = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    call.cancel();
                    source.getLifecycle().removeObserver(mObserver);
                }
            };
            mOwner.getLifecycle().addObserver(mObserver);
        });
    }

    /** Forgets the finished call. */
    protected void untrack(Call call) {
        synchronized (RUNNING) {
            RUNNING.remove(call);
        }
        if (mOwner == null) {
            return;
        }
        EasyUtils.runOnMain(() -> {
            if (mObserver != null) {
                mOwner.getLifecycle().removeObserver(mObserver);
                mObserver = null;
            }
        });
    }

    /** Runs a listener callback on the main thread, unless the owner is destroyed by then. */
    protected void deliver(Runnable callback) {
        Runnable guarded = () -> {
            if (isOwnerAlive()) {
                callback.run();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            guarded.run();
        } else {
            new Handler(Looper.getMainLooper()).post(guarded);
        }
    }

    private boolean isOwnerAlive() {
        return mOwner == null || mOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }
}
