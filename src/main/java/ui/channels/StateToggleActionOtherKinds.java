/*
 * Kinds 7, 8, 9, 10, 11, 13, 14, 15, 18, 20, 21, 22, 23, 24, 27, 28 of
 * ui.channels.StateToggleAction, moved out of it whole: they call the state setters and stability
 * fields of screen files that are not in the build (FavoritesComponents, SyncFavoritesDialogKt,
 * RatingComponents, SortMenuKt, GenresScreenKt, MovieCategoryScreenKt). Not built: see README.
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
            case 7:
                // Kinds 7 to 11, 23, 24, 27 and 28 go through the owning screen's setFlag helper
                // instead of writing the state directly. Both cases 9 and 10 store false, but
                // through different helpers.
                FavoritesComponents.setFlag(state, true);
                return unit;
            case 8:
                FavoritesComponents.setFlag(state, false);
                return unit;
            case 9:
                FavoritesComponents.setFlag(state, false);
                return unit;
            case 10:
                SyncFavoritesDialogKt.setFlag(state, false);
                return unit;
            case 11:
                SyncFavoritesDialogKt.setFlag(state, false);
                return unit;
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
            case 23:
                GenresScreenKt.setFlag(state, true);
                return unit;
            case 24:
                GenresScreenKt.setFlag(state, false);
                return unit;
            case 27:
                MovieCategoryScreenKt.setFlag(state, true);
                return unit;
            case 28:
                MovieCategoryScreenKt.setFlag(state, false);
                return unit;
        }
    }
}
