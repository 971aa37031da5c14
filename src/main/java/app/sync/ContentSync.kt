package app.sync

import app.auth2.SessionStore
import app.remote.ApiSuccess
import app.remote.IptvApiService

/**
 * Merges the signed-in user's favorites for the requested tabs into the
 * preferences of the selected profile, adding only the entries missing there
 * (matched by id).
 */
class ContentSync(
    val service: IptvApiService,
    val sessionStore: SessionStore
) {
    suspend fun syncContent(
        selectedProfileId: String,
        syncChannels: Boolean,
        syncMovies: Boolean,
        syncSeries: Boolean
    ): ActionCoroutine {
        // Without a stored session nothing can be read or written, so the sync stops before any
        // network call.
        val session = sessionStore.getSession() ?: return Failed
        val token = session.accessToken
        val currentPrefs = service.loadFirstPreference(token) ?: return Failed

        // Any non-success result aborts the sync; a success with a null value counts as an empty
        // profile for every tab.
        val selected = service.fetchPreferencesForProfile(token, selectedProfileId) as? ApiSuccess ?: return Failed
        val selectedPrefs = selected.value

        // A disabled tab yields (null, 0), so its list is never sent.
        val (mergedChannels, addedCh) = if (syncChannels) diffBy(selectedPrefs?.channelFavorites, currentPrefs.channelFavorites) { it.id } else (null to 0)
        val (mergedMovies, addedMv) = if (syncMovies) diffBy(selectedPrefs?.movieFavorites, currentPrefs.movieFavorites) { it.id } else (null to 0)
        val (mergedSeries, addedSr) = if (syncSeries) diffBy(selectedPrefs?.seriesFavorites, currentPrefs.seriesFavorites) { it.id } else (null to 0)

        val added = AddedCounts(addedCh, addedMv, addedSr)
        // When nothing is new, no write is made.
        if (added.channels + added.movies + added.series == 0) return Done(added)

        // Only lists that gained entries are passed; each unchanged list goes as null.
        val ok = service.upsertFavoritesForProfile(
            token,
            session.userId,
            selectedProfileId,
            channelFavorites = if (addedCh > 0) mergedChannels else null,
            movieFavorites = if (addedMv > 0) mergedMovies else null,
            seriesFavorites = if (addedSr > 0) mergedSeries else null
        )
        // A failed write gives the same result as a missing session.
        return if (ok) Done(added) else Failed
    }

    companion object {
        /**
         * Returns [selectedList] followed by the items of [currentList] whose key it
         * does not contain yet, together with the number of items added.
         */
        @JvmStatic
        fun <T> diffBy(selectedList: List<T>?, currentList: List<T>?, slugOf: (T) -> String): Pair<List<T>, Int> {
            // The key set is built only from the selected list, so two current items with the same
            // new slug are both added. Example: selected [a, b], current [b, c, c] gives ([a, b,
            // c, c], 2).
            val selectedIds = selectedList.orEmpty().map(slugOf).toHashSet()
            val added = currentList.orEmpty().filter { slugOf(it) !in selectedIds }
            return (selectedList.orEmpty() + added) to added.size
        }
    }
}
