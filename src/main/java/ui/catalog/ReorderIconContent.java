/*
 * Draws the unfold-more icon used as the reorder control, labelled with the reorder string. It is
 * tinted with color while selected is true and white otherwise.
 */
package ui.catalog;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.UnfoldMoreKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class ReorderIconContent implements kotlin.jvm.functions.Function2 {
    public final boolean selected;
    /**
     * Packed Compose color value, used only when selected is true.
     */
    public final long color;

    public ReorderIconContent(long j, boolean z) {
        this.selected = z;
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        // Skipped when the caller marks its input unchanged (low bits 2) and the composer is
        // skipping.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1071460192, $changed, -1, "com.dortedor.lovercast.android.ui.catalog.ListDetailHeader.<anonymous>.<anonymous> (CustomListDetailScreen.kt:344)");
            }
            // The changed flags are 0 here because the tint depends on the fields, unlike the
            // static white tint in the other icons; default mask 4 leaves the modifier at its
            // default.
            IconKt.Icon_ww6aTOc(UnfoldMoreKt.getUnfoldMore(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.clist_cd_reorder, $composer, 0), null, this.selected ? this.color : Color.Companion.getWhite_0d7_KjU(), $composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
