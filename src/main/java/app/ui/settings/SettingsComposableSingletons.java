/*
 * Holds four composable lambdas built once at class initialization by composableLambdaInstance.
 * Each pairs a fixed key with a shared body instance, with tracked set to false.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsComposableSingletons {
    public static final ComposableLambda PreviewLambda = ComposableLambdaKt.composableLambdaInstance(360149432, false,
            ComposableLambdaHolderF2.INSTANCE);
    public static final ComposableLambda SettingsStartLambda = ComposableLambdaKt.composableLambdaInstance(-1485978932,
            false, SettingsStartTextLambda.Instance);
    public static final ComposableLambda IptvSourcesLambda = ComposableLambdaKt.composableLambdaInstance(839282043,
            false, ComposableLambdaHolderH2.INSTANCE);
    /**
     * Wraps CloseIconLambda. Its key is the same number that body passes to traceEventStart.
     */
    public static final ComposableLambda SettingsTitleLambda = ComposableLambdaKt.composableLambdaInstance(-1264087525,
            false, CloseIconLambda.Instance);
}
