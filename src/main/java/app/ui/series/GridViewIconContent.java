/*
 * Draws the filled grid-view icon with a localized content description and the teal accent tint,
 * as a stateless composable body shared through one instance.
 */
package app.ui.series;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.GridViewKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class GridViewIconContent implements kotlin.jvm.functions.Function2 {
    /**
     * Holds no state, so one shared instance serves every call; SeriesComposables3 wraps it in
     * gridViewContent under the same key used for tracing here.
     */
    public static final GridViewIconContent instance = new GridViewIconContent();

    @Override
    public final Object invoke(Object composer, Object number) {
        Composer composer2 = (Composer) composer;
        int changed = ((Number) number).intValue();
        // Skips the body when the low two bits of changed equal 2 and the composer allows
        // skipping; for example, changed 6 gives 6 & 3 = 2, while 1 or 3 draws the icon again.
        if ((changed & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // Trace start and end sit behind the same check so the events stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1909341679, changed, -1, "com.dortedor.lovercast.android.ui.series.ComposableSingletons$SeriesScreenKt.lambda-3.<anonymous> (SeriesScreen.kt:490)");
            }
            Icons.Filled filled = Icons.Filled.INSTANCE;
            IconKt.Icon_ww6aTOc(GridViewKt.getGridView(filled),
                    StringResources_androidKt.stringResource(R.string.vod_cd_view_grid, composer2, 0), null,
                    SeriesDetailScreenKt.getTealAccent(composer2, 0), composer2, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
