/*
 * Immutable value holding three counts of added channels, movies and series, with equality,
 * hashing and text all built from those three numbers.
 */
package app.sync;

public final class AddedCounts {

    public final int channels;
    public final int movies;
    public final int series;

    public AddedCounts(int channels, int movies, int series) {
        this.channels = channels;
        this.movies = movies;
        this.series = series;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddedCounts)) {
            return false;
        }
        AddedCounts addedCounts = (AddedCounts) obj;
        if (this.channels != addedCounts.channels) {
            return false;
        }
        if (this.movies != addedCounts.movies) {
            return false;
        }
        return this.series == addedCounts.series;
    }

    @Override
    public final int hashCode() {
        // The counts are folded in field order with multiplier 31; for channels 1, movies 2,
        // series 3 this gives (1*31 + 2)*31 + 3 = 1026.
        int channelsHash = Integer.hashCode(this.channels) * 31;
        int moviesHash = (Integer.hashCode(this.movies) + channelsHash) * 31;
        return Integer.hashCode(this.series) + moviesHash;
    }

    @Override
    public final String toString() {
        int channels = this.channels;
        int movies = this.movies;

        // Prints, for example, Added(channels=1, movies=2, series=3).
        return "Added(channels=" + channels + ", movies=" + movies + ", series=" + this.series + ")";
    }
}
