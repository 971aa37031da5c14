/*
 * Shows the acc_delete_account string in bold text, using the theme's error colour and the
 * titleMedium style. ComposableSingletons.deleteAccountLabelLambda wraps the single instance held
 * in INSTANCE, under the same key used here for tracing.
 */
package app.account.ui;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import com.dortedor.lovercast.R;

public final class DeleteAccountLabelLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Holds no fields, so this one instance is shared by all uses.
     */
    public static final DeleteAccountLabelLambda INSTANCE = new DeleteAccountLabelLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips re-emitting the text when the change bits equal 2 and the composer allows
        // skipping; for example, a mask of 2 skips it.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        // Tracing runs only while a composition trace is active, and it is closed by traceEventEnd
        // below.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2018867001, changed, -1, "com.dortedor.lovercast.android.ui.account.ComposableSingletons$AccountScreenKt.lambda-26.<anonymous> (AccountScreen.kt:571)");
        }
        // Colour and typography are read from MaterialTheme during composition, so the label
        // follows the surrounding theme. The error colour is the only difference from the
        // logout-all and syncing labels, which use onSurface.
        TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.acc_delete_account, composer, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getError_0d7_KjU(), null, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleMedium(), composer, 1572864, 0, 131002);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }
}
