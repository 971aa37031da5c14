/*
 * Builds the video controls overlay as a modal navigation drawer. From the forty values it holds,
 * it makes two remembered composable lambdas. A VideoControlsLayoutContent, given the sizes, grid
 * counts and drawer callbacks, fills the drawer sheet; a NavigationDrawerContent, given the
 * player, state holders and control callbacks, fills the main content. Both go to
 * ModalNavigationDrawer together with sidebarState, which is also passed on to the main content,
 * so the drawer and the controls share one DrawerState. Nothing here reads or changes the captured
 * values; it only routes them.
 */
package app.video;

import android.content.Context;
import android.media.AudioManager;

import androidx.compose.material3.DrawerState;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.media3.exoplayer.ExoPlayer;

import coroutines.CoroutineScope;
import functions.Action;
import functions.Function2;
import functions.ValueCallback;
import lang.Unit;

/* compiled from: VideoPlayerScreen.kt */
public final class VideoControlsOverlayContent implements Function2 {
    /**
     * Drawer state given to ModalNavigationDrawer and forwarded to NavigationDrawerContent; any
     * change made through this object shows in the same drawer.
     */
    public final DrawerState $sidebarState;
    /**
     * The ten values from sidebarWidth to updateSpeed feed only the drawer sheet. The twenty-nine
     * from onSeekBackward on, together with sidebarState, feed the main content.
     */
    public final float $sidebarWidth;
    public final int $columnCount;
    public final int $rowCount;
    public final float $startPadding;
    public final float $endPadding;
    public final ValueCallback $onPrevious;
    public final ValueCallback $onPlayPause;
    public final ValueCallback $onNext;
    public final ValueCallback $toggleMenu;
    public final ValueCallback $updateSpeed;
    public final Action $onSeekBackward;
    public final Action $onSeekForward;
    public final String $title;
    public final MutableState $showControlsState$delegate;
    public final ExoPlayer $playerState;
    public final Context $context;
    public final PlayerScreenState $screenState;
    public final CoroutineScope $coroutineScope;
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
     * Arguments are stored one to one. Here the counts come before the paddings, while the
     * VideoControlsLayoutContent constructor takes the paddings first, so the call below reorders
     * them when passing them on.
     */
    public VideoControlsOverlayContent(DrawerState sidebarState, float sidebarWidth, int columnCount, int rowCount, float startPadding, float endPadding, ValueCallback onPrevious, ValueCallback onPlayPause, ValueCallback onNext, ValueCallback toggleMenu, ValueCallback updateSpeed, Action onSeekBackward, Action onSeekForward, String title, MutableState showControlsState, ExoPlayer playerState, Context context, PlayerScreenState screenState, CoroutineScope coroutineScope, MutableState showSpeedState, MutableIntState interactionCount, MutableState showSubtitlesState, MutableState showVolumeState, MutableState showTracksState, Action onDismiss, Action onVolume, Action onFullscreen, Action onSubtitles, Action onCast, boolean isLocked, boolean isLive, int maxVolume, AudioManager audioManager, MutableIntState volumeState, long currentPosition, long totalDuration, ValueCallback onSeek, ValueCallback onSpeedChanged, float playbackSpeed, MutableFloatState sliderPositionState) {
        this.$sidebarState = sidebarState;
        this.$sidebarWidth = sidebarWidth;
        this.$columnCount = columnCount;
        this.$rowCount = rowCount;
        this.$startPadding = startPadding;
        this.$endPadding = endPadding;
        this.$onPrevious = onPrevious;
        this.$onPlayPause = onPlayPause;
        this.$onNext = onNext;
        this.$toggleMenu = toggleMenu;
        this.$updateSpeed = updateSpeed;
        this.$onSeekBackward = onSeekBackward;
        this.$onSeekForward = onSeekForward;
        this.$title = title;
        this.$showControlsState$delegate = showControlsState;
        this.$playerState = playerState;
        this.$context = context;
        this.$screenState = screenState;
        this.$coroutineScope = coroutineScope;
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
        // Skips only when the low two bits of changed equal 2 and the composer allows it;
        // otherwise both lambdas are remembered again and the drawer is emitted.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1579849633, changed, -1, "com.example.videoapp.android.ui.video.VideoControlsOverlay.<anonymous>.<anonymous> (VideoPlayerScreen.kt:996)");
            }
            // Remembered under key -1612239238, the key VideoControlsLayoutContent reports to
            // tracing. The wrapper object is kept across recompositions while its block is
            // replaced with the newly built one.
            ComposableLambda drawerContent = ComposableLambdaKt.rememberComposableLambda(-1612239238, true, new VideoControlsLayoutContent(this.$sidebarWidth, this.$startPadding, this.$endPadding, this.$columnCount, this.$rowCount, this.$onPrevious, this.$onPlayPause, this.$onNext, this.$toggleMenu, this.$updateSpeed), composer, 54);
            // Arguments in order: the drawer content, no modifier, sidebarState, true for gestures
            // enabled, 0L in the scrim colour position, and the main content. The main content is
            // remembered under key 1469869759, which matches the trace key of
            // NavigationDrawerContent.
            NavigationDrawerKt.ModalNavigationDrawer_FHprtrg(drawerContent, null, this.$sidebarState, true, 0L, ComposableLambdaKt.rememberComposableLambda(1469869759, true, new NavigationDrawerContent(this.$onSeekBackward, this.$onSeekForward, this.$title, this.$showControlsState$delegate, this.$playerState, this.$context, this.$screenState, this.$coroutineScope, this.$sidebarState, this.$showSpeedState$delegate, this.$interactionCount, this.$showSubtitlesState$delegate, this.$showVolumeState$delegate, this.$showTracksState$delegate, this.$onDismiss, this.$onVolume, this.$onFullscreen, this.$onSubtitles, this.$onCast, this.$isLocked, this.$isLive, this.$maxVolume, this.$audioManager, this.$volumeState, this.$currentPosition, this.$totalDuration, this.$onSeek, this.$onSpeedChanged, this.$playbackSpeed, this.$sliderPositionState), composer, 54), composer, 199686, 18);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                // Early return happens only while tracing, after ending the trace section; both
                // exits return Unit.
                return Unit.INSTANCE;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
