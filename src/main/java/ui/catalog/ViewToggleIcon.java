/*
 * Draws the header's layout-toggle icon, always tinted white. It shows the list-view icon and list
 * description when listView is true, and the grid-view icon and grid description otherwise.
 */
package ui.catalog;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.GridViewKt;
import androidx.compose.material.icons.filled.ViewListKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class ViewToggleIcon implements kotlin.jvm.functions.Function2 {
    /**
     * Picks both the icon and its string resource, so the two always agree.
     */
    public final boolean listView;

    public ViewToggleIcon(boolean z) {
        this.listView = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        // Skipped when the caller reports no change (low bits 2) and the composer is skipping.
        // Otherwise the icon is emitted, wrapped in trace markers when tracing is on.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(944881545, $changed, -1, "com.dortedor.lovercast.android.ui.catalog.ListDetailHeader.<anonymous>.<anonymous> (CustomListDetailScreen.kt:353)");
            }
            // 3072 marks the white tint as static, and 4 leaves the modifier at its default.
            IconKt.Icon_ww6aTOc(this.listView ? ViewListKt.getViewList(Icons.Filled.INSTANCE) : GridViewKt.getGridView(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(this.listView ? R.string.clist_cd_view_list : R.string.clist_cd_view_grid, $composer, 0), null, Color.Companion.getWhite_0d7_KjU(), $composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
