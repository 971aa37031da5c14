/*
 * Composable body that draws the filled MoreVert icon, labeled with the localized "more options"
 * string. It is held as one shared instance.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function2;
import com.dortedor.lovercast.R;
import kotlin.Unit;

public final class MoreOptionsIconLambda2 implements Function2 {
    public static final MoreOptionsIconLambda2 Instance = new MoreOptionsIconLambda2();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // When the low two bits of the changed flags are 2 and the composer is skipping, nothing
        // changed and the existing icon is kept.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1194158348, changed, -1,
                        "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$IptvSourcesScreenKt.lambda-3.<anonymous> (IptvSourcesScreen.kt:127)");
            }
            // The content description from R.string.common_more_options is resolved during
            // composition, so it tracks locale changes. No modifier is passed, so the icon takes
            // its default size.
            IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.INSTANCE.getDefault()),
                    StringResources_androidKt.stringResource(R.string.common_more_options, composer, 0), null, 0L,
                    composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
