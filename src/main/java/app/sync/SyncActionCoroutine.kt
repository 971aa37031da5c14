package app.sync

import app.mapper.toMovie
import app.mapper.toPlaylist
import app.mapper.toSeries

// Runs one friends-service call selected by caseIndex; without stored credentials it returns a fallback value.
internal class SyncActionCoroutine(
    private val caseIndex: Int,
    private val repository: ConnectionCounter,
    private val argument: String,
) {

    /**
     * Each case returns a different type. Without credentials, the action cases 0, 2 and the
     * default give false, the lookups 1, 4, 5 and 6 give null, and search 3 gives an empty list.
     */
    suspend operator fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val credentials = repository.credentials() ?: return false
                repository.service.sendFriendRequest(credentials.first, credentials.second, argument)
            }
            1 -> {
                val credentials = repository.credentials() ?: return null
                // A null remote response yields null, not an empty FriendLists.
                val remote = repository.service.fetchFriendLists(credentials.first, credentials.second, argument)
                    ?: return null
                // Absent remote fields stay null rather than becoming empty lists, so null means
                // not sent.
                FriendLists(
                    remote.favoriteMovies?.map { it.toMovie() },
                    remote.favoriteSeries?.map { it.toSeries() },
                    remote.watchlistMovies?.map { it.toMovie() },
                    remote.watchlistSeries?.map { it.toSeries() },
                    remote.customLists?.map { it.toPlaylist() },
                    remote.showFavorites,
                    remote.showWatchlist,
                    remote.showCustomLists
                )
            }
            2 -> {
                val credentials = repository.credentials() ?: return false
                repository.service.acceptFriendRequest(credentials.first, credentials.second, argument)
            }
            3 -> {
                val credentials = repository.credentials() ?: return emptyList<Any>()
                repository.service.searchProfiles(credentials.first, credentials.second, argument)
            }
            4 -> {
                val credentials = repository.credentials() ?: return null
                repository.service.fetchProfile(credentials.first, credentials.second, argument)
            }
            5 -> {
                val credentials = repository.credentials() ?: return null
                repository.service.fetchProfileByCode(credentials.first, credentials.second, argument)
            }
            6 -> {
                val credentials = repository.credentials() ?: return null
                repository.service.fetchInvitation(credentials.first, credentials.second, argument)
            }
            else -> {
                val credentials = repository.credentials() ?: return false
                repository.service.removeFriend(credentials.first, credentials.second, argument)
            }
        }
    }
}
