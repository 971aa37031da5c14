/*
 * Creates six composable lambdas once, at class load, each wrapping a body that holds no state,
 * under a fixed key with tracking off, so every composition shares them.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsComposables {
   public static final ComposableLambda downloadsBackIcon;
   public static final ComposableLambda retryButton;
   public static final ComposableLambda pauseIcon;
   public static final ComposableLambda moreOptionsIcon;
   public static final ComposableLambda shareIcon;
   public static final ComposableLambda downloadDeleteIcon;

   static {
      downloadsBackIcon = ComposableLambdaKt.composableLambdaInstance(-1131460006, false, DownloadsBackIconContent.INSTANCE);
      // The retry body comes from a getter instead of a singleton INSTANCE field.
      retryButton = ComposableLambdaKt.composableLambdaInstance(761054373, false, RetryButtonContentKt.getRetryButtonContent());
      pauseIcon = ComposableLambdaKt.composableLambdaInstance(-463849464, false, PauseIconLambda.INSTANCE);
      // This field holds DownloadIconLambda.
      moreOptionsIcon = ComposableLambdaKt.composableLambdaInstance(-1493759041, false, DownloadIconLambda.INSTANCE);
      shareIcon = ComposableLambdaKt.composableLambdaInstance(57895488, false, ShareIconLambda.INSTANCE);
      // The key matches the trace key used inside DownloadDeleteIconLambda.
      downloadDeleteIcon = ComposableLambdaKt.composableLambdaInstance(1846201542, false, DownloadDeleteIconLambda.INSTANCE);
   }
}
