/*
 * Treats its argument as an index into a captured list and looks up that element without using it,
 * returning null whenever it returns normally. The lookup still matters for how it fails: a
 * non-Number argument throws ClassCastException, a null argument throws NullPointerException, and
 * an index outside 0 to size-1 lets List.get throw IndexOutOfBoundsException. Every classId value
 * runs the same steps, including those past 28 that land in default.
 */
package ui.catalog;

import java.util.List;

public final class ListGetLambda implements kotlin.jvm.functions.Function1 {
    /**
     * Branch selector set by the creator; cases 0 through 28 and the default branch are identical,
     * so no value changes the result.
     */
    public final int classId;
    /**
     * Stored as the reference passed in, so each lookup sees the list's contents at call time
     * rather than at construction.
     */
    public final List list;

    /**
     * A null list is accepted here and fails only when invoke calls get on it.
     */
    public ListGetLambda(List list, int classId) {
        this.classId = classId;
        this.list = list;
    }

    @Override
    public final Object invoke(Object value) {
        // Any Number subtype works: intValue truncates, so 2.9 becomes index 2, and a Long beyond
        // int range wraps, turning 4294967297 into 1 before the lookup.
        int mode = this.classId;
        List list = this.list;
        switch (mode) {
            case 0: {
                int index = ((Number) value).intValue();
                // The element returned by get is discarded; with a three-element list, value 2
                // returns null normally, while value 3 throws IndexOutOfBoundsException.
                list.get(index);
                break;
            }
            case 1: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 2: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 3: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 4: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 5: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 6: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 7: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 8: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 9: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 10: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 11: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 12: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 13: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 14: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 15: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 16: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 17: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 18: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 19: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 20: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 21: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 22: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 23: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 24: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 25: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 26: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 27: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            case 28: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
            // Any classId outside 0 to 28, negatives included, lands here with the same lookup.
            default: {
                int index = ((Number) value).intValue();
                list.get(index);
                break;
            }
        }
        // Reached only after the lookup succeeded, so a null result says the index was valid, not
        // that the element was null.
        return null;
    }
}
