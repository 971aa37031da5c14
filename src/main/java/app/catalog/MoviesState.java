/*
 * Catalog screen value wrapping a movie list; equality and hash code come from the list, so equal
 * lists give equal states.
 */
package app.catalog;

import java.util.List;

public final class MoviesState implements CatalogScreen {
    /**
     * Declared as Object but set only from a List; equals and hashCode need it non-null.
     */
    public final Object list;

    public MoviesState(List list) {
        this.list = list;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof MoviesState) {
            MoviesState other = (MoviesState) o;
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
        return "Movies(list=" + list + ")";
    }
}
