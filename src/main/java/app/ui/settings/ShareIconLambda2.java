/*
 * Draws a share icon labelled with the saved-share description and tinted with the theme's
 * onSurfaceVariant colour. It holds no state and is shared through INSTANCE.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ShareKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;
import kotlin.jvm.functions.Function2;

public final class ShareIconLambda2 implements Function2 {
   public static final ShareIconLambda2 INSTANCE = new ShareIconLambda2();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      // If the call is not forced and the composer is skipping, the body is skipped and the
      // existing icon is kept.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Tracing is recorded only while active, and each start is paired with an end.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1050819245, changed, -1, "com.dortedor.lovercast.android.ui.settings.ComposableSingletons$RecordingsScreenKt.lambda-4.<anonymous> (RecordingsScreen.kt:280)");
         }

         // The tint is looked up from MaterialTheme on each composition, so it tracks theme
         // changes.
         IconKt.Icon_ww6aTOc(ShareKt.getShare(Icons.INSTANCE.getDefault()), StringResources_androidKt.stringResource(R.string.saved_share_cd, composer, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU(), composer, 0, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
