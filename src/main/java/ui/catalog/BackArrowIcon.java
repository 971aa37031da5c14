/*
 * Draws a white auto-mirrored back-arrow icon labelled with the common back string. The single
 * INSTANCE is the object that ComposableSingletons wraps as lambda5, and it uses the same key,
 * 372636049, in its trace call.
 */
package ui.catalog;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class BackArrowIcon implements kotlin.jvm.functions.Function2 {
    public static final BackArrowIcon INSTANCE = new BackArrowIcon();

    public BackArrowIcon() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // The body runs unless the caller reports its input unchanged (low bits equal 2) and the
        // composer is skipping; in that case the group is skipped and the earlier output stays.
        if ((i & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(372636049, i, -1, "com.dortedor.lovercast.android.ui.catalog.ComposableSingletons$HistoryScreenKt.lambda-5.<anonymous> (HistoryScreen.kt:153)");
            }
            // Flag 3072 marks the constant white tint as static, and default mask 4 lets the null
            // modifier take its default.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, $composer, 0), null, Color.Companion.getWhite_0d7_KjU(), $composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
