/*
 * Composable content that draws the dialog title. It shows the tv_needs_source_title string in the
 * theme's titleMedium style, in bold, coloured with the scheme's onSurface. It is a stateless
 * singleton. It is registered as dialogTitleLambda in ComposableSingletons, and that registration
 * uses the same key as the trace call here.
 */
package app.ui.common;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.dortedor.lovercast.R;

public final class AddIptvSourceDialogTitle implements kotlin.jvm.functions.Function2 {
    /**
     * One shared instance is enough because the lambda holds no fields.
     */
    public static final AddIptvSourceDialogTitle INSTANCE = new AddIptvSourceDialogTitle();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // If the low two bits equal 2, no input changed. When the composer also allows skipping,
        // the body is skipped and the earlier output is kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end come in pairs and run only while a trace is being recorded.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1071643286, intValue, -1, "com.dortedor.lovercast.android.ui.common.ComposableSingletons$AddIptvSourceDialogKt.lambda-3.<anonymous> (AddIptvSourceDialog.kt:28)");
            }
            String stringResource = StringResources_androidKt.stringResource(R.string.tv_needs_source_title, composer, 0);
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int i = MaterialTheme.$stable;
            TextStyle titleMedium = materialTheme.getTypography(composer, i).getTitleMedium();
            FontWeight bold = FontWeight.Companion.getBold();
            // Only the text, colour, font weight and style are given. The null and zero slots and
            // the trailing masks let Text use its own values for everything else.
            TextKt.Text_Nvy7gAk(stringResource, null, materialTheme.getColorScheme(composer, i).getOnSurface_0d7_KjU(), null, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleMedium, composer, 1572864, 0, 131002);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
