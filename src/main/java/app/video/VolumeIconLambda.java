/*
 * A stateless composable singleton that draws the auto-mirrored volume-up icon in white. Its label
 * comes from the vp_cd_audio string, and it has default size because no modifier is given. The
 * auto-mirrored variant flips the glyph in right-to-left layouts.
 */
package app.video;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.VolumeUpKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

import ab.Function2;
import la.Unit;

public final class VolumeIconLambda implements Function2 {
    public static final VolumeIconLambda INSTANCE = new VolumeIconLambda();

    @Override // ab.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The icon is redrawn unless the low two bits of changed are 2 and the composer is
        // skipping. For example, changed 2 while skipping keeps the existing icon, while changed 3
        // draws it again.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2016194206, changed, -1, "com.dortedor.lovercast.android.ui.video.ComposableSingletons$VideoPlayerScreenKt.lambda-7.<anonymous> (VideoPlayerScreen.kt:1087)");
            }
            // The label is looked up through the current composer, so it is resolved each time the
            // body runs.
            IconKt.Icon_ww6aTOc(VolumeUpKt.getVolumeUp(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.vp_cd_audio, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
