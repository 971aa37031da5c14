/*
 * Holds two untracked composable lambdas, created once at class initialization from
 * ComposableContentM's holder content blocks, each under its own fixed integer key for shared
 * reuse.
 */
package app.ui.common;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RatingComposableLambdaHolder {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;

    static {
        firstLambda = ComposableLambdaKt.composableLambdaInstance(1724223424, false, ComposableContentM.firstHolderContent);
        secondLambda = ComposableLambdaKt.composableLambdaInstance(-1801428028, false, ComposableContentM.secondHolderContent);
    }

}
