/*
 * Draws a filled delete icon described by the watched_cd_remove string and tinted with
 * CatalogScreenKt.mutedWhite, as the body of CatalogComposables.watchedContentDeleteLambda.
 */
package ui.catalog;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

/** Delete icon for the "remove from watched" action. */
public final class WatchedContentDeleteIcon implements ab.p_2 {

    public static final WatchedContentDeleteIcon INSTANCE = new WatchedContentDeleteIcon();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        int $changed = ((Number) changed).intValue();
        // Skips drawing only when the low two flag bits equal 2 and the composer allows it.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1438707928, $changed, -1, "com.dortedor.lovercast.android.ui.catalog.ComposableSingletons$WatchedContentScreenKt.lambda-5.<anonymous> (WatchedContentScreen.kt:396)");
            }
            // Tint is the same static muted white as the notifications-off icon, so it needs no
            // composer read.
            IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.watched_cd_remove, $composer, 0), null, CatalogScreenKt.mutedWhite, $composer, 3072, 4);
            // Paired with the start event, which is also guarded by isTraceInProgress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return la.b0_2.a;
    }
}
