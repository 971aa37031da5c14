/*
 * Takes a boxed index, reads that element of the held list and returns null. Both switch branches
 * do the same read, so mode does not change the outcome.
 */
package app.ui.settings;

import java.util.List;

public final class IndexedListGetter implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final List items;

    public IndexedListGetter(List list, int mode) {
        this.mode = mode;
        this.items = list;
    }

    @Override
    public final Object invoke(Object index) {
        // Looks up the item at the given index; the result is not used.
        switch (this.mode) {
            case 0:
                {
                    int intValue = ((Number) index).intValue();
                    // List.get throws IndexOutOfBoundsException for a negative index or one not
                    // below the size. A null or non-Number argument fails at the cast or unboxing
                    // first.
                    items.get(intValue);
                    break;
                }
            default:
                {
                    int intValue = ((Number) index).intValue();
                    items.get(intValue);
                    break;
                }
        }
        return null;
    }
}
