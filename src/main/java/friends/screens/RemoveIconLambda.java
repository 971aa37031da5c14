/*
 * Composable body that draws the filled PersonRemove icon labelled "Eliminar" in the theme's
 * onSurfaceVariant colour. It is registered as lambda09 in FriendsComposableSingletons with key
 * 1525022766, which also tags its trace event.
 */
package friends.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PersonRemoveKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class RemoveIconLambda implements Function2 {
  public static final RemoveIconLambda INSTANCE = new RemoveIconLambda();

  @Override
  public final Object invoke(Object p0, Object p1) {
    androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p0;
    int $changed = ((Number) p1).intValue();
    // A value of 2 in the low two bits means unchanged input; together with a skipping composer,
    // the whole group is skipped.
    if ((($changed & 0X3) == 0X2) && $composer.getSkipping()) {
      $composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1525022766, $changed, -1,
          "com.dortedor.lovercast.android.friends.ComposableSingletons$FriendsScreensKt.lambda-9.<anonymous> (FriendsScreens.kt:189)");
      }
      // Mask 0x4 defaults only the modifier, unlike the reject icon's 0xC, so this explicit tint
      // takes effect; 0x30 flags the description string as static.
      IconKt.Icon_ww6aTOc(
              PersonRemoveKt.getPersonRemove(Icons.INSTANCE.getDefault()),
              "Eliminar",
              null,
              MaterialTheme.INSTANCE.getColorScheme($composer,
                      MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU(), $composer
      , 0X30, 0X4);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }
}
