/*
 * Draws a back-arrow icon from the auto-mirrored icon set, so it flips in right-to-left layouts,
 * labelled with the localized common back string. A single shared instance serves as the body of
 * the composable lambda in BackIconComposables. The generic invoke unpacks the composer and the
 * change flags and hands them to the typed invoke, which either emits the icon or skips its group.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class BackIconLambda3 implements kotlin.jvm.functions.Function2 {
    public static final BackIconLambda3 INSTANCE = new BackIconLambda3();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The body is skipped only when the low two flag bits equal 2 and the composer allows
        // skipping. For example, flags 6 give 6 & 3 = 2 and may skip, while flags 1 give 1 and
        // always redraw.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(554058822, i, -1, "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$LegalDocumentScreenKt.lambda-1.<anonymous> (LegalDocumentScreen.kt:51)");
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
