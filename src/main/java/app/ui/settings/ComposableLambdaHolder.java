/*
 * Holds four composable lambda singletons. Each is built once, when the class is initialised, from
 * a fixed group key and a block, with tracking turned off.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(-2098139416, false, DownloadViewModel.INSTANCE);
    public static final ComposableLambda notificationLambda = ComposableLambdaKt.composableLambdaInstance(-340512278, false, ComposableBody06.scheduledRecordingsBody);
    public static final ComposableLambda cancelLambda = ComposableLambdaKt.composableLambdaInstance(-496597521, false, CancelTitle.INSTANCE);
    /**
     * Its key matches the trace key used inside CancelIconLambda.
     */
    public static final ComposableLambda deleteIconLambda = ComposableLambdaKt.composableLambdaInstance(999654702, false, CancelIconLambda.INSTANCE);
}
