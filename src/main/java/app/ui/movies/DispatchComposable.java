/*
 * Redraws one of three row composables with the values it captured. Type 0 redraws the movie
 * screen's unavailable action row, type 1 the series screen's version, and any other type an EPG
 * entry row. All three rows receive the same three flags and two actions. The content field holds
 * a third action for types 0 and 1 and an EPG entry otherwise, and each branch casts it back to
 * match. Each call ORs bit 0 into the saved changed flags before updateChangedFlags.
 */
package app.ui.movies;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.model.EpgEntry;
import app.ui.player.EpgColumnsKt;
import app.ui.series.SeriesDetailScreenKt;
import kotlin.Unit;

public final class DispatchComposable implements Function2 {
    public final int type;
    // An Function0 for types 0 and 1, an EpgEntry otherwise.
    public final Object content;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final Function0 action1;
    public final Function0 action2;
    public final int changedFlags;

    /**
     * This constructor fixes type at 2, so invoke takes the default branch and casts content back
     * to EpgEntry.
     */
    public DispatchComposable(EpgEntry epgEntry, boolean flag1, boolean flag2, boolean flag3, Function0 action1, Function0 action2, int changedFlags) {
        this.type = 2;
        this.content = epgEntry;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.action1 = action1;
        this.action2 = action2;
        this.changedFlags = changedFlags;
    }

    /**
     * Use with type 0 or 1. Any other type makes invoke cast the Function0 content to EpgEntry, and
     * that cast throws.
     */
    public DispatchComposable(boolean flag1, Function0 action1, boolean flag2, Function0 action2, boolean flag3, Function0 content, int changedFlags, int type) {
        this.type = type;
        this.flag1 = flag1;
        this.action1 = action1;
        this.flag2 = flag2;
        this.action2 = action2;
        this.flag3 = flag3;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The type value decides how content is cast. Types 0 and 1 treat it as the last action
        // argument, and every other value treats it as the entry to draw.
        switch (this.type) {
            case 0: {
                Function0 action = (Function0) this.content;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Each flag is passed next to its action: flag1 with action1, flag2 with action2,
                // and flag3 with the action held in content.
                MovieDetailScreenKt.UnavailableActionRow(this.flag1, this.action1, this.flag2, this.action2, this.flag3, action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 action = (Function0) this.content;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                SeriesDetailScreenKt.SeriesUnavailableActionRow(this.flag1, this.action1, this.flag2, this.action2, this.flag3, action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                EpgEntry epgEntry = (EpgEntry) this.content;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // Here all three flags come before both actions, which follows EpgEntryRow's
                // parameter order rather than the action rows' order.
                EpgColumnsKt.EpgEntryRow(epgEntry, this.flag1, this.flag2, this.flag3, this.action1, this.action2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
