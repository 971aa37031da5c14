/*
 * Draws a small filled close icon labelled with the common close string, sized to 18 dp and tinted
 * from the current Material theme. The tint is read through the composer on each draw, so a theme
 * change recolours it.
 */
package ui.catalog;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.dortedor.lovercast.R;

/** Small close icon in the theme's on-surface-variant color. */
public final class CatalogCloseIcon implements kotlin.jvm.functions.Function2 {

    public static final CatalogCloseIcon INSTANCE = new CatalogCloseIcon();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        int $changed = ((Number) changed).intValue();
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(795992894, $changed, -1, "com.dortedor.lovercast.android.ui.catalog.ComposableSingletons$CatalogScreenKt.lambda-1.<anonymous> (CatalogScreen.kt:222)");
            }
            // Unlike the other icons here it passes a size modifier, and the color comes from
            // colorScheme.onSurfaceVariant of whatever MaterialTheme encloses the call rather than
            // a fixed value.
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.common_close, $composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 18)), MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU(), $composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Taken only when nothing changed and skipping is allowed.
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
