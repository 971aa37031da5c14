/*
 * Re-invokes one of two toggle-row composables with the title, subtitle, checked flag, callback
 * and change flags captured at construction. One class serves both rows, and kind picks which one
 * is drawn.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import friends.screens.FriendsScreensKt;
import kotlin.jvm.functions.Function2;

public final class DeferredContentLambda implements Function2 {
   // Selects which toggle row this lambda recomposes.
   public final int kind;
   /**
    * Snapshot of the checked flag taken at construction; it never changes for this instance.
    */
   public final boolean checked;
   public final int changed;
   public final String subtitle;
   public final String title;
   public final kotlin.jvm.functions.Function1 onAction;

   public DeferredContentLambda(String title, String subtitle, boolean checked, kotlin.jvm.functions.Function1 onAction, int changed, int kind) {
      this.kind = kind;
      this.title = title;
      this.subtitle = subtitle;
      this.checked = checked;
      this.onAction = onAction;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Kind 0 draws SettingToggleRow, and any other value, not only 1, falls through to toggleRow
      // from the friends screens.
      switch (this.kind) {
      case 0: {
         Composer composer = (Composer) composerArg;
         ((Integer) changedArg).intValue();
         // Setting the low bit forces the row to recompose rather than skip.
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         SettingsComponents.SettingToggleRow(this.title, this.subtitle, this.checked, this.onAction, composer, updatedChanged);
         break;
      }
      default: {
         Composer composer = (Composer) composerArg;
         ((Integer) changedArg).intValue();
         int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         // Receives the same five arguments as the settings row, so the two targets must keep
         // matching parameter lists.
         FriendsScreensKt.toggleRow(this.title, this.subtitle, this.checked, this.onAction, composer, updatedChanged);
         break;
      }
      }

      return kotlin.Unit.INSTANCE;
   }
}
