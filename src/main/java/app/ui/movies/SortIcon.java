/*
 * Draws the three-dot sort button icon on the movie category screen from a mutable sort state that
 * the caller passes in. The icon and its sort description are fixed; only the tint changes. It
 * becomes the movie accent when the state holds any mode other than DEFAULT and is white
 * otherwise. It is a composable lambda that returns Unit.
 */
package app.ui.movies;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function2;
import com.dortedor.lovercast.R;
import kotlin.Unit;

// MovieCategoryScreen — sort button icon, highlighted when a non-default sort is active
public final class SortIcon implements Function2 {
    public final MutableState sortState;

    public SortIcon(final MutableState sortState) {
        this.sortState = sortState;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer) composerArg;
        final int changed = ((Number) changedArg).intValue();
        // With the low two bits of the mask at 2 and a composer that allows skipping, the body is
        // skipped; otherwise the icon and its tint are rebuilt.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1664749518, changed, -1, "com.dortedor.lovercast.android.ui.movies.MovieCategoryScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MovieCategoryScreen.kt:261)");
            }
            ImageVector moreVert = MoreVertKt.getMoreVert(Icons.Filled.INSTANCE);
            String description = StringResources_androidKt.stringResource(R.string.actor_cd_sort, composer, 0);
            // The color read sits in a replace group because the accent lookup is composable and
            // is called only on the non-default branch.
            composer.startReplaceGroup(-933417407);
            // Reading the state here subscribes this icon, so it recomposes when the sort changes.
            // The value must be a MovieSortMode. A null value counts as non-default and gets the
            // accent color.
            long color = (MovieSortMode) sortState.getValue() != MovieSortMode.DEFAULT ? MovieCategoryScreenKt.getMovieAccent(composer, 0) : Color.Companion.getWhite_0d7_KjU();
            composer.endReplaceGroup();
            IconKt.Icon_ww6aTOc(moreVert, description, null, color, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
