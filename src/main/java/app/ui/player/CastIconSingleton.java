/*
 * Stateless Compose content lambda, shared through INSTANCE, that draws the default filled cast
 * icon tinted white. Its accessibility description comes from the player_cd_cast string resource.
 * It takes the usual composer and changed-mask arguments, skips its body when Compose reports that
 * nothing changed, and wraps the drawing in optional trace events.
 */
package app.ui.player;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CastKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class CastIconSingleton implements Function2 {
    public static final CastIconSingleton INSTANCE = new CastIconSingleton();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        // The icon is drawn unless both hold: the low two bits of the mask equal 2 and the
        // composer can skip. In that case the else branch keeps the earlier output.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1901621126, intValue, -1, "com.dortedor.lovercast.android.ui.player.ComposableSingletons$PlayerOverlayKt.lambda-18.<anonymous> (PlayerOverlay.kt:1066)");
            }
            IconKt.Icon_ww6aTOc(CastKt.getCast(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.player_cd_cast, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
