/*
 * Draws a fixed 26 dp black category icon whose content description comes from the
 * chan_cd_show_categories string resource. Its single INSTANCE is wrapped by TvTabComposables
 * under key 127194488, the same key its trace call reports, so both the boxed Function2 invoke and
 * the composition runtime end in the primitive invoke.
 */
package ui.channels;

import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CategoryKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.dortedor.lovercast.R;

import kotlin.Unit;

public final class CategoryIconLambda implements Function2<Composer, Integer, Unit> {
    public static final CategoryIconLambda INSTANCE = new CategoryIconLambda();

    public final void invoke(Composer composer, int i) {
        // When the low two bits of the changed flags are 2 and the composer allows skipping, the
        // group is jumped to its end and nothing is redrawn; any other value, such as 3, draws the
        // icon.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(127194488, i, -1, "com.example.tvapp.android.ui.channels.ComposableSingletons$TvTabScreenKt.lambda-1.<anonymous> (TvTabScreen.kt:521)");
        }
        long black = Color.Companion.getBlack_0d7_KjU();
        ImageVector category = CategoryKt.getCategory(Icons.INSTANCE.getDefault());
        String stringResource = StringResources_androidKt.stringResource(R.string.chan_cd_show_categories, composer, 0);
        Modifier size_3ABfNKs = SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(26));
        final long j = black;
        // 3456 is 384 plus 3072; MoveToTopIconLambda passes only 384, so the extra 3072 covers the
        // flag bits of the fourth argument, the tint, which here is the constant black rather than
        // a theme lookup.
        IconKt.Icon_ww6aTOc(category, stringResource, size_3ABfNKs, j, composer, 3456, 0);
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
