/*
 * Shared singleton that draws the filled double-up-arrow icon in CatalogScreenKt.mutedWhite,
 * labelled with the move-to-top string. ComposableLambdaCache stores it as lambdaMoveToTop under
 * the key it traces.
 */
package ui.catalog;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardDoubleArrowUpKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

import ab.p_2;
import la.b0_2;

public final class MoveToTopIconLambda implements p_2 {
    public static final MoveToTopIconLambda INSTANCE = new MoveToTopIconLambda();

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int intValue = ((Number) p1).intValue();
        // When the low two flag bits equal 2 and the composer may skip, no icon is emitted and the
        // earlier output stays.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1273934537, intValue, -1, "com.dortedor.lovercast.android.ui.catalog.ComposableSingletons$CustomListDetailScreenKt.lambda-5.<anonymous> (CustomListDetailScreen.kt:499)");
            }
            // Trace start and end are each guarded by isTraceInProgress, so with tracing off the
            // only work is the icon call.
            IconKt.Icon_ww6aTOc(KeyboardDoubleArrowUpKt.getKeyboardDoubleArrowUp(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.clist_cd_move_to_top, composer, 0), null, CatalogScreenKt.mutedWhite, composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return b0_2.a;
    }
}
