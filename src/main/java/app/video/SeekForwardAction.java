/*
 * Moves playback forward from the global position by 10000 in mode 0 or 30000 in any other mode,
 * caps the target at the duration held in the shared MutableLongState, then counts the press in
 * seekCount.
 */
package app.video;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.media3.exoplayer.ExoPlayer;

import functions.Action;
import lang.Unit;

public final class SeekForwardAction implements Action {
    public final int action;
    public final ExoPlayer player;
    public final MutableLongState duration;
    public final MutableIntState seekCount;


    /**
     * The MutableLongState goes to duration and the MutableIntState to seekCount; the final int
     * selects the step.
     */
    public SeekForwardAction(ExoPlayer player, MutableLongState playWhenReadyChanged, MutableIntState i, int em) {
        this.action = em;
        this.player = player;
        this.duration = playWhenReadyChanged;
        this.seekCount = i;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                long target = VideoPlayerKt.getGlobalPosition(player) + 10000L;
                long total = duration.getLongValue();
                // Clamps the target to the stored duration. For example, 95000 + 10000 = 105000
                // becomes 100000 when the duration is 100000. While the duration state holds 0,
                // the target is left unclamped.
                if (total > 0 && target > total) {
                    target = total;
                }
                VideoPlayerKt.seekToGlobalPosition(player, target);
                seekCount.setIntValue(seekCount.getIntValue() + 1);
                break;
            default:
                long global = VideoPlayerKt.getGlobalPosition(player) + 30000L;
                long duration = this.duration.getLongValue();
                // Same cap as mode 0 with the larger step: with position 85000 and duration
                // 100000, 85000 + 30000 = 115000 is cut to 100000, while from 60000 the target
                // 90000 stays.
                if (duration > 0 && global > duration) {
                    global = duration;
                }
                VideoPlayerKt.seekToGlobalPosition(player, global);
                seekCount.setIntValue(seekCount.getIntValue() + 1);
                break;
        }
        return Unit.INSTANCE;
    }
}
