/*
 * Redraws a cast member card with the member, action and changed flags it was built with. Type 0
 * picks the movie detail screen's card, and any other type picks the series screen's card.
 */
package app.ui.movies;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.model.CastMember;
import app.ui.series.SeriesDetailScreenKt;
import kotlin.Unit;

public final class ButtonRowLambda implements Function2 {
    public final CastMember movie;
    public final int type;
    public final int changedFlags;
    public final Function0 onAction;

    /**
     * The parameter order differs from the field order: the action comes before the flags, and
     * type comes last.
     */
    public ButtonRowLambda(CastMember movie, Function0 onAction, int changedFlags, int type) {
        this.type = type;
        this.movie = movie;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int type = this.type;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        switch (type) {
            case 0:
                // Bit 0 is OR'd into the saved flags before updateChangedFlags, so the replayed
                // call counts as forced.
                MovieDetailScreenKt.CastMemberCard(this.movie, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                SeriesDetailScreenKt.CastMemberCard(this.movie, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
