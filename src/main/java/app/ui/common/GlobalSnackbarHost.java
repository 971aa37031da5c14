/*
 * Composable that shows the app-wide snackbar host. It places a Material3 SnackbarHost, bound to
 * GlobalSnackbar.hostState, with the caller's modifier and ButtonLabelContent.content as the
 * snackbar content. It runs inside a restart group so it can be recomposed alone.
 */
package app.ui.common;

import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

public abstract class GlobalSnackbarHost {
    public static final void GlobalSnackbarHost(Modifier modifier, Composer composer, int changedFlags) {
        int dirty;
        Composer restartComposer = composer.startRestartGroup(-1434697771);
        // If the caller has not said whether modifier changed, ask the composer. It records 4 for
        // changed or 2 for unchanged in the low bits.
        if ((changedFlags & 6) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((dirty & 3) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1434697771, dirty, -1, "com.dortedor.lovercast.android.ui.common.GlobalSnackbarHost (GlobalSnackbar.kt:41)");
            }
            // The shift moves the modifier's change bits into the slot that SnackbarHost uses for
            // its second parameter.
            SnackbarHostKt.SnackbarHost(GlobalSnackbar.hostState, modifier, ButtonLabelContent.content, restartComposer, (dirty << 3) & 112 | 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns a scope only when the group can be recomposed. Registering a
        // callback with the same modifier and flags lets the runtime call this function again
        // later.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new androidx.compose.foundation.layout.f_2(modifier, changedFlags, 3));
        }
    }
}
