package app.remote;

import ee.BatchQueue;
import ee.ErrorCollector;
import ee.QueueDefaults;
import ma.EventList;

/**
 * Pending and failed events are kept in separate lists.
 */
public final class EventCache {
    public final BatchQueue batchQueue;
    public final ErrorCollector batchBuffer;
    public final EventList pendingEvents;
    public final EventList failedEvents;
    /**
     * Stays null until a timestamp is recorded.
     */
    public Long lastTimestamp;

    public EventCache() {
        int defaultCapacity = QueueDefaults.DEFAULT_CAPACITY;
        batchQueue = new BatchQueue(1);
        batchBuffer = new ErrorCollector();
        pendingEvents = new EventList();
        failedEvents = new EventList();
    }
}
