/*
 * Renders the label of the copy-channels toggle from a shared boolean state. When the state is
 * set, it shows the done text in the teal accent at semibold weight. Otherwise it shows the plain
 * text in white at normal weight. The state belongs to the caller, and this body only reads it, so
 * a write to it recomposes the label.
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

public final class CopyChannelsLabelLambda implements Function2 {
   /**
    * Caller-owned state, read on each composition; it must hold a Boolean, as the casts below
    * require.
    */
   public final MutableState checked;

   public CopyChannelsLabelLambda(MutableState checked) {
      this.checked = checked;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(327932071, changed, -1, "com.dortedor.lovercast.android.ui.settings.HiddenChannelsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HiddenChannelsScreen.kt:200)");
         }

         MutableState state = this.checked;
         String label;
         // The label text is chosen through isChecked, while the colour and weight below read the
         // state value directly.
         if (HiddenChannelsScreenKt.isChecked(state)) {
            label = StringResources_androidKt.stringResource(R.string.copy_channels_done, composer, 0);
         } else {
            label = StringResources_androidKt.stringResource(R.string.copy_channels, composer, 0);
         }

         // getTealAccent is a composable call made in only one branch, so the replace group keeps
         // the slot table aligned when the branch flips.
         composer.startReplaceGroup(-282693690);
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

         // Only the label, colour and weight are supplied; the trailing integers let every other
         // Text parameter take its default.
         TextKt.Text_Nvy7gAk(label, null, color, null, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262074);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
