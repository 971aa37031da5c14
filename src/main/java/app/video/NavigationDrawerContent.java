/*
 * Supplies the main, non-drawer content of the video controls overlay: it forces a left-to-right
 * layout direction and, inside that, composes a VideoControlsContent built from every value it
 * holds. VideoControlsOverlayContent creates it with thirty captured values and hands it to
 * ModalNavigationDrawer as the content slot under key 1469869759, the same key this body reports
 * to tracing. The object only stores and forwards values. The player, audio manager, state holders
 * and callbacks are the same objects the creator holds, so writes made through them by the nested
 * content are seen wherever else those objects are read.
 */
package app.video;

import android.content.Context;
import android.media.AudioManager;

import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.media3.exoplayer.ExoPlayer;

import coroutines.CoroutineScope;
import functions.Action;
import functions.Function2;
import functions.ValueCallback;
import lang.Unit;

/* compiled from: VideoPlayerScreen.kt */
public final class NavigationDrawerContent implements Function2 {
    /**
     * Captured values, stored exactly as passed. The field order matches this constructor, the
     * VideoControlsContent constructor and the call in VideoControlsOverlayContent, so adding or
     * removing one means updating all three positional lists together.
     */
    public final Action $onSeekBackward;
    public final Action $onSeekForward;
    public final String $title;
    public final MutableState $showControlsState$delegate;
    public final ExoPlayer $playerState;
    public final Context $context;
    public final PlayerScreenState $screenState;
    public final CoroutineScope $coroutineScope;
    public final DrawerState $sidebarState;
    public final MutableState $showSpeedState$delegate;
    public final MutableIntState $interactionCount;
    public final MutableState $showSubtitlesState$delegate;
    public final MutableState $showVolumeState$delegate;
    public final MutableState $showTracksState$delegate;
    public final Action $onDismiss;
    public final Action $onVolume;
    public final Action $onFullscreen;
    public final Action $onSubtitles;
    public final Action $onCast;
    /**
     * isLocked, isLive, maxVolume, currentPosition, totalDuration and playbackSpeed are plain
     * values fixed at construction, so they only change through a new instance. The State holders,
     * by contrast, are read for their current values.
     */
    public final boolean $isLocked;
    public final boolean $isLive;
    public final int $maxVolume;
    public final AudioManager $audioManager;
    public final MutableIntState $volumeState;
    public final long $currentPosition;
    public final long $totalDuration;
    public final ValueCallback $onSeek;
    public final ValueCallback $onSpeedChanged;
    public final float $playbackSpeed;
    public final MutableFloatState $sliderPositionState;

    /**
     * Every parameter goes straight into its same-named field with no checks, so null references
     * are stored as given.
     */
    public NavigationDrawerContent(Action onSeekBackward, Action onSeekForward, String title, MutableState showControlsState, ExoPlayer playerState, Context context, PlayerScreenState screenState, CoroutineScope coroutineScope, DrawerState sidebarState, MutableState showSpeedState, MutableIntState interactionCount, MutableState showSubtitlesState, MutableState showVolumeState, MutableState showTracksState, Action onDismiss, Action onVolume, Action onFullscreen, Action onSubtitles, Action onCast, boolean isLocked, boolean isLive, int maxVolume, AudioManager audioManager, MutableIntState volumeState, long currentPosition, long totalDuration, ValueCallback onSeek, ValueCallback onSpeedChanged, float playbackSpeed, MutableFloatState sliderPositionState) {
        this.$onSeekBackward = onSeekBackward;
        this.$onSeekForward = onSeekForward;
        this.$title = title;
        this.$showControlsState$delegate = showControlsState;
        this.$playerState = playerState;
        this.$context = context;
        this.$screenState = screenState;
        this.$coroutineScope = coroutineScope;
        this.$sidebarState = sidebarState;
        this.$showSpeedState$delegate = showSpeedState;
        this.$interactionCount = interactionCount;
        this.$showSubtitlesState$delegate = showSubtitlesState;
        this.$showVolumeState$delegate = showVolumeState;
        this.$showTracksState$delegate = showTracksState;
        this.$onDismiss = onDismiss;
        this.$onVolume = onVolume;
        this.$onFullscreen = onFullscreen;
        this.$onSubtitles = onSubtitles;
        this.$onCast = onCast;
        this.$isLocked = isLocked;
        this.$isLive = isLive;
        this.$maxVolume = maxVolume;
        this.$audioManager = audioManager;
        this.$volumeState = volumeState;
        this.$currentPosition = currentPosition;
        this.$totalDuration = totalDuration;
        this.$onSeek = onSeek;
        this.$onSpeedChanged = onSpeedChanged;
        this.$playbackSpeed = playbackSpeed;
        this.$sliderPositionState = sliderPositionState;
    }

    @Override
    public final Object invoke(Object a10, Object a11) {
        Composer composer = (Composer) a10;
        int changed = ((Number) a11).intValue();
        // Composes unless the low two bits of changed equal 2 and the composer allows skipping; in
        // that case skipToGroupEnd keeps the earlier output.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1469869759, changed, -1, "com.example.videoapp.android.ui.video.VideoControlsOverlay.<anonymous>.<anonymous>.<anonymous> (VideoPlayerScreen.kt:1024)");
            }
            // The VideoControlsContent is wrapped by rememberComposableLambda under key
            // -1447058561, so one wrapper persists across recompositions of this group while
            // receiving the newly built block. The provider applies LayoutDirection.Ltr to
            // everything composed inside it, whatever the device locale.
            CompositionLocalKt.CompositionLocalProvider(CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Ltr), ComposableLambdaKt.rememberComposableLambda(-1447058561, true, new VideoControlsContent(this.$onSeekBackward, this.$onSeekForward, this.$title, this.$showControlsState$delegate, this.$playerState, this.$context, this.$screenState, this.$coroutineScope, this.$sidebarState, this.$showSpeedState$delegate, this.$interactionCount, this.$showSubtitlesState$delegate, this.$showVolumeState$delegate, this.$showTracksState$delegate, this.$onDismiss, this.$onVolume, this.$onFullscreen, this.$onSubtitles, this.$onCast, this.$isLocked, this.$isLive, this.$maxVolume, this.$audioManager, this.$volumeState, this.$currentPosition, this.$totalDuration, this.$onSeek, this.$onSpeedChanged, this.$playbackSpeed, this.$sliderPositionState), composer, 54), composer, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                // Returns early only when tracing is active, after closing the trace section; the
                // result is Unit either way.
                return Unit.INSTANCE;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
