/*
 * Draws the auto-mirrored back-arrow icon in white, labelled with the localized common_back
 * string, as a composable body shared through the single INSTANCE. The Composer and the change
 * flags arrive as untyped arguments and are cast on entry. The body then either emits the icon or
 * skips its whole group.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackArrowIcon2 implements Function2 {
    public static final BackArrowIcon2 INSTANCE = new BackArrowIcon2();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // The icon is skipped only when the low two bits of changed equal 2 and the composer
        // reports that it is skipping. In that case skipToGroupEnd passes over the group; in every
        // other case the icon is emitted.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1291562581, changed, -1, "com.dortedor.lovercast.android.ui.catalog.ComposableSingletons$MyListsScreenKt.lambda-4.<anonymous> (MyListsScreen.kt:147)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
