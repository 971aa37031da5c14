/*
 * Supplies Koin injection parameters on demand. Each invoke reads a parameters function from the
 * held State through Koin's inject helper, calls it, and returns its ParametersHolder. index only
 * picks a switch case, and every case, including default, runs the identical lookup, so the
 * returned holder does not depend on it. Nothing is cached, so each call reads state afresh.
 */
package app.ui.series;

import androidx.compose.runtime.State;

import org.koin.compose.InjectKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

public final class ParametersHolderProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Picks a switch branch in invoke; values 1 to 28 have their own case, and any other value,
     * such as 0 or a negative number, lands in default with the same result.
     */
    public final int index;
    /**
     * Read on every invoke; the Koin helper turns it into the parameters function, which may be
     * null.
     */
    public final State state;

    /**
     * Takes state before index, the reverse of the field order, so callers pass (state, index).
     */
    public ParametersHolderProvider(State state, int index) {
        this.index = index;
        this.state = state;
    }

    // Falls back to empty parameters when no provider is set or it returns null.
    @Override
    public final Object invoke() {
        // Declared once outside the switch and assigned inside each condition, so a non-null
        // result can be returned without invoking the function twice.
        ParametersHolder holder;

        // Example: index 5 with a function returning null yields emptyParametersHolder, while
        // index 5 with a function returning holder h returns h unchanged.
        switch (this.index) {
            case 1:
                kotlin.jvm.functions.Function0 action = InjectKt._access$koinInject$lambda_0(state);
                // The short-circuit order keeps invoke from being called on a null action. The
                // cast means a function returning any other type throws ClassCastException instead
                // of falling back.
                return (action == null || (holder = (ParametersHolder) action.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            // Cases 2 through 28 repeat case 1 line for line, so a change to the lookup or
            // fallback must be made in each of them and in default to keep results uniform.
            case 2:
                kotlin.jvm.functions.Function0 action2 = InjectKt._access$koinInject$lambda_0(state);
                return (action2 == null || (holder = (ParametersHolder) action2.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 3:
                kotlin.jvm.functions.Function0 action3 = InjectKt._access$koinInject$lambda_0(state);
                return (action3 == null || (holder = (ParametersHolder) action3.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 4:
                kotlin.jvm.functions.Function0 action4 = InjectKt._access$koinInject$lambda_0(state);
                return (action4 == null || (holder = (ParametersHolder) action4.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 5:
                kotlin.jvm.functions.Function0 action5 = InjectKt._access$koinInject$lambda_0(state);
                return (action5 == null || (holder = (ParametersHolder) action5.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 6:
                kotlin.jvm.functions.Function0 action6 = InjectKt._access$koinInject$lambda_0(state);
                return (action6 == null || (holder = (ParametersHolder) action6.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 7:
                kotlin.jvm.functions.Function0 action7 = InjectKt._access$koinInject$lambda_0(state);
                return (action7 == null || (holder = (ParametersHolder) action7.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 8:
                kotlin.jvm.functions.Function0 action8 = InjectKt._access$koinInject$lambda_0(state);
                return (action8 == null || (holder = (ParametersHolder) action8.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 9:
                kotlin.jvm.functions.Function0 action9 = InjectKt._access$koinInject$lambda_0(state);
                return (action9 == null || (holder = (ParametersHolder) action9.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 10:
                kotlin.jvm.functions.Function0 action10 = InjectKt._access$koinInject$lambda_0(state);
                return (action10 == null || (holder = (ParametersHolder) action10.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 11:
                kotlin.jvm.functions.Function0 action11 = InjectKt._access$koinInject$lambda_0(state);
                return (action11 == null || (holder = (ParametersHolder) action11.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 12:
                kotlin.jvm.functions.Function0 action12 = InjectKt._access$koinInject$lambda_0(state);
                return (action12 == null || (holder = (ParametersHolder) action12.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 13:
                kotlin.jvm.functions.Function0 action13 = InjectKt._access$koinInject$lambda_0(state);
                return (action13 == null || (holder = (ParametersHolder) action13.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 14:
                kotlin.jvm.functions.Function0 action14 = InjectKt._access$koinInject$lambda_0(state);
                return (action14 == null || (holder = (ParametersHolder) action14.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 15:
                kotlin.jvm.functions.Function0 action15 = InjectKt._access$koinInject$lambda_0(state);
                return (action15 == null || (holder = (ParametersHolder) action15.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 16:
                kotlin.jvm.functions.Function0 action16 = InjectKt._access$koinInject$lambda_0(state);
                return (action16 == null || (holder = (ParametersHolder) action16.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 17:
                kotlin.jvm.functions.Function0 action17 = InjectKt._access$koinInject$lambda_0(state);
                return (action17 == null || (holder = (ParametersHolder) action17.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 18:
                kotlin.jvm.functions.Function0 action18 = InjectKt._access$koinInject$lambda_0(state);
                return (action18 == null || (holder = (ParametersHolder) action18.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 19:
                kotlin.jvm.functions.Function0 action19 = InjectKt._access$koinInject$lambda_0(state);
                return (action19 == null || (holder = (ParametersHolder) action19.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 20:
                kotlin.jvm.functions.Function0 action20 = InjectKt._access$koinInject$lambda_0(state);
                return (action20 == null || (holder = (ParametersHolder) action20.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 21:
                kotlin.jvm.functions.Function0 action21 = InjectKt._access$koinInject$lambda_0(state);
                return (action21 == null || (holder = (ParametersHolder) action21.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 22:
                kotlin.jvm.functions.Function0 action22 = InjectKt._access$koinInject$lambda_0(state);
                return (action22 == null || (holder = (ParametersHolder) action22.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 23:
                kotlin.jvm.functions.Function0 action23 = InjectKt._access$koinInject$lambda_0(state);
                return (action23 == null || (holder = (ParametersHolder) action23.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 24:
                kotlin.jvm.functions.Function0 action24 = InjectKt._access$koinInject$lambda_0(state);
                return (action24 == null || (holder = (ParametersHolder) action24.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 25:
                kotlin.jvm.functions.Function0 action25 = InjectKt._access$koinInject$lambda_0(state);
                return (action25 == null || (holder = (ParametersHolder) action25.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 26:
                kotlin.jvm.functions.Function0 action26 = InjectKt._access$koinInject$lambda_0(state);
                return (action26 == null || (holder = (ParametersHolder) action26.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 27:
                kotlin.jvm.functions.Function0 action27 = InjectKt._access$koinInject$lambda_0(state);
                return (action27 == null || (holder = (ParametersHolder) action27.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            case 28:
                kotlin.jvm.functions.Function0 action28 = InjectKt._access$koinInject$lambda_0(state);
                return (action28 == null || (holder = (ParametersHolder) action28.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;

            // Covers every index outside 1 to 28 with the same lookup as the numbered cases.
            default:
                kotlin.jvm.functions.Function0 action29 = InjectKt._access$koinInject$lambda_0(state);
                return (action29 == null || (holder = (ParametersHolder) action29.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
        }
    }
}
