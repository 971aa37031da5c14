/*
 * Holds the shared composable lambdas used by the dialog and snackbar content. Each is wrapped
 * once, at class load, with a fixed integer key, and callers reuse that one instance. The key for
 * dialogTitleLambda equals the trace key inside AddIptvSourceDialogTitle.
 */
package app.ui.common;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda snackbarActionLambda = ComposableLambdaKt.composableLambdaInstance(342393986, false, ActionLambda.INSTANCE);
    public static final ComposableLambda addButtonLabelLambda = ComposableLambdaKt.composableLambdaInstance(186413444, false, AddIptvButtonTextLambda.INSTANCE);
    public static final ComposableLambda dialogTitleLambda = ComposableLambdaKt.composableLambdaInstance(1071643286, false, AddIptvSourceDialogTitle.INSTANCE);
    public static final ComposableLambda dialogTextLambda = ComposableLambdaKt.composableLambdaInstance(993653015, false, DialogTextContent.TEXT);
}
