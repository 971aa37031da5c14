/*
 * Records a failed delivery attempt for a batch of events in one SQLite transaction. It increments
 * num_attempts for the given ids, counts per transport the rows that reached 16 attempts, records
 * those counts as dropped with MAX_RETRIES_REACHED, then deletes those rows. Whatever the batch
 * holds, it then passes the current clock time plus the delay, together with the pending event, to
 * the store's inTransaction.
 */
package scheduling2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.query.RequestState;

import events.PendingEvent;

import guard.EventSource;
import metrics.RetryReason;
import store.EventStore;
import store.StoreBase;
import time.Clock2;

public final class AttemptIncrementer implements EventSource {
    /**
     * Added to the clock time to give the value passed on for the pending event.
     */
    public final long delay;
    public final Iterable events;
    public final PendingEvent event;
    public final RequestState request;

    public AttemptIncrementer(RequestState requestState, Iterable iterable, PendingEvent pendingEvent, long j) {
        this.request = requestState;
        this.events = iterable;
        this.event = pendingEvent;
        this.delay = j;
    }

    @Override
    public final Object execute() {
        RequestState requestState = this.request;
        EventStore eventStore = (EventStore) ((StoreBase) requestState.store);
        Iterable iterable = this.events;
        eventStore.getClass();
        // An empty batch skips the whole attempt update, but the final inTransaction step still
        // runs.
        if (iterable.iterator().hasNext()) {
            String idList = EventStore.toIdList(iterable);
            SQLiteDatabase db = eventStore.getDb();
            db.beginTransaction();
            try {
                db.compileStatement("UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + idList).execute();
                // The counts are read before the delete, so they match the rows about to be
                // removed; three events of one transport reaching 16 yield one row with count 3.
                Cursor rawQuery = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
                try {
                    while (rawQuery.moveToNext()) {
                        eventStore.recordDropped(rawQuery.getInt(0), RetryReason.MAX_RETRIES_REACHED, rawQuery.getString(1));
                    }
                } finally {
                    rawQuery.close();
                }
                // Uses the same threshold of 16 as the count query, so each counted row is the one
                // deleted.
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                // The update, drop records and delete commit together or not at all;
                // endTransaction in the finally block rolls back if any step throws.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        // With a clock time of 1000 and a delay of 500, the value passed along is 1500.
        eventStore.inTransaction(new androidx.media3.exoplayer.upstream.experimental.a_2(((Clock2) requestState.clock).getTime() + this.delay, this.event));
        return null;
    }
}
