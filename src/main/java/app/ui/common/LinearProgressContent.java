/*
 * Composable content that draws a LinearProgressIndicator for a progress value captured at
 * construction. The indicator gets an object built from that value. The object is remembered and
 * rebuilt only when the value differs from the one stored at the last composition.
 */
package app.ui.common;

import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class LinearProgressContent implements ab.p_2 {
    public final float progress;

    public LinearProgressContent(float f) {
        this.progress = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-535357243, intValue, -1, "com.dortedor.lovercast.android.ui.common.rememberVideoShareController.<anonymous>.<anonymous> (ShareMediaUi.kt:95)");
            }
            composer.startReplaceGroup(1876759738);
            float f = this.progress;
            // The float is compared with the value stored in this slot. For example, a change from
            // 0.4 to 0.5 rebuilds the object, but a second 0.5 reuses it.
            boolean changed = composer.changed(f);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                rememberedValue = new androidx.compose.foundation.style.b_2(f, 2);
                composer.updateRememberedValue(rememberedValue);
            }
            ab.a_2 action = (ab.a_2) rememberedValue;
            composer.endReplaceGroup();
            // Only the progress object is given. The placeholder arguments and the last mask leave
            // colours, stroke and gap to the indicator's own values.
            ProgressIndicatorKt.LinearProgressIndicator_GJbTh5U(action, null, 0L, 0L, 0, 0.0f, null, composer, 0, 126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return la.b0_2.a;
    }
}
