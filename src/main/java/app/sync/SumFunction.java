/*
 * BiFunction that returns MaxOfFunction.MAX_OF's result for its two arguments, cast to Long.
 */
package app.sync;

import java.util.function.BiFunction;

// BiFunction adapter delegating to MaxOfFunction.MAX_OF
public final class SumFunction implements BiFunction {

    @Override
    public final Object apply(Object obj, Object obj2) {
        return (Long) MaxOfFunction.MAX_OF.invoke(obj, obj2);
    }
}
