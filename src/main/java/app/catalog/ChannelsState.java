/*
 * Catalog screen value holding a channel list. Equality and hash code follow the list's own, so
 * two states built from equal lists are equal.
 */
package app.catalog;

import java.util.List;

public final class ChannelsState implements CatalogScreen {
    /**
     * Typed Object, though the constructor accepts only a List; equals and hashCode call into it,
     * so it must not be null.
     */
    public final Object list;

    public ChannelsState(List list) {
        this.list = list;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof ChannelsState) {
            ChannelsState other = (ChannelsState) o;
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
        return "Channels(list=" + list + ")";
    }
}
