/*
 * On a long press, plays the long-press haptic and then stores the given channel in a
 * MutableState; the haptic fires before the state write.
 */
package app.ui.player;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;
import app.model.Channel2;

public final class LongPressSelectAction implements ab.a_2 {
    public final HapticFeedback haptics;
    public final Channel2 item;
    public final MutableState selected;

    public LongPressSelectAction(HapticFeedback hapticFeedback, Channel2 channel2, MutableState mutableState) {
        this.haptics = hapticFeedback;
        this.item = channel2;
        this.selected = mutableState;
    }

    @Override
    public final Object invoke() {
        HapticFeedbackType.Companion companion = HapticFeedbackType.Companion;
        this.haptics.performHapticFeedback_CdsT49E(companion.getLongPress_5zf0vsI());
        int i = DialogColors.stable;
        // The channel is written even if it is already selected.
        this.selected.setValue(this.item);
        return la.b0_2.a;
    }
}
