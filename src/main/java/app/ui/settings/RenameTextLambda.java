/*
 * Renders the rename label as plain text in fixed white. A single stateless instance is shared.
 */
package app.ui.settings;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class RenameTextLambda implements kotlin.jvm.functions.Function2 {
    public static final RenameTextLambda INSTANCE = new RenameTextLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1528921113, intValue, -1, "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$HiddenCategoriesScreenKt.lambda-22.<anonymous> (HiddenCategoriesScreen.kt:500)");
            }
            // White is a fixed color rather than a theme color, so the label stays white in both
            // light and dark themes. No style is given, so the surrounding text style applies.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.custom_cat_rename, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
