/*
 * Holds three lists from an M3U source, live entries, movie entries and series groups, compared
 * and hashed by list contents in that order.
 */
package app.sync;

import java.util.List;

public final class M3uCatalog {

    public final List<M3uEntry> live;
    public final List<M3uEntry> movies;
    public final List<M3uSeriesGroup> series;

    /**
     * No null checks: a null list is stored as given and later makes equals and hashCode throw
     * NullPointerException.
     */
    public M3uCatalog(List<M3uEntry> list, List<M3uEntry> list2, List<M3uSeriesGroup> list3) {
        this.live = list;
        this.movies = list2;
        this.series = list3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof M3uCatalog) {
                M3uCatalog m3uCatalog = (M3uCatalog) obj;
                // Each list is compared with its own equals, so under the List contract both the
                // elements and their order must match.
                if (this.live.equals(m3uCatalog.live) && this.movies.equals(m3uCatalog.movies) && this.series.equals(m3uCatalog.series)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int liveHash = this.live.hashCode();
        // Computes (live*31 + movies)*31 + series from each list's hashCode; with all three hashes
        // equal to 1 the result is 993.
        return this.series.hashCode() + ((this.movies.hashCode() + (liveHash * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "M3uCatalog(live=" + this.live + ", movies=" + this.movies + ", series=" + this.series + ")";
    }
}
