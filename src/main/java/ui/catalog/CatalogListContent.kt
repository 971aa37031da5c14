/*
 * Packs five unrelated catalog callbacks into one function object that has seven untyped slots and
 * a variant number. Each constructor stores its arguments in its own slot order and sets the
 * variant. invoke then casts the slots back to that constructor's types and runs the matching
 * body. Variant 0 routes a catalog item click. Variant 1 fills a channel grid, and variant 2
 * builds movie category headers and rows. Variant 3 registers a cast route callback and returns a
 * DisposableResult, while any other variant lists items from a MutableState. Because every cast
 * happens at call time, a slot read with a type its constructor did not store throws
 * ClassCastException.
 */
package ui.catalog

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.catalog.CatalogState
import app.catalog.ChannelsSuccess
import app.catalog.MoviesUiState
import app.favorites.ui.IndexedItemDispatcher
import app.media.CatalogController
import app.media.CatalogViewModel
import app.model.Channel
import app.model.Movie
import app.model.Series
import app.model.VodCategory
import app.ui.common.ChannelCheckCallback
import app.ui.movies.ListItemRowLambda
import app.ui.movies.MoviesComposableSingletons
import app.ui.movies.MoviesListSpacerItemLambda
import app.ui.movies.MoviesListSpacerLambda
import app.ui.player.CastRouteCallback
import app.ui.player.refreshCastDevices
import ui.channels.GridItemKeyLambda
import ui.channels.LazyChannelItems
import ui.effects.DisposableResult
import ui.feedback.showMessage
import ui.genres.GenresLambdaDispatcher
import ui.genres.ItemIndexAccess

/** Several catalog callbacks in one class; [variant] picks which one [invoke] runs. */
class CatalogListContent : (Any?) -> Any? {
    /**
     * Set only by the constructors, to 0 through 4. invoke matches 0 to 3 explicitly, and every
     * other value, including 4, goes to its else branch.
     */
    val variant: Int
    /**
     * first to seventh carry no fixed meaning. Each constructor decides which argument lands in
     * which slot, and the matching branch of invoke must read the same slots.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?

    constructor(
        latitude: String,
        longitude: (Movie) -> Unit,
        marketId: (Series) -> Unit,
        title: (Int, String?, String?, String?) -> Unit,
        rating: (Int, String?, String?, String?) -> Unit,
        isTablet: MutableState<Boolean>,
        selectedTab: MutableState<CatalogTab>,
    ) : super() {
        // Item-click variant. The message string goes to second and the movie handler to first,
        // and branch 0 reads them back from those same slots.
        variant = 0
        second = latitude
        first = longitude
        third = marketId
        fourth = title
        fifth = rating
        sixth = isTablet
        seventh = selectedTab
    }

    constructor(
        state: CatalogState,
        channelLoadErrors: Channel,
        selection: Set<*>,
        livePlayProgress: Map<*, *>,
        visibleMoviesByCategory: Function1<*, *>,
        visibleSeriesByCategory: Function1<*, *>,
        omittedNewSeasonCount: Function2<*, *, *>,
    ) : super() {
        // Channel-grid variant. state must be a ChannelsSuccess by the time invoke runs, because
        // branch 1 casts it without checking.
        variant = 1
        second = state
        fourth = channelLoadErrors
        fifth = selection
        sixth = livePlayProgress
        first = visibleMoviesByCategory
        third = visibleSeriesByCategory
        seventh = omittedNewSeasonCount
    }

    constructor(
        moviesState: List<Pair<VodCategory, List<*>>>,
        livePlayProgress: MoviesUiState,
        visibleMoviesByCategory: Function2<*, *, *>,
        selection: Set<*>,
        visibleSeriesByCategory: Map<*, *>,
        seasonProgress: Function1<*, *>,
        watchedEpisodeIds: Function1<*, *>,
    ) : super() {
        // Movie-list variant, read by branch 2.
        variant = 2
        second = moviesState
        fourth = livePlayProgress
        fifth = visibleMoviesByCategory
        sixth = selection
        seventh = visibleSeriesByCategory
        first = seasonProgress
        third = watchedEpisodeIds
    }

    constructor(
        appContext: Context,
        mediaRoute: MutableState<*>,
        name: MutableState<*>,
        marketId: MutableState<*>,
        modelId: MutableState<*>,
        seriesCountFlow: CatalogController,
        player: CatalogViewModel,
    ) : super() {
        // Cast-route variant. Branch 3 builds and registers a callback from these values and
        // returns a disposable result.
        variant = 3
        third = appContext
        sixth = mediaRoute
        seventh = name
        fourth = marketId
        fifth = modelId
        first = seriesCountFlow
        second = player
    }

    constructor(
        filteredCategories: MutableState<*>,
        playerState: Context,
        init: CatalogViewModel,
        mediaRoute: MutableState<*>,
        modelId: MutableState<*>,
        marketId: MutableState<*>,
        name: MutableState<*>,
    ) : super() {
        // Variant 4 has no case of its own in invoke and runs the else branch. The MutableState
        // stored in sixth must hold a List when invoke runs.
        variant = 4
        sixth = filteredCategories
        second = playerState
        first = init
        seventh = mediaRoute
        third = modelId
        fourth = marketId
        fifth = name
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? = when (variant) {
        0 -> {
            val latitude = second as String
            val longitude = first as (Movie) -> Unit
            val marketId = third as (Series) -> Unit
            val title = fourth as (Int, String?, String?, String?) -> Unit
            val rating = fifth as (Int, String?, String?, String?) -> Unit
            val isTablet = sixth as MutableState<Boolean>
            val selectedTab = seventh as MutableState<CatalogTab>
            val item = obj as CatalogItem
            val movie = item.movie
            val series = item.series
            // Checks run in order and the first match wins. If isTablet is false, only the message
            // is shown, whatever the item is. A matched movie goes to the movie handler, then a
            // matched series goes to the series handler. Anything else goes to title or rating,
            // depending on the selected tab. Example: isTablet true, isMatched false, tab MOVIES
            // calls title(id, title, imageUrl, details).
            if (!isTablet.value) {
                showMessage(latitude)
            } else if (item.isMatched && movie != null) {
                longitude(movie)
            } else if (item.isMatched && series != null) {
                marketId(series)
            } else if (selectedTab.value == CatalogTab.MOVIES) {
                title(item.id, item.title, item.imageUrl, item.details)
            } else {
                rating(item.id, item.title, item.imageUrl, item.details)
            }
            kotlin.Unit
        }

        1 -> {
            val content = obj as LazyGridScope
            val state = second as CatalogState
            val channelLoadErrors = fourth as Channel
            val selection = fifth as Set<*>
            val livePlayProgress = sixth as Map<*, *>
            val visibleMoviesByCategory = first as Function1<*, *>
            val visibleSeriesByCategory = third as Function1<*, *>
            val omittedNewSeasonCount = seventh as Function2<*, *, *>
            // Throws ClassCastException if the state is any CatalogState other than
            // ChannelsSuccess.
            val channels = (state as ChannelsSuccess).channels
            val keyLambda = GridItemKeyLambda(0)
            // Adds one grid item per channel. The arguments are count, key from
            // ChannelCheckCallback, default span, content type from ButtonStyles, and the item
            // composable. The item composable receives every slot value.
            content.items(channels.size, ChannelCheckCallback(keyLambda, channels, 23), null, ButtonStyles(channels, 14), composableLambdaInstance(-1117249557, true, LazyChannelItems(channels, channelLoadErrors, selection, livePlayProgress, visibleMoviesByCategory, visibleSeriesByCategory, omittedNewSeasonCount, 0)) as (@Composable LazyGridItemScope.(Int) -> Unit))
            kotlin.Unit
        }

        2 -> {
            val listState = obj as LazyListScope
            val moviesState = second as List<Pair<VodCategory, List<*>>>
            val livePlayProgress = fourth as MoviesUiState
            val visibleMoviesByCategory = fifth as Function2<*, *, *>
            val selection = sixth as Set<*>
            val visibleSeriesByCategory = seventh as Map<*, *>
            val seasonProgress = first as Function1<*, *>
            val watchedEpisodeIds = third as Function1<*, *>
            // The fixed header always comes first, ahead of any category.
            listState.item("movies_header", null, MoviesComposableSingletons.header)
            // Each category adds a header item and then a row item, with keys built from
            // categoryId. For example, id 7 gives "cat_header_7" and "cat_row_7".
            for ((category, movieList) in moviesState) {
                listState.item("cat_header_${category.categoryId}", null, composableLambdaInstance(-1175270261, true, ListItemRowLambda(0, visibleMoviesByCategory, category, movieList)) as (@Composable LazyItemScope.() -> Unit))
                listState.item("cat_row_${category.categoryId}", null, composableLambdaInstance(43940788, true, MoviesListSpacerLambda(movieList, selection, visibleSeriesByCategory, visibleMoviesByCategory, category, seasonProgress, watchedEpisodeIds)) as (@Composable LazyItemScope.() -> Unit))
            }
            // The second pass takes categories from the UI state and looks up their movies by
            // categoryId. A category whose list is missing or empty is skipped, so it gets neither
            // a header nor a row.
            for (cat in livePlayProgress.categories) {
                val availability = livePlayProgress.moviesByCategory[cat.categoryId]
                if (availability.isNullOrEmpty()) continue
                if (moviesState.any { it.first.categoryId == cat.categoryId }) continue
                listState.item("cat_header_${cat.categoryId}", null, composableLambdaInstance(-1650968904, true, ListItemRowLambda(1, visibleMoviesByCategory, cat, availability)) as (@Composable LazyItemScope.() -> Unit))
                listState.item("cat_row_${cat.categoryId}", null, composableLambdaInstance(1099136239, true, MoviesListSpacerItemLambda(availability, selection, visibleSeriesByCategory, visibleMoviesByCategory, cat, seasonProgress, watchedEpisodeIds)) as (@Composable LazyItemScope.() -> Unit))
            }
            kotlin.Unit
        }

        3 -> {
            val player = second as CatalogViewModel
            val seriesCountFlow = first as CatalogController
            val appContext = third as Context
            val mediaRoute = sixth as MutableState<*>
            val name = seventh as MutableState<*>
            val marketId = fourth as MutableState<*>
            val modelId = fifth as MutableState<*>
            // The callback is registered with the view model before the device refresh runs. The
            // returned DisposableResult holds the same view model and callback, and it is the only
            // branch result that is not Unit.
            val castSession = CastRouteCallback(appContext, mediaRoute, name, marketId, modelId, seriesCountFlow, player)
            player.addCallback(seriesCountFlow, castSession, 4)
            refreshCastDevices(player, appContext, seriesCountFlow, mediaRoute, name, marketId)
            DisposableResult(player, castSession, 3)
        }

        else -> {
            obj as LazyListScope
            // The list is read from the MutableState on each invoke, so the item count reflects
            // the state's value at that moment.
            val list = (sixth as MutableState<*>).value as List<*>
            val playerState = second as Context
            val init = first as CatalogViewModel
            val mediaRoute = seventh as MutableState<*>
            val modelId = third as MutableState<*>
            val marketId = fourth as MutableState<*>
            val name = fifth as MutableState<*>
            // Uses the list overload of items: count, key from IndexedItemDispatcher, content type
            // from ItemIndexAccess, and the item composable built from the list and the remaining
            // slots.
            obj.items(list.size, IndexedItemDispatcher(GenresLambdaDispatcher(16), list, 17), ItemIndexAccess(list, 8), composableLambdaInstance(802480018, true, LazyChannelItems(list, playerState, init, mediaRoute, modelId, marketId, name, 1)) as (@Composable LazyItemScope.(Int) -> Unit))
            kotlin.Unit
        }
    }
}
