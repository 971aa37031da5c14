/*
 * Runs one of two store queries for a pending event, chosen by kind. Kind 0 answers whether any
 * events row exists for the event's context inside a transaction. Every other kind returns the
 * Iterable produced by the store's inTransaction for the event.
 */
package scheduling2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.query.RequestState;

import events.PendingEvent;

import guard.EventSource;
import store.EventStore;
import store.StoreBase;

public final class EventLookup implements EventSource {
    public final int kind;
    public final PendingEvent event;
    public final RequestState request;

    public EventLookup(RequestState requestState, PendingEvent pendingEvent, int i) {
        this.kind = i;
        this.request = requestState;
        this.event = pendingEvent;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0:
                PendingEvent pendingEvent = this.event;
                EventStore eventStore = (EventStore) ((StoreBase) this.request.store);
                SQLiteDatabase db = eventStore.getDb();
                db.beginTransaction();
                try {
                    Long contextId = EventStore.getContextId(db, pendingEvent);
                    Boolean hasEvents;
                    // An event with no stored context id yields false without querying the events
                    // table.
                    if (contextId == null) {
                        hasEvents = Boolean.FALSE;
                    } else {
                        // LIMIT 1 stops at the first matching row, so moveToNext is true exactly
                        // when at least one event exists for the context.
                        Cursor cursor = eventStore.getDb().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
                        try {
                            hasEvents = cursor.moveToNext();
                        } finally {
                            cursor.close();
                        }
                    }
                    // Marked successful before returning, so the finally block commits rather than
                    // rolls back.
                    db.setTransactionSuccessful();
                    return hasEvents;
                } finally {
                    db.endTransaction();
                }
            default:
                EventStore eventStore2 = (EventStore) ((StoreBase) this.request.store);
                eventStore2.getClass();
                // Whatever inTransaction returns is cast to Iterable, so it must produce an
                // Iterable or null.
                return (Iterable) eventStore2.inTransaction(new androidx.compose.runtime.composer.linkbuffer.a_2(eventStore2, this.event, 26));
        }
    }
}
