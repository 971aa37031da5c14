/*
 * Redraws one of eight row composables with the list and click callback it captured. Types 0 to 3
 * pick the movie detail screen's cast, recommendations, genres and videos rows. Types 4 to 6 pick
 * the series screen's genres, recommendations and cast rows, and any other type picks its videos
 * row. The list's element type is not checked here, so it must match what the chosen row expects.
 */
package app.ui.movies;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.ui.series.SeriesDetailScreenKt;
import kotlin.Unit;

import java.util.List;

public final class ListContentLambda implements Function2 {
    // Selects which row composable (movie or series screen) is recomposed.
    public final int type;
    public final List items;
    public final Function1 onItemClick;
    public final int changedFlags;

    /**
     * The flags and the type come before the list and the callback, which is not the order the
     * fields are declared in.
     */
    public ListContentLambda(int changedFlags, int type, List items, Function1 onItemClick) {
        this.type = type;
        this.items = items;
        this.onItemClick = onItemClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int type = this.type;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The series cases are ordered differently from the movie cases. For example, genres is 2
        // on the movie side but 4 on the series side, and cast is 0 but 6. A type number therefore
        // cannot be carried across screens by adding a fixed offset.
        switch (type) {
            case 0:
                // Each branch ORs bit 0 into the saved flags before updateChangedFlags, which
                // marks the replayed call as forced.
                MovieDetailScreenKt.CastRow(this.items, this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                MovieDetailScreenKt.RecommendationsRow(this.items, this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                MovieDetailScreenKt.GenresRow(this.items, this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                MovieDetailScreenKt.VideosRow(this.items, this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                SeriesDetailScreenKt.GenresRow(this.items, this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                SeriesDetailScreenKt.RecommendationsRow(this.items, this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                SeriesDetailScreenKt.CastRow(this.items, this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                SeriesDetailScreenKt.VideosRow(this.items, this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
