/*
 * Holds a single static composable lambda that wraps CloseIconLambda.INSTANCE under a fixed key,
 * with its tracked flag off.
 */
package app.favorites.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Hosts the screen-scope composable lambdas.
 */
public abstract class ComposableLambdas {
    public static final ComposableLambda FavoritesComposable =
            ComposableLambdaKt.composableLambdaInstance(
                    717541862,
                    false,
                    CloseIconLambda.INSTANCE);
}
