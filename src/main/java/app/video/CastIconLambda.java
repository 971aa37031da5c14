/*
 * A stateless composable singleton that draws the filled cast icon in white at its default size.
 * Its accessibility label comes from the vp_cd_cast string resource, looked up through the current
 * composer.
 */
package app.video;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CastKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

import ab.Function2;
import la.Unit;

public final class CastIconLambda implements Function2 {
    public static final CastIconLambda INSTANCE = new CastIconLambda();

    @Override // ab.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Drawing happens unless the low two bits of changed equal 2 and the composer is skipping.
        // For example, changed 0 always draws, and changed 2 draws only when the composer is not
        // skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-524525671, changed, -1, "com.dortedor.lovercast.android.ui.video.ComposableSingletons$VideoPlayerScreenKt.lambda-8.<anonymous> (VideoPlayerScreen.kt:1131)");
            }
            // No modifier is passed, so the icon's size comes from the Icon default rather than
            // from this lambda.
            IconKt.Icon_ww6aTOc(CastKt.getCast(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.vp_cd_cast, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
