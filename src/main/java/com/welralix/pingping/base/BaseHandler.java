/*
 * Handler that keeps only a weak reference to its target, so a queued message does not keep that
 * object in memory. handleMessage passes each message to onHandleMessage only while the target has
 * not been collected.
 */
package com.welralix.pingping.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class BaseHandler<T> extends Handler {

    private WeakReference<T> ref;// 弱引用，会被垃圾回收

    public abstract void onHandleMessage(Message msg, T ref);

    public BaseHandler(T ref) {
        super();
        this.ref = new WeakReference<>(ref);
    }

    public BaseHandler(Looper looper, T ref) {
        super(looper);
        this.ref = new WeakReference<>(ref);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (ref != null) {
            T t = ref.get();
            if (t != null) {
                onHandleMessage(msg, t);
            }
        }

    }
}
