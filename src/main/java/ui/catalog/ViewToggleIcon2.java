/*
 * Draws a white icon whose picture and description depend on the captured isMy flag, so one class
 * serves both states of a view toggle on the alerts screen. It follows the same skip-or-draw flow
 * as the other icons.
 */
package ui.catalog;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.GridViewKt;
import androidx.compose.material.icons.filled.ViewListKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class ViewToggleIcon2 implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed per instance; a changed flag requires a new instance.
     */
    public final boolean isMy;

    public ViewToggleIcon2(boolean isMy) {
        this.isMy = isMy;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        int $changed = ((Number) changed).intValue();
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1431286270, $changed, -1, "com.dortedor.lovercast.android.ui.catalog.AvisosScreen.<anonymous>.<anonymous>.<anonymous> (AvisosScreen.kt:194)");
            }
            // true gives the view-list icon and the clist_cd_view_list description; false gives
            // the grid icon and clist_cd_view_grid.
            ImageVector icon = this.isMy ? ViewListKt.getViewList(Icons.Filled.INSTANCE) : GridViewKt.getGridView(Icons.Filled.INSTANCE);
            // The same flag is tested again here, so icon and description always agree.
            IconKt.Icon_ww6aTOc(icon, StringResources_androidKt.stringResource(this.isMy ? R.string.clist_cd_view_list : R.string.clist_cd_view_grid, $composer, 0), null, Color.Companion.getWhite_0d7_KjU(), $composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
