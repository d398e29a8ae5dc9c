// Stand-in for Play Billing's client: the caller binds the Play billing service (none on this device, so it stays disconnected).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.billing.BillingResponse;
import app.billing.BillingResponses;
import app.billing.BillingServiceConnection;
import app.billing.PurchaseUpdatesListener;
import app.billing.PurchasesReceiver;
import billing.FlowParams;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl extends BillingClient {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "billing");
        thread.setDaemon(true);
        return thread;
    });

    /** State: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Library version, sent to the service. */
    public final String b;
    /** Main-thread handler. */
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Broadcasts d;
    /** Application context. */
    public final Context e;
    public BillingServiceConnection g;
    /** Acknowledgement supported (set once connected). */
    public boolean k;

    public BillingClientImpl(String version, boolean enablePendingPurchases, Context context, PurchaseUpdatesListener listener) {
        b = version != null ? version : "4.0.0";
        e = context.getApplicationContext();
        d = new Broadcasts(e, listener);
    }

    /** Connected. */
    public boolean b() {
        return a == 2;
    }

    public boolean isReady() {
        return b();
    }

    /** Handler of the calling thread, the main one if it has no looper. */
    public Handler c() {
        Looper looper = Looper.myLooper();
        return looper == null ? c : new Handler(looper);
    }

    /** Result for a request that could not be scheduled. */
    public BillingResponse e() {
        return a == 0 || a == 3 ? BillingResponses.SERVICE_DISCONNECTED : BillingResponses.INTERNAL_ERROR;
    }

    /** Runs the task on a worker; if it is not done after 95% of the timeout, cancels it and runs onTimeout on the handler. */
    public <T> Future<T> f(Callable<T> task, long timeoutMs, Runnable onTimeout, Handler handler) {
        Future<T> future = WORKERS.submit(task);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, (long) (timeoutMs * 0.95));
        return future;
    }

    /** Without a connection: SERVICE_DISCONNECTED; with one, the flow opens and the user cancels it. */
    @Override
    public BillingResponse launchBillingFlow(Activity activity, FlowParams params) {
        if (!b()) {
            return BillingResponses.SERVICE_DISCONNECTED;
        }
        // No purchase screen is started here: a connected client posts USER_CANCELED to the
        // listener, while Play Billing reports the user's actual choice.
        c.post(() -> d.p.listener.handlePurchasesUpdated(BillingResponses.USER_CANCELED, null));
        return BillingResponses.OK;
    }

    /** The purchase-broadcast manager: the context to register on and the receiver. */
    public static final class Broadcasts {
        public final Context o;
        public final PurchasesReceiver p;

        Broadcasts(Context context, PurchaseUpdatesListener listener) {
            o = context;
            p = new PurchasesReceiver(this, listener);
        }
    }
}
