/*
 * Draws the default Material close icon, using the localized common_close string as its content
 * description. ComposableSingletons.closeIconLambda wraps its one shared instance under the same
 * key this class uses for tracing.
 */
package app.account.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

public final class CloseIconLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Holds no state, so one instance serves every use.
     */
    public static final CloseIconLambda INSTANCE = new CloseIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips drawing when the change bits equal 2 and the composer permits skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1052842370, changed, -1, "com.dortedor.lovercast.android.ui.account.ComposableSingletons$AccountScreenKt.lambda-2.<anonymous> (AccountScreen.kt:162)");
        }
        // The description string is looked up during composition, through the composer passed in.
        IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.common_close, composer, 0), null, 0L, composer, 0, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }
}
