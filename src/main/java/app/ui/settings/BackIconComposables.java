/*
 * Holds one composable lambda, built once when the class loads and shared by every caller, that
 * draws BackIconLambda3's back arrow.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BackIconComposables {
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(554058822, false, BackIconLambda3.INSTANCE);
}
