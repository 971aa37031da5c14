/*
 * Composes a primary-colored confirm button. The button has a transparent container, runs the held
 * callback on click, and shows the shared IptvSourcesScreenLambdas.lambda29 as its content.
 */
package app.ui.settings;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.graphics.Color;

public final class PrimaryButtonContent implements kotlin.jvm.functions.Function2 {
    /**
     * Click handler handed to Button, which calls it on each click. It is fixed at construction.
     */
    public final kotlin.jvm.functions.Function0 onConfirm;

    public PrimaryButtonContent(kotlin.jvm.functions.Function0 onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        // Skip path: when the low two mask bits equal 2 and the composer can skip, the button is
        // left as it was.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(694440606, intValue, -1, "com.example.castapp.android.ui.settings.DeleteConfirmationDialog.<anonymous> (IptvSourcesScreen.kt:918)");
            }
            long transparent = Color.Companion.getTransparent_0d7_KjU();
            long primary_0d7_KjU = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU();
            // The container color is transparent and the content color is the theme primary, so
            // only the label carries color.
            ButtonColors colors = ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(transparent, primary_0d7_KjU, 0L, 0L, composer, ButtonDefaults.$stable << 12 | 6, 12);
            // The label comes from a shared holder lambda, so the wording lives there and not in
            // this class.
            ComposableLambda lambda29 = IptvSourcesScreenLambdas.lambda29;
            // Mirrors ErrorButtonContent exactly except for the color and label lambda; argument
            // positions must stay aligned with Button's parameter list.
            ButtonKt.Button(this.onConfirm, null, false, null, colors, null, null, null, null, lambda29, composer, 805502976, 462);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
