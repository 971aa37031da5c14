/*
 * Draws a white back arrow for the series category screen, with common_back as its accessibility
 * label. One shared instance serves as the body of SeriesComposables.backIconLambda.
 */
package app.ui.series;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class SeriesCategoryBackIcon implements kotlin.jvm.functions.Function2 {

    /**
     * The instance has no state, so one shared instance is enough; its trace key, -95730013, is
     * the same key used when it is wrapped in SeriesComposables.
     */
    public static final SeriesCategoryBackIcon INSTANCE = new SeriesCategoryBackIcon();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skipping happens only when the low two bits equal 2 and the composer allows it; changed
        // 6 can skip, but 7 always draws.
        if ((3 & changed) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-95730013, changed, -1, "com.dortedor.lovercast.android.ui.series.ComposableSingletons$SeriesCategoryScreenKt.lambda-1.<anonymous> (SeriesCategoryScreen.kt:248)");
        }
        IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
