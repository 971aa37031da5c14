/*
 * Draws a 16 dp check mark tinted with the series accent colour, with no accessibility label. One
 * shared instance serves as the body of SeriesComposables.checkIconLambda.
 */
package app.ui.series;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

public final class SeriesCheckIcon implements kotlin.jvm.functions.Function2 {

    /**
     * There are no fields, so the singleton is shared; its trace key, 1993511874, is the same key
     * used in SeriesComposables.
     */
    public static final SeriesCheckIcon INSTANCE = new SeriesCheckIcon();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((3 & changed) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1993511874, changed, -1, "com.dortedor.lovercast.android.ui.series.ComposableSingletons$SeriesCategoryScreenKt.lambda-2.<anonymous> (SeriesCategoryScreen.kt:349)");
        }
        ImageVector check = CheckKt.getCheck(Icons.Filled.INSTANCE);
        long tint = SeriesCategoryScreenKt.getSeriesAccent(composer, 0);
        // Because the content description is null, accessibility services announce nothing for
        // this icon.
        IconKt.Icon_ww6aTOc(check, null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16)), tint, composer, 432, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
