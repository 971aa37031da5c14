/*
 * Composable body that draws the filled back-arrow icon in white, with the localized back string
 * as its content description; ComposableLambdas wraps the shared INSTANCE as backIcon under the
 * same key this body passes to its trace call.
 */
package app.ui.movies;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function2;
import com.dortedor.lovercast.R;
import kotlin.Unit;

public final class BackIconLambda implements Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two change bits equal 2 and the composer is skipping, the earlier output is
        // kept and nothing is drawn again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are opened and closed only while a trace is running, so the drawing
            // path is the same either way.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1420945112, changed, -1, "com.dortedor.lovercast.android.ui.movies.ComposableSingletons$MovieDetailScreenKt.lambda-9.<anonymous> (MovieDetailScreen.kt:535)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
