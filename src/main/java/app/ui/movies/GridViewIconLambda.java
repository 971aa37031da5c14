/*
 * Composable body that draws the filled grid-view icon, tinted with the movies screen's teal
 * accent and described by the grid-view string resource; ComposableSingletons wraps the shared
 * INSTANCE as gridViewIcon under the key used in its trace call.
 */
package app.ui.movies;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.GridViewKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function2;
import com.dortedor.lovercast.R;
import kotlin.Unit;

public final class GridViewIconLambda implements Function2 {
    public static final GridViewIconLambda INSTANCE = new GridViewIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips to the group end only when the low two change bits equal 2 and the composer allows
        // skipping; otherwise the icon is drawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-887403143, changed, -1, "com.dortedor.lovercast.android.ui.movies.ComposableSingletons$MoviesScreenKt.lambda-3.<anonymous> (MoviesScreen.kt:554)");
            }
            // The tint comes from a composable call made with the same composer, so it is worked
            // out on each run of this body rather than stored.
            IconKt.Icon_ww6aTOc(GridViewKt.getGridView(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.vod_cd_view_grid, composer, 0), null, MoviesScreenKt.tealAccentColor(composer, 0), composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
