/*
 * Re-invokes CastScreenKt.PortraitLayout with exactly the arguments captured from an earlier call,
 * so Compose can rerun that layout on its own. The object keeps the player, the texts, the flags,
 * three view models, size values and more than twenty callbacks. It also keeps four change-flag
 * words. When invoked it forwards everything in PortraitLayout's order, changing only the flag
 * words.
 */
package app.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.media3.exoplayer.ExoPlayer;
import app.catalog.BrowseViewModel;
import app.catalog.ChannelsViewModel;
import app.catalog.FavoritesViewModel;
import app.model.Channel2;

public final class ComposeStateKeys implements ab.p_2 {
    public final ChannelsViewModel viewModel;
    /**
     * First of the four change-flag words saved from the earlier call; only this one gets bit 0
     * set when replayed.
     */
    public final int changedFlags;
    public final FavoritesViewModel settings;
    public final float speed;
    public final int minWidth;
    public final int minHeight;
    public final float aspectRatio;
    public final ab.l_2 onSeek;
    public final ab.l_2 onVolume;
    public final ab.l_2 onSpeed;
    public final ab.l_2 onQuality;
    public final ab.a_2 onPlayPause;
    public final ab.a_2 onReplay;
    public final ab.a_2 onNext;
    public final ab.a_2 onPrevious;
    public final ab.l_2 onScrub;
    public final ab.a_2 onLock;
    public final ab.a_2 onUnlock;
    public final ab.a_2 onCast;
    public final ab.l_2 onProgress;
    public final ab.a_2 onMinimize;
    public final ab.a_2 onFullscreen;
    public final ab.a_2 onExit;
    public final ab.a_2 onSettings;
    public final ab.a_2 onShare;
    public final ab.l_2 onError;
    /**
     * The second to fourth flag words are replayed without extra bits.
     */
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;
    public final ExoPlayer player;
    public final String title;
    public final boolean autoPlay;
    public final boolean showControls;
    public final boolean showTimeline;
    public final boolean showVolume;
    public final boolean fullscreen;
    public final ab.a_2 onBack;
    public final boolean muted;
    public final Channel2 item;
    public final String subtitle;
    public final String description;
    public final boolean isLive;
    public final int quality;
    public final BrowseViewModel stateSource;

    /**
     * Parameters follow PortraitLayout's order, not field order, and the last four ints are the
     * flag words. Many neighbouring parameters share a type, so a shifted argument still compiles
     * but wires the wrong value.
     */
    public ComposeStateKeys(ExoPlayer exoPlayer, String str, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, ab.a_2 action, boolean z6, Channel2 channel2, String str2, String str3, boolean z7, int i, ChannelsViewModel channelsViewModel, BrowseViewModel browseViewModel, FavoritesViewModel favoritesViewModel, float f, int i2, int i3, float f2, ab.l_2 valueCallback, ab.l_2 valueCallback2, ab.l_2 valueCallback3, ab.l_2 valueCallback4, ab.a_2 action2, ab.a_2 action3, ab.a_2 action4, ab.a_2 action5, ab.l_2 valueCallback5, ab.a_2 action6, ab.a_2 action7, ab.a_2 action8, ab.l_2 valueCallback6, ab.a_2 action9, ab.a_2 action10, ab.a_2 action11, ab.a_2 action12, ab.a_2 action13, ab.l_2 valueCallback7, int i4, int i5, int i6, int i7) {
        this.player = exoPlayer;
        this.title = str;
        this.autoPlay = z;
        this.showControls = z2;
        this.showTimeline = z3;
        this.showVolume = z4;
        this.fullscreen = z5;
        this.onBack = action;
        this.muted = z6;
        this.item = channel2;
        this.subtitle = str2;
        this.description = str3;
        this.isLive = z7;
        this.quality = i;
        this.viewModel = channelsViewModel;
        this.stateSource = browseViewModel;
        this.settings = favoritesViewModel;
        this.speed = f;
        this.minWidth = i2;
        this.minHeight = i3;
        this.aspectRatio = f2;
        this.onSeek = valueCallback;
        this.onVolume = valueCallback2;
        this.onSpeed = valueCallback3;
        this.onQuality = valueCallback4;
        this.onPlayPause = action2;
        this.onReplay = action3;
        this.onNext = action4;
        this.onPrevious = action5;
        this.onScrub = valueCallback5;
        this.onLock = action6;
        this.onUnlock = action7;
        this.onCast = action8;
        this.onProgress = valueCallback6;
        this.onMinimize = action9;
        this.onFullscreen = action10;
        this.onExit = action11;
        this.onSettings = action12;
        this.onShare = action13;
        this.onError = valueCallback7;
        this.changedFlags = i4;
        this.changedFlags1 = i5;
        this.changedFlags2 = i6;
        this.changedFlags3 = i7;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // OR-ing in 1 sets bit 0 of the first word only, which marks the rerun call as forced, so
        // it is not skipped. Each word then goes through updateChangedFlags before use.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
        // These locals simply copy the fields in PortraitLayout's parameter order, so the call
        // below can be checked against the constructor.
        ExoPlayer exoPlayer = this.player;
        String str = this.title;
        boolean z = this.autoPlay;
        boolean z2 = this.showControls;
        boolean z3 = this.showTimeline;
        boolean z4 = this.showVolume;
        boolean z5 = this.fullscreen;
        ab.a_2 action = this.onBack;
        boolean z6 = this.muted;
        Channel2 channel2 = this.item;
        String str2 = this.subtitle;
        String str3 = this.description;
        boolean z7 = this.isLive;
        int i = this.quality;
        ChannelsViewModel channelsViewModel = this.viewModel;
        BrowseViewModel browseViewModel = this.stateSource;
        FavoritesViewModel favoritesViewModel = this.settings;
        float f = this.speed;
        int i2 = this.minWidth;
        int i3 = this.minHeight;
        float f2 = this.aspectRatio;
        ab.l_2 valueCallback = this.onSeek;
        ab.l_2 valueCallback2 = this.onVolume;
        ab.l_2 valueCallback3 = this.onSpeed;
        ab.l_2 valueCallback4 = this.onQuality;
        ab.a_2 action2 = this.onPlayPause;
        ab.a_2 action3 = this.onReplay;
        ab.a_2 action4 = this.onNext;
        ab.a_2 action5 = this.onPrevious;
        ab.l_2 valueCallback5 = this.onScrub;
        ab.a_2 action6 = this.onLock;
        ab.a_2 action7 = this.onUnlock;
        ab.a_2 action8 = this.onCast;
        ab.l_2 valueCallback6 = this.onProgress;
        ab.a_2 action9 = this.onMinimize;
        ab.a_2 action10 = this.onFullscreen;
        ab.a_2 action11 = this.onExit;
        ab.a_2 action12 = this.onSettings;
        ab.a_2 action13 = this.onShare;
        ab.l_2 valueCallback7 = this.onError;
        // Arguments must stay in the constructor's order, followed by the composer and the four
        // adjusted flag words. Adding a PortraitLayout parameter needs a matching field,
        // constructor slot and position here.
        CastScreenKt.PortraitLayout( exoPlayer, str, z, z2,z3, z4, z5,action, z6, channel2, str2,
                str3, z7, i, channelsViewModel, browseViewModel, favoritesViewModel, f, i2, i3,
                f2, valueCallback, valueCallback2, valueCallback3, valueCallback4, action2,
                action3, action4, action5, valueCallback5, action6, action7, action8, valueCallback6,
                action9, action10, action11, action12, action13, valueCallback7, composer,
                updateChangedFlags, updateChangedFlags2, updateChangedFlags3, updateChangedFlags4);
        return la.b0_2.a;
    }
}
