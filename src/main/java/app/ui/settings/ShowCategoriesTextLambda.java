/*
 * Shows the show-categories string as white text. The body holds no state and is wrapped as
 * showCategoriesText in HiddenChannelsComposables, under the same key it uses for tracing.
 */
package app.ui.settings;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;
import kotlin.jvm.functions.Function2;

public final class ShowCategoriesTextLambda implements Function2 {
   public static final ShowCategoriesTextLambda INSTANCE = new ShowCategoriesTextLambda();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      // The body is skipped when the call is not forced and the composer allows skipping.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Trace calls happen only while tracing is active, and the start is paired with the end
         // below.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(189146664, changed, -1, "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$HiddenChannelsScreenKt.lambda-8.<anonymous> (HiddenChannelsScreen.kt:221)");
         }

         // Only the text and the fixed white colour are supplied, and every other Text parameter
         // takes its default.
         TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.hidden_show_categories, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 262138);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
