/*
 * Draws a white back arrow labelled with the common back string, as one shared body that
 * ActorCatalogComposables registers under the key it also passes to traceEventStart. Each invoke
 * either emits the icon or, when the composer may skip, jumps past its group.
 */
package ui.catalog;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

/** White back arrow icon with the common back description. */
public final class ActorCatalogBackIcon implements kotlin.jvm.functions.Function2 {

    /**
     * Holds no state, so this single instance is reused by every caller.
     */
    public static final ActorCatalogBackIcon INSTANCE = new ActorCatalogBackIcon();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        int $changed = ((Number) changed).intValue();
        // The body is skipped only when the low two bits of the flags equal 2 and the composer
        // reports it may skip; any other flag value redraws.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(406777793, $changed, -1, "com.dortedor.lovercast.android.ui.catalog.ComposableSingletons$ActorCatalogScreenKt.lambda-1.<anonymous> (ActorCatalogScreen.kt:337)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, $composer, 0), null, Color.Companion.getWhite_0d7_KjU(), $composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
