/*
 * Creates the alerts screen's back arrow and notifications-off icon lambdas once as static fields;
 * each key equals the one its body passes to traceEventStart.
 */
package ui.catalog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Cached composable lambdas for the alerts screen.
public abstract class AvisosComposables {
    public static final ComposableLambda avisosBackLambda = ComposableLambdaKt.composableLambdaInstance(-784694000, false, AvisosBackIcon.INSTANCE);
    public static final ComposableLambda avisosNotificationsOffLambda = ComposableLambdaKt.composableLambdaInstance(270370732, false, AvisosNotificationsOffIcon.INSTANCE);
}
