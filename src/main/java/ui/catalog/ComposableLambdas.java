/*
 * Holds two shared composable lambdas, each built once at class load from a singleton content
 * object under its own fixed key, with tracking turned off.
 */
package ui.catalog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(795992894, false, CatalogCloseIcon.INSTANCE);
    public static final ComposableLambda secondaryContentLambda = ComposableLambdaKt.composableLambdaInstance(-146291413, false, PosterImageContent.INSTANCE);
}
