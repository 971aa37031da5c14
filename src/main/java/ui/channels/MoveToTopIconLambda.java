/*
 * Draws a 24 dp double-up-arrow icon labelled by the clist_cd_move_to_top string and tinted with
 * the theme's onSurfaceVariant color. Its INSTANCE is wrapped in TvTabComposables under key
 * 996865220, the key its trace reports, and it skips like CategoryIconLambda when the low two flag
 * bits are 2.
 */
package ui.channels;

import kotlin.jvm.functions.Function2;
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

import kotlin.Unit;

public final class MoveToTopIconLambda implements Function2<Composer, Integer, Unit> {
    public static final MoveToTopIconLambda INSTANCE = new MoveToTopIconLambda();

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(996865220, i, -1, "com.example.tvapp.android.ui.channels.ComposableSingletons$TvTabScreenKt.lambda-3.<anonymous> (TvTabScreen.kt:812)");
        }
        // The tint is read through the composer from MaterialTheme, so it follows the current
        // color scheme instead of being a fixed color like the category icon's black.
        long onSurfaceVariant = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU();
        ImageVector keyboardDoubleArrowUp = KeyboardDoubleArrowUpKt.getKeyboardDoubleArrowUp(Icons.INSTANCE.getDefault());
        String stringResource = StringResources_androidKt.stringResource(R.string.clist_cd_move_to_top, composer, 0);
        Modifier size_3ABfNKs = SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24));
        final long j = onSurfaceVariant;
        // 384 sets bits 7 and 8 only, without the 3072 that CategoryIconLambda adds for its
        // constant tint.
        IconKt.Icon_ww6aTOc(keyboardDoubleArrowUp, stringResource, size_3ABfNKs, j, composer, 384, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
