/*
 * Draws one Material 3 button with a transparent container, the theme's primary colour for its
 * content and ButtonComposables.label as its body. Its click handler is a MutableStateAction over
 * the captured state, remembered in the composer so later recompositions reuse the same object.
 */
package app.favorites.ui;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;

import app.ui.common.MutableStateAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContent implements Function2 {
    public final MutableState state;

    public ButtonContent(MutableState mutableState) {
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
        int intValue = ((Number) changed).intValue();
        // With flags 2 and the composer skipping, the body is skipped; flags 3, or a composer that
        // is not skipping, run it.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1568698525, intValue, -1, "com.example.lovercast.android.ui.favorites.FavoritesScreen.<anonymous>.<anonymous>.<anonymous> (FavoritesScreen.kt:599)");
            }
            composer.startReplaceGroup(-266862442);
            Object rememberedValue = composer.rememberedValue();
            // Empty marks the first pass at this slot, so the action is built with selector 19 and
            // stored.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new MutableStateAction(this.state, 19);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onClick = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // Mask 12 sets bits 2 and 3, so the two 0L disabled colours take their defaults.
            ButtonColors buttonColors = ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(Color.Companion.getTransparent_0d7_KjU(), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU(), 0L, 0L, composer, (ButtonDefaults.$stable << 12) | 6, 12);
            // Mask 462 includes 2, 4 and 8, so the null modifier, the false enabled flag and the
            // null shape are all replaced by defaults.
            ButtonKt.Button(onClick, null, false, null, buttonColors, null, null, null, null, ButtonComposables.label, composer, 805502982, 462);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
