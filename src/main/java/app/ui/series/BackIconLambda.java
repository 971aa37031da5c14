/*
 * Draws the back-navigation icon: the filled ArrowBack vector, tinted white, with the common_back
 * string as its content description. INSTANCE is wrapped by ComposableLambdas.backIconLambda under
 * key -106337902, which also appears in this block's trace call.
 */
package app.ui.series;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class BackIconLambda implements kotlin.jvm.functions.Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // A skipping composer with unchanged arguments (low bits equal 2) jumps to the group end
        // and keeps what was drawn before.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-106337902, changed, -1, "com.dortedor.lovercast.android.ui.series.ComposableSingletons$SeriesDetailScreenKt.lambda-9.<anonymous> (SeriesDetailScreen.kt:622)");
        }
        // No modifier is passed, so unlike AddToListIconLambda no explicit size is set here.
        IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
