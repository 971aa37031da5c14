/*
 * Handles a long press on a channel. It first plays the long-press haptic and then stores the
 * captured channel in the pending-program state, which recomposes anything reading that state.
 */
package app.ui.player;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import app.model.Channel;

public final class LongPressHapticAction implements kotlin.jvm.functions.Function0 {
    public final HapticFeedback $hapticFeedback;
    public final Channel $channel;
    public final MutableState $pendingProgramChannel;

    public LongPressHapticAction(HapticFeedback hapticFeedback, Channel channel, MutableState mutableState) {
        this.$hapticFeedback = hapticFeedback;
        this.$channel = channel;
        this.$pendingProgramChannel = mutableState;
    }

    @Override
    public final Object invoke() {
        int longPress_5zf0vsI = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
        this.$hapticFeedback.performHapticFeedback_CdsT49E(longPress_5zf0vsI);
        // Each call overwrites the earlier value, so a long press on a second channel replaces the
        // first, and pressing the same channel again writes an equal value.
        this.$pendingProgramChannel.setValue(this.$channel);
        return kotlin.Unit.INSTANCE;
    }
}
