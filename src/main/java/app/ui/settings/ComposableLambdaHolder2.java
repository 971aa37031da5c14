/*
 * Creates six composable lambdas once, when the class initializes, and exposes them as static
 * fields that every caller shares. Each lambda is keyed by the number in its field name and
 * created untracked. Four wrap singleton bodies, and two wrap content lambdas held by
 * ComposableBody06.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The class is abstract, so it cannot be instantiated directly, and its static fields are all it
 * offers.
 */
public abstract class ComposableLambdaHolder2 {
    public static final ComposableLambda lambda276679314 = ComposableLambdaKt.composableLambdaInstance(276679314, false, ContentLambda276679314.INSTANCE);
    public static final ComposableLambda lambda1175616306 = ComposableLambdaKt.composableLambdaInstance(1175616306, false, ContentLambda1175616306.INSTANCE);
    public static final ComposableLambda lambda703732311 = ComposableLambdaKt.composableLambdaInstance(703732311, false, ContentLambda703732311.INSTANCE);
    public static final ComposableLambda lambda495411749 = ComposableLambdaKt.composableLambdaInstance(495411749, false, ComposableBody06.contentLambda495411749);
    public static final ComposableLambda lambda1476366563 = ComposableLambdaKt.composableLambdaInstance(1476366563, false, ComposableBody06.contentLambda1476366563);
    public static final ComposableLambda lambdaNeg2040739522 = ComposableLambdaKt.composableLambdaInstance(-2040739522, false, ContentLambdaNeg2040739522.INSTANCE);
}
