/*
 * Draws the vertical three-dot icon from the default filled icon set, labelled with the
 * common_more_options string for accessibility. It has no parameters of its own, so it recomposes
 * unless the composer is skipping and the changed mask's low two bits equal 2; in that case it
 * skips the whole group. Trace events bracket the icon only while a trace is being recorded.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MoreOptionsIconLambda4 implements Function2 {
    public static final MoreOptionsIconLambda4 INSTANCE = new MoreOptionsIconLambda4();

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(537805527, intValue, -1, "com.example.tvhub.android.ui.settings.ComposableSingletons$HiddenCategoriesScreenKt.lambda-13.<anonymous> (HiddenCategoriesScreen.kt:233)");
            }
            // Mask 12 keeps the modifier and tint at their defaults, so the icon takes the
            // surrounding content color.
            IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.common_more_options, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
