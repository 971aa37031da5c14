package app.ui.settings;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body for the white "show all" label.
 */
public final class ShowAllLabel implements Function2 {
    public static final ShowAllLabel INSTANCE = new ShowAllLabel();

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) num).intValue();
        // Low two bits equal to 2 mean the caller reported no change. When the composer is also
        // skipping, the previous output is kept.
        if ((intValue & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-593322240, intValue, -1, "com.example.app.android.ui.settings.ComposableSingletons$HiddenCategoriesScreenKt.lambda-16.<anonymous> (HiddenCategoriesScreen.kt:282)");
            }
            // White text from the hidden_show_all_f resource. Every other style parameter is left
            // at its default.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.hidden_show_all_f, composer2, 0), null, Color.Companion.getWhite_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 384, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the whole group is skipped.
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
