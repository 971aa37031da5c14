/*
 * Draws the same white layout-toggle icon as ViewToggleIcon, for the watched-content header. It
 * shows the list icon and list description when listView is true, and the grid icon and grid
 * description otherwise. It differs only in its trace key and source label.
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

public final class WatchedViewToggleIcon implements kotlin.jvm.functions.Function2 {
    /**
     * Drives both the icon and its description, so they cannot disagree.
     */
    public final boolean listView;

    public WatchedViewToggleIcon(boolean z) {
        this.listView = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        // Skipped when the caller reports its input unchanged (low bits 2) and the composer is
        // skipping; otherwise the icon is drawn again.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1075438510, $changed, -1, "com.dortedor.lovercast.android.ui.catalog.WatchedHeader.<anonymous>.<anonymous> (WatchedContentScreen.kt:286)");
            }
            // 3072 marks the constant white tint as static, and 4 lets the null modifier take its
            // default.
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
