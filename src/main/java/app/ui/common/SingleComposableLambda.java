/*
 * Creates one untracked composable lambda once, at class initialization, wrapping
 * ButtonStyles.singleContent under a fixed integer key.
 */
package app.ui.common;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SingleComposableLambda {
    public static final ComposableLambda lambda;

    static {
        lambda = ComposableLambdaKt.composableLambdaInstance(681932130, false, ButtonStyles.singleContent);
    }

}
