/*
 * No-argument callback that flips playWhenReady on the player held by a LivePlayback and then
 * raises an int state by one. Both variants do the same work. The counter rises even when no
 * player is available, so observers see a change on every press.
 */
package app.ui.player;

import androidx.compose.runtime.MutableIntState;
import androidx.media3.common.Player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayPauseToggler implements Function0 {

    public final int variant;
    public final LivePlayback playback;
    public final MutableIntState state;

    public PlayPauseToggler(LivePlayback player, MutableIntState state, int variant) {
        this.variant = variant;
        this.playback = player;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {

            case 0: {

                // The player is fetched on each call rather than stored, so a player swapped in
                // later is picked up.
                Player p =
                        this.playback.getPlayer();

                // A null player skips the toggle but not the counter.
                if (p != null) {
                    // The toggle is decided from playWhenReady, not isPlaying, so a press
                    // while buffering with play requested pauses playback.
                    p.setPlayWhenReady(!p.getPlayWhenReady());
                }

                MutableIntState s =
                        this.state;

                // For example, state 7 becomes 8. The increment does not depend on whether a
                // player was found.
                s.setIntValue(s.getIntValue() + 1);

                return Unit.INSTANCE;
            }

            default: {

                Player p1 =
                        this.playback.getPlayer();

                if (p1 != null) {
                    p1.setPlayWhenReady(!p1.getPlayWhenReady());
                }

                MutableIntState s1 =
                        this.state;

                s1.setIntValue(s1.getIntValue() + 1);

                return Unit.INSTANCE;
            }
        }
    }
}
