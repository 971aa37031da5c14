/*
 * Holds three composable lambdas built once when the class initializes. Each wraps a content block
 * from ButtonStyles or ComposableContentM under a fixed integer key, so every caller shares one
 * instance per field.
 */
package app.ui.common;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ButtonComposableLambdas {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;
    public static final ComposableLambda thirdLambda;

    static {
        firstLambda = ComposableLambdaKt.composableLambdaInstance(-227525625, false, ButtonStyles.firstButtonContent);
        secondLambda = ComposableLambdaKt.composableLambdaInstance(432413056, false, ButtonStyles.secondButtonContent);
        thirdLambda = ComposableLambdaKt.composableLambdaInstance(1746757595, false, ComposableContentM.thirdButtonContent);
    }

}
