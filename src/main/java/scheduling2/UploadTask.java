/*
 * Runnable for one delivery attempt of a pending event. It first runs a guarded step on the store,
 * then checks connectivity: with no connected network it runs another guarded step with the event
 * and attempt count, otherwise it sends the event at once through the request state. A
 * TransactionException from these steps passes the event to the transport with the attempt count
 * raised by one. The done callback runs in every case.
 */
package scheduling2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.media.session.r_2;

import app.data.query.RequestState;

import events.PendingEvent;

import java.util.Objects;

import guard.TransactionException;
import guard.Transactor;
import store.EventStore;
import store.StoreBase;

public final class UploadTask implements Runnable {
    public final int attempts;
    public final Runnable onDone;
    public final PendingEvent pendingEvent;
    public final RequestState requestState;

    public UploadTask(RequestState requestState, PendingEvent pendingEvent, int i, Runnable runnable) {
        this.requestState = requestState;
        this.pendingEvent = pendingEvent;
        this.attempts = i;
        this.onDone = runnable;
    }

    @Override
    public final void run() {
        PendingEvent pendingEvent = this.pendingEvent;
        int attempt = this.attempts;
        Runnable runnable = this.onDone;
        RequestState requestState = this.requestState;
        Transactor transactor = (Transactor) requestState.transactor;
        try {
            StoreBase storeBase = (StoreBase) requestState.store;
            // Fails fast if the request state carries no store, before any guarded step runs.
            Objects.requireNonNull(storeBase);
            io.sentry.util.f_2 storeSection = new io.sentry.util.f_2(storeBase, 5);
            EventStore eventStore = (EventStore) transactor;
            eventStore.runGuarded(storeSection);
            // The "connectivity" string is the connectivity system service name, so the cast to
            // ConnectivityManager holds.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) requestState.context).getSystemService("connectivity")).getActiveNetworkInfo();
            // Missing network info is treated the same as a disconnected network.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                eventStore.runGuarded(new androidx.media3.common.g_2(requestState, pendingEvent, attempt, 2));
            } else {
                requestState.sendNow(pendingEvent, attempt);
            }
        } catch (TransactionException unused) {
            ((r_2) requestState.transport).h(pendingEvent, attempt + 1, false);
        } finally {
            // In the finally block, so the callback runs after success, after a
            // TransactionException and after any other exception.
            runnable.run();
        }
    }
}
