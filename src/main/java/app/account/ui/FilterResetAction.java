/*
 * Packs many small UI click handlers into one Function0, choosing the body by the mode given at
 * construction. Each body writes to the two captured MutableState objects, usually as a pair: it
 * stores a choice in the first, then closes or flips something through the second. Most cases
 * serve sort menus for the actor catalog, movie and series screens. Each of these sets a sort
 * option, then collapses the menu through that screen's helper. The other cases clear, reset or
 * toggle values, or switch the main tab. Every case returns Unit.
 */
package app.account.ui;

import androidx.compose.runtime.MutableState;

import app.main.MediaListHelpers;
import app.ui.common.RatingComponents;
import app.ui.main.MainTab;
import app.ui.movies.MovieCategoryScreenKt;
import app.ui.movies.MovieSortOption;
import app.ui.player.PlayerOverlayKt;
import app.ui.series.SeriesCategoryScreen;
import app.ui.series.SeriesSortOption;
import app.ui.settings.HiddenCategoriesScreen;
import app.ui.settings.HiddenChannelsScreenKt;
import ui.catalog.ActorCatalogScreenKt;
import ui.catalog.SortOption;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilterResetAction implements Function0 {
    // Selects which state update invoke performs.
    public final int mode;
    /**
     * Second target. Depending on mode it receives a Boolean, an empty string, null or a MainTab.
     */
    public final MutableState expandedState$delegate;
    /**
     * First target. Depending on mode it receives a sort option, an empty string, false or null.
     * From mode 26 onward it is only read, never written.
     */
    public final MutableState sortByState$delegate;

    /**
     * The first state argument goes to sortByState and the second to expandedState.
     */
    public FilterResetAction(int i, MutableState mutableState, MutableState mutableState2) {
        this.mode = i;
        this.sortByState$delegate = mutableState;
        this.expandedState$delegate = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Mode 0 clears the first state to an empty string and sets the second to true.
                this.sortByState$delegate.setValue("");
                this.expandedState$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1: {
                // Modes 1 to 5 share one pattern for the actor catalog: store the chosen
                // SortOption, then collapse the menu through
                // ActorCatalogScreenKt.setExpandedState. Only the option differs between them.
                SortOption sortOption = SortOption.YEAR_DESC;
                Set set = ActorCatalogScreenKt.itemSet;
                this.sortByState$delegate.setValue(sortOption);
                ActorCatalogScreenKt.setExpandedState(this.expandedState$delegate, false);
                return Unit.INSTANCE;
            }
            case 2: {
                SortOption sortOption = SortOption.YEAR_ASC;
                Set set = ActorCatalogScreenKt.itemSet;
                this.sortByState$delegate.setValue(sortOption);
                ActorCatalogScreenKt.setExpandedState(this.expandedState$delegate, false);
                return Unit.INSTANCE;
            }
            case 3: {
                SortOption sortOption = SortOption.NAME_ASC;
                Set set = ActorCatalogScreenKt.itemSet;
                this.sortByState$delegate.setValue(sortOption);
                ActorCatalogScreenKt.setExpandedState(this.expandedState$delegate, false);
                return Unit.INSTANCE;
            }
            case 4: {
                SortOption sortOption = SortOption.NAME_DESC;
                Set set = ActorCatalogScreenKt.itemSet;
                this.sortByState$delegate.setValue(sortOption);
                ActorCatalogScreenKt.setExpandedState(this.expandedState$delegate, false);
                return Unit.INSTANCE;
            }
            case 5: {
                SortOption sortOption = SortOption.RATING;
                Set set = ActorCatalogScreenKt.itemSet;
                this.sortByState$delegate.setValue(sortOption);
                ActorCatalogScreenKt.setExpandedState(this.expandedState$delegate, false);
                return Unit.INSTANCE;
            }
            case 6:
                // Mode 6 swaps the value types of mode 0: false goes to the first state and an
                // empty string to the second.
                this.sortByState$delegate.setValue(Boolean.FALSE);
                this.expandedState$delegate.setValue("");
                return Unit.INSTANCE;
            case 7:
                // Mode 7 clears the first flag, then sets the second through RatingComponents
                // instead of calling setValue directly.
                this.sortByState$delegate.setValue(Boolean.FALSE);
                RatingComponents.updateState(this.expandedState$delegate, true);
                return Unit.INSTANCE;
            case 8:
                // Modes 8 to 13 repeat the sort pattern for the movie screen with MovieSortOption
                // values. They collapse the menu through MovieCategoryScreenKt.setExpanded.
                MutableState mutableState = this.sortByState$delegate;
                int i = MovieCategoryScreenKt.defaultIndex;
                mutableState.setValue(MovieSortOption.DEFAULT);
                MovieCategoryScreenKt.setExpanded(this.expandedState$delegate, false);
                return Unit.INSTANCE;
            case 9:
                MutableState mutableState2 = this.sortByState$delegate;
                int i2 = MovieCategoryScreenKt.defaultIndex;
                mutableState2.setValue(MovieSortOption.NAME_ASC);
                MovieCategoryScreenKt.setExpanded(this.expandedState$delegate, false);
                return Unit.INSTANCE;
            case 10:
                MutableState mutableState3 = this.sortByState$delegate;
                int i3 = MovieCategoryScreenKt.defaultIndex;
                mutableState3.setValue(MovieSortOption.NAME_DESC);
                MovieCategoryScreenKt.setExpanded(this.expandedState$delegate, false);
                return Unit.INSTANCE;
            case 11:
                MutableState mutableState4 = this.sortByState$delegate;
                int i4 = MovieCategoryScreenKt.defaultIndex;
                mutableState4.setValue(MovieSortOption.YEAR_DESC);
                MovieCategoryScreenKt.setExpanded(this.expandedState$delegate, false);
                return Unit.INSTANCE;
            case 12:
                MutableState mutableState5 = this.sortByState$delegate;
                int i5 = MovieCategoryScreenKt.defaultIndex;
                mutableState5.setValue(MovieSortOption.YEAR_ASC);
                MovieCategoryScreenKt.setExpanded(this.expandedState$delegate, false);
                return Unit.INSTANCE;
            case 13:
                MutableState mutableState6 = this.sortByState$delegate;
                int i6 = MovieCategoryScreenKt.defaultIndex;
                mutableState6.setValue(MovieSortOption.RATING);
                MovieCategoryScreenKt.setExpanded(this.expandedState$delegate, false);
                return Unit.INSTANCE;
            case 14:
                List list = PlayerOverlayKt.colorOptions;
                // Mode 14 clears the first state to null and turns the second off through the
                // player overlay helper.
                this.sortByState$delegate.setValue(null);
                PlayerOverlayKt.setBooleanState(this.expandedState$delegate, false);
                return Unit.INSTANCE;
            case 15:
                // Modes 15 to 20 mirror modes 8 to 13 for the series screen, using
                // SeriesSortOption values and SeriesCategoryScreen.setExpanded.
                MutableState mutableState7 = this.sortByState$delegate;
                int i7 = SeriesCategoryScreen.defaultIndex;
                mutableState7.setValue(SeriesSortOption.DEFAULT);
                SeriesCategoryScreen.setExpanded(this.expandedState$delegate, false);
                return Unit.INSTANCE;
            case 16:
                MutableState mutableState8 = this.sortByState$delegate;
                int i8 = SeriesCategoryScreen.defaultIndex;
                mutableState8.setValue(SeriesSortOption.NAME_ASC);
                SeriesCategoryScreen.setExpanded(this.expandedState$delegate, false);
                return Unit.INSTANCE;
            case 17:
                MutableState mutableState9 = this.sortByState$delegate;
                int i9 = SeriesCategoryScreen.defaultIndex;
                mutableState9.setValue(SeriesSortOption.NAME_DESC);
                SeriesCategoryScreen.setExpanded(this.expandedState$delegate, false);
                return Unit.INSTANCE;
            case 18:
                MutableState mutableState10 = this.sortByState$delegate;
                int i10 = SeriesCategoryScreen.defaultIndex;
                mutableState10.setValue(SeriesSortOption.YEAR_DESC);
                SeriesCategoryScreen.setExpanded(this.expandedState$delegate, false);
                return Unit.INSTANCE;
            case 19:
                MutableState mutableState11 = this.sortByState$delegate;
                int i11 = SeriesCategoryScreen.defaultIndex;
                mutableState11.setValue(SeriesSortOption.YEAR_ASC);
                SeriesCategoryScreen.setExpanded(this.expandedState$delegate, false);
                return Unit.INSTANCE;
            case 20:
                MutableState mutableState12 = this.sortByState$delegate;
                int i12 = SeriesCategoryScreen.defaultIndex;
                mutableState12.setValue(SeriesSortOption.RATING);
                SeriesCategoryScreen.setExpanded(this.expandedState$delegate, false);
                return Unit.INSTANCE;
            case 21:
                // Mode 21 clears the first flag through the hidden-categories helper and sets the
                // second to true.
                HiddenCategoriesScreen.setFlag(this.sortByState$delegate, false);
                this.expandedState$delegate.setValue(true);
                return Unit.INSTANCE;
            case 22:
                HiddenCategoriesScreen.setFlag(this.sortByState$delegate, false);
                // Mode 22 toggles the second flag instead of setting it: it reads the current
                // value and stores its negation, so true becomes false and false becomes true. The
                // first flag is cleared either way.
                this.expandedState$delegate.setValue(true ^ HiddenCategoriesScreen.getFlag(this.expandedState$delegate));
                return Unit.INSTANCE;
            case 23:
                // Mode 23 matches mode 21, but clears the first flag through the hidden-channels
                // helper.
                HiddenChannelsScreenKt.setChecked(this.sortByState$delegate, false);
                this.expandedState$delegate.setValue(true);
                return Unit.INSTANCE;
            case 24:
                // Modes 24 and 25 have identical bodies: each clears both states to null.
                this.sortByState$delegate.setValue(null);
                this.expandedState$delegate.setValue(null);
                return Unit.INSTANCE;
            case 25:
                this.sortByState$delegate.setValue(null);
                this.expandedState$delegate.setValue(null);
                return Unit.INSTANCE;
            case 26:
                // Mode 26 switches the tab to MOVIES only when the flag read from the first state
                // is false. When the flag is true, the tab stays as it was.
                if (!MediaListHelpers.readFlagB(this.sortByState$delegate)) {
                    this.expandedState$delegate.setValue(MainTab.MOVIES);
                }
                return Unit.INSTANCE;
            default:
                // Every mode not matched above falls here, including 27 and negative values. It
                // selects SERIES under the same flag check as mode 26.
                if (!MediaListHelpers.readFlagB(this.sortByState$delegate)) {
                    this.expandedState$delegate.setValue(MainTab.SERIES);
                }
                return Unit.INSTANCE;
        }
    }
}
