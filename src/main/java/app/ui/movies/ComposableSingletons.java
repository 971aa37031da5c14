/*
 * Creates three shared composable lambdas for the movies list screen at class initialization: the
 * retry and title blocks from ComposableSingletonLambdas and the grid-view icon, each created once
 * and reused.
 */
package app.ui.movies;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda moviesRetry;
    public static final ComposableLambda moviesTitle;
    public static final ComposableLambda gridViewIcon;

    static {
        moviesRetry = ComposableLambdaKt.composableLambdaInstance(1238804773, false, ComposableSingletonLambdas.moviesRetryLambda);
        moviesTitle = ComposableLambdaKt.composableLambdaInstance(1596409428, false, ComposableSingletonLambdas.moviesTitleLambda);
        // The key matches the one GridViewIconLambda passes to traceEventStart.
        gridViewIcon = ComposableLambdaKt.composableLambdaInstance(-887403143, false, GridViewIconLambda.INSTANCE);
    }
}
