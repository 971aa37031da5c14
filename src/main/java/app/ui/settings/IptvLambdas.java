/*
 * Holds composable lambda wrappers that are created once, when the class is initialised. Each
 * wrapper pairs a fixed key with a body taken from another class's static field or singleton
 * instance. The fields are public and final, so every reader gets the same wrapper objects. Being
 * abstract, the class serves only as a holder and is never instantiated.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class IptvLambdas {
    /**
     * Reading CompletionListenerQueue.lambdaK triggers that class's initialisation first if it has
     * not yet run. A cycle back into this class during that step could leave a wrapper holding
     * null.
     */
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(1162518250, false, CompletionListenerQueue.lambdaK);
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(1610984686, false, CompletionListenerQueue.lambdaO);
    /**
     * Some bodies are singleton INSTANCE objects rather than holder fields. Both kinds are passed
     * the same way, with tracking set to false.
     */
    public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(649359471, false, AuthMode.INSTANCE);
    public static final ComposableLambda lambdaD = ComposableLambdaKt.composableLambdaInstance(-712448413, false, ActionLambda.INSTANCE);
    public static final ComposableLambda lambdaE = ComposableLambdaKt.composableLambdaInstance(1699592234, false, CompletionListenerQueue.lambdaP);
    public static final ComposableLambda lambdaF = ComposableLambdaKt.composableLambdaInstance(814856427, false, CompletionListenerQueue.lambdaQ);
    public static final ComposableLambda lambdaG = ComposableLambdaKt.composableLambdaInstance(-1186474396, false, AddIptvButtonTextLambda.INSTANCE);
    public static final ComposableLambda lambdaH = ComposableLambdaKt.composableLambdaInstance(1339021286, false, ComposableBody06.lambdaK);
    public static final ComposableLambda lambdaI = ComposableLambdaKt.composableLambdaInstance(1225566251, false, CompletionListenerQueue.lambdaR);
    public static final ComposableLambda lambdaJ = ComposableLambdaKt.composableLambdaInstance(-4483800, false, CompletionListenerQueue.lambdaL);
    public static final ComposableLambda lambdaK = ComposableLambdaKt.composableLambdaInstance(751540268, false, CompletionListenerQueue.lambdaM);
    public static final ComposableLambda lambdaL = ComposableLambdaKt.composableLambdaInstance(-2134526362, false, ComposableContentH.INSTANCE);
    public static final ComposableLambda lambdaM = ComposableLambdaKt.composableLambdaInstance(277514285, false, CompletionListenerQueue.lambdaN);
}
