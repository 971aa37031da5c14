/*
 * Holds seven composable lambdas built once in the static initializer, each pairing a fixed
 * integer key with a body from CloseIconComposable, ComposableBodies or ThirdMiniBodies. The false
 * argument creates each one untracked, and the fields are final, so every caller shares the same
 * instances.
 */
package app.ui.player;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MiniPlayerLambdas {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda fifthLambda;
    public static final ComposableLambda fourthLambda;
    public static final ComposableLambda secondLambda;
    public static final ComposableLambda seventhLambda;
    public static final ComposableLambda sixthLambda;
    public static final ComposableLambda thirdLambda;

    static {
        firstLambda = ComposableLambdaKt.composableLambdaInstance(1710019230, false, CloseIconComposable.INSTANCE);
        secondLambda = ComposableLambdaKt.composableLambdaInstance(-637875444, false, ComposableBodies.secondMiniBody);
        thirdLambda = ComposableLambdaKt.composableLambdaInstance(-863145365, false, ThirdMiniBodies.thirdMiniBody);
        fourthLambda = ComposableLambdaKt.composableLambdaInstance(-620120954, false, ComposableBodies.fourthMiniBody);
        fifthLambda = ComposableLambdaKt.composableLambdaInstance(47260936, false, ComposableBodies.fifthMiniBody);
        sixthLambda = ComposableLambdaKt.composableLambdaInstance(512635264, false, ComposableBodies.sixthMiniBody);
        seventhLambda = ComposableLambdaKt.composableLambdaInstance(1959216130, false, ComposableBodies.seventhMiniBody);
    }
}
