/*
 * Registers two shared composable lambdas at class load, RatingComponents and the back arrow icon,
 * each under a fixed key with tracking off.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ThemeColors {
    public static final ComposableLambda ratingLambda = ComposableLambdaKt.composableLambdaInstance(191151042, false, RatingComponents.INSTANCE);

    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(502596706, false, BackIconLambda4.INSTANCE);
}
