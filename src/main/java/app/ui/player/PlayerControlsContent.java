/*
 * Recompose callback shared by two composables and chosen by kind, which only the constructors
 * set. The ExoPlayer constructor sets kind 0, which calls miniPlayerOverlay again. The all-actions
 * constructor sets kind 1, which calls SeriesDetailScreenKt.SeriesActionRow. first and second are
 * untyped slots whose content depends on kind, and invoke casts them back to what that constructor
 * stored.
 */
package app.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.media3.exoplayer.ExoPlayer;

import app.ui.series.SeriesDetailScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerControlsContent implements Function2 {
    public final Function0 $matchAction;
    public final Function0 $onOpenMedia;
    public final int $$changed;
    /**
     * Holds the ExoPlayer when kind is 0, or the fifth action passed to SeriesActionRow when kind
     * is 1.
     */
    public final Object first;
    public final boolean leadingFlag;
    public final boolean trailingFlag;
    public final int kind;
    /**
     * Holds the String argument when kind is 0, or the sixth action passed to SeriesActionRow when
     * kind is 1.
     */
    public final Object second;

    /**
     * Stores action3 in first and action4 in second, so SeriesActionRow receives all four actions
     * in constructor order after the two flags.
     */
    public PlayerControlsContent(boolean z, boolean z2, Function0 action, Function0 action2, Function0 action3, Function0 action4, int i) {
        this.kind = 1;
        this.leadingFlag = z;
        this.trailingFlag = z2;
        this.$onOpenMedia = action;
        this.$matchAction = action2;
        this.first = action3;
        this.second = action4;
        this.$$changed = i;
    }

    /**
     * The two actions and two flags keep their constructor positions in the miniPlayerOverlay
     * call, after the player and the string.
     */
    public PlayerControlsContent(ExoPlayer exoPlayer, String str, Function0 action, Function0 action2, boolean z, boolean z2, int i) {
        this.kind = 0;
        this.first = exoPlayer;
        this.second = str;
        this.$onOpenMedia = action;
        this.$matchAction = action2;
        this.leadingFlag = z;
        this.trailingFlag = z2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Only kind decides the casts below, and each constructor fixes kind to match what it put
        // in the slots.
        switch (i) {
            case 0:
                ExoPlayer exoPlayer = (ExoPlayer) this.first;
                String str = (String) this.second;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MiniPlayerOverlayKt.miniPlayerOverlay(exoPlayer, str, this.$onOpenMedia, this.$matchAction, this.leadingFlag, this.trailingFlag, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                boolean z3 = this.leadingFlag;
                boolean z4 = this.trailingFlag;
                Function0 action3 = this.$onOpenMedia;
                Function0 action4 = this.$matchAction;
                Function0 action5 = (Function0) this.first;
                Function0 action6 = (Function0) this.second;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SeriesDetailScreenKt.SeriesActionRow(z3, z4, action3, action4, action5, action6, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
