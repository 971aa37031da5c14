/*
 * Long-press handler that, outside selection mode, plays long-press haptic feedback and then sets
 * menuVisibleState to true. In selection mode it does nothing.
 */
package app.favorites.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LongPressHapticAction implements Function0 {
    public final boolean selectionModeState;
    public final HapticFeedback hapticFeedback;
    public final MutableState menuVisibleState;

    public LongPressHapticAction(boolean selectionMode, HapticFeedback hapticFeedback, MutableState menuVisibleState) {
        this.selectionModeState = selectionMode;
        this.hapticFeedback = hapticFeedback;
        this.menuVisibleState = menuVisibleState;
    }

    @Override
    public final Object invoke() {
        // Feedback fires before the state change. A repeated long press while the menu is already
        // visible vibrates again and writes true again.
        if (!this.selectionModeState) {
            this.hapticFeedback.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
            this.menuVisibleState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
