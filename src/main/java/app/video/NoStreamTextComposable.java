/*
 * A composable lambda that shows one bold line of text saying why no video can play. The message
 * depends on the hasToken flag captured at construction. The text uses the theme's titleMedium
 * typography and onSurface color, both read from MaterialTheme through the current composer, so
 * they follow theme changes on recomposition.
 */
package app.video;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.dortedor.lovercast.R;

import ab.Function2;
import la.Unit;

public final class NoStreamTextComposable implements Function2 {
    /**
     * True selects the no-stream title string and false selects the no-token title string.
     */
    public final boolean hasToken;

    public NoStreamTextComposable(boolean hasToken) {
        this.hasToken = hasToken;
    }

    @Override // ab.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The whole body is skipped only when the low two bits of changed are 2 and the composer
        // is skipping. In that case the previously drawn text stays as it was.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1081917339, changed, -1, "com.dortedor.lovercast.android.ui.video.VideoPlayerScreen.<anonymous> (VideoPlayerScreen.kt:251)");
            }
            String title = StringResources_androidKt.stringResource(this.hasToken ? R.string.player_stremio_no_stream_title : R.string.player_stremio_no_token_title, composer, 0);
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            TextStyle titleMedium = materialTheme.getTypography(composer, stable).getTitleMedium();
            FontWeight.Companion companion = FontWeight.Companion;
            // The bold weight is passed separately from titleMedium, so the text is bold whatever
            // weight that typography style defines.
            TextKt.Text_Nvy7gAk(title, null, materialTheme.getColorScheme(composer, stable).getOnSurface_0d7_KjU(), null, 0L, null, companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, titleMedium, composer, 1572864, 0, 131002);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
