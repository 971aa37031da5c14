/*
 * Creates four composable lambdas for notification settings once, at class load, each wrapping a
 * body that holds no state, under a fixed key with tracking off.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NotificationSettingsComposables {
   public static final ComposableLambda closeButtonContent;
   public static final ComposableLambda notificationTitleContent;
   public static final ComposableLambda notificationSettingsContent;
   public static final ComposableLambda notificationBackIcon;

   static {
      closeButtonContent = ComposableLambdaKt.composableLambdaInstance(1709233279, false, CloseButtonLabel.INSTANCE);
      // This body is read from a lowercase instance field rather than INSTANCE.
      notificationTitleContent = ComposableLambdaKt.composableLambdaInstance(1559339667, false, NotificationTitleLambda.instance);
      notificationSettingsContent = ComposableLambdaKt.composableLambdaInstance(1571218178, false, NotificationHeaderLambda.INSTANCE);
      // The key matches the trace key inside SettingsBackArrowLambda.
      notificationBackIcon = ComposableLambdaKt.composableLambdaInstance(-2133726302, false, SettingsBackArrowLambda.INSTANCE);
   }
}
