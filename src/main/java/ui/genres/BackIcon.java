/*
 * Draws the screen's back arrow as a stateless composable block. It holds no fields and is shared
 * through the single INSTANCE that ActionLambda.backIcon wraps.
 */
package ui.genres;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function2;
import com.dortedor.lovercast.R;
import kotlin.Unit;

/** Anonymous composable lambda in GenresScreen.kt :297. */
public final class BackIcon implements Function2 {
    public static final BackIcon INSTANCE = new BackIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The low two bits of changed equal 2 when the caller reports no changed input. If the
        // composer also allows skipping, the group is skipped and the existing icon stays.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-473370207, changed, -1, "com.dortedor.lovercast.android.ui.genres.ComposableSingletons$GenresScreenKt.lambda-2.<anonymous> (GenresScreen.kt:297)");
            }
            // The auto-mirrored arrow flips in right-to-left layouts. The common back string is
            // its content description, and the trailing mask leaves modifier and tint to the Icon
            // defaults.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, composer, 0), (Modifier) null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
