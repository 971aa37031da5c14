/*
 * Singleton composable lambda that draws the scheduled-recordings cancel title in bold, using the
 * theme's titleMedium style and onSurface color. It re-reads the string resource and theme values
 * on each composition and skips when the changed flags show nothing changed.
 */
package app.ui.settings;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.dortedor.lovercast.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CancelTitle implements Function2 {
    /**
     * Holds no state, so one shared instance serves every call site.
     */
    public static final CancelTitle INSTANCE = new CancelTitle();

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) num).intValue();
        // Skips only when the low two bits of the changed mask are 2 and the composer allows
        // skipping.
        if ((intValue & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-496597521, intValue, -1, "com.example.app.android.ui.settings.ComposableSingletons$ScheduledTvRecordingsContentKt.lambda-3.<anonymous> (ScheduledTvRecordingsContent.kt:68)");
            }
            String title = StringResources_androidKt.stringResource(R.string.sched_tv_cancel_title, composer2, 0);
            TextStyle titleMedium = MaterialTheme.INSTANCE.getTypography(composer2, MaterialTheme.$stable).getTitleMedium();
            // The bold weight is passed as its own argument, so it applies over the titleMedium
            // style while the rest of that style is kept.
            FontWeight bold = FontWeight.Companion.getBold();
            // The color comes from the current color scheme, so the title follows theme changes on
            // recomposition.
            TextKt.Text_Nvy7gAk(title, null, MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable).getOnSurface_0d7_KjU(), null, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleMedium, composer2, 1572864, 0, 131002);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
