/*
 * Catalog screen value wrapping a series list; the list alone decides equality and hash code, so
 * equal lists make equal states.
 */
package app.catalog;

import java.util.List;

public final class SeriesState implements CatalogScreen {
    /**
     * Stored as Object, though the constructor takes a List; it must be non-null for equals and
     * hashCode.
     */
    public final Object list;

    public SeriesState(List list) {
        this.list = list;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof SeriesState) {
            SeriesState other = (SeriesState) o;
            if (list.equals(other.list)) return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return list.hashCode();
    }

    @Override
    public final String toString() {
        return "Series(list=" + list + ")";
    }
}
