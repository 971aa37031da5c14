/*
 * Holds four singleton composable lambdas, each created once at class load with a fixed key and
 * tracking off. They wrap ComposableBody06's primary and secondary bodies, the EmptyRecordingsItem
 * instance and the ShareIconLambda2 instance, so call sites can reuse them.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsComposableLambdas {
    public static final ComposableLambda primaryLambda = ComposableLambdaKt.composableLambdaInstance(-1427974317, false, ComposableBody06.primaryBody);

    public static final ComposableLambda secondaryLambda = ComposableLambdaKt.composableLambdaInstance(-176496708, false, ComposableBody06.secondaryBody);

    public static final ComposableLambda emptyRecordingsLambda = ComposableLambdaKt.composableLambdaInstance(-1316567272, false, EmptyRecordingsItem.instance);

    public static final ComposableLambda shareIconLambda = ComposableLambdaKt.composableLambdaInstance(-1050819245, false, ShareIconLambda2.INSTANCE);
}
