package app.catalog;

import java.util.Comparator;

/**
 * Two-level comparator. The primary comparator decides first, and keySelector applied to each
 * pair's j slot breaks ties.
 */
public final class ChainedComparator implements Comparator {
    public final int kind;
    public final Comparator primary;
    public final ab.Function1 keySelector;

    public ChainedComparator(Comparator primary, ab.Function1 keySelector, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.keySelector = keySelector;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Kind 0 requires primary to be an ItemOrderComparator, and any other kind requires a
        // ChainedComparator. Otherwise the cast throws.
        switch (kind) {
            case 0: {
                int primaryResult = ((ItemOrderComparator) primary).compare(first, second);
                if (primaryResult == 0) {
                    // Ties are broken by the length of the selected text.
                    String firstValue = (String) keySelector.invoke(((la.Pair) first).j);
                    String secondValue = (String) keySelector.invoke(((la.Pair) second).j);
                    // If keySelector returns null, length() throws NullPointerException.
                    primaryResult = io.sentry.config.a_2.M(firstValue.length(), secondValue.length());
                }
                return primaryResult;
            }
            default: {
                int primaryResult = ((ChainedComparator) primary).compare(first, second);
                if (primaryResult == 0) {
                    // Here the selected values themselves break the tie, not their lengths, so
                    // they must be Comparable.
                    return io.sentry.config.a_2.M(((Comparable) keySelector.invoke(((la.Pair) first).j)), ((Comparable) keySelector.invoke(((la.Pair) second).j)));
                }
                return primaryResult;
            }
        }
    }
}
