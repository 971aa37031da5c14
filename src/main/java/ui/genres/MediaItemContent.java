/*
 * Renders one cell of the genre screen's lazy list or grid as a composable lambda that takes the
 * item scope, the item index, the Composer and the changed-bits int. The index picks an element
 * from items, which is cast to Movie or Series depending on variant, and the cell decides whether
 * to offer an add action by looking the item up in the favorites map. The click handler and the
 * optional add handler are remembered in the composer's slot table and rebuilt only when their
 * keys change. They are then passed, with the item's text, poster, rating and alert flag, to
 * PosterRow for lists or PosterCard for grids. Every startReplaceGroup is matched by an
 * endReplaceGroup on each path, which keeps slot positions stable across recompositions.
 */
package ui.genres;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dortedor.lovercast.R;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.model.Movie;
import app.model.Series;
import app.sync.CatalogLibraryStore;
import util.CatalogMatchKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

/** Item content for the genre lists and grids; the variant picks movie/series and list/grid. */
public final class MediaItemContent implements Function4 {
    /**
     * 0 is a movie list cell, 1 a series list cell and 2 a movie grid cell; any other value is
     * treated as a series grid cell.
     */
    public final int variant;
    /**
     * The element type must match variant, Movie for 0 and 2 and Series otherwise, or the cast in
     * invoke throws ClassCastException.
     */
    public final List items;
    /**
     * Handed to the remembered click action, and also a remember key compared by equality through
     * composer.changed, so a new but equal lambda keeps the cached action.
     */
    public final Function1 onClick;
    /**
     * Same role as onClick: captured by the click action and used as an equality-compared remember
     * key.
     */
    public final Function4 onLongClick;
    /**
     * Captured only by the add action; a different instance, compared by identity, rebuilds that
     * action.
     */
    public final HapticFeedback hapticFeedback;
    /**
     * Like hapticFeedback, it goes only into the add action and is an identity-compared key for
     * it.
     */
    public final CatalogLibraryStore actions;
    /**
     * Read on every composition to decide canAdd, and also captured by the click action. A null
     * value means no add action is offered.
     */
    public final MutableState favoritesState;
    /**
     * Given to isMovieAlerted or isSeriesAlerted to compute the flag passed to PosterRow or
     * PosterCard.
     */
    public final State filterState;

    /**
     * variant is the last constructor argument, although it is the first field assigned.
     */
    public MediaItemContent(List items, Function1 onClick, Function4 onLongClick, HapticFeedback hapticFeedback, CatalogLibraryStore actions, MutableState favoritesState, State filterState, int variant) {
        this.variant = variant;
        this.items = items;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.hapticFeedback = hapticFeedback;
        this.actions = actions;
        this.favoritesState = favoritesState;
        this.filterState = filterState;
    }

    @Override
    public final Object invoke(Object receiver, Object index, Object composerArg, Object changed) {
        switch (variant) {
            case 0:
                LazyItemScope itemScope = (LazyItemScope) receiver;
                int i = ((Number) index).intValue();
                Composer composer = (Composer) composerArg;
                int force = ((Number) changed).intValue();
                int dirty = force;
                // Bits 2 and 4 of changed describe the scope. When the caller leaves both clear,
                // composer.changed fills them in: 4 for a changed scope, 2 for an unchanged one.
                if ((force & 6) == 0) {
                    dirty |= composer.changed(itemScope) ? 4 : 2;
                }
                // The index uses the same scheme in bits 16 and 32: a new index sets 32 and the
                // same index sets 16.
                if ((force & 48) == 0) {
                    dirty |= composer.changed(i) ? 32 : 16;
                }
                // The first argument is false only when the masked bits equal exactly 146, that is
                // bits 2, 16 and 128 set and bit 1 clear. For example, dirty 146 (unchanged scope
                // and index plus bit 128) asks to skip, while dirty 18 lacks bit 128, masks to 18,
                // and runs the body. Bit 1 is passed on as the second argument.
                if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    // Trace calls run only while a trace is in progress, and each is paired with
                    // traceEventEnd at the end of the body.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    // An index outside items makes List.get throw, so the lazy container must
                    // report the same item count as this list.
                    Movie movie = (Movie) this.items.get(i);
                    composer.startReplaceGroup(-589032639);
                    int i2 = GenresScreenKt.ZeroIndex;
                    // Because the map is read from the MutableState during composition, a later
                    // write to favoritesState recomposes this cell.
                    Map favorites = (Map) this.favoritesState.getValue();
                    boolean canAdd;
                    // canAdd is true only when the favorites map exists and holds no entry
                    // matching this movie's name and year. A null map gives false, and so does a
                    // found match.
                    if (favorites != null && CatalogMatchKt.findCatalogMovie(movie.getName(), movie.getYear(), favorites) == null) {
                        canAdd = true;
                    } else {
                        canAdd = false;
                    }
                    String string = movie.getName();
                    composer.startReplaceGroup(-1127373602);
                    String yearText = movie.getYear();
                    // A blank year is replaced with the genres_movie_fallback
                    // string. The composable resource read is conditional, so it sits inside its
                    // own group.
                    if (StringsKt.isBlank(yearText)) {
                        yearText = StringResources_androidKt.stringResource(R.string.genres_movie_fallback, composer, 0);
                    }
                    composer.endReplaceGroup();
                    String rawPoster = movie.getPosterUrl();
                    String rawRating = movie.getRating();
                    boolean selectedBrush = GenresScreenKt.isMovieAlerted(this.filterState, movie);
                    composer.startReplaceGroup(-1127361416);
                    // The click action is rebuilt when onClick or onLongClick differ by equality,
                    // or when the movie is a different instance. On the first composition the slot
                    // holds the Empty marker, so the action is always created then.
                    boolean invalid = composer.changed(this.onClick);
                    invalid |= composer.changed(this.onLongClick);
                    invalid |= composer.changedInstance(movie);
                    Object cached = composer.rememberedValue();
                    if (invalid || cached == Composer.Companion.getEmpty()) {
                        // The last argument is 0 here and 1 in the movie grid branch.
                        Object created = new DeferredGenreAction(movie, this.onClick, this.favoritesState, this.onLongClick, 0);
                        composer.updateRememberedValue(created);
                        cached = created;
                    }
                    Function0 action2 = (Function0) cached;
                    composer.endReplaceGroup();
                    // This outer group is entered whether or not canAdd holds, so the inner
                    // remember group can appear or disappear without shifting the slots that
                    // follow.
                    composer.startReplaceGroup(-1127358948);
                    Function0 action3;
                    // Without canAdd no add handler is built, and null goes to PosterRow in its
                    // place. That happens both for items already in the favorites map and when the
                    // map is null.
                    if (canAdd) {
                        composer.startReplaceGroup(-1127358401);
                        // Here the keys use identity through changedInstance for the feedback
                        // object, the store and the movie, unlike the equality check used for the
                        // click lambdas.
                        boolean feedbackInvalid = composer.changedInstance(this.hapticFeedback);
                        feedbackInvalid |= composer.changedInstance(this.actions);
                        feedbackInvalid |= composer.changedInstance(movie);
                        Object cachedFeedback = composer.rememberedValue();
                        if (feedbackInvalid || cachedFeedback == Composer.Companion.getEmpty()) {
                            HapticFeedback hapticFeedback = this.hapticFeedback;
                            CatalogLibraryStore actions = this.actions;
                            int actionVariant = 0;
                            cachedFeedback = new HapticGenreAction(movie, hapticFeedback, actions, actionVariant);
                            composer.updateRememberedValue(cachedFeedback);
                        }
                        action3 = (Function0) cachedFeedback;
                        composer.endReplaceGroup();
                    } else {
                        action3 = null;
                    }
                    composer.endReplaceGroup();
                    // Arguments in order: name, year or fallback text, poster, rating, canAdd,
                    // alert flag, click action, then the add action or null.
                    GenresScreenKt.PosterRow(string, yearText, rawPoster, rawRating, canAdd, selectedBrush, action2, action3, composer, 0);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps what this cell emitted in its previous composition.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                // Follows the same flow as the movie list branch, with findCatalogSeries,
                // isSeriesAlerted, GenreItemAction and GenreItemFeedbackAction in place of the
                // movie helpers, and the series fallback string for a blank year.
                LazyItemScope itemScope2 = (LazyItemScope) receiver;
                int i3 = ((Number) index).intValue();
                Composer composer2 = (Composer) composerArg;
                int force2 = ((Number) changed).intValue();
                int dirty2 = force2;
                if ((force2 & 6) == 0) {
                    dirty2 |= composer2.changed(itemScope2) ? 4 : 2;
                }
                if ((force2 & 48) == 0) {
                    dirty2 |= composer2.changed(i3) ? 32 : 16;
                }
                if (composer2.shouldExecute((dirty2 & 147) != 146, dirty2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, dirty2, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    Series series = (Series) this.items.get(i3);
                    composer2.startReplaceGroup(-587515468);
                    int i4 = GenresScreenKt.ZeroIndex;
                    Map favorites2 = (Map) this.favoritesState.getValue();
                    boolean canAdd2;
                    // An add action is offered only with a non-null favorites map that holds no
                    // series matching this name and year.
                    if (favorites2 != null && CatalogMatchKt.findCatalogSeries(series.getName(), series.getYear(), favorites2) == null) {
                        canAdd2 = true;
                    } else {
                        canAdd2 = false;
                    }
                    String string2 = series.getName();
                    composer2.startReplaceGroup(-1127324545);
                    String yearText2 = series.getYear();
                    // The series fallback is read only when the year is blank, inside its own
                    // group as in the movie branch.
                    if (StringsKt.isBlank(yearText2)) {
                        yearText2 = StringResources_androidKt.stringResource(R.string.genres_series_fallback, composer2, 0);
                    }
                    composer2.endReplaceGroup();
                    String rawPoster2 = series.getPosterUrl();
                    String rawRating1 = series.getRating();
                    boolean selectedBrush3 = GenresScreenKt.isSeriesAlerted(this.filterState, series);
                    composer2.startReplaceGroup(-1127312198);
                    boolean invalid2 = composer2.changed(this.onClick);
                    invalid2 |= composer2.changed(this.onLongClick);
                    invalid2 |= composer2.changedInstance(series);
                    Object cached2 = composer2.rememberedValue();
                    if (invalid2 || cached2 == Composer.Companion.getEmpty()) {
                        // The last argument is 0 here and 1 in the series grid branch.
                        Object created2 = new GenreItemAction(series, this.onClick, this.favoritesState, this.onLongClick, 0);
                        composer2.updateRememberedValue(created2);
                        cached2 = created2;
                    }
                    Function0 action3 = (Function0) cached2;
                    composer2.endReplaceGroup();
                    composer2.startReplaceGroup(-1127309666);
                    Function0 feedbackAction2;
                    if (canAdd2) {
                        composer2.startReplaceGroup(-1127309119);
                        boolean feedbackInvalid2 = composer2.changedInstance(this.hapticFeedback);
                        feedbackInvalid2 |= composer2.changedInstance(this.actions);
                        feedbackInvalid2 |= composer2.changedInstance(series);
                        Object cachedFeedback2 = composer2.rememberedValue();
                        if (feedbackInvalid2 || cachedFeedback2 == Composer.Companion.getEmpty()) {
                            HapticFeedback hapticFeedback2 = this.hapticFeedback;
                            CatalogLibraryStore actions2 = this.actions;
                            int actionVariant2 = 0;
                            // The add action gets 0 here, where the series grid branch passes 1.
                            cachedFeedback2 = new GenreItemFeedbackAction(series, hapticFeedback2, actions2, actionVariant2);
                            composer2.updateRememberedValue(cachedFeedback2);
                        }
                        feedbackAction2 = (Function0) cachedFeedback2;
                        composer2.endReplaceGroup();
                    } else {
                        feedbackAction2 = null;
                    }
                    composer2.endReplaceGroup();
                    GenresScreenKt.PosterRow(string2, yearText2, rawPoster2, rawRating1, canAdd2, selectedBrush3, action3, feedbackAction2, composer2, 0);
                    composer2.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                // Grid cells receive a LazyGridItemScope and use a different trace key, but their
                // dirty-bit handling and skip test are the same as in the list branches.
                LazyGridItemScope itemScope3 = (LazyGridItemScope) receiver;
                int i5 = ((Number) index).intValue();
                Composer composer3 = (Composer) composerArg;
                int force3 = ((Number) changed).intValue();
                int dirty3 = force3;
                if ((force3 & 6) == 0) {
                    dirty3 |= composer3.changed(itemScope3) ? 4 : 2;
                }
                if ((force3 & 48) == 0) {
                    dirty3 |= composer3.changed(i5) ? 32 : 16;
                }
                if (composer3.shouldExecute((dirty3 & 147) != 146, dirty3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1117249557, dirty3, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
                    }
                    Movie movie2 = (Movie) this.items.get(i5);
                    composer3.startReplaceGroup(-585479078);
                    int i6 = GenresScreenKt.ZeroIndex;
                    Map favorites3 = (Map) this.favoritesState.getValue();
                    boolean canAdd3;
                    // Same rule as the list cell: a non-null map with no movie matching this name
                    // and year.
                    if (favorites3 != null && CatalogMatchKt.findCatalogMovie(movie2.getName(), movie2.getYear(), favorites3) == null) {
                        canAdd3 = true;
                    } else {
                        canAdd3 = false;
                    }
                    // The grid branches read no year, so there is no fallback group, and
                    // PosterCard gets no year argument.
                    String string3 = movie2.getName();
                    String rawPoster3 = movie2.getPosterUrl();
                    String rawRating2 = movie2.getRating();
                    boolean selectedBrush4 = GenresScreenKt.isMovieAlerted(this.filterState, movie2);
                    composer3.startReplaceGroup(-1127250536);
                    boolean invalid3 = composer3.changed(this.onClick);
                    invalid3 |= composer3.changed(this.onLongClick);
                    invalid3 |= composer3.changedInstance(movie2);
                    Object cached3 = composer3.rememberedValue();
                    if (invalid3 || cached3 == Composer.Companion.getEmpty()) {
                        // 1 here, against 0 in the movie list branch.
                        Object created3 = new DeferredGenreAction(movie2, this.onClick, this.favoritesState, this.onLongClick, 1);
                        composer3.updateRememberedValue(created3);
                        cached3 = created3;
                    }
                    Function0 action4 = (Function0) cached3;
                    composer3.endReplaceGroup();
                    composer3.startReplaceGroup(-1127248068);
                    Function0 action5;
                    if (canAdd3) {
                        composer3.startReplaceGroup(-1127247521);
                        boolean feedbackInvalid3 = composer3.changedInstance(this.hapticFeedback);
                        feedbackInvalid3 |= composer3.changedInstance(this.actions);
                        feedbackInvalid3 |= composer3.changedInstance(movie2);
                        Object cachedFeedback3 = composer3.rememberedValue();
                        if (feedbackInvalid3 || cachedFeedback3 == Composer.Companion.getEmpty()) {
                            HapticFeedback hapticFeedback3 = this.hapticFeedback;
                            CatalogLibraryStore actions3 = this.actions;
                            // The add action also gets 1, where the list branch passes 0.
                            int actionVariant3 = 1;
                            cachedFeedback3 = new HapticGenreAction(movie2, hapticFeedback3, actions3, actionVariant3);
                            composer3.updateRememberedValue(cachedFeedback3);
                        }
                        action5 = (Function0) cachedFeedback3;
                        composer3.endReplaceGroup();
                    } else {
                        action5 = null;
                    }
                    composer3.endReplaceGroup();
                    // PosterCard takes the same arguments as PosterRow, minus the year text.
                    GenresScreenKt.PosterCard(string3, rawPoster3, rawRating2, canAdd3, selectedBrush4, action4, action5, composer3, 0);
                    composer3.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Any variant other than 0, 1 or 2 lands here and treats items as Series in a grid
                // cell.
                LazyGridItemScope itemScope4 = (LazyGridItemScope) receiver;
                int i7 = ((Number) index).intValue();
                Composer composer4 = (Composer) composerArg;
                int force4 = ((Number) changed).intValue();
                int dirty4 = force4;
                if ((force4 & 6) == 0) {
                    dirty4 |= composer4.changed(itemScope4) ? 4 : 2;
                }
                if ((force4 & 48) == 0) {
                    dirty4 |= composer4.changed(i7) ? 32 : 16;
                }
                if (composer4.shouldExecute((dirty4 & 147) != 146, dirty4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1117249557, dirty4, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
                    }
                    Series series2 = (Series) this.items.get(i7);
                    composer4.startReplaceGroup(-583583025);
                    int i8 = GenresScreenKt.ZeroIndex;
                    Map favorites4 = (Map) this.favoritesState.getValue();
                    boolean canAdd4;
                    // An add action is offered only with a non-null favorites map and no matching
                    // series in it.
                    if (favorites4 != null && CatalogMatchKt.findCatalogSeries(series2.getName(), series2.getYear(), favorites4) == null) {
                        canAdd4 = true;
                    } else {
                        canAdd4 = false;
                    }
                    String string4 = series2.getName();
                    String rawPoster4 = series2.getPosterUrl();
                    String rawRating3 = series2.getRating();
                    boolean selectedBrush6 = GenresScreenKt.isSeriesAlerted(this.filterState, series2);
                    composer4.startReplaceGroup(-1127189158);
                    boolean invalid4 = composer4.changed(this.onClick);
                    invalid4 |= composer4.changed(this.onLongClick);
                    invalid4 |= composer4.changedInstance(series2);
                    Object cached4 = composer4.rememberedValue();
                    if (invalid4 || cached4 == Composer.Companion.getEmpty()) {
                        // 1 here, against 0 in the series list branch.
                        Object created4 = new GenreItemAction(series2, this.onClick, this.favoritesState, this.onLongClick, 1);
                        composer4.updateRememberedValue(created4);
                        cached4 = created4;
                    }
                    Function0 action4 = (Function0) cached4;
                    composer4.endReplaceGroup();
                    composer4.startReplaceGroup(-1127186626);
                    Function0 feedbackAction4;
                    if (canAdd4) {
                        composer4.startReplaceGroup(-1127186079);
                        boolean feedbackInvalid4 = composer4.changedInstance(this.hapticFeedback);
                        feedbackInvalid4 |= composer4.changedInstance(this.actions);
                        feedbackInvalid4 |= composer4.changedInstance(series2);
                        Object cachedFeedback4 = composer4.rememberedValue();
                        if (feedbackInvalid4 || cachedFeedback4 == Composer.Companion.getEmpty()) {
                            HapticFeedback hapticFeedback4 = this.hapticFeedback;
                            CatalogLibraryStore actions4 = this.actions;
                            int actionVariant4 = 1;
                            // 1 here as well, matching the series grid click action built above.
                            cachedFeedback4 = new GenreItemFeedbackAction(series2, hapticFeedback4, actions4, actionVariant4);
                            composer4.updateRememberedValue(cachedFeedback4);
                        }
                        feedbackAction4 = (Function0) cachedFeedback4;
                        composer4.endReplaceGroup();
                    } else {
                        feedbackAction4 = null;
                    }
                    composer4.endReplaceGroup();
                    // The alert flag comes from isSeriesAlerted, and the add action is null when
                    // canAdd4 is false.
                    GenresScreenKt.PosterCard(string4, rawPoster4, rawRating3, canAdd4, selectedBrush6, action4, feedbackAction4, composer4, 0);
                    composer4.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                // Unit is the only result; the cell's content is emitted through the composer
                // calls above.
                return Unit.INSTANCE;
        }
    }
}
