/*
 * Draws a white share icon labelled with common_share. It is a stateless Compose body that skips
 * when the low two flag bits equal 2 and the composer allows it, and it emits trace events only
 * while tracing is active.
 */
package app.ui.series;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ShareKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class ShareIconContent implements kotlin.jvm.functions.Function2 {

    /**
     * Stateless, so this one shared instance is used at every call site.
     */
    public static final ShareIconContent INSTANCE = new ShareIconContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // For example, changed 2 can skip, but changed 1 always draws.
        if ((3 & changed) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1289688965, changed, -1, "com.dortedor.lovercast.android.ui.series.ComposableSingletons$SeriesDetailScreenKt.lambda-10.<anonymous> (SeriesDetailScreen.kt:638)");
        }
        IconKt.Icon_ww6aTOc(ShareKt.getShare(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.common_share, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
