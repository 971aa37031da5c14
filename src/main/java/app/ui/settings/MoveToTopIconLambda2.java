/*
 * Draws the default double up-arrow icon at a fixed 28 dp, tinted with the theme's
 * on-surface-variant color and described by the localized move-to-top string. A single shared
 * instance is the callable. The generic invoke casts the composer and the change flags, then
 * returns Unit after the typed invoke either emits the icon or skips its group.
 */
package app.ui.settings;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardDoubleArrowUpKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.dortedor.lovercast.R;

public final class MoveToTopIconLambda2 implements kotlin.jvm.functions.Function2 {
    public static final MoveToTopIconLambda2 INSTANCE = new MoveToTopIconLambda2();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Nothing is emitted when the low two flag bits are 2 and the composer is skipping;
        // control then goes straight to skipToGroupEnd.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1468809492, i, -1, "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$HiddenChannelsScreenKt.lambda-16.<anonymous> (HiddenChannelsScreen.kt:418)");
            }
            ImageVector keyboardDoubleArrowUp = KeyboardDoubleArrowUpKt.getKeyboardDoubleArrowUp(Icons.INSTANCE.getDefault());
            // The size modifier sets both width and height to 28 dp. Unlike the back-arrow
            // lambdas, this call passes its own modifier and tint, so neither falls back to the
            // Icon defaults.
            IconKt.Icon_ww6aTOc(keyboardDoubleArrowUp, StringResources_androidKt.stringResource(R.string.hidden_cd_move_to_top, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 28)), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU(), composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
