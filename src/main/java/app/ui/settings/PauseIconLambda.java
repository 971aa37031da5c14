/*
 * Draws the default pause icon, tinted with the theme's on-surface-variant color and described by
 * the localized pause-download string. The generic invoke casts its arguments and forwards them to
 * the typed invoke. That method either emits the icon or, when the caller's flags report no change
 * and the composer is skipping, leaves the earlier output in place.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PauseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class PauseIconLambda implements kotlin.jvm.functions.Function2 {
    public static final PauseIconLambda INSTANCE = new PauseIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-463849464, flags, -1, "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$DownloadsScreenKt.lambda-3.<anonymous> (DownloadsScreen.kt:404)");
            }
            // The tint is read from the current color scheme each time the body runs, not fixed
            // when the instance is created.
            IconKt.Icon_ww6aTOc(PauseKt.getPause(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.downloads_cd_pause, composer, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU(), composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
