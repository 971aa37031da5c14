/*
 * Shows the localized lead title for notification settings as bold text, in the theme's
 * title-medium style and on-surface color. The single shared instance's generic invoke casts its
 * arguments to a composer and change flags. The typed invoke then reads the string, the typography
 * and the color scheme from the current composition before emitting the text.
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

public final class NotificationTitleLambda implements kotlin.jvm.functions.Function2 {
    public static final NotificationTitleLambda INSTANCE = new NotificationTitleLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1559339667, flags, -1, "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$NotificationSettingsScreenKt.lambda-2.<anonymous> (NotificationSettingsScreen.kt:108)");
            }
            String text = StringResources_androidKt.stringResource(R.string.notif_lead_title, composer, 0);
            // The title-medium style supplies the base text settings, while the bold weight and
            // on-surface color passed beside it set the weight and color of this title.
            TextStyle titleMedium = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleMedium();
            TextKt.Text_Nvy7gAk(text, null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurface_0d7_KjU(), null, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, titleMedium, composer, 1572864, 0, 131002);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
