/*
 * Immutable value pairing a last season number with an episode count. Two summaries are equal when
 * both numbers match. hashCode is 31 * lastSeason + episodeCount, so season 2 with 10 episodes
 * hashes to 72.
 */
package app.catalog;

public final class SeriesCatalogSummary {
    public final int lastSeason;
    public final int episodeCount;

    public SeriesCatalogSummary(int lastSeason, int episodeCount) {
        this.lastSeason = lastSeason;
        this.episodeCount = episodeCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SeriesCatalogSummary)) return false;
        SeriesCatalogSummary other = (SeriesCatalogSummary) o;
        if (lastSeason != other.lastSeason) return false;
        return episodeCount == other.episodeCount;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(episodeCount) + (Integer.hashCode(lastSeason) * 31);
    }

    @Override
    public final String toString() {
        return "SeriesCatalogSummary(lastSeason=" + lastSeason + ", episodeCount=" + episodeCount + ")";
    }
}
