/*
 * Shows a dialog title as bold text, in the theme's title-medium style and on-surface color. It
 * picks the clear-downloads title when the captured $removeSelected is true and the
 * clear-recordings title when it is false. The generic invoke casts its arguments to a composer
 * and change flags. It then either emits the text or, when the low two flag bits are 2 and the
 * composer is skipping, skips the group.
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

public final class TitleTextLambda implements kotlin.jvm.functions.Function2 {
    /**
     * This value is fixed at construction, so choosing the other title needs a new instance.
     */
    public final boolean $removeSelected;

    public TitleTextLambda(boolean removeSelected) {
        this.$removeSelected = removeSelected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = ((Number) obj2).intValue();
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(66394092, flags, -1, "com.dortedor.lovercast.android.ui.settings.SavedScreen.<anonymous> (SavedScreen.kt:108)");
            }
            boolean removeSelected = this.$removeSelected;
            String text = StringResources_androidKt.stringResource(removeSelected ? R.string.saved_clear_downloads_title : R.string.saved_clear_recordings_title, composer, 0);
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int i = MaterialTheme.$stable;
            TextStyle titleMedium = materialTheme.getTypography(composer, i).getTitleMedium();
            // The bold weight and on-surface color passed beside the title-medium style match the
            // title styling of NotificationTitleLambda.
            TextKt.Text_Nvy7gAk(text, null, materialTheme.getColorScheme(composer, i).getOnSurface_0d7_KjU(), null, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, titleMedium, composer, 1572864, 0, 131002);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
