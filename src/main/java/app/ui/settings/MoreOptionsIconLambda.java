/*
 * Draws the vertical more-options icon in the theme's on-surface-variant tint, with the options
 * content description. A single stateless instance is shared.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class MoreOptionsIconLambda implements kotlin.jvm.functions.Function2 {
    public static final MoreOptionsIconLambda INSTANCE = new MoreOptionsIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skipping happens only when the changed bits read 2 and the composer reports it may skip.
        // Otherwise the icon is emitted.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1302067760, intValue, -1, "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$HiddenCategoriesScreenKt.lambda-21.<anonymous> (HiddenCategoriesScreen.kt:488)");
            }
            // Theme colors are read at each composition, so a theme change recolors the icon. Mask
            // 4 lets only the modifier take its default.
            IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.custom_cat_cd_options, composer, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU(), composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
