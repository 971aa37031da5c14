/*
 * Draws a back-arrow icon, labelled with the localized common_back string, as a Compose content
 * lambda taking a Composer and a change mask. The two-argument bridge at the bottom unboxes its
 * arguments and forwards them to the typed invoke.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconLambda2 implements Function2 {
   public static final BackIconLambda2 INSTANCE = new BackIconLambda2();

   BackIconLambda2() {
   }

   public final void invoke(Composer $composer, int $changed) {
      // The body runs unless the low two bits of $changed equal 2 and the composer allows
      // skipping; in that case skipToGroupEnd keeps the slot table consistent without emitting the
      // icon again.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1175616306, $changed, -1, "com.example.player.android.ui.settings.ComposableSingletons$VideoPlayerSettingsScreenKt.lambda-2.<anonymous> (VideoPlayerSettingsScreen.kt:126)");
         }

         ImageVector icon = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
         String str = StringResources_androidKt.stringResource(R.string.common_back, $composer, 0);
         // The last argument, 12 (binary 1100), marks the modifier and tint arguments, passed here
         // as null and 0L, to take their default values.
         IconKt.Icon_ww6aTOc(icon, str, null, 0L, $composer, 0, 12);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
