/*
 * Draws the filled aspect-ratio icon from the Material icon set, tinted white, with its
 * accessibility description read from the vp_cd_format string resource. ComposableSingletons wraps
 * the shared instance as lambda9 under the same key, -1370619046, that this body reports to
 * tracing.
 */
package app.video;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AspectRatioKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

import functions.Function2;
import lang.Unit;

public final class AspectRatioIconContent implements Function2 {
    public static final AspectRatioIconContent instance = new AspectRatioIconContent();

    @Override
    public final Object invoke(Object a10, Object a11) {
        Composer composer = (Composer) a10;
        int changed = ((Number) a11).intValue();
        // The body takes no inputs, so when the low two bits of changed equal 2 and the composer
        // allows skipping, the earlier output is kept and nothing is drawn again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1370619046, changed, -1, "com.example.videoapp.android.ui.video.ComposableSingletons$VideoPlayerScreenKt.lambda-9.<anonymous> (VideoPlayerScreen.kt:1134)");
            }
            IconKt.Icon_ww6aTOc(AspectRatioKt.getAspectRatio(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.vp_cd_format, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
