/*
 * Plays long-press haptic feedback and then hands the captured series to onAction, as a
 * no-argument callback.
 */
package app.ui.series;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import app.model.Series;

public final class LongPressHapticAction implements kotlin.jvm.functions.Function0 {
    public final HapticFeedback haptic;
    public final kotlin.jvm.functions.Function1 onAction;
    public final Series item;

    public LongPressHapticAction(HapticFeedback hapticFeedback, kotlin.jvm.functions.Function1 onAction, Series series) {
        this.haptic = hapticFeedback;
        this.onAction = onAction;
        this.item = series;
    }

    @Override
    public final Object invoke() {
        // Feedback fires before onAction runs, so the press is felt even if the callback is slow
        // or throws.
        this.haptic.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());

        this.onAction.invoke(this.item);
        return kotlin.Unit.INSTANCE;
    }
}
