/*
 * Draws a white 28 dp icon from a drawable resource, with the fullscreen string resource as its
 * content description; the object holds no state, so every call draws the same icon.
 */
package app.ui.player;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;
import com.dortedor.lovercast.R;

/* compiled from: PlayerOverlay.kt */
public final class FullscreenIcon implements ab.p_2 {
    /**
     * One shared instance serves every use, so no object is allocated per composition.
     */
    public static final FullscreenIcon INSTANCE = new FullscreenIcon();

    public FullscreenIcon() {
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The generic entry point unboxes the flag word and hands off to the typed overload.
        invoke((Composer) p0, ((Number) p1).intValue());
        return la.b0_2.a;
    }

    public final void invoke(Composer composer, int i) {
        // When the low two bits equal 2 and the composer may skip, the icon is not redrawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1446038939, i, -1, "com.example.castapp.android.ui.player.ComposableSingletons$PlayerOverlayKt.lambda-5.<anonymous> (PlayerOverlay.kt:677)");
        }
        // Unlike the arrow icon elsewhere in this package, this one passes an explicit size
        // modifier, so it is always 28 dp whatever the drawable's own size. The painter's
        // stability flag is merged into the flag word.
        IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_expand_content, composer, 0), StringResources_androidKt.stringResource(R.string.player_cd_fullscreen, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(28)), Color.Companion.getWhite_0d7_KjU(), composer, Painter.$stable | 0xd80, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
