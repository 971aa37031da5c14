/*
 * Two-argument callback that passes a captured name and CatalogLibraryStore, plus its two integer
 * arguments, to AvisosScreenKt.moveAviso; both variants do the same thing.
 */
package ui.catalog;

import kotlin.jvm.functions.Function2;
import app.sync.CatalogLibraryStore;
import kotlin.Unit;

public final class PairActionLambda implements Function2 {
    public final int variant;
    public final String name;
    public final CatalogLibraryStore listener;

    public PairActionLambda(String str, CatalogLibraryStore catalogLibraryStore, int i) {
        this.variant = i;
        this.name = str;
        this.listener = catalogLibraryStore;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both arguments are unboxed as Integer, so null throws NullPointerException and any other
        // type throws ClassCastException before moveAviso runs.
        int intValue = (Integer) p1;
        int intValue2 = (Integer) p2;
        switch (this.variant) {
            case 0:
                AvisosScreenKt.moveAviso(this.listener, this.name, intValue, intValue2);
                break;
            default:
                AvisosScreenKt.moveAviso(this.listener, this.name, intValue, intValue2);
                break;
        }
        return Unit.INSTANCE;
    }
}
