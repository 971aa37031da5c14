/*
 * Emits the localized show-all label as white text in the default style, as a content-slot body
 * that the Compose runtime invokes with a composer and a changed mask.
 */
package app.ui.settings;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class ShowAllTextContent implements kotlin.jvm.functions.Function2 {
    /**
     * Shared singleton without fields. HideAllTextContent mirrors it with the hide-all string.
     */
    public static final ShowAllTextContent INSTANCE = new ShowAllTextContent();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        // If the low two mask bits equal 2 and skipping is allowed, no text is emitted and the
        // previous output remains.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(50361257, intValue, -1, "com.example.castapp.android.ui.settings.ComposableSingletons$HiddenChannelsScreenKt.lambda-10.<anonymous> (HiddenChannelsScreen.kt:235)");
            }
            // The color is fixed to white instead of read from the theme, so the label looks the
            // same in every color scheme.
            TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.hidden_show_all_m, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
