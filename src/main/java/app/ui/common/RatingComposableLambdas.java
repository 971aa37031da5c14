/*
 * Builds five composable lambdas once, at class initialization. Each wraps a content block from a
 * different class (ButtonStyles, ToggleCallback, TrackItem, FriendsScreenLambdas,
 * ComposableContentM) under a fixed integer key.
 */
package app.ui.common;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RatingComposableLambdas {
    public static final ComposableLambda donutLambda;
    public static final ComposableLambda ratingLambda;
    public static final ComposableLambda redeemLambda;
    public static final ComposableLambda tipLambda;
    public static final ComposableLambda dialogLambda;

    static {
        // These are static finals set in one static block, so all five exist before any caller
        // reads a field, and every caller shares them.
        donutLambda = ComposableLambdaKt.composableLambdaInstance(1187530691, false, ButtonStyles.donutContent);
        ratingLambda = ComposableLambdaKt.composableLambdaInstance(107287658, false, ToggleCallback.ratingContent);
        redeemLambda = ComposableLambdaKt.composableLambdaInstance(1671255105, false, TrackItem.redeemContent);
        tipLambda = ComposableLambdaKt.composableLambdaInstance(978744126, false, FriendsScreenLambdas.tipContent);
        dialogLambda = ComposableLambdaKt.composableLambdaInstance(-18842406, false, ComposableContentM.dialogContent);
    }

}
