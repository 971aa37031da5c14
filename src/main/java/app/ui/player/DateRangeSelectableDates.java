/*
 * Date-picker filter that accepts any millisecond value between the two stored bounds, both ends
 * included, and only the current calendar year or the next one.
 */
package app.ui.player;

import androidx.compose.material3.SelectableDates;

import java.util.Calendar;

public final class DateRangeSelectableDates implements SelectableDates {
    public final long $startMillis;
    public final long $endMillis;

    public DateRangeSelectableDates(long j, long j2) {
        this.$startMillis = j;
        this.$endMillis = j2;
    }

    @Override
    public final boolean isSelectableDate(long j) {
        return this.$startMillis <= j && j <= this.$endMillis;
    }

    @Override
    public final boolean isSelectableYear(int i) {
        // Field 1 is Calendar.YEAR in the default time zone, so if the current year is Y, exactly
        // Y and Y+1 pass.
        int i2 = Calendar.getInstance().get(1);
        return i == i2 || i == i2 + 1;
    }
}
