/*
 * Draws the unfold-more glyph from the default filled icon set with a localized reorder
 * description. It is tinted with the captured colour while selected and with the theme's
 * onBackground colour otherwise. Drawing is skipped when the changed flags and the composer allow
 * it.
 */
package app.favorites.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.UnfoldMoreKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Reorder-mode icon, tinted with the given colour when selected. */
public final class ReorderIcon implements Function2 {
    public final boolean selected;
    /**
     * Packed Compose colour, ignored when selected is false.
     */
    public final long color;

    public ReorderIcon(long color, boolean selected) {
        this.selected = selected;
        this.color = color;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
        int intValue = ((Number) changed).intValue();
        // Low two bits equal to 2 with the composer skipping mean nothing changed: flags 2 jump to
        // the group end, while flags 0 or 3 draw.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1348556822, intValue, -1, "com.example.lovercast.android.ui.favorites.FavoritesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FavoritesScreen.kt:488)");
            }
            ImageVector rememberUnfoldMore = UnfoldMoreKt.getUnfoldMore(Icons.INSTANCE.getDefault());
            String stringResource = StringResources_androidKt.stringResource(R.string.fav_cd_reorder, composer, 0);
            // Only the selected-false path reads the theme; grouping it keeps the composer's slot
            // positions stable when selected flips.
            composer.startReplaceGroup(-388287898);
            long color = this.selected ? this.color : MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU();
            composer.endReplaceGroup();
            // Mask 4 marks the modifier slot as defaulted, so the null passed there is not used.
            IconKt.Icon_ww6aTOc(rememberUnfoldMore, stringResource, null, color, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
