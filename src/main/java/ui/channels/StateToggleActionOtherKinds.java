/*
 * Kinds 13, 14, 15, 18, 20, 21, 22 of ui.channels.StateToggleAction, moved out of it whole: they
 * read the Compose stability fields of screen files that are not in the build (RatingComponents,
 * SortMenuKt). Not built: see README.
 */
package ui.channels;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import app.favorites.ui.FavoritesComponents;
import app.favorites.ui.SyncFavoritesDialogKt;
import app.ui.common.RatingComponents;
import app.ui.common.SortMenuKt;
import app.ui.movies.MovieCategoryScreenKt;
import kotlin.Unit;
import ui.genres.GenresScreenKt;

/**
 * Deferred action that updates one Boolean state in a way chosen by kind.
 */
public final class StateToggleActionOtherKinds implements Function0<Unit> {
    // Which call site created this action; decides how the state is updated.
    public final int kind;
    public final MutableState<Boolean> $sheetOpen$delegate;

    public StateToggleActionOtherKinds(MutableState mutableState, int i) {
        this.kind = i;
        this.$sheetOpen$delegate = mutableState;
    }

    @Override
    public final Unit invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState<Boolean> state = this.$sheetOpen$delegate;
        // Any kind without a case here reaches default and stores false.
        switch (kind) {
            case 13: {
                int stable = RatingComponents.stable;
                state.setValue(true);
                return unit;
            }
            case 14: {
                int stable = RatingComponents.stable;
                state.setValue(false);
                return unit;
            }
            case 15: {
                int stable = RatingComponents.stable;
                state.setValue(false);
                return unit;
            }
            case 18: {
                int stable = RatingComponents.stable;
                state.setValue(true);
                return unit;
            }
            case 20: {
                int stable = RatingComponents.stable;
                state.setValue(false);
                return unit;
            }
            case 21: {
                int stable = SortMenuKt.stable;
                state.setValue(true);
                return unit;
            }
            case 22: {
                int stable = SortMenuKt.stable;
                state.setValue(false);
                return unit;
            }
        }
    }
}
