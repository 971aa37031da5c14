/*
 * Builds two shared composable lambdas in a static block, the retry label first and the mini
 * player content second, each with its own fixed key and tracking turned off.
 */
package app.ui.player;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsMiniPlayer {
    public static final ComposableLambda miniPlayerLambda;
    public static final ComposableLambda retryLabelLambda;

    static {
        retryLabelLambda = ComposableLambdaKt.composableLambdaInstance(1767457111, false, RetryButtonLabel.INSTANCE);
        miniPlayerLambda = ComposableLambdaKt.composableLambdaInstance(1765436914, false, PlayerSingletons.miniPlayerContent);
    }
}
