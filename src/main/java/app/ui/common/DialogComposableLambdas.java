/*
 * Creates the dialog header and footer composable lambdas once, at class initialization, from
 * ButtonStyles.headerContent and ComposableContentM.footerContent; both are untracked and shared
 * by every caller.
 */
package app.ui.common;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogComposableLambdas {
    public static final ComposableLambda footerLambda;
    public static final ComposableLambda headerLambda;

    static {
        headerLambda = ComposableLambdaKt.composableLambdaInstance(-27851451, false, ButtonStyles.headerContent);
        footerLambda = ComposableLambdaKt.composableLambdaInstance(-2033356058, false, ComposableContentM.footerContent);
    }

}
