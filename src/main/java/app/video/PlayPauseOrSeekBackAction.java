/*
 * Handles a button press on the player. Mode 0 toggles playWhenReady, mode 1 moves the global
 * position back by 10000, and any other mode moves it back by 30000; each press is counted in
 * seekCount.
 */
package app.video;

import androidx.compose.runtime.MutableIntState;
import androidx.media3.exoplayer.ExoPlayer;

import functions.Action;
import lang.Unit;

public final class PlayPauseOrSeekBackAction implements Action {
    public final int action;
    public final ExoPlayer player;
    public final MutableIntState seekCount;


    /**
     * The MutableIntState argument becomes seekCount and the int becomes the mode stored in
     * action.
     */
    public PlayPauseOrSeekBackAction(ExoPlayer player, MutableIntState action, int i) {
        this.action = i;
        this.player = player;
        this.seekCount = action;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                // playWhenReady stays true while buffering, so a press at that moment pauses
                // playback.
                player.setPlayWhenReady(!player.getPlayWhenReady());
                // Every branch bumps the counter, including the toggle, so whatever observes
                // seekCount sees each press.
                seekCount.setIntValue(seekCount.getIntValue() + 1);
                break;
            case 1:
                VideoPlayerKt.seekToGlobalPosition(player, VideoPlayerKt.getGlobalPosition(player) - 10000L);
                seekCount.setIntValue(seekCount.getIntValue() + 1);
                break;
            default:
                VideoPlayerKt.seekToGlobalPosition(player, VideoPlayerKt.getGlobalPosition(player) - 30000L);
                seekCount.setIntValue(seekCount.getIntValue() + 1);
                break;
        }
        return Unit.INSTANCE;
    }
}
