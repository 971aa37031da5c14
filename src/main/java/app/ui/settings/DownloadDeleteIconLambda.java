/*
 * Draws a delete icon with the downloads delete description, tinted with the theme's
 * onSurfaceVariant colour. The body holds no state and is shared through INSTANCE.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;
import kotlin.jvm.functions.Function2;

public final class DownloadDeleteIconLambda implements Function2 {
   public static final DownloadDeleteIconLambda INSTANCE = new DownloadDeleteIconLambda();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      // If the call is not forced (low two bits equal 2) and the composer is skipping, the
      // existing icon is kept.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Tracing runs only when it is active, with its start paired to the end call below.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1846201542, changed, -1, "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$DownloadsScreenKt.lambda-6.<anonymous> (DownloadsScreen.kt:436)");
         }

         // The tint is read from MaterialTheme on each composition, so it follows theme changes.
         // Unlike the back arrows, an explicit tint is passed here rather than left to Icon.
         IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.downloads_cd_delete, composer, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU(), composer, 0, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
