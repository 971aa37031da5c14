/*
 * Calls SettingsScreen again with the exact arguments captured at construction, along with its two
 * change-flag words. The constructor stores the twelve screen arguments, and invoke passes them
 * back unchanged except that the flags are normalised.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.main.MainTab;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentUpdateLambda implements Function2 {
   public final Function0 onAboutClick;
   public final Function0 onAccountClick;
   public final Function0 onBackClick;
   public final Function0 onDownloadsClick;
   public final Function0 onHiddenChannelsClick;
   public final Function0 onLogoutClick;
   public final Function0 onNotificationsClick;
   public final kotlin.jvm.functions.Function1 onStartTabChange;
   public final Function0 onSwitchProfileClick;
   public final Function0 onProfilesClick;
   /**
    * First change-flag word from the original call; its low bit is forced on each time invoke
    * runs.
    */
   public final int changed;
   public final boolean isEnabled;
   /**
    * Second flag word, covering SettingsScreen's remaining parameters; it is passed on without the
    * force bit.
    */
   public final int changed1;
   public final MainTab startTab;

   public ContentUpdateLambda(Function0 onBackClick, Function0 onAccountClick, Function0 onProfilesClick, Function0 onNotificationsClick, Function0 onDownloadsClick, Function0 onHiddenChannelsClick, Function0 onAboutClick, Function0 onLogoutClick, Function0 onSwitchProfileClick, boolean isEnabled, MainTab startTab, kotlin.jvm.functions.Function1 onStartTabChange, int changed, int changed1) {
      this.onBackClick = onBackClick;
      this.onAccountClick = onAccountClick;
      this.onProfilesClick = onProfilesClick;
      this.onNotificationsClick = onNotificationsClick;
      this.onDownloadsClick = onDownloadsClick;
      this.onHiddenChannelsClick = onHiddenChannelsClick;
      this.onAboutClick = onAboutClick;
      this.onLogoutClick = onLogoutClick;
      this.onSwitchProfileClick = onSwitchProfileClick;
      this.isEnabled = isEnabled;
      this.startTab = startTab;
      this.onStartTabChange = onStartTabChange;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      // OR-ing in 1 marks the call as forced, so SettingsScreen does not skip itself. For example,
      // a stored 0b110 becomes 0b111 before updateChangedFlags normalises it.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // Only the first word carries the force bit, so changed1 is normalised exactly as stored.
      int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
      // Argument order must match SettingsScreen's signature, which differs from the order the
      // fields are declared in.
      SettingsComponents.SettingsScreen(this.onBackClick, this.onAccountClick, this.onProfilesClick, this.onNotificationsClick, this.onDownloadsClick, this.onHiddenChannelsClick, this.onAboutClick, this.onLogoutClick, this.onSwitchProfileClick, this.isEnabled, this.startTab, this.onStartTabChange, composer, updatedChanged, updatedChanged1);
      return kotlin.Unit.INSTANCE;
   }
}
