/*
 * Draws a white back-arrow icon labelled with the common back string. It is a shared singleton,
 * and ComposableLambdaCache wraps it in the field lambdaAddToList under the same key this code
 * traces.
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

import ab.p_2;
import la.b0_2;

public final class BackArrowIconLambda implements p_2 {
    public static final BackArrowIconLambda INSTANCE = new BackArrowIconLambda();

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int intValue = ((Number) p1).intValue();
        // When the low two flag bits equal 2 and the composer may skip, nothing is emitted and the
        // earlier output is kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1076249115, intValue, -1, "com.dortedor.lovercast.android.ui.catalog.ComposableSingletons$CustomListDetailScreenKt.lambda-4.<anonymous> (CustomListDetailScreen.kt:327)");
            }
            // The icon's accessibility text comes from a string resource read through the
            // composer, and the tint is plain white.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return b0_2.a;
    }
}
