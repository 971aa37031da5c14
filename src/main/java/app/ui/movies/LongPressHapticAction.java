/*
 * Builds a no-argument action for a long press on a movie item. It fires the long-press haptic
 * feedback first, then passes the captured movie to the callback and returns Unit.
 */
package app.ui.movies;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.model.Movie;
import kotlin.Unit;

// Long-press haptic feedback, then the callback with the movie
public final class LongPressHapticAction implements Function0 {
    public final HapticFeedback haptic;
    public final Function1 onClick;
    public final Movie item;

    public LongPressHapticAction(final HapticFeedback haptic, final Function1 onClick, final Movie item) {
        this.haptic = haptic;
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Feedback comes before the callback, so the user feels it even if the callback throws.
        haptic.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
        onClick.invoke(item);
        return Unit.INSTANCE;
    }
}
