/*
 * Keeps one shared ComposableLambda for each genres-screen content block in static fields. The
 * fields are built once when the class initializes, so every composition that reads a field gets
 * the same instance. Each wraps either a stateless singleton such as BackIcon.INSTANCE or
 * CheckIcon.INSTANCE, or an item block taken from GenresItemLambda. GenresTopBar reads
 * navigationIcon from here.
 */
package ui.genres;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Holder for the genres screen's composable lambda singletons. */
public abstract class ActionLambda {
    /**
     * The first argument is a fixed integer key, and the false flag creates the instance with
     * tracking off. For BackIcon and CheckIcon the key is the same number their bodies pass to
     * traceEventStart.
     */
    public static final ComposableLambda navigationIcon = ComposableLambdaKt.composableLambdaInstance(-1012229887, false, NavigationIcon.INSTANCE);
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-473370207, false, BackIcon.INSTANCE);
    /**
     * These four wrap blocks held in GenresItemLambda's own fields rather than INSTANCE
     * singletons, so they read those fields when this class initializes.
     */
    public static final ComposableLambda listItemFirst = ComposableLambdaKt.composableLambdaInstance(2090771897, false, GenresItemLambda.listItemFirst);
    public static final ComposableLambda listItemSecond = ComposableLambdaKt.composableLambdaInstance(-1300979560, false, GenresItemLambda.listItemSecond);
    public static final ComposableLambda gridItemFirst = ComposableLambdaKt.composableLambdaInstance(1444856536, false, GenresItemLambda.gridItemFirst);
    public static final ComposableLambda gridItemSecond = ComposableLambdaKt.composableLambdaInstance(-279706149, false, GenresItemLambda.gridItemSecond);
    public static final ComposableLambda checkIcon = ComposableLambdaKt.composableLambdaInstance(2142194187, false, CheckIcon.INSTANCE);
    public static final ComposableLambda searchCloseIcon = ComposableLambdaKt.composableLambdaInstance(1871024153, false, SearchCloseIconLambda.INSTANCE);
    public static final ComposableLambda loadingPlaceholder = ComposableLambdaKt.composableLambdaInstance(-759922660, false, LoadingPlaceholderLambda.INSTANCE);
    public static final ComposableLambda genresErrorPainter = ComposableLambdaKt.composableLambdaInstance(1797738578, false, GenresErrorPainterLambda.INSTANCE);
    public static final ComposableLambda genresLoadingPainter = ComposableLambdaKt.composableLambdaInstance(-960552065, false, GenresLoadingPainterLambda.INSTANCE);
    public static final ComposableLambda genresErrorRetry = ComposableLambdaKt.composableLambdaInstance(1597109173, false, GenresErrorPainterRetryLambda.INSTANCE);
}
