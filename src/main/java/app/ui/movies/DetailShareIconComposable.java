/*
 * Draws a white filled share icon, labelled with the common_share string resource, as one
 * stateless shared instance. Its body matches ShareIconComposable, and only the trace key and
 * trace label differ.
 */
package app.ui.movies;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ShareKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function2;
import com.dortedor.lovercast.R;
import kotlin.Unit;

public final class DetailShareIconComposable implements Function2 {
    public static final DetailShareIconComposable INSTANCE = new DetailShareIconComposable();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        // Nothing is drawn again when the low two bits of the changed flags equal 2 and the
        // composer allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(651893480, intValue, -1, "com.dortedor.lovercast.android.ui.movies.ComposableSingletons$MovieDetailScreenKt.lambda-12.<anonymous> (MovieDetailScreen.kt:578)");
            }
            // The label comes from common_share and is read through the composer, so a change of
            // resources shows on the next recomposition.
            IconKt.Icon_ww6aTOc(ShareKt.getShare(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.common_share, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
