/*
 * Draws a transparent button whose click handler acts on a caller-owned state, with its content
 * taken from SettingsComposableSingletons.buttonContent. The handler is built once for this place
 * in the composition and reused on every later recomposition.
 */
package app.ui.settings;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsButtonLambda implements Function2 {
   /**
    * Caller-owned state that the click handler wraps; this body never reads it.
    */
   public final MutableState clickState;

   public SettingsButtonLambda(MutableState clickState) {
      this.clickState = clickState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2103675336, changed, -1, "com.dortedor.lovercast.android.ui.settings.SettingsScreen.<anonymous> (SettingsScreen.kt:112)");
         }

         // The replace group scopes the remembered slot, so the lookup below finds the same value
         // on each recomposition.
         composer.startReplaceGroup(-1982111610);
         Object remembered = composer.rememberedValue();
         // Empty means this is the first composition here, so the handler is created and stored.
         // Later passes reuse it, which gives Button a stable onClick.
         if (remembered == Composer.Companion.getEmpty()) {
            remembered = new BooleanStateAction(this.clickState, 10);
            composer.updateRememberedValue(remembered);
         }

         Function0 onClick = (Function0) remembered;
         composer.endReplaceGroup();
         // The container is transparent and the content uses the theme's primary colour, so only
         // the content shows.
         ButtonColors colors = ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(Color.Companion.getTransparent_0d7_KjU(), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU(), 0L, 0L, composer, ButtonDefaults.$stable << 12 | 6, 12);
         // Content comes from a shared singleton lambda rather than being built here.
         ButtonKt.Button(onClick, null, false, null, colors, null, null, null, null, SettingsComposableSingletons.buttonContent, composer, 805502982, 462);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
