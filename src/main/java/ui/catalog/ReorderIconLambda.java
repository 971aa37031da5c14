/*
 * Composable content that draws the filled UnfoldMore icon with a localized reorder content
 * description, tinted with the teal accent when enabled and white otherwise.
 */
package ui.catalog;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.UnfoldMoreKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class ReorderIconLambda implements ab.p_2 {
    public final boolean enabled;

    public ReorderIconLambda(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // With only the composer as an argument, the low two bits hold the flags; the body is
        // skipped only when they equal 2 (no forced run, nothing changed) and the composer reports
        // it is skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2115734827, changed, -1, "com.dortedor.lovercast.android.ui.catalog.AvisosScreen.<anonymous>.<anonymous>.<anonymous> (AvisosScreen.kt:176)");
            }
            ImageVector unfoldMore = UnfoldMoreKt.getUnfoldMore(Icons.Filled.INSTANCE);
            String description = StringResources_androidKt.stringResource(R.string.clist_cd_reorder, composer, 0);
            composer.startReplaceGroup(1083941500);
            // The accent comes from a composable call, so this choice sits in its own replace
            // group, keeping slot positions consistent whether enabled is true or false.
            long tint = this.enabled ? CatalogScreenKt.getTealAccent(composer) : Color.Companion.getWhite_0d7_KjU();
            composer.endReplaceGroup();
            IconKt.Icon_ww6aTOc(unfoldMore, description, null, tint, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return la.b0_2.a;
    }
}
