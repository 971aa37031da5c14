/*
 * Mutable int box starting at 0, so one count can be shared and updated by reference.
 */
package app.catalog;

public final class CounterHolder {
    public int count;

    public CounterHolder() {
    }
}
