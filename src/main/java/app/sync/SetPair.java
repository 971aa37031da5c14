/*
 * Immutable pairing of a Series key with a set, which is held as an Object in values.
 */
package app.sync;

import app.model.Series;

import java.util.Set;

public final class SetPair {
    public final Object values;

    public SetPair(Series series, Set set) {
        this.key = series;
        this.values = set;
    }

    public final Series key;
}
