/*
 * Emits one of two body texts in the theme's on-surface-variant color, chosen by kind. Kind 0
 * shows the clear-downloads or clear-recordings body with no explicit style. Any other kind shows
 * the no-stream or no-token player body in the body-medium style. Within each kind, $plurals
 * chooses between the two strings. Each branch casts the composer and the change flags itself and
 * runs its body unless the low two flag bits are 2 and the composer is skipping.
 */
package app.ui.settings;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import com.dortedor.lovercast.R;

public final class TextBodyLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke: 0 for the saved-content strings, and every other value for the
     * player strings.
     */
    public final int kind;
    public final boolean $plurals;

    public TextBodyLambda(boolean plurals, int kind) {
        this.kind = kind;
        this.$plurals = plurals;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1973069395, flags, -1, "com.dortedor.lovercast.android.ui.settings.SavedScreen.<anonymous> (SavedScreen.kt:116)");
                    }
                    boolean plurals = this.$plurals;
                    // True picks saved_clear_downloads_body and false picks
                    // saved_clear_recordings_body.
                    String text = StringResources_androidKt.stringResource(plurals ? R.string.saved_clear_downloads_body : R.string.saved_clear_recordings_body, composer, 0);
                    MaterialTheme materialTheme = MaterialTheme.INSTANCE;
                    int i = MaterialTheme.$stable;
                    // No style argument is passed here, so Text falls back to its default style
                    // rather than a named type-scale entry as the other branch uses.
                    TextKt.Text_Nvy7gAk(text, null, materialTheme.getColorScheme(composer, i).getOnSurfaceVariant_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1831889670, flags, -1, "com.dortedor.lovercast.android.ui.video.VideoPlayerScreen.<anonymous> (VideoPlayerScreen.kt:259)");
                    }
                    // True picks the no-stream body string and false picks the no-token body
                    // string.
                    String text = StringResources_androidKt.stringResource(this.$plurals ? R.string.player_stremio_no_stream_body : R.string.player_stremio_no_token_body, composer, 0);
                    MaterialTheme materialTheme = MaterialTheme.INSTANCE;
                    int i = MaterialTheme.$stable;
                    // The typography and the color scheme are both read from the theme in effect
                    // at this point in the composition.
                    TextStyle bodyMedium = materialTheme.getTypography(composer, i).getBodyMedium();
                    TextKt.Text_Nvy7gAk(text, null, materialTheme.getColorScheme(composer, i).getOnSurfaceVariant_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 0, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
