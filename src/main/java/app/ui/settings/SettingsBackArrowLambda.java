/*
 * Draws the back-arrow icon for notification settings. The body holds no state, is shared through
 * INSTANCE, and is wrapped as notificationBackIcon under the key it traces with.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;
import kotlin.jvm.functions.Function2;

public final class SettingsBackArrowLambda implements Function2 {
   public static final SettingsBackArrowLambda INSTANCE = new SettingsBackArrowLambda();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      // When the call is not forced and the composer is skipping, the previous icon stays and the
      // body is skipped.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Trace start and end run only while tracing is active and always come in pairs.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2133726302, changed, -1, "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$NotificationSettingsScreenKt.lambda-4.<anonymous> (NotificationSettingsScreen.kt:159)");
         }

         // The auto-mirrored arrow flips for right-to-left layouts, and the description is the
         // localized back string.
         IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, composer, 0), null, 0L, composer, 0, 12);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
