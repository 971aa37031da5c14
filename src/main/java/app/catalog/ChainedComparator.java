/*
 * Orders kotlin.Pair elements by a primary comparator and, on a tie, by a key that keySelector
 * draws from each pair's first value. Kind 0 expects an ItemOrderComparator as primary and breaks
 * ties on the length of the selected String. Any other kind expects another ChainedComparator, so
 * comparators can be nested, and breaks ties on the natural order of the selected Comparable.
 */
package app.catalog;

import java.util.Comparator;

public final class ChainedComparator implements Comparator {
    /**
     * Decides both the expected type of primary and the tie-break rule.
     */
    public final int kind;
    public final Comparator primary;
    public final kotlin.jvm.functions.Function1 keySelector;

    public ChainedComparator(Comparator primary, kotlin.jvm.functions.Function1 keySelector, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.keySelector = keySelector;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 0: {
                // The cast throws ClassCastException if kind 0 was built with any other primary.
                int primaryResult = ((ItemOrderComparator) primary).compare(first, second);
                if (primaryResult == 0) {
                    // Ties are broken by the length of the selected text.
                    String firstValue = (String) keySelector.invoke(((kotlin.Pair) first).getFirst());
                    String secondValue = (String) keySelector.invoke(((kotlin.Pair) second).getFirst());
                    // Example: keys "abc" and "de" give a positive result, so the pair with the
                    // shorter key sorts first.
                    primaryResult = kotlin.comparisons.ComparisonsKt.compareValues(firstValue.length(), secondValue.length());
                }
                return primaryResult;
            }
            default: {
                int primaryResult = ((ChainedComparator) primary).compare(first, second);
                if (primaryResult == 0) {
                    // compareValues ranks a null key before any non-null key, so a selector
                    // returning null does not throw here.
                    return kotlin.comparisons.ComparisonsKt.compareValues(((Comparable) keySelector.invoke(((kotlin.Pair) first).getFirst())), ((Comparable) keySelector.invoke(((kotlin.Pair) second).getFirst())));
                }
                return primaryResult;
            }
        }
    }
}
