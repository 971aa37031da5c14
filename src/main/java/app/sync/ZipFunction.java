/*
 * Adapts a Function2 to java.util.function.BiFunction, casting the block's result by variant:
 * CacheEntry for 0, Long for any other value.
 */
package app.sync;

import ab.Function2;
import java.util.function.BiFunction;

// BiFunction adapter that delegates to a Function2 block
public final class ZipFunction implements BiFunction {

    public final int variant;
    public final Function2 block;

    public ZipFunction(int variant, Function2 function2) {
        this.variant = variant;
        this.block = function2;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                // The block must be an androidx.compose.foundation.text.c_2 instance, or this cast
                // throws ClassCastException.
                return (CacheEntry) ((androidx.compose.foundation.text.c_2) block).invoke(obj, obj2);
            default:
                return (Long) ((androidx.compose.foundation.text.c_2) block).invoke(obj, obj2);
        }
    }
}
