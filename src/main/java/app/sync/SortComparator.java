/*
 * Orders items by one field picked through kind; every case passes the two field values to
 * io.sentry.config.a_2.M and returns its result.
 */
package app.sync;

import app.model.Movie;
import app.model.Series;
import app.remote.CinemetaVideo;
import app.remote.dto.XtreamEpisodeDto;
import java.util.Comparator;
import java.util.Map;

// Comparator chosen by kind: episodes, sources by priority, movies and series by name or year, entries by key
public final class SortComparator implements Comparator {

    /**
     * 0 episodes, 1 source priority, 2 and 3 movie and series names, 4 and 5 movie and series
     * years, 6 map entry keys; any other value treats both items as XtreamEpisodeDto.
     */
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (kind) {
            case 0:
                Integer firstEpisode = ((CinemetaVideo) o1).episode;
                // A null episode number is passed as 0.
                int firstEpisodeValue = firstEpisode != null ? firstEpisode.intValue() : 0;
                Integer secondEpisode = ((CinemetaVideo) o2).episode;
                return io.sentry.config.a_2.M(firstEpisodeValue, secondEpisode != null ? secondEpisode.intValue() : 0);
            case 1:
                return io.sentry.config.a_2.M(((CatalogSource) o1).getSource().priority, ((CatalogSource) o2).getSource().priority);
            case 2:
                return io.sentry.config.a_2.M(((Movie) o1).name, ((Movie) o2).name);
            case 3:
                return io.sentry.config.a_2.M(((Series) o1).name, ((Series) o2).name);
            case 4:
                // Years and keys go through rd.w.D0, and a null result becomes 0; here the second
                // item's value is passed first, the reverse of cases 0 and 6, so for years 1999
                // and 2005 the call is M(2005, 1999).
                Integer secondMovieYear = rd.w.D0(((Movie) o2).year);
                int secondMovieYearValue = secondMovieYear != null ? secondMovieYear.intValue() : 0;
                Integer firstMovieYear = rd.w.D0(((Movie) o1).year);
                return io.sentry.config.a_2.M(secondMovieYearValue, firstMovieYear != null ? firstMovieYear.intValue() : 0);
            case 5:
                Integer secondSeriesYear = rd.w.D0(((Series) o2).year);
                int secondSeriesYearValue = secondSeriesYear != null ? secondSeriesYear.intValue() : 0;
                Integer firstSeriesYear = rd.w.D0(((Series) o1).year);
                return io.sentry.config.a_2.M(secondSeriesYearValue, firstSeriesYear != null ? firstSeriesYear.intValue() : 0);
            case 6:
                // Keys are cast to String, so an entry with a non-String key throws
                // ClassCastException.
                Integer firstKey = rd.w.D0((String) ((Map.Entry) o1).getKey());
                int firstKeyValue = firstKey != null ? firstKey.intValue() : 0;
                Integer secondKey = rd.w.D0((String) ((Map.Entry) o2).getKey());
                return io.sentry.config.a_2.M(firstKeyValue, secondKey != null ? secondKey.intValue() : 0);
            default:
                // Kinds 7 and above, and negative kinds, all land here.
                return io.sentry.config.a_2.M(((XtreamEpisodeDto) o1).episodeNum, ((XtreamEpisodeDto) o2).episodeNum);
        }
    }
}
