/*
 * Draws the more-vert icon for the sort menu with a localized description. It tints the icon with
 * the series accent whenever the current value in sortState differs from ProfilesManager.DEFAULT,
 * and white otherwise.
 */
package app.ui.series;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class SortIconContent implements kotlin.jvm.functions.Function2 {
    /**
     * Expected to hold a ProfilesManager value; invoke casts it, so any other type throws
     * ClassCastException.
     */
    public final MutableState sortState;

    public SortIconContent(MutableState mutableState) {
        this.sortState = mutableState;
    }

    @Override
    public final Object invoke(Object composer, Object number) {
        Composer composer2 = (Composer) composer;
        int changed = ((Number) number).intValue();
        if ((changed & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1831879133, changed, -1, "com.dortedor.lovercast.android.ui.series.SeriesCategoryScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SeriesCategoryScreen.kt:275)");
            }
            Icons.Filled filled = Icons.Filled.INSTANCE;
            ImageVector moreVert = MoreVertKt.getMoreVert(filled);
            String description = StringResources_androidKt.stringResource(R.string.actor_cd_sort, composer2, 0);
            // The group wraps the accent lookup, a composable call made on only one branch, so the
            // slot layout stays the same whichever tint is chosen.
            composer2.startReplaceGroup(-269563894);
            // Reading getValue during composition subscribes this body to sortState, so changing
            // the sort recomposes the icon with the new tint. The != test compares references
            // against DEFAULT.
            long tint = ((ProfilesManager) this.sortState.getValue()) != ProfilesManager.DEFAULT ? SeriesCategoryScreenKt.getSeriesAccent(composer2, 0) : Color.Companion.getWhite_0d7_KjU();
            composer2.endReplaceGroup();
            IconKt.Icon_ww6aTOc(moreVert, description, null, tint, composer2, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
