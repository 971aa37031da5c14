/*
 * Draws the same white back-arrow icon as BackIconComposable, labelled with common_back, as one
 * shared instance with its own trace key and label. The lambda captures no state, so one instance
 * serves every caller.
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

public final class DetailBackIconComposable implements Function2 {
    public static final DetailBackIconComposable INSTANCE = new DetailBackIconComposable();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        // The icon is skipped when the low two bits of the changed flags equal 2 and the composer
        // reports that skipping is allowed.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1901675329, intValue, -1, "com.dortedor.lovercast.android.ui.movies.ComposableSingletons$MovieDetailScreenKt.lambda-11.<anonymous> (MovieDetailScreen.kt:570)");
            }
            // The white tint is a packed color long from Color.Companion. The label is looked up
            // through the composer, so it follows the current resources.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
