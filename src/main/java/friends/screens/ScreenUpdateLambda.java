/*
 * Re-invokes one of two screens with the captured state and action from a Function2 whose second
 * argument is ignored. Mode 0 selects AddFriendScreen and any other value selects
 * ShareSettingsScreen.
 */
package friends.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.sync.ConnectionCounter;

import kotlin.Unit;

public final class ScreenUpdateLambda implements Function2 {
  public final int mode;

  public final ConnectionCounter state;

  public final Function0 action;

  public final int flags;

  public ScreenUpdateLambda(ConnectionCounter state, Function0 action, int flags, int mode) {
    this.mode = mode;

    this.state = state;
    this.action = action;
    this.flags = flags;
  }

  @Override
  public Object invoke(Object p0, Object p1) {
    switch(mode) {
      case 0: {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p0;
        // Setting bit 0 forces the screen to run instead of skipping, and updateChangedFlags then
        // adapts the flags for the new call; for example, flags 0 become 1 before that conversion.
        int changedFlags = flags | 0X1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags);
        FriendsScreensKt.AddFriendScreen(state, action, $composer, updatedFlags);

        return Unit.INSTANCE;
      }
      default: {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p0;
        int changedFlags = flags | 0X1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags);
        FriendsScreensKt.ShareSettingsScreen(state, action, $composer, updatedFlags);

        return Unit.INSTANCE;
      }
    }
  }
}
