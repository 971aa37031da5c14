/*
 * Draws a 16 dp filled check mark tinted with the teal accent, as the body of
 * ActorCatalogComposables.actorCatalogCheckLambda, whose key it traces with.
 */
package ui.catalog;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

/** Small check mark tinted with the accent color. */
public final class SelectedCheckIcon implements ab.p_2 {

    public static final SelectedCheckIcon INSTANCE = new SelectedCheckIcon();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        int $changed = ((Number) changed).intValue();
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(56174599, $changed, -1, "com.dortedor.lovercast.android.ui.catalog.ComposableSingletons$ActorCatalogScreenKt.lambda-2.<anonymous> (ActorCatalogScreen.kt:655)");
            }
            // No content description is passed, so accessibility services treat the mark as
            // decorative; the accent is read through the composer, so it is resolved during
            // composition each time the icon draws.
            IconKt.Icon_ww6aTOc(CheckKt.getCheck(Icons.Filled.INSTANCE), null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16)), CatalogScreenKt.getTealAccent($composer), $composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Only reached when the flags' low two bits equal 2 and skipping is allowed.
            $composer.skipToGroupEnd();
        }
        return la.b0_2.a;
    }
}
