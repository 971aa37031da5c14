/*
 * Draws the filled delete icon, tinted with AppTheme's muted white and labelled with the
 * mylists_cd_delete string, as a stateless composable body shared through INSTANCE. Like the
 * back-arrow icon, it casts the Composer and the change flags on entry, then either emits the icon
 * or skips its group.
 */
package ui.catalog;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteIcon implements Function2 {
    public static final DeleteIcon INSTANCE = new DeleteIcon();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Skipping happens only when the low two bits of changed are 2 and the composer is
        // skipping. Otherwise the icon is emitted again.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(243843610, changed, -1, "com.dortedor.lovercast.android.ui.catalog.ComposableSingletons$MyListsScreenKt.lambda-5.<anonymous> (MyListsScreen.kt:238)");
            }
            IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.mylists_cd_delete, composer, 0), null, AppTheme.INSTANCE.getMutedWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
