/*
 * Creates six composable lambdas once, when the class loads. Each wraps a singleton content block
 * under its own fixed key, so every use shares one instance.
 */
package ui.catalog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaCache {
    public static final ComposableLambda lambdaTextButton;
    public static final ComposableLambda lambdaSecondary;
    public static final ComposableLambda lambdaBackArrow;
    public static final ComposableLambda lambdaAddToList;
    public static final ComposableLambda lambdaMoveToTop;
    public static final ComposableLambda lambdaRemove;

    static {
        // lambdaTextButton is the content that ButtonActionLambda variant 0 places in its
        // TextButton.
        lambdaTextButton = ComposableLambdaKt.composableLambdaInstance(-1608433791, false, LocalProviderRepository.INSTANCE);
        lambdaSecondary = ComposableLambdaKt.composableLambdaInstance(1497740931, false, ComposableLambdaVariants.SECOND);
        lambdaBackArrow = ComposableLambdaKt.composableLambdaInstance(-2010116984, false, SavedScreenLabels.INSTANCE);
        // These keys match the ones the icon singletons pass to traceEventStart, and
        // lambdaAddToList wraps the back-arrow icon.
        lambdaAddToList = ComposableLambdaKt.composableLambdaInstance(1076249115, false, BackArrowIconLambda.INSTANCE);
        lambdaMoveToTop = ComposableLambdaKt.composableLambdaInstance(1273934537, false, MoveToTopIconLambda.INSTANCE);
        lambdaRemove = ComposableLambdaKt.composableLambdaInstance(1992036320, false, DeleteIconLambda.INSTANCE);
    }
}
