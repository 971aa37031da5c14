/*
 * Draws a transparent button with primary-colored content taken from the theme. Clicking it sets
 * the captured state to false. The click callback is created on the first composition and
 * remembered, so later recompositions reuse it instead of building a new one.
 */
package app.ui.settings;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;

public final class NotificationButtonLambda implements kotlin.jvm.functions.Function2 {
    /**
     * The state that a click clears through BooleanStateAction variant 1, which stores false.
     */
    public final MutableState state;

    public NotificationButtonLambda(MutableState mutableState) {
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(869683343, intValue, -1, "com.dortedor.lovercast.android.ui.settings.NotificationSettingsScreen.<anonymous> (NotificationSettingsScreen.kt:140)");
            }
            // A replace group with a fixed key scopes the remembered slot, so the action is found
            // at the same place on every pass.
            composer.startReplaceGroup(1721113101);
            Object rememberedValue = composer.rememberedValue();
            // Empty marks a slot that has never been filled. The action is therefore built and
            // stored only once, and later passes read it back from the slot.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new BooleanStateAction(this.state, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) rememberedValue;
            composer.endReplaceGroup();
            // The button colors are a transparent container and theme-primary content. The two 0L
            // disabled colors fall to their defaults through mask 12. The content slot is the
            // shared EmptyLambdaHolder.emptyLambda.
            ButtonKt.Button(action, null, false, null, ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(Color.Companion.getTransparent_0d7_KjU(), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU(), 0L, 0L, composer, ButtonDefaults.$stable << 12 | 6, 12), null, null, null, null, EmptyLambdaHolder.emptyLambda, composer, 805502982, 462);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
