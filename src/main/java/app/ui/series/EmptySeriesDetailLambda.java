/*
 * A composable block that emits no UI. After the usual skip check, it only opens and closes a
 * trace section and then returns Unit; ComposableLambdas.emptyLambda wraps INSTANCE under the same
 * key, 493740485.
 */
package app.ui.series;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class EmptySeriesDetailLambda implements kotlin.jvm.functions.Function2 {
    public static final EmptySeriesDetailLambda INSTANCE = new EmptySeriesDetailLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Even with an empty body, the skip check lets a skipping composer leave this group
        // untouched.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(493740485, changed, -1, "com.dortedor.lovercast.android.ui.series.ComposableSingletons$SeriesDetailScreenKt.lambda-15.<anonymous> (SeriesDetailScreen.kt:960)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
