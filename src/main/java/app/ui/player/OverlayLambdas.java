/*
 * Holds three composable bodies, each built once at class initialization under a fixed key with
 * tracked set to false. Two come from PlayerSingletons fields and one wraps
 * PlaybackState.INSTANCE.
 */
package app.ui.player;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class OverlayLambdas {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-336730226, false, PlayerSingletons.overlayLambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-511852528, false, PlayerSingletons.overlayLambda2);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(975038933, false, PlaybackState.INSTANCE);
}
