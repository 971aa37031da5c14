/*
 * Draws a 16 dp check mark tinted with the screen's teal accent as a stateless composable block.
 * It is shared through INSTANCE and wrapped by ActionLambda.checkIcon.
 */
package ui.genres;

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

/** Anonymous composable lambda in GenresScreen.kt :614. */
public final class CheckIcon implements Function2 {
    public static final CheckIcon INSTANCE = new CheckIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips only when the caller reports no change and the composer permits skipping;
        // otherwise the icon is emitted again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2142194187, changed, -1, "com.dortedor.lovercast.android.ui.genres.ComposableSingletons$GenresScreenKt.lambda-7.<anonymous> (GenresScreen.kt:614)");
            }
            // A null content description marks the icon as decorative for accessibility services.
            // The 16 dp size modifier and the teal tint from GenresScreenKt.getTealAccent are both
            // computed on every run.
            IconKt.Icon_ww6aTOc(CheckKt.getCheck(Icons.Filled.INSTANCE), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 16)), GenresScreenKt.getTealAccent(composer), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
