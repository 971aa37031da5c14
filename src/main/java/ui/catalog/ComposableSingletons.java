/*
 * Holds five composable lambdas that are built once when the class loads, so every use shares one
 * instance instead of allocating a new one per composition. Each is created untracked (false)
 * under a fixed key; lambda5's key 372636049 matches the trace key inside BackArrowIcon.
 */
package ui.catalog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(108085027, false, HistoryScreenLambda1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1667990047, false, HistoryScreenLambda2.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-398369220, false, HistoryScreenLambda3.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1286406757, false, HistoryScreenLambda4.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(372636049, false, BackArrowIcon.INSTANCE);
}
