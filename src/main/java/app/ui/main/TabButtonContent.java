/*
 * Composable body that, unless it may skip, draws a Material 3 Button with a transparent
 * container, the theme's primary colour for its content, and ComposeLambdas.lambda5 as its
 * content. Its onClick is built once from state and kept in the composition slot table, so later
 * passes reuse the same handler instead of allocating a new one.
 */
package app.ui.main;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;

public final class TabButtonContent implements kotlin.jvm.functions.Function2 {
    public final MutableState state;

    public TabButtonContent(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue_ = ((Number) obj2).intValue();
        // Skips only when no input changed and the composer allows skipping.
        if ((intValue_ & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2143128401, intValue_, -1, "com.dortedor.lovercast.android.ui.MainTabsContainerScreen.<anonymous>.<anonymous> (MainTabsContainerScreen.kt:361)");
            }
            // The replace group gives the remembered value a stable slot; startReplaceGroup must
            // be matched by endReplaceGroup before the Button call.
            composer.startReplaceGroup(1903467905);
            Object current = composer.rememberedValue();
            // Composer.Companion_2.getEmpty() is returned only when nothing was stored yet, so the
            // handler is created and stored on the first composition and read back on later ones.
            if (current == Composer.Companion_2.getEmpty()) {
                current = new androidx.compose.foundation.text.contextmenu.provider.c_2(this.state, 16);
                composer.updateRememberedValue(current);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) current;
            composer.endReplaceGroup();
            // Disabled colours are passed as 0L, and the two colours given are the enabled
            // container (transparent) and the enabled content (primary).
            ButtonKt.Button(onClick, null, false, null, ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(Color.Companion.getTransparent_0d7_KjU(), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU(), 0L, 0L, composer, ButtonDefaults.$stable << 12 | 6, 12), null, null, null, null, ComposeLambdas.lambda5, composer, 805502982, 462);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
