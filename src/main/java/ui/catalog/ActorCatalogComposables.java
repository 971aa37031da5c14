/*
 * Binds the actor catalog's back arrow and check mark bodies to composable lambdas once, at class
 * initialisation, so every use shares the same instances.
 */
package ui.catalog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Cached composable lambdas for the actor catalog screen.
public abstract class ActorCatalogComposables {
    public static final ComposableLambda actorCatalogBackLambda = ComposableLambdaKt.composableLambdaInstance(406777793, false, ActorCatalogBackIcon.INSTANCE);
    public static final ComposableLambda actorCatalogCheckLambda = ComposableLambdaKt.composableLambdaInstance(56174599, false, SelectedCheckIcon.INSTANCE);
}
