/*
 * Draws the list or grid view toggle icon. It reads the shared grid-mode state through
 * GenresScreenKt.readBoolean and picks both the vector and the spoken description from that value.
 */
package ui.genres;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.GridViewKt;
import androidx.compose.material.icons.filled.ViewListKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.StringResources_androidKt;
import com.dortedor.lovercast.R;
import kotlin.Unit;

/** Anonymous composable lambda in GenresScreen.kt :311. */
public final class ViewToggleIcon implements Function2 {
    /**
     * Holds the grid-mode state that is read twice per composition, once for the vector and once
     * for the description.
     */
    public final MutableState $gridMode$delegate;

    public ViewToggleIcon(MutableState mutableState) {
        this.$gridMode$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImageVector imageVectorViewList;
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-891340274, changed, -1, "com.dortedor.lovercast.android.ui.genres.GenresScreen.<anonymous>.<anonymous>.<anonymous> (GenresScreen.kt:311)");
            }
            MutableState mutableState = this.$gridMode$delegate;
            // When readBoolean returns true the GridView icon is used; when it returns false the
            // ViewList icon is used.
            if (GenresScreenKt.readBoolean(mutableState)) {
                imageVectorViewList = GridViewKt.getGridView(Icons.Filled.INSTANCE);
            } else {
                imageVectorViewList = ViewListKt.getViewList(Icons.Filled.INSTANCE);
            }
            ImageVector imageVector = imageVectorViewList;
            // The description follows the same flag: the view-grid string when the flag is true,
            // the view-list string when it is false.
            String strH = GenresScreenKt.readBoolean(mutableState) ? StringResources_androidKt.stringResource(R.string.genres_cd_view_grid, composer, 0) : StringResources_androidKt.stringResource(R.string.genres_cd_view_list, composer, 0);
            Color.Companion companion = Color.Companion;
            // The tint is always white whatever the mode, so no conditional composable call needs
            // a replace group here. The trailing mask leaves the modifier to its default.
            IconKt.Icon_ww6aTOc(imageVector, strH, (Modifier) null, companion.getWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
