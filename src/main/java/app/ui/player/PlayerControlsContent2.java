/*
 * Captures every argument of PlayerOverlayKt.PlayerOverlay, so that a recompose scope can call it
 * again with the same values. The constructor stores thirty values and four masks unchanged, in
 * parameter order. invoke passes them back in that same order, inserting the Composer and three
 * refreshed changed masks before the defaults mask. Adding, removing or reordering a PlayerOverlay
 * parameter means changing the field list, the constructor and the call together, because the
 * positions must line up.
 */
package app.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import app.catalog.BrowseViewModel;
import app.catalog.ChannelsViewModel;
import app.model.Channel2;

import java.util.List;

public final class PlayerControlsContent2 implements ab.p_2 {
    /**
     * Stored as given and never checked or converted, so a null reference reaches PlayerOverlay as
     * it is.
     */
    public final boolean isPlaying;
    public final String title;
    public final boolean isLive;
    public final boolean isRecording;
    public final ExoPlayer player;
    public final Channel2 channel;
    public final ab.a_2 onBackClick;
    public final ab.a_2 onCastClick;
    public final ab.l_2 onMoreClick;
    public final ab.a_2 onPipClick;
    public final ab.a_2 onFullscreenClick;
    public final ab.a_2 onRecordClick;
    /**
     * The list reference is kept rather than copied, so changes made to that list before invoke
     * runs are visible to PlayerOverlay.
     */
    public final List upcomingPrograms;
    public final ab.a_2 onRetryClick;
    public final ab.l_2 onTabChange;
    public final ab.a_2 onRewindClick;
    public final ab.a_2 onForwardClick;
    public final ab.a_2 onToggleControls;
    public final boolean showControls;
    public final float overlayAlpha;
    public final int subtitleSize;
    public final int subtitleColor;
    public final float subtitleScale;
    public final ab.l_2 onSubtitleSizeChange;
    public final ab.l_2 onSubtitleColorChange;
    public final ab.l_2 onSubtitleOpacityChange;
    public final ab.l_2 onSubtitleFontChange;
    public final Modifier modifier;
    public final BrowseViewModel browseViewModel;
    public final ChannelsViewModel channelsViewModel;
    /**
     * The three changed masks and the defaults mask, kept exactly as the original caller passed
     * them; invoke alters only the first.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int defaults;

    public PlayerControlsContent2(boolean isPlaying, String title, boolean isLive, boolean isRecording, ExoPlayer player, Channel2 channel, ab.a_2 onBackClick, ab.a_2 onCastClick, ab.l_2 onMoreClick, ab.a_2 onPipClick, ab.a_2 onFullscreenClick, ab.a_2 onRecordClick, List upcomingPrograms, ab.a_2 onRetryClick, ab.l_2 onTabChange, ab.a_2 onRewindClick, ab.a_2 onForwardClick, ab.a_2 onToggleControls, boolean showControls, float overlayAlpha, int subtitleSize, int subtitleColor, float subtitleScale, ab.l_2 onSubtitleSizeChange, ab.l_2 onSubtitleColorChange, ab.l_2 onSubtitleOpacityChange, ab.l_2 onSubtitleFontChange, Modifier modifier, BrowseViewModel browseViewModel, ChannelsViewModel channelsViewModel, int changed, int changed1, int changed2, int defaults) {
        this.isPlaying = isPlaying;
        this.title = title;
        this.isLive = isLive;
        this.isRecording = isRecording;
        this.player = player;
        this.channel = channel;
        this.onBackClick = onBackClick;
        this.onCastClick = onCastClick;
        this.onMoreClick = onMoreClick;
        this.onPipClick = onPipClick;
        this.onFullscreenClick = onFullscreenClick;
        this.onRecordClick = onRecordClick;
        this.upcomingPrograms = upcomingPrograms;
        this.onRetryClick = onRetryClick;
        this.onTabChange = onTabChange;
        this.onRewindClick = onRewindClick;
        this.onForwardClick = onForwardClick;
        this.onToggleControls = onToggleControls;
        this.showControls = showControls;
        this.overlayAlpha = overlayAlpha;
        this.subtitleSize = subtitleSize;
        this.subtitleColor = subtitleColor;
        this.subtitleScale = subtitleScale;
        this.onSubtitleSizeChange = onSubtitleSizeChange;
        this.onSubtitleColorChange = onSubtitleColorChange;
        this.onSubtitleOpacityChange = onSubtitleOpacityChange;
        this.onSubtitleFontChange = onSubtitleFontChange;
        this.modifier = modifier;
        this.browseViewModel = browseViewModel;
        this.channelsViewModel = channelsViewModel;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is read as a Number and its value ignored, so the call depends only
        // on the captured fields.
        Composer currentComposer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first mask gets its low bit set before updateChangedFlags. changed1 and
        // changed2 go through without that bit, and defaults is passed with no call at all.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        // Argument order mirrors the constructor. A value swapped in one place but not the other
        // would land in the wrong PlayerOverlay parameter with no compile error wherever the types
        // match, for example onPipClick and onFullscreenClick.
        PlayerOverlayKt.PlayerOverlay(this.isPlaying, this.title, this.isLive, this.isRecording, this.player, this.channel, this.onBackClick, this.onCastClick, this.onMoreClick, this.onPipClick, this.onFullscreenClick, this.onRecordClick, this.upcomingPrograms, this.onRetryClick, this.onTabChange, this.onRewindClick, this.onForwardClick, this.onToggleControls, this.showControls, this.overlayAlpha, this.subtitleSize, this.subtitleColor, this.subtitleScale, this.onSubtitleSizeChange, this.onSubtitleColorChange, this.onSubtitleOpacityChange, this.onSubtitleFontChange, this.modifier, this.browseViewModel, this.channelsViewModel, currentComposer, iUpdateChangedFlags, iUpdateChangedFlags2, iUpdateChangedFlags3, this.defaults);
        return la.b0_2.a;
    }
}
