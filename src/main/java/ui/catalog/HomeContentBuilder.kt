/*
 * Builds the home screen inside a lazy list as a fixed, ordered run of sections: hero, add-source
 * banner, new seasons, continue watching, favorites, saved, activity and explore. Each section is
 * a single item with its own string key, so Compose can keep each section's state in place when an
 * optional section before it appears or disappears. The three optional sections depend on the
 * constructor flags and lists, checked each time the builder is invoked. The remaining parameters
 * are passed straight through to the section composables.
 */
package ui.catalog

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class HomeContentBuilder(
    val showAddSource: Boolean,
    val hideNewSeason: Boolean,
    val continueList: List<*>,
    val sectionsEnabled: Boolean,
    val onHeroClick: () -> Unit,
    val heroState: State<*>,
    val favoritesState: State<*>,
    val selectedMovie: MutableState<*>,
    val selectedSeries: MutableState<*>,
    val onAddSource: () -> Unit,
    val newSeasons: State<*>,
    val onNewSeason: (Any?, Any?) -> Unit,
    val onContinue: () -> Unit,
    val onContinueSelect: (Any?) -> Unit,
    val onItemSelect: (Any?) -> Unit,
    val onFavorites: () -> Unit,
    val exploreState: State<*>,
    val savedSelection: MutableState<*>,
    val onSaved: () -> Unit,
    val activityCount: Int,
    val onActivityOne: () -> Unit,
    val onActivityTwo: () -> Unit,
    val onActivityThree: () -> Unit,
    val activityState: State<*>,
    val onExploreOne: () -> Unit,
    val onExploreTwo: () -> Unit,
    val onExploreThree: () -> Unit
) : (LazyListScope) -> Unit {
    override operator fun invoke(p1: LazyListScope) {
        p1.item(
            key = "hero"
        ) {
            HeroBanner(
                continueList,
                sectionsEnabled,
                onHeroClick,
                heroState,
                favoritesState,
                selectedMovie,
                selectedSeries
                )
        }
        // The banner item exists only while showAddSource is true, and onAddSource is its only
        // input.
        if (showAddSource) {
            p1.item(
                key = "add_source_banner"
            ) {
                AddSourceBanner(
                    onClick = onAddSource
                )
            }
        }
        // The cast requires newSeasons to hold a List; any other value throws ClassCastException
        // here.
        val newSeasonItems = newSeasons.value as List<*>
        // The section is added only when there is at least one new season and it is not hidden,
        // e.g. two seasons with hideNewSeason false shows it. NewSeasonSection gets the State
        // itself rather than this snapshot.
        if (!newSeasonItems.isEmpty() && !hideNewSeason) {
            p1.item(
                key = "new_season"
            ) {
                NewSeasonSection(newSeasons, onNewSeason)
            }
        }
        // An empty continueList drops the row entirely, so no empty row is shown.
        if (continueList.isNotEmpty()) {
            p1.item(
                key = "continue"
            ) {
                ContinueWatchingRow(onContinue, continueList, onContinueSelect)
            }
        }
        // Favorites, saved, activity and explore are added on every call, whatever the flags or
        // list sizes.
        p1.item(
            key = "favorites"
        ) {
            FavoritesSection(
                onItemSelect,
                sectionsEnabled,
                onFavorites,
                exploreState,
                selectedSeries,
                savedSelection,
                favoritesState,
                heroState
            )
        }
        p1.item(
            key = "saved"
        ) {
            SavedSection(onSaved)
        }
        p1.item(
            key = "activity"
        ) {
            ActivitySection(
                activityCount,
                onItemSelect,
                onActivityOne,
                onActivityTwo,
                onActivityThree,
                activityState
            )
        }
        // Explore is always the last item, so a new section must be added above it to keep that
        // order.
        p1.item(
            key = "explore"
        ) {
            ExploreSection(
                sectionsEnabled,
                onHeroClick,
                hideNewSeason,
                onExploreOne,
                onExploreTwo,
                onExploreThree,
                selectedSeries
            )
        }
    }
}
