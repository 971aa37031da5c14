/*
 * Draws a white back arrow for the series detail screen, labelled with common_back. It is a
 * stateless Compose body that skips when the composer allows it and emits trace events only while
 * tracing is active.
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

public final class SeriesDetailBackIcon implements kotlin.jvm.functions.Function2 {

    /**
     * The class has no fields, so this single instance can be reused everywhere.
     */
    public static final SeriesDetailBackIcon INSTANCE = new SeriesDetailBackIcon();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // With changed 2, and the composer reporting it may skip, the call returns at once; with
        // 3, the icon is drawn.
        if ((3 & changed) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(202147369, changed, -1, "com.dortedor.lovercast.android.ui.series.ComposableSingletons$SeriesDetailScreenKt.lambda-11.<anonymous> (SeriesDetailScreen.kt:656)");
        }
        IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
