/*
 * Records how far the user got in the current stream when its disposable effect leaves
 * composition. It reads the latest position and duration from the two long states at that moment
 * and writes a WatchProgress record through the QueueStore. It then updates a per-type store:
 * series go to the CacheStore and movies to the CatalogLocalStore. Any other content type gets
 * only the WatchProgress record.
 */
package app.video;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableLongState;

import app.model.ContentType;
import app.model.WatchProgress;
import app.sync.CacheStore;
import app.sync.CatalogLocalStore;
import app.sync.QueueStore;
import rd.StringUtils;

public final class WatchProgressDisposable implements DisposableEffectResult {
    public final String streamId;
    public final QueueStore type;
    public final ContentType mediaType;
    public final String title;
    public final String poster;
    public final String seriesId;
    public final String seasonNumber;
    public final String episodeNumber;
    public final String episodeTitle;
    public final CacheStore seriesProgress;
    public final CatalogLocalStore movieProgress;
    /**
     * These are held as state objects rather than plain longs, so dispose sees the values current
     * at teardown, not those present when the effect was created.
     */
    public final MutableLongState positionState;
    public final MutableLongState durationState;

    public WatchProgressDisposable(String streamId, QueueStore type, ContentType mediaType, String title, String poster, String seriesId, String seasonNumber, String episodeNumber, String episodeTitle, CacheStore seriesProgress, CatalogLocalStore movieProgress, MutableLongState positionState, MutableLongState durationState) {
        this.streamId = streamId;
        this.type = type;
        this.mediaType = mediaType;
        this.title = title;
        this.poster = poster;
        this.seriesId = seriesId;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.episodeTitle = episodeTitle;
        this.seriesProgress = seriesProgress;
        this.movieProgress = movieProgress;
        this.positionState = positionState;
        this.durationState = durationState;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        long position = this.positionState.getLongValue();
        long duration = this.durationState.getLongValue();
        // Nothing is saved for a blank streamId or a position of zero or less. The duration is not
        // checked, so a position of 90000 with a duration of 0 is still recorded.
        if (StringUtils.isBlank(this.streamId) || position <= 0) {
            return;
        }
        // The general record is always written before the type-specific update, so a failure in
        // that update cannot prevent it.
        this.type.save(new WatchProgress(this.streamId, this.mediaType, this.title, this.poster, this.seriesId, position, duration, this.seasonNumber, this.episodeNumber, this.episodeTitle));
        ContentType seriesType = ContentType.SERIES;
        ContentType contentType = this.mediaType;
        if (contentType == seriesType) {
            this.seriesProgress.updateSeriesProgress(position, duration, this.streamId);
        } else if (contentType == ContentType.MOVIE) {
            this.movieProgress.updateProgress(position, duration, this.streamId);
        }
    }
}
