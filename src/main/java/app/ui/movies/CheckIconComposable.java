/*
 * Draws a 16 dp check icon, tinted with the movie detail screen's teal accent and given no content
 * description, as one shared instance. MovieCategorySingletons exposes it as lambda2 under the key
 * its trace call uses.
 */
package app.ui.movies;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class CheckIconComposable implements Function2 {
    public static final CheckIconComposable INSTANCE = new CheckIconComposable();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        // The icon is skipped when the low two bits of the changed flags are 2 and the composer
        // allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(551350301, intValue, -1, "com.dortedor.lovercast.android.ui.movies.ComposableSingletons$MovieCategoryScreenKt.lambda-2.<anonymous> (MovieCategoryScreen.kt:335)");
            }
            // With a null content description the icon has no spoken label. The size modifier
            // fixes it at 16 dp, and getTealAccent reads the tint through the composer.
            IconKt.Icon_ww6aTOc(CheckKt.getCheck(Icons.Filled.INSTANCE), null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16)), MovieDetailScreenKt.getTealAccent(composer, 0), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
