/*
 * Recompose callback that calls AndroidTvCastDialogKt.androidTvCastDialog again with the nineteen
 * values captured at construction. These are the item list, title, current index, duration in
 * milliseconds, four metadata strings, the playing flag, seven callbacks and three flag words.
 */
package app.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerOverlayContent implements Function2 {
    public final String $album;
    public final String $artist;
    public final String $artworkUrl;
    public final long $durationMs;
    public final List $items;
    public final Function0 $onClose;
    public final Function0 $onExpand;
    public final Function0 $onNext;
    public final Function0 $onPrevious;
    public final Function0 $onShuffle;
    public final String $subtitle;
    public final String $title;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final int $currentIndex;
    public final boolean $isPlaying;
    public final Function1 $onSeek;
    public final Function1 $onVolumeChange;

    /**
     * Positional order matters: the seven callbacks arrive as previous, seek, next, volume change,
     * close, expand and shuffle, with seek and volume change being the two Function1 values, and
     * the three ints last.
     */
    public PlayerOverlayContent(List list, String str, int i, long j, String str2, String str3, String str4, String str5, boolean z, Function0 action, Function1 valueCallback, Function0 action2, Function1 valueCallback2, Function0 action3, Function0 action4, Function0 action5, int i2, int i3, int i4) {
        this.$items = list;
        this.$title = str;
        this.$currentIndex = i;
        this.$durationMs = j;
        this.$artist = str2;
        this.$album = str3;
        this.$artworkUrl = str4;
        this.$subtitle = str5;
        this.$isPlaying = z;
        this.$onPrevious = action;
        this.$onSeek = valueCallback;
        this.$onNext = action2;
        this.$onVolumeChange = valueCallback2;
        this.$onClose = action3;
        this.$onExpand = action4;
        this.$onShuffle = action5;
        this.$$changed = i2;
        this.$$changed1 = i3;
        this.$$default = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first changed word gets bit 0 set to force the new run. The second word is
        // passed through updateChangedFlags without forcing. The default mask goes through
        // unchanged, so parameters left at their defaults on the first call stay defaulted.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AndroidTvCastDialogKt.androidTvCastDialog(this.$items, this.$title, this.$currentIndex, this.$durationMs, this.$artist, this.$album, this.$artworkUrl, this.$subtitle, this.$isPlaying, this.$onPrevious, this.$onSeek, this.$onNext, this.$onVolumeChange, this.$onClose, this.$onExpand, this.$onShuffle, composer, updateChangedFlags, RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
