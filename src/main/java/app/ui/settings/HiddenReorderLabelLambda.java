/*
 * Renders the label of the reorder toggle from a shared boolean state. When reordering is on, it
 * shows the done text in the teal accent at semibold weight. When it is off, it shows the reorder
 * text in white at normal weight. The caller owns the state and this body only reads it, so any
 * change to it redraws the label.
 */
package app.ui.settings;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import com.dortedor.lovercast.R;
import kotlin.jvm.functions.Function2;

public final class HiddenReorderLabelLambda implements Function2 {
   /**
    * Caller-owned state holding a Boolean; a value of another type would fail the casts below.
    */
   public final MutableState reordering;

   public HiddenReorderLabelLambda(MutableState reordering) {
      this.reordering = reordering;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1359955632, changed, -1, "com.dortedor.lovercast.android.ui.settings.HiddenChannelsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HiddenChannelsScreen.kt:176)");
         }

         MutableState state = this.reordering;
         String label;
         // The text choice goes through isReordering, while the colour and weight read
         // state.getValue() directly.
         if (HiddenChannelsScreenKt.isReordering(state)) {
            label = StringResources_androidKt.stringResource(R.string.hidden_reorder_done, composer, 0);
         } else {
            label = StringResources_androidKt.stringResource(R.string.hidden_reorder, composer, 0);
         }

         // The teal accent is a composable read made in one branch only, so this replace group
         // keeps slot positions stable when the state flips.
         composer.startReplaceGroup(-282739319);
         long color;
         if (((Boolean) state.getValue()).booleanValue()) {
            color = RecordingsScreenKt.getTealAccent(composer, 0);
         } else {
            color = Color.Companion.getWhite_0d7_KjU();
         }

         composer.endReplaceGroup();
         FontWeight weight;
         if (((Boolean) state.getValue()).booleanValue()) {
            weight = FontWeight.Companion.getSemiBold();
         } else {
            weight = FontWeight.Companion.getNormal();
         }

         // The label, colour and weight are the only explicit arguments; the final mask leaves
         // every other Text parameter at its default.
         TextKt.Text_Nvy7gAk(label, null, color, null, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262074);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
