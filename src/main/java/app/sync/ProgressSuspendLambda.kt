/*
 * Invoking it only calls the owner's pushFavoritesRemote.
 */
package app.sync

class ProgressSuspendLambda(
    private val owner: FavoriteChannelRepository,
) {

    suspend operator fun invoke() {
        owner.pushFavoritesRemote()
    }
}
