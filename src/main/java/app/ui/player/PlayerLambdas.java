package app.ui.player;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds shared composable lambdas, each built once when the class loads. The int is the key passed
 * to composableLambdaInstance, and false marks the lambda as untracked.
 */
public abstract class PlayerLambdas {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;
    public static final ComposableLambda thirdLambda;
    public static final ComposableLambda fourthLambda;
    public static final ComposableLambda fifthLambda;

    static {
        firstLambda = ComposableLambdaKt.composableLambdaInstance(-1778678680, false, ComposableBodies.firstPlayerBody);
        secondLambda = ComposableLambdaKt.composableLambdaInstance(115655206, false, ComposableBodies.secondPlayerBody);
        thirdLambda = ComposableLambdaKt.composableLambdaInstance(1061838849, false, OverlayComposables.thirdPlayerBody);
        fourthLambda = ComposableLambdaKt.composableLambdaInstance(-1292318765, false, FourthPlayerBodies.fourthPlayerBody);
        fifthLambda = ComposableLambdaKt.composableLambdaInstance(-116644044, false, FifthPlayerBodies.fifthPlayerBody);
    }
}
