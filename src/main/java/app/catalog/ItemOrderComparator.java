/*
 * Comparator whose kind picks the key. Kinds 0 to 4 compare kotlin.Pair elements by the start
 * timestamp of the EpgEntry in each pair's second slot. Kind 5 compares CustomList values by
 * createdAtMs, and kind 6 compares bare EpgEntry values by start timestamp. Any other kind orders
 * pairs by their second value, descending. All kinds except the last sort ascending.
 */
package app.catalog;

import java.util.Comparator;

public final class ItemOrderComparator implements Comparator {
    /**
     * Not range-checked; any value above 6, or below 0, falls to the descending pair comparison.
     */
    public final int kind;

    public ItemOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 0: {
                // Example: start timestamps 200 and 100 give a positive result, so the entry
                // starting at 100 sorts first.
                return kotlin.comparisons.ComparisonsKt.compareValues(((app.model.EpgEntry) ((kotlin.Pair) first).getSecond()).getStartTimestamp(), ((app.model.EpgEntry) ((kotlin.Pair) second).getSecond()).getStartTimestamp());
            }
            case 1: {
                return kotlin.comparisons.ComparisonsKt.compareValues(((app.model.EpgEntry) ((kotlin.Pair) first).getSecond()).getStartTimestamp(), ((app.model.EpgEntry) ((kotlin.Pair) second).getSecond()).getStartTimestamp());
            }
            case 2: {
                return kotlin.comparisons.ComparisonsKt.compareValues(((app.model.EpgEntry) ((kotlin.Pair) first).getSecond()).getStartTimestamp(), ((app.model.EpgEntry) ((kotlin.Pair) second).getSecond()).getStartTimestamp());
            }
            case 3: {
                return kotlin.comparisons.ComparisonsKt.compareValues(((app.model.EpgEntry) ((kotlin.Pair) first).getSecond()).getStartTimestamp(), ((app.model.EpgEntry) ((kotlin.Pair) second).getSecond()).getStartTimestamp());
            }
            case 4: {
                return kotlin.comparisons.ComparisonsKt.compareValues(((app.model.EpgEntry) ((kotlin.Pair) first).getSecond()).getStartTimestamp(), ((app.model.EpgEntry) ((kotlin.Pair) second).getSecond()).getStartTimestamp());
            }
            case 5: {
                // Oldest list first, comparing createdAtMs values.
                return kotlin.comparisons.ComparisonsKt.compareValues(((app.model.CustomList) first).getCreatedAtMs(), ((app.model.CustomList) second).getCreatedAtMs());
            }
            case 6: {
                // Takes EpgEntry values directly rather than pairs; passing pairs here throws
                // ClassCastException.
                return kotlin.comparisons.ComparisonsKt.compareValues(((app.model.EpgEntry) first).getStartTimestamp(), ((app.model.EpgEntry) second).getStartTimestamp());
            }
            // Example: second values 3 and 8 put the pair holding 8 first, because the arguments
            // are swapped.
            default: {
                // Descending by the pair's second value.
                return kotlin.comparisons.ComparisonsKt.compareValues(((Comparable) ((kotlin.Pair) second).getSecond()), ((Comparable) ((kotlin.Pair) first).getSecond()));
            }
        }
    }
}
