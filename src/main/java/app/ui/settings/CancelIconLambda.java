/*
 * Draws a default-style delete icon, tinted with the theme's on-surface-variant color and labelled
 * with the cancel content-description string. A single stateless instance is shared.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class CancelIconLambda implements kotlin.jvm.functions.Function2 {
    public static final CancelIconLambda INSTANCE = new CancelIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips drawing only when the changed bits read 2 and the composer is skipping. Any other
        // pair of low bits, such as 0 or 1, makes the icon emit again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(999654702, intValue, -1, "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$ScheduledTvRecordingsContentKt.lambda-4.<anonymous> (ScheduledTvRecordingsContent.kt:182)");
            }
            // Default mask 4 sets only bit 2. The null modifier therefore takes its default, while
            // the explicit theme tint is kept.
            IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.sched_tv_cancel_cd, composer, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU(), composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
