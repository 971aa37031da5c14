/*
 * Supplies the Koin parameters for an injection call in a composable. Each call reads the
 * parameters function held in the captured State and runs it. It falls back to an empty
 * ParametersHolder when there is no function or the function yields null. All thirty switch
 * branches, default included, have the same body, so the mode never changes the result.
 */
package app.account.ui;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

import org.koin.compose.InjectKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

public final class KoinParamsProvider implements Function0 {
	// Selects which lambda body invoke runs.
	public final int mode;
	/**
	 * Read on every invoke rather than copied at construction, so a later change to the state's
	 * function is picked up.
	 */
	public final State argsState$delegate;

	/**
	 * The arguments come as state first, then mode, which is the reverse of the other
	 * mode-switched classes here.
	 */
	public KoinParamsProvider(State state, int i) {
		this.mode = i;
		this.argsState$delegate = state;
	}

	// Returns the supplied parameters, or an empty holder when none are given.
	@Override
	public final Object invoke() {
		// Declared outside the switch so that each branch can assign it inside its null check.
		ParametersHolder holder;
		switch (mode) {
			case 0: {
				// Koin's accessor pulls the optional parameters function out of the captured
				// state.
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				// Trace: with no function, the empty holder is returned and nothing is invoked. If
				// the function returns null, the empty holder is returned as well. Otherwise its
				// holder is returned as is. The function runs once per invoke, so any work it does
				// repeats on each call.
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 1: {
				// Modes 1 to 28 repeat case 0 line for line.
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 2: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 3: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 4: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 5: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 6: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 7: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 8: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 9: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 10: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 11: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 12: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 13: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 14: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 15: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 16: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 17: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 18: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 19: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 20: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 21: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 22: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 23: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 24: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 25: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 26: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 27: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			case 28: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
			// Any other mode, negative ones included, also ends here with the same result.
			default: {
				Function0 definition = InjectKt._access$koinInject$lambda_0(argsState$delegate);
				return (definition == null || (holder = (ParametersHolder) definition.invoke()) == null) ? ParametersHolderKt.emptyParametersHolder() : holder;
			}
		}
	}
}
