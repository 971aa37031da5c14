/*
 * Singleton composable lambda that shows the hide-all label string as white text with otherwise
 * default text styling, and skips when the changed flags show nothing changed.
 */
package app.ui.settings;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HideAllLabel implements Function2 {
    public static final HideAllLabel INSTANCE = new HideAllLabel();

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) num).intValue();
        // Skips only when the low two bits of the changed mask are 2 and the composer allows
        // skipping.
        if ((intValue & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1878985545, intValue, -1, "com.example.app.android.ui.settings.ComposableSingletons$HiddenCategoriesScreenKt.lambda-18.<anonymous> (HiddenCategoriesScreen.kt:296)");
            }
            // White is fixed rather than read from the theme, so the label keeps the same color
            // whatever color scheme is active.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.hidden_hide_all_f, composer2, 0), null, Color.Companion.getWhite_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 384, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
