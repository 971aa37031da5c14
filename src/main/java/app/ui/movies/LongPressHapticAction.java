package app.ui.movies;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import ab.a_2;
import ab.l_2;
import app.model.Movie;
import la.b0_2;

// Long-press haptic feedback, then the callback with the movie
public final class LongPressHapticAction implements a_2 {
    public final HapticFeedback haptic;
    public final l_2 onClick;
    public final Movie item;

    public LongPressHapticAction(final HapticFeedback haptic, final l_2 onClick, final Movie item) {
        this.haptic = haptic;
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Feedback fires before the callback, so the press is felt even if the callback navigates
        // away or throws.
        haptic.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
        onClick.invoke(item);
        return b0_2.a;
    }
}
