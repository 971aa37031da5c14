/*
 * Holds a single composable lambda that wraps the Close-icon body under key 2141741004, created
 * once when the class loads.
 */
package app.ui.player;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MiniPlayerComposables {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(2141741004, false, CloseIconComposable2.INSTANCE);
}
