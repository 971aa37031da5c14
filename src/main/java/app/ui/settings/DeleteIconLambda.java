/*
 * Composable body that draws the filled Delete icon tinted with an AppColors color.
 * SettingsScreenLambdas.DeleteLambda wraps its single shared instance under the same key this body
 * traces with.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import app.ui.theme.AppColors;
import kotlin.Unit;

public final class DeleteIconLambda implements Function2 {
    public static final DeleteIconLambda Instance = new DeleteIconLambda();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // The body is skipped as a whole when the changed flags' low two bits are 2 and the
        // composer is skipping, which keeps the earlier icon.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1760136877, changed, -1,
                        "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$HiddenCategoriesScreenKt.lambda-25.<anonymous> (HiddenCategoriesScreen.kt:512)");
            }
            // The content description is null, so the icon adds no accessibility label of its own.
            // The tint comes from AppColors rather than the MaterialTheme color scheme.
            IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.INSTANCE.getDefault()), null, null, AppColors.INSTANCE.getColor_0d7_KjU(), composer, 3120,
                    4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
