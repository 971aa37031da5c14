/*
 * Composable icon for a watched toggle, fixed to the flag given at construction. A watched item
 * shows the filled verified icon in the teal accent with the mark-unwatched label. An unwatched
 * one shows the outlined visibility icon in white with the mark-watched label, and both are drawn
 * at 22 dp. A changed flag needs a new instance, since the field is final and is not read from
 * state.
 */
package app.ui.movies;

import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VerifiedKt;
import androidx.compose.material.icons.outlined.VisibilityKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.dortedor.lovercast.R;
import kotlin.Unit;

public final class WatchToggleIcon implements Function2 {
    public final boolean watched;

    public WatchToggleIcon(boolean watched) {
        this.watched = watched;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped only when the low two change bits equal 2 and the composer allows
        // skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-24264882, changed, -1, "com.dortedor.lovercast.android.ui.movies.UnavailableActionRow.<anonymous>.<anonymous>.<anonymous> (MovieDetailScreen.kt:753)");
            }
            boolean watched = this.watched;
            ImageVector visibility = watched ? VerifiedKt.getVerified(Icons.Filled.INSTANCE) : VisibilityKt.getVisibility(Icons.Outlined.INSTANCE);
            String stringResource = StringResources_androidKt.stringResource(watched ? R.string.detail_mark_unwatched_f : R.string.detail_mark_watched_f, composer, 0);
            // The replace group wraps the composable call that is made only when watched is true,
            // so switching between instances with different flags does not shift the slots of what
            // follows.
            composer.startReplaceGroup(-578406793);
            long tealAccent = watched ? MovieDetailScreenKt.getTealAccent(composer, 0) : Color.Companion.getWhite_0d7_KjU();
            composer.endReplaceGroup();
            IconKt.Icon_ww6aTOc(visibility, stringResource, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(22)), tealAccent, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
