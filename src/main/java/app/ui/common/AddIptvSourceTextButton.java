/*
 * Composable content for a text-style button in the IPTV source dialog. It draws a Button with a
 * transparent container, the scheme's onSurfaceVariant as the content colour, and the shared
 * addButtonLabelLambda as its label. The captured onClick action goes straight to the Button, so a
 * click runs it with no wrapping.
 */
package app.ui.common;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.graphics.Color;

public final class AddIptvSourceTextButton implements ab.p_2 {
    public final ab.a_2 onClick;

    public AddIptvSourceTextButton(ab.a_2 action) {
        this.onClick = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits are 2, no input changed. If the composer can also skip, the whole
        // button is left as it was.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1227623828, intValue, -1, "com.dortedor.lovercast.android.ui.common.AddIptvSourceDialog.<anonymous> (AddIptvSourceDialog.kt:55)");
            }
            // Only the container and content colours are set. The two 0L arguments leave the
            // disabled colours to ButtonDefaults.
            ButtonColors buttonColors = ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(Color.Companion.getTransparent_0d7_KjU(), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU(), 0L, 0L, composer, (ButtonDefaults.$stable << 12) | 6, 12);
            // The label is a static singleton, so every recomposition passes the same instance to
            // Button.
            ComposableLambda addButtonLabelLambda = app.ui.common.ComposableSingletons.addButtonLabelLambda;
            ButtonKt.Button(this.onClick, null, false, null, buttonColors, null, null, null, null, addButtonLabelLambda, composer, 805502976, 462);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return la.b0_2.a;
    }
}
