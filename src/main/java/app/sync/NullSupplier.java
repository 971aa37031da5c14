/*
 * Stateless zero-argument function whose invoke always returns null, shared through INSTANCE.
 */
package app.sync;

import kotlin.jvm.functions.Function0;

public final class NullSupplier implements Function0 {
    public static final NullSupplier INSTANCE = new NullSupplier();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return null;
    }
}
