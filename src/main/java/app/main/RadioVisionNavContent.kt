/*
 * Renders one navigation destination: a kind fixed at construction picks which screen to compose,
 * and invoke casts the untyped fields back to the types that branch expects. The three
 * constructors fill the same six fields in different roles. The second forces kind 4 (the settings
 * branch), the third forces kind 0 (the actor catalog), and the first takes kind from the caller.
 * Each branch wraps its callbacks in remember, so they survive recomposition until their keys
 * change, then hands them and the current state to one screen composable. The field roles a
 * constructor sets up must match the branch kind selects, or a cast in invoke throws.
 */
package app.main

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.catalog.CategorySeriesViewModel
import app.catalog.DiscoverViewModel
import app.catalog.GenresTab
import app.catalog.SearchViewModel
import app.catalog.SeriesViewModel2
import app.navigation.ActorEntry
import app.navigation.CategoryEvent
import app.navigation.SeriesEvent
import app.storage.UpdateController
import ui.catalog.ActorCatalogResults
import ui.catalog.ActorCatalogScreen
import ui.genres.GenresScreen
import app.ui.main.MainTab
import app.ui.movies.ActionCallback
import app.ui.movies.MovieCategoryScreen
import app.ui.series.SeriesCategoryScreen
import app.ui.settings.PreferenceChangeHandler
import app.ui.settings.SettingsClickAction
import app.ui.settings.SettingsScreen

/** Nav host destination content; [kind] selects which screen is shown. */
class RadioVisionNavContent {
    val kind: Int
    val items: SnapshotStateList<Any>
    /**
     * DiscoverViewModel from the first and third constructors, SharedPreferences from the second.
     */
    val store: Any
    val stateHolder: MutableState<*>
    /**
     * SearchViewModel from the first and third constructors. The second puts the MutableState that
     * the settings branch reads as MainTab here.
     */
    val navState: Any
    /**
     * Its type depends on the branch. The actor branch reads a SnapshotStateMap here, kind 1 a
     * MutableState<GenresTab>, kind 2 a SeriesViewModel2, kind 3 a CategorySeriesViewModel and
     * settings the UpdateController.
     */
    val cache: Any

    /**
     * kind comes from the caller, so this constructor serves kinds 1 to 3. cache is Any because
     * each of those branches casts it to a different type. Any value above 3 or below 0 falls
     * through to settings.
     */
    constructor(
        items: SnapshotStateList<Any>,
        store: DiscoverViewModel,
        stateHolder: MutableState<*>,
        navState: SearchViewModel,
        cache: Any,
        kind: Int,
    ) {
        this.kind = kind
        this.items = items
        this.store = store
        this.stateHolder = stateHolder
        this.navState = navState
        this.cache = cache
    }

    /**
     * Forces kind 4, so invoke takes the else branch. Here store is SharedPreferences and navState
     * the tab state, unlike the other two constructors.
     */
    constructor(
        items: SnapshotStateList<Any>,
        cache: UpdateController,
        store: SharedPreferences,
        stateHolder: MutableState<*>,
        navState: MutableState<*>,
    ) {
        this.kind = 4
        this.items = items
        this.cache = cache
        this.store = store
        this.stateHolder = stateHolder
        this.navState = navState
    }

    /**
     * Forces kind 0, the actor branch, with cache already typed as the map it reads actor results
     * from.
     */
    constructor(
        cache: SnapshotStateMap<*, *>,
        items: SnapshotStateList<Any>,
        store: DiscoverViewModel,
        stateHolder: MutableState<*>,
        navState: SearchViewModel,
    ) {
        this.kind = 0
        this.cache = cache
        this.items = items
        this.store = store
        this.stateHolder = stateHolder
        this.navState = navState
    }

    /**
     * arg is the navigation argument. Kinds 0, 2 and 3 cast it to ActorEntry, SeriesEvent and
     * CategoryEvent, while kind 1 and settings ignore it.
     */
    @Composable
    operator fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                val entry = arg as ActorEntry
                val localScope = navState as SearchViewModel
                val localStore = store as DiscoverViewModel
                // Only the map class is checked at runtime, not the String key or
                // ActorCatalogResults value types.
                val localCache = cache as SnapshotStateMap<String, ActorCatalogResults>

                // Null when no results are stored under this actor name, and the screen receives
                // that null unchanged. Reading the snapshot map during composition makes a later
                // put for this key recompose the content.
                val result = localCache[entry.name]
                // The ResetSelection is rebuilt only when one of these four keys changes identity.
                // Its trailing number differs per branch (2, 6, 10, 12), so each screen gets its
                // own variant.
                val authAction = remember(items, localStore, stateHolder, localScope) { ResetSelection(items, localStore, stateHolder, localScope, 2) }
                val appendAction = remember(items) { ListItemAppender(items, 5) }
                val secondAppendAction = remember(items) { ListItemAppender(items, 6) }
                val addAction = remember(items) { AddItemLambda(items, 2) }
                val secondAddAction = remember(items) { AddItemLambda(items, 3) }
                // Keyed on the entry and the map, so a new actor destination gets a callback bound
                // to its own entry rather than a previous one.
                val resultsCallback = remember(entry, localCache) { ActionCallback(localCache, entry, 18) }
                ActorCatalogScreen(
                    entry.name,
                    authAction,
                    appendAction,
                    secondAppendAction,
                    addAction,
                    secondAddAction,
                    result,
                    resultsCallback::invoke
                )
            }

            1 -> {
                val localScope = navState as SearchViewModel
                val localStore = store as DiscoverViewModel
                // cache holds the chosen GenresTab here. Reading value below subscribes this
                // content, so switching tabs recomposes GenresScreen.
                val localCache = cache as MutableState<GenresTab>

                val authAction = remember(items, localStore, stateHolder, localScope) { ResetSelection(items, localStore, stateHolder, localScope, 6) }
                val appendAction = remember(items) { ListItemAppender(items, 13) }
                val secondAppendAction = remember(items) { ListItemAppender(items, 14) }
                val addAction = remember(items) { AddItemLambda(items, 4) }
                val secondAddAction = remember(items) { AddItemLambda(items, 5) }
                // Here stateHolder holds the genre name (null once the page is left), while the settings
                // branch expects a Boolean in the same field. Reading value subscribes this content to its changes.
                val selection = stateHolder.value as String?
                GenresScreen(
                    authAction,
                    appendAction,
                    secondAppendAction,
                    addAction,
                    secondAddAction,
                    localCache.value,
                    selection,
                    localStore
                )
            }

            2 -> {
                // The event carries both the category and its movie list, and both pass straight
                // to the screen.
                val seriesEvent = arg as SeriesEvent
                val localCache = cache as SeriesViewModel2
                val localScope = navState as SearchViewModel
                val localStore = store as DiscoverViewModel

                val authAction = remember(items, localStore, stateHolder, localScope) { ResetSelection(items, localStore, stateHolder, localScope, 10) }
                val appendAction = remember(items) { ListItemAppender(items, 16) }
                // Kind 1 makes the same loadPeek call as every other kind.
                val movieClick = remember(localCache) { MovieClickHandler(localCache, 1) }
                MovieCategoryScreen(
                    seriesEvent.category,
                    seriesEvent.movies,
                    authAction,
                    appendAction,
                    movieClick
                )
            }

            3 -> {
                // Same shape as the series branch, but the CategoryEvent supplies a series list,
                // and clicks go through SeriesSelectLambda on the category view model.
                val categoryEvent = arg as CategoryEvent
                val localCache = cache as CategorySeriesViewModel
                val localScope = navState as SearchViewModel
                val localStore = store as DiscoverViewModel

                val authAction = remember(items, localStore, stateHolder, localScope) { ResetSelection(items, localStore, stateHolder, localScope, 12) }
                val appendAction = remember(items) { ListItemAppender(items, 19) }
                val seriesSelect = remember(localCache) { SeriesSelectLambda(localCache, 1) }
                SeriesCategoryScreen(
                    categoryEvent.category,
                    categoryEvent.series,
                    authAction,
                    appendAction,
                    seriesSelect
                )
            }

            else -> {
                val localStore = store as SharedPreferences
                // navState and cache swap roles here, matching the second constructor: navState
                // carries the MainTab state and cache the UpdateController.
                val localCache = navState as MutableState<MainTab>
                val localScope = cache as UpdateController

                // Eight ActionLambda objects over the same list, differing only by code 14 to 21.
                // They fill the first eight SettingsScreen slots in that order.
                val firstAction = remember(items) { ActionLambda(items, 14) }
                val secondAction = remember(items) { ActionLambda(items, 15) }
                val thirdAction = remember(items) { ActionLambda(items, 16) }
                val fourthAction = remember(items) { ActionLambda(items, 17) }
                val fifthAction = remember(items) { ActionLambda(items, 18) }
                val sixthAction = remember(items) { ActionLambda(items, 19) }
                val seventhAction = remember(items) { ActionLambda(items, 20) }
                val eighthAction = remember(items) { ActionLambda(items, 21) }
                val settingsAction = remember(localScope) { SettingsClickAction(localScope, 7) }
                // A non-null cast: a null or non-Boolean value in stateHolder throws here. So
                // settings content must be built with the Boolean holder, not the genre-name
                // holder used by kind 1.
                val enabled = stateHolder.value as Boolean
                val tab = localCache.value
                // Keyed only on localStore. The unchecked cast to MutableState<Any> hands over the
                // same tab state object, so the handler and tab above share one state.
                val onPreferenceChange = remember(localStore) { PreferenceChangeHandler(localStore, localCache as MutableState<Any>, 2) }
                SettingsScreen(
                    firstAction,
                    secondAction,
                    thirdAction,
                    fourthAction,
                    fifthAction,
                    sixthAction,
                    seventhAction,
                    eighthAction,
                    settingsAction,
                    enabled,
                    tab,
                    onPreferenceChange
                )
            }
        }
    }
}
