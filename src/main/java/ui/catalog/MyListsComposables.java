/*
 * Creates ten static composable lambdas once at class load, each pairing a fixed key with a body
 * object. lambda6 serves as the label content of the confirm TextButton that DialogActionButton
 * emits for kind 0.
 */
package ui.catalog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Cached composable lambdas, numbered as the Compose compiler numbers them.
public abstract class MyListsComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(717687841, false, MyListsLambda1Content.INSTANCE);
    /**
     * lambda2 and lambda7 take their bodies from SharedLambdaContent constants, the class
     * CatalogComposables also draws on for its filter lambda.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1045137885, false, SharedLambdaContent.MY_LISTS_LAMBDA_2);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(991161256, false, MyListsLambda3Content.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1291562581, false, MyListsLambda4Content.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(243843610, false, MyListsLambda5Content.INSTANCE);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1638057247, false, MyListsLambda6Content.INSTANCE);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1274590749, false, SharedLambdaContent.MY_LISTS_LAMBDA_7);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-306865176, false, MyListsLambda8Content.INSTANCE);
    /**
     * The last two share MyListsLambdaContent, selected by constant rather than by a per-lambda
     * singleton.
     */
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-1574727165, false, MyListsLambdaContent.LAMBDA_9);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-812845854, false, MyListsLambdaContent.LAMBDA_10);
}
