/*
 * Holds the two shared composable lambdas for the movie category screen. Each is wrapped once
 * under the same key its body uses for tracing.
 */
package app.ui.movies;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MovieCategorySingletons {
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(551350301, false, CheckIconComposable.INSTANCE);
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1885826772, false, BackIconComposable.INSTANCE);
}
