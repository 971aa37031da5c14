/*
 * Stores a tab's ordinal with a scroll index and offset as an immutable value, compared and hashed
 * on all three fields.
 */
package ui.catalog;

/** Saved scroll position for one tab. */
public final class TabScrollEntry {
    public final int tabOrdinal;
    public final int scrollIndex;
    public final int scrollOffset;

    public TabScrollEntry(int tabOrdinal, int scrollIndex, int scrollOffset) {
        this.tabOrdinal = tabOrdinal;
        this.scrollIndex = scrollIndex;
        this.scrollOffset = scrollOffset;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TabScrollEntry)) return false;
        TabScrollEntry other = (TabScrollEntry) o;
        if (this.tabOrdinal != other.tabOrdinal) return false;
        if (this.scrollIndex != other.scrollIndex) return false;
        if (this.scrollOffset != other.scrollOffset) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with multiplier 31; for example (1, 2, 3) gives
        // 1, then 31*1+2 = 33, then 31*33+3 = 1026.
        int result = Integer.hashCode(this.tabOrdinal);
        result = 31 * result + Integer.hashCode(this.scrollIndex);
        result = 31 * result + Integer.hashCode(this.scrollOffset);
        return result;
    }

    @Override
    public final String toString() {
        // The text is prefixed with Entry, not the class name.
        return "Entry(tabOrdinal=" + tabOrdinal + ", scrollIndex=" + scrollIndex
                + ", scrollOffset=" + scrollOffset + ")";
    }
}
