/*
 * Re-invokes one of several badge-style composables with a captured text and modifier when the
 * composition restarts it. The kind chosen at construction picks the callee in invoke. The second
 * invoke argument is only type-checked. The stored changed flags get their low bit set and pass
 * through updateChangedFlags before each call, and every branch returns Unit.
 */
package app.favorites.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.movies.MoviesScreenKt;
import app.ui.series.SeriesDetailScreenKt;
import app.ui.series.SeriesScreenKt;
import app.ui.settings.DownloadsScreenKt;
import ui.genres.GenresScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for text-plus-modifier composables. Kinds come in pairs calling the same
 * function: 0–1 MoviesScreenKt.RatingBadge (the favourites' badge), 2–3 GenresScreenKt.RatingBadge, 4–5
 * MovieDetailScreenKt.PosterRatingBadge, 6–7 MoviesScreenKt.RatingBadge, 8–9
 * SearchScreenKt.ratingBadge, 10–11 SeriesDetailScreenKt.PosterRatingBadge and 12–13
 * SeriesScreen.ratingBadge.
 */
public final class ComposableCallWrapper implements Function2 {
    /**
     * Selects the callee in invoke; values without their own case fall to the default branch.
     */
    public final int kind;
    public final String text;
    public final Modifier modifier;
    /**
     * Changed flags captured from the composition that created this lambda; each call ORs in 1 and
     * passes the result through updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Parameter order differs from field order: text, modifier, flags, then kind last.
     */
    public ComposableCallWrapper(String str, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.text = str;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg, Object changed) {
        // Kinds 0 and 1, 2 and 3, 6 and 7, 10 and 11, and 12 and 13 each share a callee. Kinds 4,
        // 5, 8 and 9 have no case here, so they take the default branch like any kind outside 0 to
        // 13.
        switch (this.kind) {
            // Kinds 4, 5, 8 and 9 stand in
            // ComposableCallWrapperOtherKinds.java.
            case 0:
                // Only the composer is used; the changed argument is cast to Integer and then
                // ignored, so a non-Integer or null argument throws here.
                Composer composer = (Composer) arg;
                ((Integer) changed).getClass();
                // Setting bit 0 before updateChangedFlags makes the callee recompose rather than
                // skip; for example, stored flags 6 become 7.
                MoviesScreenKt.RatingBadge(this.text, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) arg;
                ((Integer) changed).getClass();
                MoviesScreenKt.RatingBadge(this.text, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) arg;
                ((Integer) changed).getClass();
                GenresScreenKt.RatingBadge(this.text, this.modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) arg;
                ((Integer) changed).getClass();
                GenresScreenKt.RatingBadge(this.text, this.modifier, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) arg;
                ((Integer) changed).getClass();
                MoviesScreenKt.RatingBadge(this.text, this.modifier, composer7, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) arg;
                ((Integer) changed).getClass();
                MoviesScreenKt.RatingBadge(this.text, this.modifier, composer8, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) arg;
                ((Integer) changed).getClass();
                SeriesDetailScreenKt.PosterRatingBadge(this.text, this.modifier, composer11, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) arg;
                ((Integer) changed).getClass();
                SeriesDetailScreenKt.PosterRatingBadge(this.text, this.modifier, composer12, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) arg;
                ((Integer) changed).getClass();
                SeriesScreenKt.RatingBadge(this.text, this.modifier, composer13, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) arg;
                ((Integer) changed).getClass();
                SeriesScreenKt.RatingBadge(this.text, this.modifier, composer14, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Reached by kinds 4, 5, 8 and 9 and every value outside 0 to 13. Unlike the other
            // cases, it calls DownloadsScreenKt.EmptyDownloads and passes a fifth argument of 0.
            default:
                Composer composer15 = (Composer) arg;
                ((Integer) changed).getClass();
                DownloadsScreenKt.EmptyDownloads(this.text, this.modifier, composer15, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
        }
    }
}
