/*
 * Draws the same auto-mirrored back arrow, with the same localized back description, as
 * BackIconLambda3. It differs only in the key it reports to trace events. The generic invoke casts
 * its arguments and delegates to the typed invoke, which either emits the icon or skips its group.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class HiddenBackIconLambda implements kotlin.jvm.functions.Function2 {
    public static final HiddenBackIconLambda INSTANCE = new HiddenBackIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        // Flags such as 2 or 6, whose low bits are 2, let a skipping composer reuse the last
        // output. Any other low bits, such as 0, 1 or 3, force the icon to be emitted.
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-403833824, flags, -1, "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$HiddenChannelsScreenKt.lambda-6.<anonymous> (HiddenChannelsScreen.kt:157)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
