/*
 * Draws a white downward-arrow icon from the default Material icon set, with the minimize string
 * resource as its content description; the object has no state, so every call draws the same icon.
 */
package app.ui.player;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardArrowDownKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import com.dortedor.lovercast.R;

/* compiled from: PlayerOverlay.kt */
public final class AppFonts implements ab.p_2 {
    /**
     * One shared instance serves every use, so no object is allocated per composition.
     */
    public static final AppFonts INSTANCE = new AppFonts();

    public AppFonts() {
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The generic entry point unboxes the flag word and hands off to the typed overload.
        invoke((Composer) p0, ((Number) p1).intValue());
        return la.b0_2.a;
    }

    public final void invoke(Composer composer, int i) {
        // When the low two bits equal 2 and the composer may skip, nothing is redrawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-694275323, i, -1, "com.example.castapp.android.ui.player.ComposableSingletons$PlayerOverlayKt.lambda-4.<anonymous> (PlayerOverlay.kt:358)");
        }
        // No modifier is given, so the icon takes its default size.
        IconKt.Icon_ww6aTOc(KeyboardArrowDownKt.getKeyboardArrowDown(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.player_cd_minimize, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
