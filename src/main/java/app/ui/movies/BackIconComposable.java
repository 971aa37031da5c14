/*
 * Draws a white filled back-arrow icon, labelled with the common_back string resource, as a
 * composable lambda that callers share through one instance. MovieCategorySingletons wraps
 * INSTANCE in a ComposableLambda under the same key that the trace call here uses.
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

public final class BackIconComposable implements Function2 {
    public static final BackIconComposable INSTANCE = new BackIconComposable();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        // The whole body is skipped when the low two bits of the changed flags equal 2 and the
        // composer allows skipping. The lambda captures nothing, so in that case there is nothing
        // new to draw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1885826772, intValue, -1, "com.dortedor.lovercast.android.ui.movies.ComposableSingletons$MovieCategoryScreenKt.lambda-1.<anonymous> (MovieCategoryScreen.kt:234)");
            }
            // The label is read through the composer, so it follows the current resources.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
