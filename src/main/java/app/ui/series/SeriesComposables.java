/*
 * Creates one ComposableLambda wrapper for each of the two stateless icon singletons, each
 * registered under the same key its body passes to traceEventStart.
 */
package app.ui.series;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SeriesComposables {
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-95730013, false, SeriesCategoryBackIcon.INSTANCE);

    public static final ComposableLambda checkIconLambda = ComposableLambdaKt.composableLambdaInstance(1993511874, false, SeriesCheckIcon.INSTANCE);
}
