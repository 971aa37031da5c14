/*
 * Immutable holder of a list of items, kept as an Object, with its start and end long values.
 */
package app.sync;

import java.util.List;

public final class Snapshot {
    public final Object items;
    public final long start;

    public Snapshot(List items, long start, long end) {
        this.items = items;
        this.start = start;
        this.end = end;
    }

    public final long end;
}
