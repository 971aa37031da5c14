/*
 * Kinds 4, 6 of app.sync.SyncActionCoroutine, moved out of it whole: FriendsRemote declares no
 * fetchProfile (by id) and no fetchInvitation. Not built: see README.
 */
package app.sync

import app.util.toChannel
import app.util.toPlaylist
import app.util.toStream

// Runs one friends-service call selected by caseIndex; without stored credentials it returns a fallback value.
internal class SyncActionCoroutineOtherKinds(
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
            4 -> {
                val credentials = repository.currentSession() ?: return null
                repository.service.fetchProfile(credentials.first, credentials.second, argument)
            }
            6 -> {
                val credentials = repository.currentSession() ?: return null
                repository.service.fetchInvitation(credentials.first, credentials.second, argument)
            }
        }
    }
}
