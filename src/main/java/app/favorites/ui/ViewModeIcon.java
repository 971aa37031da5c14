/*
 * Draws a grid/list toggle glyph from the default filled icon set with a matching localized
 * description and the theme's onBackground tint. Both the glyph and the description string follow
 * the captured flag, while the tint never varies.
 */
package app.favorites.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.GridViewKt;
import androidx.compose.material.icons.filled.ViewListKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Grid/list toggle icon: the list glyph when the flag is set, the grid glyph otherwise. */
public final class ViewModeIcon implements Function2 {
    public final boolean listMode;

    public ViewModeIcon(boolean listMode) {
        this.listMode = listMode;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
        int intValue = ((Number) changed).intValue();
        // Flags whose low bits are 2 while the composer is skipping jump to the group end; any
        // other case draws.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1458392498, intValue, -1, "com.example.lovercast.android.ui.favorites.FavoritesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FavoritesScreen.kt:532)");
            }
            boolean listMode = this.listMode;
            Icons.Filled filled = Icons.INSTANCE.getDefault();
            // The flag picks the list glyph with clist_cd_view_list, or the grid glyph with
            // clist_cd_view_grid, and mask 4 defaults the null modifier. No replace group is
            // needed because the theme is read on both paths.
            IconKt.Icon_ww6aTOc(listMode ? ViewListKt.getViewList(filled) : GridViewKt.getGridView(filled), StringResources_androidKt.stringResource(listMode ? R.string.clist_cd_view_list : R.string.clist_cd_view_grid, composer, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(), composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
