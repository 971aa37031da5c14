/*
 * When invoked, stores the chosen reminder lead time by passing the context, the reminder
 * scheduler, the selected-index state, a flag state and the captured minutes to saveLeadMinutes.
 */
package app.ui.settings;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.reminder.EpgReminderScheduler;

public final class ContextualAction implements kotlin.jvm.functions.Function0 {
    /**
     * Variant 0 and every other value call saveLeadMinutes with the same arguments, so the variant
     * does not change the outcome.
     */
    public final int variant;
    /**
     * The lead time in minutes, bound at construction. Each instance saves only this one value.
     */
    public final int $minutes;
    public final Context $context;
    public final EpgReminderScheduler $navigator;
    public final MutableIntState $selectedState;
    public final MutableState $flagState;

    public ContextualAction(int i, Context context, EpgReminderScheduler epgReminderScheduler, MutableIntState mutableIntState, MutableState mutableState, int i2) {
        this.variant = i2;
        this.$minutes = i;
        this.$context = context;
        this.$navigator = epgReminderScheduler;
        this.$selectedState = mutableIntState;
        this.$flagState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                NotificationSettingsKt.saveLeadMinutes(this.$context, this.$navigator, this.$selectedState, this.$flagState, this.$minutes);
                break;
            default:
                NotificationSettingsKt.saveLeadMinutes(this.$context, this.$navigator, this.$selectedState, this.$flagState, this.$minutes);
                break;
        }
        // Returns Unit whichever branch runs.
        return kotlin.Unit.INSTANCE;
    }
}
