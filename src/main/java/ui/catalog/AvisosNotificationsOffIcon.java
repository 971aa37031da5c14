/*
 * Draws the filled notifications-off icon, described by the remove-alert string and tinted with
 * CatalogScreenKt.mutedWhite, as the body of AvisosComposables.avisosNotificationsOffLambda. It
 * follows the same skip-or-draw flow as the back icons.
 */
package ui.catalog;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.NotificationsOffKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

/** Notifications-off icon for the "remove alert" action. */
public final class AvisosNotificationsOffIcon implements ab.p_2 {

    public static final AvisosNotificationsOffIcon INSTANCE = new AvisosNotificationsOffIcon();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        int $changed = ((Number) changed).intValue();
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(270370732, $changed, -1, "com.dortedor.lovercast.android.ui.catalog.ComposableSingletons$AvisosScreenKt.lambda-2.<anonymous> (AvisosScreen.kt:297)");
            }
            // The tint is a plain static value, so unlike the accent tint it needs no composer
            // read.
            IconKt.Icon_ww6aTOc(NotificationsOffKt.getNotificationsOff(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.detail_remove_alert, $composer, 0), null, CatalogScreenKt.mutedWhite, $composer, 3072, 4);
            // The end event is only sent when a trace is running, matching the start above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return la.b0_2.a;
    }
}
