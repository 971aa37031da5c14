/*
 * Holds two composable lambda instances, each built once at class initialization under a fixed
 * integer key and marked as untracked by the false argument.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsLambdas {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-43122907, false, FirstLambdaBody.INSTANCE);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(172917415, false, SettingsLambdaBodies.secondLambdaBody);

}
