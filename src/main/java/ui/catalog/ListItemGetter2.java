/*
 * Wraps an ArrayList as a function that takes an index, looks up one element per call and answers
 * null. The variant number is kept, but every branch performs the same lookup.
 */
package ui.catalog;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ListItemGetter2 implements Function1 {
    /**
     * Stored as the very list passed to the constructor, so each lookup sees the list's current
     * contents.
     */
    public final ArrayList $list;
    public final int variant;

    public ListItemGetter2(ArrayList list, int variant) {
        this.variant = variant;
        this.$list = list;
    }

    // Reads the item at the given index; the result is always null.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0: {
                // The argument must be a Number, and its intValue is used, so a Long or a Double
                // is narrowed to int. An index below 0, or at or above the list size, makes
                // ArrayList.get throw IndexOutOfBoundsException; for example, index 3 on a
                // three-element list throws.
                int index = ((Number) value).intValue();
                this.$list.get(index);
                break;
            }
            case 1: {
                int index = ((Number) value).intValue();
                this.$list.get(index);
                break;
            }
            case 2: {
                int index = ((Number) value).intValue();
                this.$list.get(index);
                break;
            }
            case 3: {
                int index = ((Number) value).intValue();
                this.$list.get(index);
                break;
            }
            case 4: {
                int index = ((Number) value).intValue();
                this.$list.get(index);
                break;
            }
            case 5: {
                int index = ((Number) value).intValue();
                this.$list.get(index);
                break;
            }
            case 6: {
                int index = ((Number) value).intValue();
                this.$list.get(index);
                break;
            }
            default: {
                int index = ((Number) value).intValue();
                this.$list.get(index);
                break;
            }
        }
        return null;
    }
}
