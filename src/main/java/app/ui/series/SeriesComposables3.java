/*
 * Holds three composable lambda singletons created when the class loads; two wrap content obtained
 * from SeriesComposables2.Companion, and one wraps GridViewIconContent.instance.
 */
package app.ui.series;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SeriesComposables3 {
    public static final ComposableLambda seriesContent = ComposableLambdaKt.composableLambdaInstance(-189956699, false, SeriesComposables2.Companion.getSeriesRetryLabel().getContent());
    public static final ComposableLambda seriesPlaceholder = ComposableLambdaKt.composableLambdaInstance(-536900056, false, SeriesComposables2.Companion.getSeriesFooter().getContent());
    /**
     * Its key matches the trace key that GridViewIconContent reports.
     */
    public static final ComposableLambda gridViewContent = ComposableLambdaKt.composableLambdaInstance(-1909341679, false, GridViewIconContent.instance);
}
