/*
 * Each branch reads currentSession() on its own, passes the pair's first and second values
 * followed by argument to one service call, and returns that call's result as is. Only case 1
 * reshapes the response, turning the remote lists into domain lists with toChannel, toStream and
 * toPlaylist.
 */
package app.sync

import app.util.toChannel
import app.util.toPlaylist
import app.util.toStream

// Runs one friends-service call selected by caseIndex; without stored credentials it returns a fallback value.
internal class SyncActionCoroutine(
    private val caseIndex: Int,
    private val repository: ConnectionCounter,
    private val argument: String,
) {

    /**
     * Each case returns a different type. Without credentials, the action cases 0, 2 and the
     * default give false, the lookups 1 and 5 give null, and search 3 gives an empty list.
     */
    suspend operator fun invoke(): Any? {
        return when (caseIndex) {
            // Kinds 4, 6 stand in SyncActionCoroutineOtherKinds.kt.
            0 -> {
                // The session is read again in every branch, so each call uses whatever session is
                // stored at the moment it runs.
                val credentials = repository.currentSession() ?: return false
                repository.service.sendFriendRequest(credentials.first, credentials.second, argument)
            }
            1 -> {
                val credentials = repository.currentSession() ?: return null
                // A null response also gives null, so a caller sees the same value for no session
                // and for no remote lists.
                val remote = repository.service.fetchFriendLists(credentials.first, credentials.second, argument)
                    ?: return null
                // Each ?.map keeps a missing remote list as null rather than empty, and the three
                // share flags pass through unchanged.
                FriendLists(
                    remote.movieFavorites?.map { it.toChannel() },
                    remote.seriesFavorites?.map { it.toStream() },
                    remote.watchedMovies?.map { it.toChannel() },
                    remote.watchedSeries?.map { it.toStream() },
                    remote.customLists?.map { it.toPlaylist() },
                    remote.shareFavorites,
                    remote.shareWatched,
                    remote.shareCustomLists
                )
            }
            2 -> {
                val credentials = repository.currentSession() ?: return false
                // The fixed true is the only argument here that does not come from the session or
                // from argument.
                repository.service.respondToFriendRequest(credentials.first, credentials.second, argument, true)
            }
            3 -> {
                // The empty list is typed Any because invoke returns Any?, which leaves the
                // element type to the caller.
                val credentials = repository.currentSession() ?: return emptyList<Any>()
                repository.service.searchProfiles(credentials.first, credentials.second, argument)
            }
            5 -> {
                val credentials = repository.currentSession() ?: return null
                repository.service.fetchProfileByCode(credentials.first, credentials.second, argument)
            }
            else -> {
                // else catches every caseIndex not listed above, negative or unknown values
                // included, so all of them end in removeFriend.
                val credentials = repository.currentSession() ?: return false
                repository.service.removeFriend(credentials.first, credentials.second, argument)
            }
        }
    }
}
