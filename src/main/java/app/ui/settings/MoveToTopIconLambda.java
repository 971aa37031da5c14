/*
 * Draws a 28 dp double-up-arrow icon, tinted on-surface-variant and described by the move-to-top
 * string. A single stateless instance is shared.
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

public final class MoveToTopIconLambda implements kotlin.jvm.functions.Function2 {
    public static final MoveToTopIconLambda INSTANCE = new MoveToTopIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // A skipped pass emits nothing and keeps the previously drawn icon.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2004666510, intValue, -1, "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$HiddenCategoriesScreenKt.lambda-20.<anonymous> (HiddenCategoriesScreen.kt:474)");
            }
            ImageVector keyboardDoubleArrowUp = KeyboardDoubleArrowUpKt.getKeyboardDoubleArrowUp(Icons.INSTANCE.getDefault());
            String stringResource = StringResources_androidKt.stringResource(R.string.hidden_cd_move_to_top, composer, 0);
            // Sets an explicit 28 dp size. Because both the modifier and the tint are given, the
            // default mask is 0 and no argument falls back to a default.
            Modifier size_3ABfNKs = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(28));
            // The tint is taken from the current theme on each composition, not cached.
            long tint = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU();
            IconKt.Icon_ww6aTOc(keyboardDoubleArrowUp, stringResource, size_3ABfNKs, tint, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
