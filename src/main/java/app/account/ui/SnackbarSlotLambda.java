/*
 * Supplies the snackbar slot content for one of two screens, as a composable function that takes a
 * Composer and a changed-flags int. Both modes draw a SnackbarHost bound to the captured host
 * state, so snackbars shown through that state appear there. Only the snackbar content lambda and
 * the trace identity differ between them. When nothing changed and the composer allows skipping,
 * the slot reuses its previous output.
 */
package app.account.ui;

import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.settings.HiddenChannelsComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SnackbarSlotLambda implements Function2 {
    /**
     * Shared by both modes. Showing a snackbar through this state makes it appear in whichever
     * host this lambda renders.
     */
    public final SnackbarHostState $snackbarHostState;
    // Selects which screen's snackbar host invoke renders.
    public final int mode;

    public SnackbarSlotLambda(SnackbarHostState snackbarHostState, int i) {
        this.mode = i;
        this.$snackbarHostState = snackbarHostState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The slot is skipped only when the low two bits equal 2 and the composer is
                // skipping. For example, 6 & 3 is 2, so a skipping composer skips; 1 & 3 is 1, so
                // the host is drawn.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // Trace events are emitted only while tracing is active. The start and end
                    // calls must stay paired around the body.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1302558300, intValue, -1, "com.example.tvapp.android.ui.account.AccountScreen.<anonymous> (AccountScreen.kt:173)");
                    }
                    SnackbarHostKt.SnackbarHost($snackbarHostState, null, ComposableSingletons.topBarTitleLambda, composer, 390, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Keeps the previously composed output for this group unchanged.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Same pattern as mode 0, with its own trace key and label.
                        ComposerKt.traceEventStart(-442929798, intValue2, -1, "com.example.tvapp.android.ui.settings.HiddenChannelsScreen.<anonymous> (HiddenChannelsScreen.kt:275)");
                    }
                    // Differs from mode 0 only in the snackbar content lambda.
                    SnackbarHostKt.SnackbarHost($snackbarHostState, null, HiddenChannelsComposables.hiddenChannelsLambda, composer2, 390, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
