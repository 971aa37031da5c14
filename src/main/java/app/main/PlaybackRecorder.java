/*
 * Callback for choosing an episode, either from an offline download or from a series. It first
 * clears pending playback state. If a downloaded item was given, it only publishes that item to
 * the result state. Otherwise it publishes the series and episode index, records a SERIES entry in
 * playback history and then selects the episode.
 */
package app.main;

import androidx.compose.runtime.MutableState;

import app.model.Episode;
import app.model.ItemType;
import app.model.PlaybackHistoryItem;
import app.model.Series;

import app.download.OfflineDownloadItem;

import app.sync.PlaybackHistory;

import app.ui.player.LivePlayback;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class PlaybackRecorder implements Function0 {
    public final MutableState errorState;
    public final OfflineDownloadItem item;
    public final int position;
    public final Episode request;
    public final PlaybackHistory recorder;
    public final MutableState resultState;
    public final MutableState selectedState;
    public final LivePlayback session;
    public final MutableState sourceState;
    public final Series source;
    public final MutableState indexState;

    public /* synthetic */ PlaybackRecorder(OfflineDownloadItem offlineDownloadItem, Series series, int i, Episode episode, LivePlayback livePlayback, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, PlaybackHistory playbackHistory, MutableState mutableState5) {
        this.item = offlineDownloadItem;
        this.source = series;
        this.position = i;
        this.request = episode;
        this.session = livePlayback;
        this.errorState = mutableState;
        this.resultState = mutableState2;
        this.sourceState = mutableState3;
        this.indexState = mutableState4;
        this.recorder = playbackHistory;
        this.selectedState = mutableState5;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MediaListHelpers.clearPending(this.session, this.errorState);
        // A non-null item skips everything else, so no history entry is written and the
        // selected-episode state is left unchanged.
        if (this.item != null) {
            this.resultState.setValue(this.item);
        } else {
            this.sourceState.setValue(this.source);
            this.indexState.setValue(Integer.valueOf(this.position));
            Series series = this.source;
            int i = this.position;
            Episode episode = this.request;
            String strFormat = MediaListHelpers.buildEpisodeLabel(i, episode);
            String str = episode.getId();
            ItemType itemType = ItemType.SERIES;
            // The title falls back to an empty string when there is no series or the series has no
            // name. The poster uses the series poster first, then the episode thumbnail, then an
            // empty string; for example, a null series with an episode thumbnail uses that
            // thumbnail.
            String str2 = series != null ? series.getName() : null;
            if (str2 == null) {
                str2 = "";
            }
            String str3 = series != null ? series.getPosterUrl() : null;
            if (str3 == null) {
                str3 = episode.getThumbnailUrl();
            }
            if (str3 == null) {
                str3 = "";
            }
            // The entry is stamped with the current wall-clock time in milliseconds. The same
            // formatted label fills two fields, and the series name and id stay null when there is
            // no series.
            this.recorder.addItem(new PlaybackHistoryItem(str, itemType, strFormat, str2, str3, episode.getStreamUrl(), System.currentTimeMillis(), series != null ? series.getName() : null, strFormat, series != null ? series.getId() : null));
            this.selectedState.setValue(this.request);
        }
        return Unit.INSTANCE;
    }
}
