/*
 * Draws the default-style file download icon, tinted with the theme's primary color and described
 * by the localized resume-download string. A single shared instance is the callable. The generic
 * invoke casts its arguments to a composer and an int of change flags and forwards them to the
 * typed invoke, which returns nothing.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FileDownloadKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class DownloadIconLambda implements kotlin.jvm.functions.Function2 {
    public static final DownloadIconLambda INSTANCE = new DownloadIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        // The body runs unless the caller's low two flag bits are 2 and the composer is skipping.
        // In that case skipToGroupEnd below keeps the previous output.
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1493759041, flags, -1, "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$DownloadsScreenKt.lambda-4.<anonymous> (DownloadsScreen.kt:414)");
            }
            IconKt.Icon_ww6aTOc(FileDownloadKt.getFileDownload(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.downloads_cd_resume, composer, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU(), composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
