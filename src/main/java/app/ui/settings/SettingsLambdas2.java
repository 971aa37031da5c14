/*
 * Holds three composable lambda wrappers, built at class initialisation, each binding a fixed key
 * to a singleton body with tracking off.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsLambdas2 {
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(-1021166964, false, HomeViewModel.INSTANCE);
    /**
     * This key equals the trace key used inside BackIconContent.
     */
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(2051115820, false, BackIconContent.INSTANCE);
    public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(-958040290, false, ComposableBody06.INSTANCE);
}
