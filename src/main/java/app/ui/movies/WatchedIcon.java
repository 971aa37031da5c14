/*
 * Draws the watched toggle icon among the movie detail actions at 22 dp. When the captured flag is
 * true it is a filled verified badge with the teal accent; otherwise it is an outlined eye in
 * white. It is a composable lambda that returns Unit.
 */
package app.ui.movies;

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

import kotlin.jvm.functions.Function2;
import com.dortedor.lovercast.R;
import kotlin.Unit;

// ActionRow — watched toggle icon
public final class WatchedIcon implements Function2 {
    public final boolean watched;

    public WatchedIcon(final boolean watched) {
        this.watched = watched;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer) composerArg;
        final int changed = ((Number) changedArg).intValue();
        // Skipped when the low two bits of the mask are 2 and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-804895433, changed, -1, "com.dortedor.lovercast.android.ui.movies.ActionRow.<anonymous>.<anonymous> (MovieDetailScreen.kt:893)");
            }
            boolean watched = this.watched;
            ImageVector icon = watched ? VerifiedKt.getVerified(Icons.Filled.INSTANCE) : VisibilityKt.getVisibility(Icons.Outlined.INSTANCE);
            // The description takes the mark-unwatched string when watched and the mark-watched
            // string otherwise, so it names the opposite of the current state.
            String stringResource = StringResources_androidKt.stringResource(watched ? R.string.detail_mark_unwatched_f : R.string.detail_mark_watched_f, composer, 0);
            // The accent read happens only when watched, so it sits in its own replace group to
            // keep composition slots aligned.
            composer.startReplaceGroup(-88385740);
            long tint = watched ? MovieDetailScreenKt.getTealAccent(composer, 0) : Color.Companion.getWhite_0d7_KjU();
            composer.endReplaceGroup();
            IconKt.Icon_ww6aTOc(icon, stringResource, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(22)), tint, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
