/*
 * Shows the custom_cat_new string as white text inside a composition. The shared instance holds no
 * state, so every call site can reuse it. It redraws unless the low two bits of the changed mask
 * equal 2 and the composer is skipping; in that case it jumps to the group end. Trace events wrap
 * the drawing only while a trace is active.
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

public final class CustomCatNewTextLambda implements Function2 {
    public static final CustomCatNewTextLambda instance = new CustomCatNewTextLambda();

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1962813733, intValue, -1, "com.example.tvhub.android.ui.settings.ComposableSingletons$HiddenCategoriesScreenKt.lambda-14.<anonymous> (HiddenCategoriesScreen.kt:245)");
            }
            // Defaults mask 262138 leaves only the text and the color as supplied, so every other
            // Text argument, including the modifier and style, uses its default.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.custom_cat_new, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
