/*
 * Holds three composable lambda singletons, each built once from its INSTANCE under a fixed key
 * that matches the key its trace call reports, such as 127194488 for the category icon.
 */
package ui.channels;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TvTabComposables {
    public static final ComposableLambda categoryIconLambda = ComposableLambdaKt.composableLambdaInstance(127194488, false, CategoryIconLambda.INSTANCE);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(1242413070, false, SnackbarContentLambda.INSTANCE);
    public static final ComposableLambda moveToTopIconLambda = ComposableLambdaKt.composableLambdaInstance(996865220, false, MoveToTopIconLambda.INSTANCE);

    /**
     * The getters return the shared instances, so every caller composes the same lambda object.
     */
    public static ComposableLambda getCategoryIconLambda() {
        return categoryIconLambda;
    }

    public static ComposableLambda getSecondLambda() {
        return secondLambda;
    }
}
