/*
 * Pairs a fixed end value with a count that can change.
 */
package app.sync;

public final class PageCursor {
    public int count;

    public PageCursor(long end, int count) {
        this.end = end;
        this.count = count;
    }

    public final long end;
}
