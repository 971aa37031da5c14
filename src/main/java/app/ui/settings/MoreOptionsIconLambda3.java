/*
 * Draws the vertical more-options icon with a localized description and Icon's default tint. It
 * holds no state, is shared through INSTANCE, and is wrapped as moreOptionsIcon in
 * HiddenChannelsComposables under the same key it traces with.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;
import kotlin.jvm.functions.Function2;

public final class MoreOptionsIconLambda3 implements Function2 {
   public static final MoreOptionsIconLambda3 INSTANCE = new MoreOptionsIconLambda3();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      // A non-forced call (low bits equal 2) on a skipping composer keeps the existing icon.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Tracing happens only when active, and its start is paired with traceEventEnd below.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(437149383, changed, -1, "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$HiddenChannelsScreenKt.lambda-7.<anonymous> (HiddenChannelsScreen.kt:164)");
         }

         // No tint is passed, so the icon takes the default colour from its surroundings.
         IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.common_more_options, composer, 0), null, 0L, composer, 0, 12);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
