/*
 * Composable body that draws the filled Block icon with the content description "Bloquear", tinted
 * with the theme's onSurfaceVariant colour. FriendsComposableSingletons wraps it as lambda08 under
 * key 824570821, the same key its trace event uses.
 */
package friends.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.BlockKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class BlockIconLambda implements Function2 {
  public static final BlockIconLambda INSTANCE = new BlockIconLambda();

  @Override
  public final Object invoke(Object p0, Object p1) {
    androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p0;
    int $changed = ((Number) p1).intValue();
    // Low bits equal to 2 mean nothing changed, so when the composer is also skipping, the icon is
    // not emitted again.
    if ((($changed & 0X3) == 0X2) && $composer.getSkipping()) {
      $composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(824570821, $changed, -1,
          "com.dortedor.lovercast.android.friends.ComposableSingletons$FriendsScreensKt.lambda-8.<anonymous> (FriendsScreens.kt:186)");
      }
      // 0x30 marks the description as static, and the default mask 0x4 defaults only the modifier,
      // so the onSurfaceVariant tint passed here is used.
      IconKt.Icon_ww6aTOc(
              BlockKt.getBlock(Icons.INSTANCE.getDefault()),
              "Bloquear",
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
