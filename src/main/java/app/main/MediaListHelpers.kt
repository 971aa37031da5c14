package app.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.catalog.DiscoverViewModel
import app.catalog.GenresTab
import app.catalog.SearchViewModel
import app.catalog.BrowseViewModel
import app.catalog.CategorySeriesViewModel
import app.catalog.ChannelsViewModel
import app.catalog.MovieDetailViewModel
import app.catalog.SeriesViewModel
import app.catalog.SeriesViewModel2
import app.model.Episode
import app.sync.PlaylistRouter
import app.ui.player.LivePlayback
import app.ui.nav.DiscoverRoute
import app.ui.nav.SearchRoute

/** The back stack's shared steps, called by the root's merged lambdas. */
object MediaListHelpers {
    /**
     * Back from the top page: it leaves [list], with the teardown of the route it closes (the
     * discover page starts over next time, a closed search stops its requests).
     */
    @JvmStatic
    fun refreshSelection(list: SnapshotStateList<*>, owner: DiscoverViewModel, flag: MutableState<Any?>, store: SearchViewModel) {
        val removed = list.removeLastOrNull()
        if (removed == DiscoverRoute && !list.contains(DiscoverRoute)) {
            owner.initialized = false
            flag.value = null
        }
        if (removed == SearchRoute) cancelRequests(list, store)
    }

    /** Once no search page is left on [list], the search's query is cleared, which cancels its running request. */
    @JvmStatic
    fun cancelRequests(list: SnapshotStateList<*>, store: SearchViewModel) {
        if (!list.contains(SearchRoute)) store.onQueryChanged("")
    }

    /**
     * A genre picked on a detail page opens the discover page on it: [tabState] takes [tab], [genreState]
     * the genre's name, and the discover page is pushed on [list].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun selectItem(owner: DiscoverViewModel, list: SnapshotStateList<*>, tabState: MutableState<*>, genreState: MutableState<*>, tab: GenresTab, genre: String) {
        (tabState as MutableState<Any?>).value = tab
        (genreState as MutableState<Any?>).value = genre
        addIfNotLast(list as SnapshotStateList<Any>, DiscoverRoute)
    }

    /** Closes the live player: the playing channel in [selected] is cleared and the player released. */
    @JvmStatic
    fun clearPending(playback: LivePlayback, selected: MutableState<Any?>) {
        selected.value = null
        playback.release()
    }

    @JvmStatic
    fun setFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    @JvmStatic
    fun setBusy(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    @JvmStatic
    fun setOpen(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    @JvmStatic
    fun setActive(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    /**
     * The session's live side starts over: the player closes ([selected] cleared), the cached
     * playlist goes, and the channel and category lists load again.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun clearSession(playback: LivePlayback, router: PlaylistRouter, channels: ChannelsViewModel, browse: BrowseViewModel, selected: MutableState<*>) {
        clearPending(playback, selected as MutableState<Any?>)
        router.clearAll()
        channels.reset()
        browse.refresh()
        browse.load()
    }

    /** The back stack [list] empties and the movie, series and detail view models drop what they hold and load again. */
    @JvmStatic
    fun clearAndReset(list: SnapshotStateList<*>, movies: SeriesViewModel2, series: CategorySeriesViewModel, movieDetail: MovieDetailViewModel, seriesDetail: SeriesViewModel) {
        list.clear()
        movies.resetAll(true)
        series.clearAndReload(true)
        movieDetail.reset()
        seriesDetail.reset()
    }

    /** The label of [episode] of season [season] in the history, as the series page writes it: "T1 E3". */
    @JvmStatic
    fun buildEpisodeLabel(season: Int, episode: Episode): String = "T$season E${episode.number}"
}
