/*
 * Shared singleton that draws the filled delete icon in CatalogScreenKt.mutedWhite, labelled with
 * the remove-from-list string. ComposableLambdaCache holds it as lambdaRemove under the key it
 * traces.
 */
package ui.catalog;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

import ab.p_2;
import la.b0_2;

public final class DeleteIconLambda implements p_2 {
    public static final DeleteIconLambda INSTANCE = new DeleteIconLambda();

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int intValue = ((Number) p1).intValue();
        // When the low two flag bits equal 2 and the composer may skip, the icon is not emitted
        // again and the previous output stays.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1992036320, intValue, -1, "com.dortedor.lovercast.android.ui.catalog.ComposableSingletons$CustomListDetailScreenKt.lambda-6.<anonymous> (CustomListDetailScreen.kt:507)");
            }
            // The tint is the shared mutedWhite constant, the same one the move-to-top icon uses,
            // not the plain white of the back arrow.
            IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.clist_cd_remove_from_list, composer, 0), null, CatalogScreenKt.mutedWhite, composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return b0_2.a;
    }
}
