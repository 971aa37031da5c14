/*
 * Composable body that draws the filled Close icon with the content description "Rechazar".
 * FriendsComposableSingletons registers it as lambda06 under key 1597321655, the same key its
 * trace uses.
 */
package friends.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class RejectIconLambda implements Function2 {
  public static final RejectIconLambda INSTANCE = new RejectIconLambda();

  @Override
  public final Object invoke(Object p0, Object p1) {
    androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p0;
    int $changed = ((Number) p1).intValue();
    // Skips emission when the low flag bits report no change and the composer allows skipping.
    if ((($changed & 0X3) == 0X2) && $composer.getSkipping()) {
      $composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1597321655, $changed, -1,
            "com.dortedor.lovercast.android.friends.ComposableSingletons$FriendsScreensKt.lambda-6.<anonymous> (FriendsScreens.kt:175)");
      }
      // Default mask 0xC sets bits 2 and 3, so both modifier and tint fall back to defaults; the
      // 0L tint is ignored and the icon gets the default tint.
      IconKt.Icon_ww6aTOc(
            CloseKt.getClose(Icons.INSTANCE.getDefault()),
            "Rechazar",
            null,
            0L,
            $composer,
            0X30, 0XC);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }
}
