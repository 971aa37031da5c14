/*
 * Draws a back-arrow icon as a composable body that holds no state, so the single INSTANCE can be
 * shared by every caller.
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

public final class CategoriesBackArrowLambda implements Function2 {
   public static final CategoriesBackArrowLambda INSTANCE = new CategoriesBackArrowLambda();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      // The low two bits of changed equal 2 when the call is not forced, and if the composer is
      // also skipping, the icon already emitted is kept and nothing is redrawn.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Trace events are recorded only while tracing is active, and each start here is paired
         // with the end call after the icon.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1994452880, changed, -1, "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$HiddenCategoriesScreenKt.lambda-12.<anonymous> (HiddenCategoriesScreen.kt:226)");
         }

         // The auto-mirrored arrow flips in right-to-left layouts, and its content description is
         // the localized back string resolved through the composer.
         IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.common_back, composer, 0), null, 0L, composer, 0, 12);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
