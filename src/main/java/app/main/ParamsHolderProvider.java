/*
 * Supplies Koin injection parameters through a Kotlin Function0 whose invoke looks up a parameters
 * lambda from a Compose State and returns what that lambda produces, or an empty ParametersHolder
 * when there is no lambda or it yields null. Each instance keeps the state and a case index, both
 * fixed at construction. invoke switches on the index, and every branch, default included, runs
 * the same lookup and fallback. No call order is needed, and each invoke calls the accessor again
 * rather than reusing an earlier result.
 */
package app.main;

import androidx.compose.runtime.State;

import org.koin.compose.InjectKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

/**
 * Implements the raw Function0, so invoke is typed to return Object; callers receive a
 * ParametersHolder as an Object and must cast it themselves.
 */
public final class ParamsHolderProvider implements kotlin.jvm.functions.Function0 {

    /**
     * Any int is accepted: 0 through 24 reach a numbered case and all other values reach default,
     * but every path gives the same result for the same state.
     */
    public final int caseIndex;

    /**
     * Held as a raw State and never reassigned; this object keeps a reference to the caller's
     * state and passes it to the accessor on every invoke.
     */
    public final State paramsState;

    /**
     * The state comes first and the index second, and neither is checked, so a null state reaches
     * the accessor unchanged at call time rather than failing here.
     */
    public ParamsHolderProvider(State paramsState, int i) {
        this.caseIndex = i;
        this.paramsState = paramsState;
    }

    // Every case resolves the injected parameters, falling back to an empty holder.
    @Override
    public final Object invoke() {
        // Left unassigned here and set only inside the return conditions; it is read only after
        // the assignment has run, because the || stops at a null provider first.
        ParametersHolder invoke;
        // Only one branch runs per call and each branch returns, so nothing falls through to the
        // next case.
        switch (this.caseIndex) {
            case 0:
                // Yields either a Function0 that builds the parameters or null when the state
                // holds none.
                kotlin.jvm.functions.Function0 frameScopeProvider = InjectKt._access$koinInject$lambda_0(this.paramsState);
                // Three outcomes: a null provider returns the empty holder without calling
                // anything; a provider that returns null also gives the empty holder; otherwise
                // its result is cast and returned, and a result that is not a ParametersHolder
                // throws ClassCastException.
                return (frameScopeProvider == null || (invoke = (ParametersHolder) frameScopeProvider.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            case 1:
                kotlin.jvm.functions.Function0 frameScopeProvider2 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider2 == null || (invoke = (ParametersHolder) frameScopeProvider2.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            case 2:
                kotlin.jvm.functions.Function0 frameScopeProvider3 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider3 == null || (invoke = (ParametersHolder) frameScopeProvider3.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            case 3:
                kotlin.jvm.functions.Function0 frameScopeProvider4 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider4 == null || (invoke = (ParametersHolder) frameScopeProvider4.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            case 4:
                kotlin.jvm.functions.Function0 frameScopeProvider5 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider5 == null || (invoke = (ParametersHolder) frameScopeProvider5.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            // With caseIndex 5, the provider is looked up and invoked just as in case 0, so the
            // returned holder is the same as the one case 0 would give for that state.
            case 5:
                kotlin.jvm.functions.Function0 frameScopeProvider6 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider6 == null || (invoke = (ParametersHolder) frameScopeProvider6.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            case 6:
                kotlin.jvm.functions.Function0 frameScopeProvider7 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider7 == null || (invoke = (ParametersHolder) frameScopeProvider7.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            case 7:
                kotlin.jvm.functions.Function0 frameScopeProvider8 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider8 == null || (invoke = (ParametersHolder) frameScopeProvider8.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            case 8:
                kotlin.jvm.functions.Function0 frameScopeProvider9 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider9 == null || (invoke = (ParametersHolder) frameScopeProvider9.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            case 9:
                kotlin.jvm.functions.Function0 frameScopeProvider10 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider10 == null || (invoke = (ParametersHolder) frameScopeProvider10.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            // Each branch has its own provider variable but shares the single invoke slot declared
            // above, which is safe because each branch returns before another could run.
            case 10:
                kotlin.jvm.functions.Function0 frameScopeProvider11 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider11 == null || (invoke = (ParametersHolder) frameScopeProvider11.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            case 11:
                kotlin.jvm.functions.Function0 frameScopeProvider12 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider12 == null || (invoke = (ParametersHolder) frameScopeProvider12.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            case 12:
                kotlin.jvm.functions.Function0 frameScopeProvider13 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider13 == null || (invoke = (ParametersHolder) frameScopeProvider13.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            case 13:
                kotlin.jvm.functions.Function0 frameScopeProvider14 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider14 == null || (invoke = (ParametersHolder) frameScopeProvider14.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            case 14:
                kotlin.jvm.functions.Function0 frameScopeProvider15 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider15 == null || (invoke = (ParametersHolder) frameScopeProvider15.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            case 15:
                kotlin.jvm.functions.Function0 frameScopeProvider16 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider16 == null || (invoke = (ParametersHolder) frameScopeProvider16.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            // Invoking the provider may run caller code, so any exception it throws leaves invoke
            // through this branch uncaught.
            case 16:
                kotlin.jvm.functions.Function0 frameScopeProvider17 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider17 == null || (invoke = (ParametersHolder) frameScopeProvider17.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            case 17:
                kotlin.jvm.functions.Function0 frameScopeProvider18 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider18 == null || (invoke = (ParametersHolder) frameScopeProvider18.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            case 18:
                kotlin.jvm.functions.Function0 frameScopeProvider19 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider19 == null || (invoke = (ParametersHolder) frameScopeProvider19.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            case 19:
                kotlin.jvm.functions.Function0 frameScopeProvider20 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider20 == null || (invoke = (ParametersHolder) frameScopeProvider20.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            case 20:
                kotlin.jvm.functions.Function0 frameScopeProvider21 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider21 == null || (invoke = (ParametersHolder) frameScopeProvider21.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            case 21:
                kotlin.jvm.functions.Function0 frameScopeProvider22 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider22 == null || (invoke = (ParametersHolder) frameScopeProvider22.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            case 22:
                kotlin.jvm.functions.Function0 frameScopeProvider23 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider23 == null || (invoke = (ParametersHolder) frameScopeProvider23.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            case 23:
                kotlin.jvm.functions.Function0 frameScopeProvider24 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider24 == null || (invoke = (ParametersHolder) frameScopeProvider24.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            case 24:
                kotlin.jvm.functions.Function0 frameScopeProvider25 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                return (frameScopeProvider25 == null || (invoke = (ParametersHolder) frameScopeProvider25.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
            // Reached for every index outside 0 to 24, for example -1 or 25, which therefore still
            // gets a real or empty holder rather than an error.
            default:
                kotlin.jvm.functions.Function0 frameScopeProvider26 = InjectKt._access$koinInject$lambda_0(this.paramsState);
                // The result is never null: when no parameters are available, the empty holder is
                // returned in place of null.
                return (frameScopeProvider26 == null || (invoke = (ParametersHolder) frameScopeProvider26.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : invoke;
        }
    }
}
