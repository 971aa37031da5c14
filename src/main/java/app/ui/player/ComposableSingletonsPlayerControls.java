/*
 * Creates three shared composable lambdas, each with its own fixed key and tracking turned off, in
 * a static block that runs once when the class is first used. The third argument of each call is
 * the content that lambda renders.
 */
package app.ui.player;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsPlayerControls {
    public static final ComposableLambda settingsContentLambda;
    public static final ComposableLambda ratingLambda;
    public static final ComposableLambda lambda3;

    static {
        settingsContentLambda = ComposableLambdaKt.composableLambdaInstance(-1670015637, false, PlayerSingletons.controlsContent);
        ratingLambda = ComposableLambdaKt.composableLambdaInstance(1924885289, false, CancelButtonLabel.INSTANCE);
        lambda3 = ComposableLambdaKt.composableLambdaInstance(1539212548, false, RatingComponents.INSTANCE);
    }
}
