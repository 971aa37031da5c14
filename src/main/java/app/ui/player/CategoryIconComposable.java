/*
 * Draws a filled category icon, 26 dp square, with a caller-supplied tint and a localized content
 * description, as a composable body called with a Composer and a changed-flags integer. The tint
 * is fixed at construction, and each invoke either skips or emits the icon between optional trace
 * markers.
 */
package app.ui.player;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CategoryKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.dortedor.lovercast.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CategoryIconComposable implements Function2 {
    /**
     * Packed color value passed unchanged to Icon as its tint; it is read again on every invoke.
     */
    public final long tint;

    public CategoryIconComposable(long tint) {
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object composer, Object any) {
        int flags = ((Number) any).intValue();

        Composer c = (Composer) composer;
        // Nothing is emitted when the low two bits of the flags equal 2 and the composer allows
        // skipping; for example, flags 6 gives 6 & 3 = 2, so the body is skipped.
        if ((flags & 0b11) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {

            // The begin and end trace calls are each guarded by isTraceInProgress, so no trace
            // work is done when tracing is off.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        1624866312,
                        flags,
                        -1,
                        "com.dortedor.lovercast.android.ui.player.PortraitLayout.<anonymous>.<anonymous>.<anonymous> (PlayerScreen.kt:1105)"
                );
            }

            ImageVector icon = CategoryKt.getCategory(Icons.INSTANCE.getDefault());
            String desc = StringResources_androidKt.stringResource(R.string.player_cd_show_categories, c, 0);

            // The modifier fixes both width and height at 26 dp.
            Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(26));
            IconKt.Icon_ww6aTOc(icon, desc, modifier, this.tint, c, 0x180, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
