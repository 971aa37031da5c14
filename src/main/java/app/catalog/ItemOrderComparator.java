package app.catalog;

import java.util.Comparator;

/**
 * The comparison depends on kind. Kinds 0 to 4 read startTimestamp from the EpgEntry in each
 * pair's k slot. Kind 5 reads CustomList.createdAtMs. Kind 6 expects bare EpgEntry values.
 */
public final class ItemOrderComparator implements Comparator {
    public final int kind;

    public ItemOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Inputs must match the cast for the kind, or compare throws ClassCastException.
        switch (kind) {
            case 0: {
                return io.sentry.config.a_2.M(((app.model.EpgEntry) ((la.Pair) first).k).startTimestamp, ((app.model.EpgEntry) ((la.Pair) second).k).startTimestamp);
            }
            case 1: {
                return io.sentry.config.a_2.M(((app.model.EpgEntry) ((la.Pair) first).k).startTimestamp, ((app.model.EpgEntry) ((la.Pair) second).k).startTimestamp);
            }
            case 2: {
                return io.sentry.config.a_2.M(((app.model.EpgEntry) ((la.Pair) first).k).startTimestamp, ((app.model.EpgEntry) ((la.Pair) second).k).startTimestamp);
            }
            case 3: {
                return io.sentry.config.a_2.M(((app.model.EpgEntry) ((la.Pair) first).k).startTimestamp, ((app.model.EpgEntry) ((la.Pair) second).k).startTimestamp);
            }
            case 4: {
                return io.sentry.config.a_2.M(((app.model.EpgEntry) ((la.Pair) first).k).startTimestamp, ((app.model.EpgEntry) ((la.Pair) second).k).startTimestamp);
            }
            case 5: {
                return io.sentry.config.a_2.M(((app.model.CustomList) first).createdAtMs, ((app.model.CustomList) second).createdAtMs);
            }
            case 6: {
                return io.sentry.config.a_2.M(((app.model.EpgEntry) first).startTimestamp, ((app.model.EpgEntry) second).startTimestamp);
            }
            // Every kind outside 0 to 6 lands here, and the two arguments are passed in swapped
            // order.
            default: {
                // Descending by the pair's second value.
                return io.sentry.config.a_2.M(((Comparable) ((la.Pair) second).k), ((Comparable) ((la.Pair) first).k));
            }
        }
    }
}
