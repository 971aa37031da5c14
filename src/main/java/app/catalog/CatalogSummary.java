/*
 * Immutable pair of a last season number and an episode count with value equality: two summaries
 * are equal exactly when both ints match, and hashCode combines them as 31 * lastSeason +
 * episodeCount.
 */
package app.catalog;

public final class CatalogSummary {
    public final int lastSeason;
    public final int episodeCount;

    public CatalogSummary(int lastSeason, int episodeCount) {
        this.lastSeason = lastSeason;
        this.episodeCount = episodeCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CatalogSummary)) return false;
        CatalogSummary that = (CatalogSummary) o;
        if (lastSeason != that.lastSeason) return false;
        return episodeCount == that.episodeCount;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(lastSeason);
        // For lastSeason 3 and episodeCount 10 the hash is 31 * 3 + 10 = 103, so equal summaries
        // always hash alike.
        result = 31 * result + Integer.hashCode(episodeCount);
        return result;
    }

    @Override
    public String toString() {
        return "CatalogSummary(lastSeason=" + lastSeason + ", episodeCount=" + episodeCount + ")";
    }
}
