/*
 * Composes an error-colored confirm button. The button has a transparent container, runs the held
 * callback on click, and shows the shared IptvSourcesScreenLambdas.lambda28 as its content.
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

public final class ErrorButtonContent implements kotlin.jvm.functions.Function2 {
    /**
     * Click handler passed straight to Button. Button invokes it on each click; this class never
     * calls it itself.
     */
    public final kotlin.jvm.functions.Function0 onConfirm;

    public ErrorButtonContent(kotlin.jvm.functions.Function0 onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2099632284, intValue, -1, "com.example.castapp.android.ui.settings.DeleteConfirmationDialog.<anonymous> (IptvSourcesScreen.kt:930)");
            }
            long transparent = Color.Companion.getTransparent_0d7_KjU();
            long error_0d7_KjU = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getError_0d7_KjU();
            // buttonColors takes the container color first and the content color second. The
            // background is therefore transparent and only the label is drawn in the error color.
            ButtonColors colors = ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(transparent, error_0d7_KjU, 0L, 0L, composer, ButtonDefaults.$stable << 12 | 6, 12);
            // The label body is a shared lambda from another holder, so this class decides only
            // the colors and the click behavior.
            ComposableLambda lambda28 = IptvSourcesScreenLambdas.lambda28;
            // PrimaryButtonContent makes the same call with the primary color and lambda29. Keep
            // the two argument layouts in step when changing either.
            ButtonKt.Button(this.onConfirm, null, false, null, colors, null, null, null, null, lambda28, composer, 805502976, 462);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
